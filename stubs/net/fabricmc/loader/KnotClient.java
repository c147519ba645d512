package net.fabricmc.loader;

import java.util.Optional;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.fabric.api.resource.SimpleResourceReloadListener;
import net.minecraft.class_3264;
import net.minecraft.class_3300;
import net.minecraft.class_342;
import net.minecraft.class_4717;

// Stand-in for Fabric Loader and the Minecraft client: starts the mod, reloads its resources, then types each line it is
// given into the chat box and prints the suggestions.
public class KnotClient {
	public static final class_3300 ASSETS = id -> Optional.ofNullable(ClassLoader.getSystemResource("assets/" + id.method_12836() + "/" + id.method_12832()))
			.map(url -> url::openStream);

	public static Object entrypoint(String key) throws ReflectiveOperationException {
		String name = MixinServiceKnot.MOD.getAsJsonObject("entrypoints").getAsJsonArray(key).get(0).getAsString();
		return Class.forName(name).getConstructor().newInstance();
	}

	public static void start() throws ReflectiveOperationException {
		((ClientModInitializer) entrypoint("client")).onInitializeClient();
		reload(ASSETS);
	}

	public static void reload(class_3300 manager) {
		for (SimpleResourceReloadListener<?> listener : ResourceManagerHelper.get(class_3264.field_14188).listeners)
			listener.reload(manager, Runnable::run).join();
	}

	public static void main(String[] args) throws Exception {
		start();
		class_342 chatBox = new class_342();
		class_4717 suggestor = new class_4717(chatBox);
		for (String line : args) {
			chatBox.method_1852(line);
			suggestor.refresh();
			if (suggestor.window != null)
				System.out.println("suggestions: " + suggestor.window.suggestions);
		}
	}
}
