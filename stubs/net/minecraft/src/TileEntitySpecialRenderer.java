// Stand-in for the game's TileEntitySpecialRenderer: draws a tile entity.
package net.minecraft.src;

public abstract class TileEntitySpecialRenderer {
	public abstract void renderTileEntityAt(TileEntity tile, double x, double y, double z, float partialTicks);
}
