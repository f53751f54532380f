/*
 * Adds a block that holds an 8x8x8 grid of smaller blocks, which are kept in a tile entity backed
 * by a separate little world. The constructor registers the block, its tile entity, renderer,
 * name, recipe and per-tick hook, then stores the instance and a compatibility flag.
 * renderWorldBlock draws each cell's block in the shared Tessellator at one-eighth scale; the flag
 * switches that path off. Incoming mod packets fill a tile's grid from a full dump or a sparse
 * list, or set a single little block by its little-grid coordinates. Ids and coordinates are
 * checked before any cell is written.
 */
package unnamed;

import net.minecraft.client.Minecraft;
import net.minecraft.littleblocks.BlockLittleBlocks;
import net.minecraft.littleblocks.LittleBlocksRenderer;
import net.minecraft.littleblocks.TileEntityLittleBlocks;
import net.minecraft.src.BaseModMp;
import net.minecraft.src.Block;
import net.minecraft.src.IBlockAccess;
import net.minecraft.src.ItemStack;
import net.minecraft.src.MLProp;
import net.minecraft.src.ModLoader;
import net.minecraft.src.Packet230ModLoader;
import net.minecraft.src.RenderBlocks;
import net.minecraft.src.TileEntity;
import net.minecraft.src.Tessellator;
import net.minecraft.src.World;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

public class mod_LittleBlocks extends BaseModMp {
	/**
	 * The block id is read from configuration as a value from 1 to 256 and is used both to create
	 * the block and to recognise it in renderWorldBlock.
	 */
	@MLProp(info = "BlockID of the little blocks blocks", name = "LittleBlocksID", min = 1, max = 256)
	public static int littleBlocksID = 140;
	@MLProp(info = "Rendering Method (0: 16px tex ; 1: unimplemeted)", name = "RenderingMethod", min = 0, max = 1)
	public static int renderingMethod = 0;

	/**
	 * Assigned in the constructor, so it stays null until the mod has been constructed.
	 */
	public static BaseModMp instance;
	/**
	 * True when the class named in the constructor can be loaded; when set, renderWorldBlock
	 * returns false for every block.
	 */
	public static boolean optifine;

	public mod_LittleBlocks() {
		System.out.println("Mod Loaded");
		Block littleBlocks = (new BlockLittleBlocks(littleBlocksID, this)).setHardness(2.0F).setBlockName("littleBlocks").disableStats();

		ModLoader.setInGameHook(this, true, true);
		ModLoader.registerBlock(littleBlocks);
		ModLoader.registerTileEntity(TileEntityLittleBlocks.class, "littleBlocks", new LittleBlocksRenderer());
		ModLoader.addName(littleBlocks, "Little Blocks Block");
		ModLoader.addRecipe(new ItemStack(littleBlocks), new Object[] {"#", '#', Block.planks});

		instance = this;
		// Only whether loading the class succeeds matters; a ClassNotFoundException clears the
		// flag instead of failing construction.
		try {
			this.getClass().getClassLoader().loadClass("TextureHDCompassFX");
			optifine = true;
		} catch(ClassNotFoundException e) {
			optifine = false;
		}
	}

