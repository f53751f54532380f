/*
 * JUnit tests that drive mod_LittleBlocks through the stub game. Each test starts with a fresh
 * Minecraft and world and loads the mod, then feeds it packets as a server would. It then checks
 * the hosts, their cells, the vertex counts drawn and the tick hook. ModLoader's registries and
 * Block.blocksList are static and are not cleared between tests.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.littleblocks.BlockLittleBlocks;
import net.minecraft.littleblocks.LittleBlocksRenderer;
import net.minecraft.littleblocks.TileEntityLittleBlocks;
import net.minecraft.src.BaseModMp;
import net.minecraft.src.Block;
import net.minecraft.src.BlockContainer;
import net.minecraft.src.ItemStack;
import net.minecraft.src.ModLoader;
import net.minecraft.src.Packet230ModLoader;
import net.minecraft.src.RenderBlocks;
import net.minecraft.src.Tessellator;
import net.minecraft.src.TileEntity;

import org.junit.Before;
import org.junit.Test;

public class LittleBlocksTest {
	private Minecraft game;
	private BaseModMp mod;

	@Before
	public void loadMod() throws Exception {
		game = new Minecraft();
		mod = ModLoader.loadMod(mod_LittleBlocks.class, game);
	}

	/**
	 * Hands the ints to the mod as one Packet230ModLoader, as if they came from the server.
	 */
	private void send(int... ints) {
		Packet230ModLoader packet = new Packet230ModLoader();
		packet.dataInt = ints;
		mod.handlePacket(packet);
	}

	private TileEntityLittleBlocks tileAt(int x, int y, int z) {
		return (TileEntityLittleBlocks)game.theWorld.getBlockTileEntity(x, y, z);
	}

	private int filledCells(TileEntityLittleBlocks tile) {
		int filled = 0;
		for (int[][] plane : tile.getContent()) for (int[] row : plane) for (int id : row) if (id != 0) filled++;
		return filled;
	}

	/** Draws the block as the game does: the chunk renderer, then the tile renderer. */
	private int draw(int x, int y, int z) {
		Tessellator tessellator = Tessellator.instance;
		// The result is the number of vertices both passes added, read from the stub Tessellator's
		// running total.
		int before = tessellator.verticesDrawn;
		tessellator.startDrawingQuads();
		new RenderBlocks(game.theWorld).renderBlockByRenderType(Block.blocksList[game.theWorld.getBlockId(x, y, z)], x, y, z);
		tessellator.draw();
		// With optifine off, the tile renderer returns at once, so only the chunk pass counts.
		ModLoader.tileEntityRenderers.get(TileEntityLittleBlocks.class).renderTileEntityAt(tileAt(x, y, z), x, y, z, 0);
		return tessellator.verticesDrawn - before;
	}

	@Test
	public void loadRegistersBlockRecipeTileEntityAndHook() {
		Block block = Block.blocksList[mod_LittleBlocks.littleBlocksID];
		assertTrue(block instanceof BlockLittleBlocks);
		assertEquals("Little Blocks Block", ModLoader.names.get(block));
		for (Map.Entry<ItemStack, Object[]> recipe : ModLoader.recipes.entrySet()) {
			assertEquals(block.blockID, recipe.getKey().itemID);
			assertArrayEquals(new Object[] {"#", '#', Block.planks}, recipe.getValue());
		}
		assertEquals("littleBlocks", ModLoader.tileEntityNames.get(TileEntityLittleBlocks.class));
		assertTrue(ModLoader.tileEntityRenderers.get(TileEntityLittleBlocks.class) instanceof LittleBlocksRenderer);
		assertTrue(ModLoader.inGameHooks.contains(mod));
		assertFalse(mod_LittleBlocks.optifine);
	}

	@Test
	public void littleBlockPacketPlacesHostBlockAndSetsCell() {
		// The ints after the leading 0 are little x, y, z, id and metadata. 37,8,40 falls in host
		// 4,1,5 at cell 5,0,0, since 37 >> 3 = 4 and 37 & 7 = 5.
		send(0, 37, 8, 40, 1, 3);
		// Little x -3 gives host x -1 and cell x 5, because >> and & floor toward negative
		// infinity.
		send(0, -3, 0, 0, 5, 0);
		assertEquals(mod_LittleBlocks.littleBlocksID, game.theWorld.getBlockId(4, 1, 5));
		assertEquals(1, tileAt(4, 1, 5).getContent(5, 0, 0));
		assertEquals(3, tileAt(4, 1, 5).getLittleWorld().getBlockMetadata(37, 8, 40));
		assertEquals(5, tileAt(-1, 0, 0).getContent(5, 0, 0));

		// Neither id 99 nor a packet one int short places a host at 2,0,0, where 16 >> 3 = 2.
		send(0, 16, 0, 0, 99, 0);
		send(0, 16, 0, 0, 1);
		assertEquals(0, game.theWorld.getBlockId(2, 0, 0));
		assertNull(tileAt(2, 0, 0));
	}

	@Test
	public void fullDumpSetsExactlyTheSentCells() {
		// A full dump has two leading ints, then 512 ids, then 512 metadata values, each run
		// ordered x + 8y + 64z. For example, index 2 + 3 + 16 + 64 is cell 3,2,1.
		int[] dump = new int[2 + 512 + 512];
		dump[1] = 1;
		dump[2] = 1;
		dump[514] = 2;
		dump[2 + 3 + 2*8 + 1*64] = 5;
		dump[514 + 3 + 2*8 + 1*64] = 4;
		mod.handleTileEntityPacket(1, 2, 3, 0, dump, null, null);
		TileEntityLittleBlocks tile = tileAt(1, 2, 3);
		// Only cells 0,0,0 and 3,2,1 have ids, so a metadata value alone fills nothing.
		assertEquals(2, filledCells(tile));
		assertEquals(1, tile.getContent(0, 0, 0));
		assertEquals(2, tile.getMetadata(0, 0, 0));
		assertEquals(5, tile.getContent(3, 2, 1));

		// One int short of 1026, the dump is ignored and no host appears at 6,6,6.
		mod.handleTileEntityPacket(6, 6, 6, 0, Arrays.copyOf(dump, dump.length - 1), null, null);
		assertNull(tileAt(6, 6, 6));
	}

	@Test
	public void sparseUpdateSkipsBadRecordsAndDropsPartialOne() {
		// After the two leading ints come five-int records of x, y, z, id and metadata. Record
		// 1,1,1 sets id 5 with metadata 6. Record 8,0,0 is outside 0..7 and record 2,2,2 has id
		// 99, so both are skipped. The last four ints make no full record.
		mod.handleTileEntityPacket(1, 2, 3, 0, new int[] {0, 2, 1, 1, 1, 5, 6, 8, 0, 0, 1, 0, 2, 2, 2, 99, 0, 3, 3, 3, 1}, null, null);
		TileEntityLittleBlocks tile = tileAt(1, 2, 3);
		assertEquals(1, filledCells(tile));
		assertEquals(5, tile.getContent(1, 1, 1));
		assertEquals(6, tile.getMetadata(1, 1, 1));
	}

	@Test
	public void chunkRendererDrawsCellsWithFacesBetweenOpaqueNeighboursLeftOut() {
		// Little x 38 and 39 are cells 6 and 7 of host 4, and 40 is cell 0 of host 5, right beside
		// them.
		send(0, 38, 8, 40, 1, 0);
		send(0, 39, 8, 40, 1, 0);
		send(0, 40, 8, 40, 1, 0);
		// 12 faces of host 4's two cubes, less the two they share and the one that host 5 hides
		assertEquals(9 * 4, draw(4, 1, 5));
	}

	@Test
	public void withOptifineTheTileRendererDrawsTheCellsInstead() {
		send(0, 38, 8, 40, 1, 0);
		send(0, 39, 8, 40, 1, 0);
		mod_LittleBlocks.optifine = true;
		try {
			// Two cubes that share one side give 12 − 2 = 10 faces.
			assertEquals(10 * 4, draw(4, 1, 5));
		} finally {
			// optifine is static, so it is reset here for the other tests, which expect it false.
			mod_LittleBlocks.optifine = false;
		}
	}

	@Test
	public void tickUpdatesTileEntitiesOfTheLittleWorld() {
		final int[] updates = {0};
		// The Block constructor puts this block in slot 100 of Block.blocksList; its tile entity
		// counts its ticks in updates[0].
		new BlockContainer(100, 0) {
			protected TileEntity getBlockEntity() {
				return new TileEntity() {
					public void updateEntity() {
						updates[0]++;
					}
				};
			}
		};
		try {
			// 37,8,40 is cell 5,0,0 of host 4,1,5, and the test expects the mod's tick to update
			// the counting tile entity exactly once.
			send(0, 37, 8, 40, 100, 0);
			mod.onTickInGame(0, game);
			assertEquals(1, updates[0]);
		} finally {
			// Clearing the static slot keeps block 100 out of later tests.
			Block.blocksList[100] = null;
		}
	}
}
