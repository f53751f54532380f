/*
 * Each read or write goes to the host tile entity found in the real world. Positions with no host
 * read as id 0 with metadata 0, and writes there return false. Placing a block runs its
 * onBlockAdded against this little world rather than the real one.
 */
package net.minecraft.littleblocks;

import net.minecraft.src.Block;
import net.minecraft.src.TileEntity;
import net.minecraft.src.World;

/**
 * A world in little coordinates over a real one: x >> 3 is the host block and x & 7 the cell.
 */
public class LittleWorld extends World {
	private final World realWorld;

	public LittleWorld(World realWorld) {
		this.realWorld = realWorld;
	}

	private TileEntityLittleBlocks getHost(int x, int y, int z) {
		// The shift and mask floor for negative numbers: little x -3 gives host -1 and cell 5, as
		// the test checks.
		TileEntity tile = realWorld.getBlockTileEntity(x >> 3, y >> 3, z >> 3);
		return tile instanceof TileEntityLittleBlocks ? (TileEntityLittleBlocks)tile : null;
	}

	@Override
	public int getBlockId(int x, int y, int z) {
		TileEntityLittleBlocks tile = getHost(x, y, z);
		return tile == null ? 0 : tile.getContent(x & 7, y & 7, z & 7);
	}

	@Override
	public int getBlockMetadata(int x, int y, int z) {
		TileEntityLittleBlocks tile = getHost(x, y, z);
		return tile == null ? 0 : tile.getMetadata(x & 7, y & 7, z & 7);
	}

	@Override
	public boolean setBlockAndMetadata(int x, int y, int z, int id, int metadata) {
		TileEntityLittleBlocks tile = getHost(x, y, z);
		if (tile == null) return false;
		tile.setContent(x & 7, y & 7, z & 7, id, metadata);
		// onBlockAdded gets this little world, so a container placed among the cells adds its tile
		// entity here, where updateEntities later ticks it.
		if (id > 0) Block.blocksList[id].onBlockAdded(this, x, y, z);
		return true;
	}

	/**
	 * Ticks every tile entity that cell blocks have added to this world; the argument is ignored.
	 */
	public void updateEntities(boolean unused) {
		for (TileEntity tile : tileEntities.values()) {
			tile.updateEntity();
		}
	}
}
