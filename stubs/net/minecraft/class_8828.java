package net.minecraft;

// Stand-in for Minecraft's PlainTextContent: a literal string.
public record class_8828(String comp_737) implements class_7417 {
}
