// Stand-in for ModLoader's MLProp: marks a static field that ModLoader sets from the mod's config file.
package net.minecraft.src;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface MLProp {
	/**
	 * Unlike ModLoader's MLProp, these elements have no defaults.
	 */
	String name();

	String info();

	double min();

	double max();
}
