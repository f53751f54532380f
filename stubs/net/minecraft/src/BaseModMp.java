// Stand-in for ModLoaderMP's BaseModMp: the hooks that ModLoader and ModLoaderMP call on a mod.
package net.minecraft.src;

import net.minecraft.client.Minecraft;

public abstract class BaseModMp {
	public abstract String getVersion();

	public abstract void load();

	public boolean onTickInGame(float partialTicks, Minecraft minecraft) {
		return false;
	}

	public boolean renderWorldBlock(RenderBlocks renderblocks, IBlockAccess iblockaccess, int x, int y, int z, Block block, int modelID) {
		return false;
	}

	public void handlePacket(Packet230ModLoader packet) {
	}

	public void handleTileEntityPacket(int x, int y, int z, int metadata, int[] dataInt, float[] floatData, String[] stringData) {
	}
}
