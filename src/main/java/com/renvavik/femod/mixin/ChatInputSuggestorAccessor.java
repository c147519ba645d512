/*
 * Mixin accessor that exposes the suggestor's textField as a class_342 getter, which
 * ChatInputSuggestorMixin uses to read the chat input.
 */
package com.renvavik.femod.mixin;

import net.minecraft.class_342;
import net.minecraft.class_4717;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_4717.class)
public interface ChatInputSuggestorAccessor {
	@Accessor("textField")
	public class_342 getTextField();
}
