package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.font.TextRenderer;

// Stand-in for Minecraft's DrawContext: keeps the lines of text drawn.
public class DrawContext {
	public final List<String> lines = new ArrayList<>();

	public int drawTextWithShadow(TextRenderer textRenderer, String text, int x, int y, int color) {
		lines.add(text);
		// Returns x unchanged; Minecraft returns the x after the drawn text.
		return x;
	}
}
