// Stand-in for the game's RenderBlocks: one quad for each side of a block that an opaque neighbour does not hide.
package net.minecraft.src;

public class RenderBlocks {
	private final IBlockAccess blockAccess;

	public RenderBlocks(IBlockAccess blockAccess) {
		this.blockAccess = blockAccess;
	}

	public boolean renderBlockByRenderType(Block block, int x, int y, int z) {
		int type = block.getRenderType();
		return type == 0 ? renderStandardBlock(block, x, y, z) : ModLoader.renderWorldBlock(this, blockAccess, x, y, z, block, type);
	}

	public boolean renderStandardBlock(Block block, int x, int y, int z) {
		for (int side = 0; side < 6; side++) {
			int axis = side >> 1, far = side & 1;
			int[] at = {x, y, z};
			at[axis] += far * 2 - 1;
			int id = blockAccess.getBlockId(at[0], at[1], at[2]);
			// The game asks the block's shouldSideBeRendered rather than testing the neighbour's
			// isOpaqueCube directly.
			if (id > 0 && Block.blocksList[id] != null && Block.blocksList[id].isOpaqueCube()) continue;
			for (int corner = 0; corner < 4; corner++) {
				double[] v = {x, y, z};
				v[axis] += far;
				v[(axis + 1) % 3] += corner >> 1;
				v[(axis + 2) % 3] += (corner >> 1) ^ (corner & 1);
				Tessellator.instance.addVertexWithUV(v[0], v[1], v[2], 0, 0);
			}
		}
		return true;
	}
}
