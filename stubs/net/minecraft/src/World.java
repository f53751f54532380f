// Stand-in for the game's World: block ids, metadata and tile entities by position, nothing else.
package net.minecraft.src;

import java.util.HashMap;
import java.util.Map;

public class World implements IBlockAccess {
	public final Map<String, TileEntity> tileEntities = new HashMap<String, TileEntity>();
	private final Map<String, int[]> blocks = new HashMap<String, int[]>();

	private static String key(int x, int y, int z) {
		return x + " " + y + " " + z;
	}

	public int getBlockId(int x, int y, int z) {
		int[] block = blocks.get(key(x, y, z));
		return block == null ? 0 : block[0];
	}

	public int getBlockMetadata(int x, int y, int z) {
		int[] block = blocks.get(key(x, y, z));
		return block == null ? 0 : block[1];
	}

	public TileEntity getBlockTileEntity(int x, int y, int z) {
		return tileEntities.get(key(x, y, z));
	}

	public boolean setBlock(int x, int y, int z, int id) {
		return setBlockAndMetadata(x, y, z, id, 0);
	}

	public boolean setBlockAndMetadata(int x, int y, int z, int id, int metadata) {
		blocks.put(key(x, y, z), new int[] {id, metadata});
		if (id > 0) Block.blocksList[id].onBlockAdded(this, x, y, z);
		// Always true here, whereas the game's World returns false for a height outside the world
		// or an unchanged block.
		return true;
	}

	public void setBlockTileEntity(int x, int y, int z, TileEntity tile) {
		tile.worldObj = this;
		tile.xCoord = x;
		tile.yCoord = y;
		tile.zCoord = z;
		tileEntities.put(key(x, y, z), tile);
	}

	public void markBlockNeedsUpdate(int x, int y, int z) {
	}
}
