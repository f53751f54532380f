// Stand-in for the game's ModLoader: loads a mod with its config file and keeps what the mod registers.
package net.minecraft.src;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import net.minecraft.client.Minecraft;

public class ModLoader {
	public static final List<BaseModMp> inGameHooks = new ArrayList<BaseModMp>();
	public static final Map<Class<?>, String> tileEntityNames = new HashMap<Class<?>, String>();
	public static final Map<Class<?>, TileEntitySpecialRenderer> tileEntityRenderers = new HashMap<Class<?>, TileEntitySpecialRenderer>();
	public static final Map<Object, String> names = new HashMap<Object, String>();
	public static final Map<ItemStack, Object[]> recipes = new HashMap<ItemStack, Object[]>();
	private static final List<BaseModMp> blockModels = new ArrayList<BaseModMp>();
	private static Minecraft minecraft;

	public static BaseModMp loadMod(Class<? extends BaseModMp> modClass, Minecraft game) throws Exception {
		minecraft = game;
		File file = new File("config", modClass.getSimpleName() + ".cfg");
		if (file.exists()) {
			Properties config = new Properties();
			try (Reader reader = new FileReader(file)) {
				config.load(reader);
			}
			for (Field field : modClass.getFields()) {
				MLProp prop = field.getAnnotation(MLProp.class);
				String value = prop == null ? null : config.getProperty(prop.name());
				// Only int fields are set here, while ModLoader also fills fields of other types.
				if (value == null || field.getType() != int.class) continue;
				int number = Integer.parseInt(value.trim());
				if (number >= prop.min() && number <= prop.max()) field.setInt(null, number);
			}
		}
		BaseModMp mod = modClass.newInstance();
		mod.load();
		return mod;
	}

	public static Minecraft getMinecraftInstance() {
		return minecraft;
	}

	/**
	 * useClock is ignored here, whereas ModLoader keeps it to decide how often the hook is ticked.
	 */
	public static void setInGameHook(BaseModMp mod, boolean enable, boolean useClock) {
		inGameHooks.remove(mod);
		if (enable) inGameHooks.add(mod);
	}

	/**
	 * Does nothing here, while ModLoader also creates the block's item.
	 */
	public static void registerBlock(Block block) {
	}

	public static void registerTileEntity(Class<? extends TileEntity> tileClass, String id, TileEntitySpecialRenderer renderer) {
		tileEntityNames.put(tileClass, id);
		tileEntityRenderers.put(tileClass, renderer);
	}

	public static void addName(Object object, String name) {
		names.put(object, name);
	}

	public static void addRecipe(ItemStack output, Object[] recipe) {
		recipes.put(output, recipe);
	}

	public static int getUniqueBlockModelID(BaseModMp mod, boolean full3DItem) {
		blockModels.add(mod);
		return 1000 + blockModels.size() - 1;
	}

	public static boolean renderWorldBlock(RenderBlocks renderblocks, IBlockAccess world, int x, int y, int z, Block block, int modelID) {
		int index = modelID - 1000;
		return index >= 0 && index < blockModels.size() && blockModels.get(index).renderWorldBlock(renderblocks, world, x, y, z, block, modelID);
	}
}
