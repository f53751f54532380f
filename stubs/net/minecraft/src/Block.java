// Stand-in for the game's Block: the block registry and the members the mod calls, no game logic.
package net.minecraft.src;

public class Block {
	public static final Block[] blocksList = new Block[256];
	public static final Block stone = new Block(1, 1);
	public static final Block planks = new Block(5, 4);

	public final int blockID;
	public int blockIndexInTexture;
	public double minX = 0, minY = 0, minZ = 0, maxX = 1, maxY = 1, maxZ = 1;

	protected Block(int id, int texture) {
		blockID = id;
		blockIndexInTexture = texture;
		// A taken slot is overwritten here, whereas the game's Block constructor throws.
		blocksList[id] = this;
	}

	public Block setHardness(float hardness) {
		return this;
	}

	public Block setBlockName(String name) {
		return this;
	}

	public Block disableStats() {
		return this;
	}

	public boolean isOpaqueCube() {
		return true;
	}

	public int getRenderType() {
		return 0;
	}

	public int getBlockTextureFromSideAndMetadata(int side, int metadata) {
		return blockIndexInTexture;
	}

	public void onBlockAdded(World world, int x, int y, int z) {
	}
}
