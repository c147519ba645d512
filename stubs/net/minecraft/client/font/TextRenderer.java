package net.minecraft.client.font;

// Stand-in for Minecraft's TextRenderer under the name that mixin descriptors use; class_327 extends it and measures text.
public class TextRenderer {
}
