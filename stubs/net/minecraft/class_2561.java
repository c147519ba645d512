package net.minecraft;

// Stand-in for Minecraft's Text: the factories of the texts the mod builds.
public interface class_2561 {
	static class_5250 method_43470(String text) {
		return new class_5250(new class_8828(text));
	}

	static class_5250 method_43471(String key) {
		return method_48322(key, null);
	}

	static class_5250 method_48322(String key, String fallback, Object... args) {
		return new class_5250(new class_2588(key, fallback, args));
	}

	static class_5250 method_43473() {
		return method_43470("");
	}
}
