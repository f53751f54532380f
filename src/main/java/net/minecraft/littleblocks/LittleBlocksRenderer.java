/*
 * Draws a host's 8×8×8 cells as full-size blocks of the little world, scaled to one eighth, but
 * only while mod_LittleBlocks.optifine is set; otherwise the chunk renderer draws the cells. Each
 * call opens and draws its own batch of quads.
 */
package net.minecraft.littleblocks;

import net.minecraft.src.Block;
import net.minecraft.src.RenderBlocks;
import net.minecraft.src.Tessellator;
import net.minecraft.src.TileEntity;
import net.minecraft.src.TileEntitySpecialRenderer;
import unnamed.mod_LittleBlocks;

import org.lwjgl.opengl.GL11;

public class LittleBlocksRenderer extends TileEntitySpecialRenderer {
	@Override
	public void renderTileEntityAt(TileEntity tileentity, double x, double y, double z, float partialTicks) {
		if (!mod_LittleBlocks.optifine) return;
		TileEntityLittleBlocks tile = (TileEntityLittleBlocks)tileentity;
		// These are the little coordinates of the host's lowest corner: host 4,1,5 starts at cell
		// 32,8,40.
		int lx = tile.xCoord << 3, ly = tile.yCoord << 3, lz = tile.zCoord << 3;
		GL11.glPushMatrix();
		GL11.glTranslated(x, y, z);
		float scale = 1.0f/8.0f;
		GL11.glScalef(scale, scale, scale);
		// Because this shift follows the scale, a cell at lx + x1 lands at x + x1/8 in the host's
		// frame, so each cell fills one eighth of the block.
		GL11.glTranslated(-lx, -ly, -lz);
		Tessellator tessellator = Tessellator.instance;
		RenderBlocks renderBlocks = new RenderBlocks(tile.getLittleWorld());
		int[][][] content = tile.getContent();
		tessellator.startDrawingQuads();
		for (int x1 = 0; x1 < 8; x1++) {
			for (int y1 = 0; y1 < 8; y1++) {
				for (int z1 = 0; z1 < 8; z1++) {
					// Only positive ids are drawn; 0 is an empty cell.
					if (content[x1][y1][z1] > 0) {
						renderBlocks.renderStandardBlock(Block.blocksList[content[x1][y1][z1]], lx + x1, ly + y1, lz + z1);
					}
				}
			}
		}
		tessellator.draw();
		GL11.glPopMatrix();
	}
}
