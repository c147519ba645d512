package net.minecraft;

// Stand-in for Minecraft's Formatting.
public enum class_124 {
	field_1068
}
