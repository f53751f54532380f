// Stand-in for the game's TileEntity: its world, position and tick.
package net.minecraft.src;

public class TileEntity {
	public World worldObj;
	public int xCoord, yCoord, zCoord;

	public void updateEntity() {
	}
}