	public boolean renderWorldBlock(RenderBlocks renderblocks, IBlockAccess iblockaccess, int x, int y, int z, Block block, int modelID) {
		// Returns false for other blocks and whenever the flag is set.
		if (block.blockID == littleBlocksID && !optifine) {
			Tessellator tessellator = Tessellator.instance;
			TileEntityLittleBlocks tile = (TileEntityLittleBlocks)iblockaccess.getBlockTileEntity(x, y, z);
			if (tile == null) return false;
			// Flushes the quads already batched by the caller, so the matrix changes below apply
			// only to the little blocks.
			tessellator.draw();
			GL11.glPushMatrix();
			// Each coordinate is rounded down to a multiple of 16 and negated; for example, x = 37
			// gives xS = -32, so the 1/8 scale is done about that point rather than about the
			// origin.
			double xS = -((x >> 4) << 4), yS = -((y >> 4) << 4), zS = -((z >> 4) << 4);
			GL11.glTranslated(xS, yS, zS);
			GL11.glEnable(GL12.GL_RESCALE_NORMAL);
			float scale = 1.0f/8.0f;
			GL11.glScalef(scale, scale, scale);
			GL11.glTranslated(-xS, -yS, -zS);
			int[][][] content = tile.getContent();
			// The RenderBlocks is built on the tile's little world, so neighbour lookups while
			// drawing read the little grid rather than the main world.
			RenderBlocks renderBlocks = new RenderBlocks(tile.getLittleWorld());
			tessellator.startDrawingQuads();
			for (int x1 = 0; x1 < content.length; x1++) {
				for (int y1 = 0; y1 < content[x1].length; y1++) {
					for (int z1 = 0; z1 < content[x1][y1].length; z1++) {
						// Cells with id 0 or below are empty and are skipped; metadata is not
						// passed to renderStandardBlock.
						if (content[x1][y1][z1] > 0) {
							// Little-grid coordinates are block coordinate times 8 plus the cell
							// index; for x = 5 and x1 = 3 this gives 43, and 43/8 = 5.375, three
							// eighths into block 5.
							renderBlocks.renderStandardBlock(Block.blocksList[content[x1][y1][z1]], (x << 3) + x1, (y << 3) + y1, (z << 3) + z1);
						}
					}
				}
			}
			tessellator.draw();
			GL11.glDisable(GL12.GL_RESCALE_NORMAL);
			GL11.glPopMatrix();
			// Starts a new batch before returning, because the caller keeps adding quads after
			// this method returns.
			tessellator.startDrawingQuads();
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Emits up to six textured faces for one cell. A face is skipped when the neighbouring cell
	 * holds an opaque cube.
	 */
	private void renderLittleBlock(int x, int y, int z, int id, int littleMetadata, TileEntityLittleBlocks tile) {
		if (id == 0) return;
		Tessellator t = Tessellator.instance;
		Block block = Block.blocksList[id];
		double minX = x + block.minX, maxX = x + block.maxX, minY = y + block.minY, maxY = y + block.maxY, minZ = z + block.minZ, maxZ = z + block.maxZ;
		
    	if (tile.getContent(x, y+1, z) <= 0 || !(Block.blocksList[tile.getContent(x, y+1, z)].isOpaqueCube())) {
    		int texture = block.getBlockTextureFromSideAndMetadata(1, littleMetadata);
    		// Texture indexes a 16x16 atlas, with column texture % 16 and row texture / 16;
    		// coordinate/8 offsets into the tile. For texture 17 and minX 2, maxX 3, this gives
    		// minU = 1.25/16 and maxU = 1.375/16.
    		double minU = ((texture % 16 + minX/8) / 16);
    		double maxU = ((texture % 16 + maxX/8) / 16);
    		double minV = ((texture / 16 + minZ/8) / 16);
    		double maxV = ((texture / 16 + maxZ/8) / 16);
    		t.addVertexWithUV(maxX, maxY, maxZ, maxU, minV);
    		t.addVertexWithUV(maxX, maxY, minZ, maxU, maxV);
    		t.addVertexWithUV(minX, maxY, minZ, minU, maxV);
    		t.addVertexWithUV(minX, maxY, maxZ, minU, minV);
    	}
    	if (tile.getContent(x+1, y, z) <= 0 || !(Block.blocksList[tile.getContent(x+1, y, z)].isOpaqueCube())) {
    		int texture = block.getBlockTextureFromSideAndMetadata(2, littleMetadata);
    		double minU = ((texture % 16 + minX/8) / 16);
    		double maxU = ((texture % 16 + maxX/8) / 16);
    		double minV = ((texture / 16 + minZ/8) / 16);
    		double maxV = ((texture / 16 + maxZ/8) / 16);
    		t.addVertexWithUV(maxX, minY, maxZ, maxU, maxV);
    		t.addVertexWithUV(maxX, minY, minZ, minU, maxV);
    		t.addVertexWithUV(maxX, maxY, minZ, minU, minV);
    		t.addVertexWithUV(maxX, maxY, maxZ, maxU, minV);
    	}
    	if (tile.getContent(x-1, y, z) <= 0 || !(Block.blocksList[tile.getContent(x-1, y, z)].isOpaqueCube())) {
    		int texture = block.getBlockTextureFromSideAndMetadata(3, littleMetadata);
    		double minU = ((texture % 16 + minZ/8) / 16);
    		double maxU = ((texture % 16 + maxZ/8) / 16);
    		double minV = ((texture / 16 + minY/8) / 16);
    		double maxV = ((texture / 16 + maxY/8) / 16);
    		t.addVertexWithUV(minX, maxY, maxZ, maxU, minV);
    		t.addVertexWithUV(minX, maxY, minZ, minU, minV);
    		t.addVertexWithUV(minX, minY, minZ, minU, maxV);
    		t.addVertexWithUV(minX, minY, maxZ, maxU, maxV);
    	}
    	if (tile.getContent(x, y, z+1) <= 0 || !(Block.blocksList[tile.getContent(x, y, z+1)].isOpaqueCube())) {
    		int texture = block.getBlockTextureFromSideAndMetadata(4, littleMetadata);
    		double minU = ((texture % 16 + minX/8) / 16);
    		double maxU = ((texture % 16 + maxX/8) / 16);
    		double minV = ((texture / 16 + minY/8) / 16);
    		double maxV = ((texture / 16 + maxY/8) / 16);
    		t.addVertexWithUV(maxX, minY, maxZ, maxU, maxV);
    		t.addVertexWithUV(maxX, maxY, maxZ, maxU, minV);
    		t.addVertexWithUV(minX, maxY, maxZ, minU, minV);
    		t.addVertexWithUV(minX, minY, maxZ, minU, maxV);
    	}
    	if (tile.getContent(x, y, z-1) <= 0 || !(Block.blocksList[tile.getContent(x, y, z-1)].isOpaqueCube())) {
    		int texture = block.getBlockTextureFromSideAndMetadata(5, littleMetadata);
    		double minU = ((texture % 16 + minX/8) / 16);
    		double maxU = ((texture % 16 + maxX/8) / 16);
    		double minV = ((texture / 16 + minY/8) / 16);
    		double maxV = ((texture / 16 + maxY/8) / 16);
    		t.addVertexWithUV(maxX, maxY, minZ, maxU, minV);
    		t.addVertexWithUV(maxX, minY, minZ, maxU, maxV);
    		t.addVertexWithUV(minX, minY, minZ, minU, maxV);
    		t.addVertexWithUV(minX, maxY, minZ, minU, minV);
    	}
    	if (tile.getContent(x, y-1, z) <= 0 || !(Block.blocksList[tile.getContent(x, y-1, z)].isOpaqueCube())) {
    		int texture = block.getBlockTextureFromSideAndMetadata(0, littleMetadata);
    		double minU = ((texture % 16 + minZ/8) / 16);
    		double maxU = ((texture % 16 + maxZ/8) / 16);
    		double minV = ((texture / 16 + minY/8) / 16);
    		double maxV = ((texture / 16 + maxY/8) / 16);
    		t.addVertexWithUV(minX, minY, minZ, minU, maxV);
    		t.addVertexWithUV(maxX, minY, minZ, maxU, maxV);
    		t.addVertexWithUV(maxX, minY, maxZ, maxU, minV);
    		t.addVertexWithUV(minX, minY, maxZ, minU, minV);
    	}
	}


    public boolean onTickInGame(float partialTicks, Minecraft minecraft) {
    	// Advances the entities of the little world tied to the current main world once per game
    	// tick.
    	TileEntityLittleBlocks.getLittleWorld(minecraft.theWorld).updateEntities(false);
        return true;
    }

	@Override
	public void handleTileEntityPacket(int x, int y, int z, int metadata,
			int[] dataInt, float[] floatData, String[] stringData) {
		World world = ModLoader.getMinecraftInstance().theWorld;
		// A missing or empty int array maps to -1, which matches no case.
		switch (dataInt != null && dataInt.length > 0 ? dataInt[0] : -1) {
			case 0:
				if (dataInt.length < 2) break;
				TileEntity tileent = world.getBlockTileEntity(x, y, z);
				TileEntityLittleBlocks tile;
				// When no grid tile is present at the position, the data is written into a fresh
				// tile, which replaces whatever was there at the end.
				if (tileent == null || !(tileent instanceof TileEntityLittleBlocks)) {
					tile = new TileEntityLittleBlocks();
				} else {
					tile = (TileEntityLittleBlocks)tileent;
				}
				int[][][] content = tile.getContent();
				switch (dataInt[1]) {
					case 1:
						// A full dump needs 1026 ints: ids are read from index 2 and metadata from
						// index 514, one slot for each of the 512 cells, with x varying fastest.
						if (dataInt.length < 514 + 8*8*8) return;
						for (int xx = 0; xx < 8; xx++) {
							for (int yy = 0; yy < 8; yy++) {
								for (int zz = 0; zz < 8; zz++) {
									int id = dataInt[2 + xx + yy*8 + zz*8*8];
									if (!isValidLittleBlockId(id)) continue;
									tile.setContent(xx, yy, zz, id, dataInt[514 + xx + yy*8 + zz*8*8]);
								}
							}
						}
						break;
					case 2:
						// Each record is 5 ints (x, y, z, id, metadata) starting at index 2; with
						// 12 ints, (12 - 2) / 5 = 2 records are read and any leftover ints are
						// ignored.
						for (int i = 0; i < (dataInt.length - 2)/5; i++) {
							int xx = dataInt[2 + i*5 + 0];
							int yy = dataInt[2 + i*5 + 1];
							int zz = dataInt[2 + i*5 + 2];
							int id = dataInt[2 + i*5 + 3];
							int data = dataInt[2 + i*5 + 4];
							// Records with a coordinate outside 0..7 or an unknown id are skipped,
							// and the remaining records are still applied.
							if (!isInLittleBounds(xx) || !isInLittleBounds(yy) || !isInLittleBounds(zz) || !isValidLittleBlockId(id)) continue;
							tile.setContent(xx, yy, zz, id, data);
						}
						break;
				}
				world.setBlockTileEntity(x, y, z, tile);
				break;
		}
	}

	@Override
	public void handlePacket(Packet230ModLoader packet) {
		World world = ModLoader.getMinecraftInstance().theWorld;
		switch (packet.dataInt != null && packet.dataInt.length > 0 ? packet.dataInt[0] : -1) {
			case 0:
				// Needs at least 6 ints: type, little-grid x, y and z, id and metadata.
				if (packet.dataInt.length < 6 || !isValidLittleBlockId(packet.dataInt[4])) break;
				// Shifting right by 3 turns little-grid coordinates into the containing block's
				// coordinates; the shift rounds down, so -1 maps to block -1.
				TileEntity tileent = world.getBlockTileEntity(packet.dataInt[1]>>3, packet.dataInt[2]>>3, packet.dataInt[3]>>3);
				if (!(tileent instanceof TileEntityLittleBlocks)) {
					// the containing block is missing on this side, so place it first
					world.setBlock(packet.dataInt[1]>>3, packet.dataInt[2]>>3, packet.dataInt[3]>>3, littleBlocksID);
					tileent = world.getBlockTileEntity(packet.dataInt[1]>>3, packet.dataInt[2]>>3, packet.dataInt[3]>>3);
					if (!(tileent instanceof TileEntityLittleBlocks)) break;
				}
				TileEntityLittleBlocks tile = (TileEntityLittleBlocks)tileent;
				// The little world takes the unshifted little-grid coordinates.
				tile.getLittleWorld().setBlockAndMetadata(packet.dataInt[1],packet.dataInt[2],packet.dataInt[3],packet.dataInt[4],packet.dataInt[5]);
				// Marks the containing block for update so that the changed cell is drawn again.
				world.markBlockNeedsUpdate(packet.dataInt[1]>>3, packet.dataInt[2]>>3, packet.dataInt[3]>>3);
				break;
		}
		// Runs for every packet, including ones this method has already handled.
		super.handlePacket(packet);

	}

	private static boolean isValidLittleBlockId(int id) {
		// Accepts any id of 0 or below, which the renderer treats as empty. A positive id must
		// index a registered block.
		return id <= 0 || (id < Block.blocksList.length && Block.blocksList[id] != null);
	}

	private static boolean isInLittleBounds(int c) {
		return c >= 0 && c < 8;
	}

	@Override
	public String getVersion() {
		return "1.13";
	}

	@Override
	public void load() {
		System.out.println("Mod Loaded");
	}
}
