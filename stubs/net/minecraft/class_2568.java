package net.minecraft;

// Stand-in for Minecraft's HoverEvent: an action and its value.
public record class_2568(class_5247<?> action, Object value) {
	public static class class_5247<T> {
		public static final class_5247<class_2561> field_24342 = new class_5247<>();
	}
}
