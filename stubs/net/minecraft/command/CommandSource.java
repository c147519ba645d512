package net.minecraft.command;

import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

// Stand-in for Minecraft's CommandSource: the candidates that start with the word being typed.
public interface CommandSource {
	static CompletableFuture<List<String>> suggestMatching(Iterable<String> candidates, SuggestionsBuilder builder) {
		String remaining = builder.getRemaining().toLowerCase();
		List<String> matches = new ArrayList<>();
		for (String candidate : candidates)
			if (candidate.toLowerCase().startsWith(remaining))
				matches.add(candidate);
		return CompletableFuture.completedFuture(matches);
	}
}
