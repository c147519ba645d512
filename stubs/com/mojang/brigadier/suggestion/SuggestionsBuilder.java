package com.mojang.brigadier.suggestion;

// Stand-in for Brigadier's SuggestionsBuilder: the input and where the word being completed starts.
public record SuggestionsBuilder(String input, int start) {
	public String getRemaining() {
		return input.substring(start);
	}
}
