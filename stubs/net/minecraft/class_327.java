package net.minecraft;

import net.minecraft.client.font.TextRenderer;

// Stand-in for Minecraft's text renderer: every character is 6 pixels wide.
public class class_327 extends TextRenderer {
	public int method_1727(String text) {
		// A fixed 6 px per code point; Minecraft uses each glyph's own width.
		return 6 * text.codePointCount(0, text.length());
	}
}
