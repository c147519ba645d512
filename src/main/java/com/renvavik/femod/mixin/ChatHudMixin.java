/*
 * Intercepts the message argument at the start of the chat HUD's addMessage: a class_5250 message
 * is replaced by ChatEvents.replaceEmotes' result, and any other text passes through unchanged.
 */
package com.renvavik.femod.mixin;

import com.renvavik.femod.events.ChatEvents;

import net.minecraft.class_2561;
import net.minecraft.class_338;
import net.minecraft.class_5250;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(class_338.class)
public class ChatHudMixin {
	@ModifyVariable(
		method = "addMessage",
		at = @At("HEAD"),
		argsOnly = true
	)
	private class_2561 modifyMessage(class_2561 message) {
		if (message instanceof class_5250 text) {
			return ChatEvents.get().replaceEmotes(text);
		}
		return message;
	}
}
