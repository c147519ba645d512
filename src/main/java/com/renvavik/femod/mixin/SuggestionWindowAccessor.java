/*
 * Mixin accessor that exposes the area field of the nested class_4717.class_464 type as a
 * class_768 getter.
 */
package com.renvavik.femod.mixin;

import net.minecraft.class_4717;
import net.minecraft.class_768;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_4717.class_464.class)
public interface SuggestionWindowAccessor {
	@Accessor("area")
	public class_768 getArea();
}
