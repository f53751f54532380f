// Stand-in for the game's ItemStack: one item of a block.
package net.minecraft.src;

public class ItemStack {
	public int itemID;

	public ItemStack(Block block) {
		itemID = block.blockID;
	}
}
