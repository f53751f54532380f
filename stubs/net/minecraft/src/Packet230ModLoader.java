// Stand-in for ModLoaderMP's Packet230ModLoader: the ints a server sends to a mod.
package net.minecraft.src;

public class Packet230ModLoader {
	public int[] dataInt;
}
