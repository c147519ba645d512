package net.minecraft;

// Stand-in for Minecraft's Rect2i: the width of an area on screen.
public class class_768 {
	private int width;

	public class_768(int width) {
		this.width = width;
	}

	public int method_3319() {
		return width;
	}

	public void method_35780(int width) {
		this.width = width;
	}
}
