// Stand-in for the game's IBlockAccess: what a renderer reads of a world.
package net.minecraft.src;

public interface IBlockAccess {
	int getBlockId(int x, int y, int z);

	int getBlockMetadata(int x, int y, int z);

	TileEntity getBlockTileEntity(int x, int y, int z);
}
