// Stand-in for the game's BlockContainer: a block that gives its position a tile entity when added.
package net.minecraft.src;

public abstract class BlockContainer extends Block {
	protected BlockContainer(int id, int texture) {
		super(id, texture);
	}

	public void onBlockAdded(World world, int x, int y, int z) {
		super.onBlockAdded(world, x, y, z);
		world.setBlockTileEntity(x, y, z, getBlockEntity());
	}

	protected abstract TileEntity getBlockEntity();
}
