/*
 * Patches the chat suggestion window class_4717.class_464 in two places. Once its constructor
 * finishes, its area grows by ChatEvents' emote padding. During render, each suggestion string
 * passed to drawTextWithShadow is first rewritten by replaceSuggestorMenuEmote.
 */
package com.renvavik.femod.mixin;

import com.renvavik.femod.events.ChatEvents;

import net.minecraft.class_4717;
import net.minecraft.class_768;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_4717.class_464.class)
public class SuggestionWindowMixin {
	@Inject(
		method = "<init>",
		at = @At("TAIL")
	)
	private void widenArea(CallbackInfo info) {
		class_768 area = ((SuggestionWindowAccessor)this).getArea();
		// With the stub's 6-pixel characters, ':smile:' makes the area 42 wide, so it becomes 42
		// plus the padding.
		area.method_35780(area.method_3319() + ChatEvents.get().getEmotePadding());
	}

	@ModifyArg(
		method = "render",
		at = @At(
			value = "INVOKE",
			target = "Lnet/minecraft/client/gui/DrawContext;drawTextWithShadow(Lnet/minecraft/client/font/TextRenderer;Ljava/lang/String;III)I"
		)
	)
	private String modifySuggestionText(String text) {
		return ChatEvents.get().replaceSuggestorMenuEmote(text);
	}
}
