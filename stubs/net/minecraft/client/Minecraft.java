// Stand-in for the game: loads the mod into an empty world, applies packets from standard input, ticks and draws once.
package net.minecraft.client;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;

import net.minecraft.src.BaseModMp;
import net.minecraft.src.Block;
import net.minecraft.src.ModLoader;
import net.minecraft.src.Packet230ModLoader;
import net.minecraft.src.RenderBlocks;
import net.minecraft.src.Tessellator;
import net.minecraft.src.TileEntity;
import net.minecraft.src.TileEntitySpecialRenderer;
import net.minecraft.src.World;

public class Minecraft {
	/**
	 * Here theWorld is set from the start, whereas in the game it stays null until a world is
	 * loaded.
	 */
	public World theWorld = new World();

	public static void main(String[] args) throws Exception {
		Minecraft game = new Minecraft();
		BaseModMp mod = ModLoader.loadMod(Class.forName(args[0]).asSubclass(BaseModMp.class), game);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null; ) {
			String[] words = line.trim().split("\\s+");
			int[] ints = new int[words.length - 1];
			for (int i = 1; i < words.length; i++) ints[i - 1] = Integer.parseInt(words[i]);
			if (words[0].equals("packet")) {
				Packet230ModLoader packet = new Packet230ModLoader();
				packet.dataInt = ints;
				mod.handlePacket(packet);
			} else if (words[0].equals("tile")) {
				mod.handleTileEntityPacket(ints[0], ints[1], ints[2], 0, Arrays.copyOfRange(ints, 3, ints.length), null, null);
			}
		}
		for (BaseModMp hooked : ModLoader.inGameHooks) hooked.onTickInGame(0, game);
		Tessellator tessellator = Tessellator.instance;
		RenderBlocks renderBlocks = new RenderBlocks(game.theWorld);
		for (TileEntity tile : game.theWorld.tileEntities.values()) {
			Block block = Block.blocksList[game.theWorld.getBlockId(tile.xCoord, tile.yCoord, tile.zCoord)];
			if (block == null) continue;
			int before = tessellator.verticesDrawn;
			tessellator.startDrawingQuads();
			renderBlocks.renderBlockByRenderType(block, tile.xCoord, tile.yCoord, tile.zCoord);
			tessellator.draw();
			TileEntitySpecialRenderer renderer = ModLoader.tileEntityRenderers.get(tile.getClass());
			if (renderer != null) renderer.renderTileEntityAt(tile, tile.xCoord, tile.yCoord, tile.zCoord, 0);
			System.out.println("block " + block.blockID + " at " + tile.xCoord + " " + tile.yCoord + " " + tile.zCoord + ": " + (tessellator.verticesDrawn - before) + " vertices");
		}
	}
}
