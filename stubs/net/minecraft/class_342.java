package net.minecraft;

// Stand-in for Minecraft's text field: its text and cursor.
public class class_342 {
	private String text = "";
	private int cursor;

	public String method_1882() {
		return text;
	}

	public int method_1881() {
		return cursor;
	}

	public void method_1852(String text) {
		// No max-length cut or text predicate here, unlike Minecraft.
		this.text = text;
		cursor = text.length();
	}
}
