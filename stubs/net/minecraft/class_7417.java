package net.minecraft;

// Stand-in for Minecraft's TextContent.
public interface class_7417 {
}
