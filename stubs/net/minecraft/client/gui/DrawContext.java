package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

// Stand-in for Minecraft's DrawContext: keeps the lines of text drawn.
public class DrawContext {
	public final List<String> lines = new ArrayList<>();

	public void drawTextWithShadow(String text) {
		lines.add(text);
	}
}
