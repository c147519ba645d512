/*
 * Hooks the refresh of the class_4717 suggestor in two places. It puts emote completions ahead of
 * the normal suggestions, and it turns suggestions off for the listed chat command prefixes. Both
 * hooks read the typed text through ChatInputSuggestorAccessor.
 */
package com.renvavik.femod.mixin;

import com.renvavik.femod.events.ChatEvents;

import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;

import net.minecraft.class_342;
import net.minecraft.class_4717;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(class_4717.class)
public class ChatInputSuggestorMixin {
	@ModifyArg(
		method = "refresh()V",
		at = @At(
			value = "INVOKE",
			target = "Lnet/minecraft/command/CommandSource;suggestMatching(" +
					"Ljava/lang/Iterable;Lcom/mojang/brigadier/suggestion/SuggestionsBuilder;)" +
					"Ljava/util/concurrent/CompletableFuture;",
			ordinal = 0
		)
	)
	private Iterable<String> modifyRefreshIterable(Iterable<String> suggestions) {
		class_342 widget = ((ChatInputSuggestorAccessor)this).getTextField();

		// Complete a partially typed emote that follows the last finished one
		String chatInput = widget.method_1882();
		int cursor = widget.method_1881();
		chatInput = chatInput.substring(0, cursor);
		Matcher matcher = ChatEvents.REGEX_EMOTE.matcher(chatInput);
		int lastEnd = 0;
		while (matcher.find()) {
			lastEnd = matcher.end();
		}
		// If there is no match, lastEnd stays 0 and the whole prefix is kept.
		chatInput = chatInput.substring(lastEnd);
		List<String> emotes = Collections.emptyList();
		if (chatInput.contains(":")) {
			// The completion starts at the last colon. For example, a remainder of "x :He" becomes
			// ":He" and is looked up as ":he".
			chatInput = chatInput.substring(chatInput.lastIndexOf(':'));
			emotes = ChatEvents.get().getEmoteCompletion(chatInput.toLowerCase());
		}

		// The emote completions come first, and the game's own suggestions are appended after
		// them. When there are no emote completions, the original iterable is returned unchanged.
		if (emotes.size() > 0) {
			for (String emote : suggestions) {
				emotes.add(emote);
			}
			return emotes;
		} else {
			return suggestions;
		}
	}

	@ModifyVariable(
		method = "refresh()V",
		at = @At("STORE"),
		ordinal = 0
	)
	private boolean modifyIsCommand(boolean shouldSuggest) {
		// A false value is never turned into true. This hook can only turn suggestions off.
		if (!shouldSuggest) {
			return false;
		}
		class_342 widget = ((ChatInputSuggestorAccessor)this).getTextField();
		String chatInput = widget.method_1882();
		// Team-style chat prefixes such as "/g ", "/p ", "/r " and "/msg <name> " force false. Any
		// other input keeps true.
		if (!chatInput.startsWith("/g ") && !chatInput.startsWith("/p ") &&
			!chatInput.matches("^/msg [a-zA-Z0-9_]+ .*$") && !chatInput.startsWith("/r ")) {
			return true;
		} else {
			return false;
		}
	}
}
