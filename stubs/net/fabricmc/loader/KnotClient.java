package net.fabricmc.loader;

import com.renvavik.femod.mixin.SuggestionWindowAccessor;

import java.util.Optional;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.fabric.api.resource.SimpleResourceReloadListener;
import net.minecraft.class_2561;
import net.minecraft.class_2568;
import net.minecraft.class_3264;
import net.minecraft.class_3300;
import net.minecraft.class_338;
import net.minecraft.class_342;
import net.minecraft.class_4717;
import net.minecraft.class_5250;
import net.minecraft.class_8828;
import net.minecraft.client.gui.DrawContext;

// Stand-in for Fabric Loader and the Minecraft client: starts the mod, reloads its resources, then types each line it is
// given into the chat box, prints the suggestions, adds the line to the chat HUD and prints what it shows.
public class KnotClient {
	public static final class_3300 ASSETS = id -> Optional.ofNullable(ClassLoader.getSystemResource("assets/" + id.method_12836() + "/" + id.method_12832()))
			.map(url -> url::openStream);

	/**
	 * Only the first entry under the key is created, whereas Fabric Loader runs every mod's
	 * entrypoints.
	 */
	public static Object entrypoint(String key) throws ReflectiveOperationException {
		String name = MixinServiceKnot.MOD.getAsJsonObject("entrypoints").getAsJsonArray(key).get(0).getAsString();
		return Class.forName(name).getConstructor().newInstance();
	}

	public static void start() throws ReflectiveOperationException {
		((ClientModInitializer) entrypoint("client")).onInitializeClient();
		reload(ASSETS);
	}

	public static void reload(class_3300 manager) {
		// Listeners run in turn on the calling thread and are joined, unlike the game's background
		// reload.
		for (SimpleResourceReloadListener<?> listener : ResourceManagerHelper.get(class_3264.field_14188).listeners)
			listener.reload(manager, Runnable::run).join();
	}

	public static String show(class_2561 text) {
		class_5250 mutable = (class_5250) text;
		StringBuilder shown = new StringBuilder(mutable.method_10851() instanceof class_8828 literal ? literal.comp_737() : mutable.method_10851().toString());
		class_2568 hover = mutable.method_10866().method_10969();
		if (hover != null)
			shown.append('[').append(show((class_2561) hover.value())).append(']');
		for (class_2561 sibling : mutable.method_10855())
			shown.append(show(sibling));
		return shown.toString();
	}

	/**
	 * Unlike Fabric's launcher, main starts no game.
	 */
	public static void main(String[] args) throws Exception {
		start();
		class_342 chatBox = new class_342();
		class_4717 suggestor = new class_4717(chatBox);
		class_338 chat = new class_338();
		for (String line : args) {
			chatBox.method_1852(line);
			suggestor.refresh();
			if (suggestor.window != null) {
				DrawContext context = new DrawContext();
				suggestor.window.render(context);
				System.out.println("suggestions, " + ((SuggestionWindowAccessor) suggestor.window).getArea().method_3319() + " px wide: " + context.lines);
			}
			chat.addMessage(class_2561.method_43470(line));
			System.out.println("chat: " + show(chat.messages.get(chat.messages.size() - 1)));
		}
	}
}
