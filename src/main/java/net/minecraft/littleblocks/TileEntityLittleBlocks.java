/*
 * Holds one host's cells as two 8×8×8 arrays, one of ids and one of metadata, indexed [x][y][z].
 * It hands out a single LittleWorld per real world from a static map, so every host in that world
 * reads and writes through the same little world.
 */
package net.minecraft.littleblocks;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.src.TileEntity;
import net.minecraft.src.World;

public class TileEntityLittleBlocks extends TileEntity {
	/**
	 * Keyed by the World object; an entry is created on first request and is never removed here.
	 */
	private static final Map<World, LittleWorld> littleWorlds = new HashMap<World, LittleWorld>();

	// Not saved: the client gets the content from the server.
	private final int[][][] content = new int[8][8][8];
	private final int[][][] metadatas = new int[8][8][8];

	public static LittleWorld getLittleWorld(World world) {
		LittleWorld littleWorld = littleWorlds.get(world);
		if (littleWorld == null) {
			littleWorld = new LittleWorld(world);
			littleWorlds.put(world, littleWorld);
		}
		return littleWorld;
	}

	public LittleWorld getLittleWorld() {
		return getLittleWorld(worldObj);
	}

	public int[][][] getContent() {
		return content;
	}

	public int getContent(int x, int y, int z) {
		return content[x][y][z];
	}

	public int getMetadata(int x, int y, int z) {
		return metadatas[x][y][z];
	}

	public void setContent(int x, int y, int z, int id, int metadata) {
		content[x][y][z] = id;
		metadatas[x][y][z] = metadata;
	}
}
