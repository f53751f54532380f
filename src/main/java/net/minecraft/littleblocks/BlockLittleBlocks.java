/*
 * Defines the host block, a non-opaque container whose tile entity holds the little cells. Its
 * render type is a model id taken from ModLoader, so RenderBlocks hands its drawing to
 * ModLoader.renderWorldBlock instead of drawing a cube.
 */
package net.minecraft.littleblocks;

import net.minecraft.src.BaseModMp;
import net.minecraft.src.Block;
import net.minecraft.src.BlockContainer;
import net.minecraft.src.ModLoader;
import net.minecraft.src.TileEntity;

public class BlockLittleBlocks extends BlockContainer {
	private final int renderType;

	public BlockLittleBlocks(int id, BaseModMp mod) {
		super(id, Block.planks.blockIndexInTexture);
		renderType = ModLoader.getUniqueBlockModelID(mod, false);
	}

	@Override
	protected TileEntity getBlockEntity() {
		return new TileEntityLittleBlocks();
	}

	@Override
	public int getRenderType() {
		return renderType;
	}

	@Override
	public boolean isOpaqueCube() {
		return false;
	}
}
