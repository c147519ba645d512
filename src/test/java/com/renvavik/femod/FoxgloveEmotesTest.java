/*
 * Drives the mod end to end through the stub client. Each test deletes the config file and starts
 * the mod, which writes a fresh config and loads emotes from resources. The tests check the reload
 * listener, emote loading and bad-line skipping, chat-box suggestions and the widened suggestion
 * window. They also check emote glyphs in chat messages and saving through the Mod Menu config
 * screen.
 */
package com.renvavik.femod;

import static org.junit.jupiter.api.Assertions.*;

import com.renvavik.femod.config.ConfigManager;
import com.renvavik.femod.events.ChatEvents;
import com.renvavik.femod.mixin.SuggestionWindowAccessor;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import me.shedaniel.clothconfig2.api.ConfigBuilder;

import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.loader.KnotClient;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2588;
import net.minecraft.class_2960;
import net.minecraft.class_3264;
import net.minecraft.class_338;
import net.minecraft.class_342;
import net.minecraft.class_4717;
import net.minecraft.class_5250;
import net.minecraft.client.gui.DrawContext;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FoxgloveEmotesTest {
	/**
	 * Must match the path ConfigManager builds from Reference.MODID, which these tests take to be
	 * gandfemod.
	 */
	private static final Path CONFIG = Path.of("config", "gandfemod.json");

	@BeforeEach
	void start() throws Exception {
		// Deleting first means each test begins from the default config that start() writes out.
		Files.deleteIfExists(CONFIG);
		KnotClient.start();
	}

	/**
	 * Completing a bare ':' serves as the full list of loaded emote names.
	 */
	private static Set<String> known() {
		return Set.copyOf(ChatEvents.get().getEmoteCompletion(":"));
	}

	/**
	 * method_1852 puts the cursor at the end of the text, and refresh rebuilds the window for it.
	 */
	private static class_4717 type(String text) {
		class_342 chatBox = new class_342();
		chatBox.method_1852(text);
		class_4717 suggestor = new class_4717(chatBox);
		suggestor.refresh();
		return suggestor;
	}

	private static List<String> suggestions(String text) {
		class_4717 suggestor = type(text);
		return suggestor.window == null ? List.of() : suggestor.window.suggestions;
	}

	@Test
	void startWritesConfigAndRegistersReloadListener() {
		assertTrue(Files.exists(CONFIG));
		var listeners = ResourceManagerHelper.get(class_3264.field_14188).listeners;
		// The listener list is static and grows with each registration across tests, so only the
		// last entry is checked.
		assertEquals(class_2960.method_60655("gandfemod", "resource_reload_listener"), listeners.get(listeners.size() - 1).getFabricId());
	}

	@Test
	void reloadLoadsEmojisAndEmotes() throws Exception {
		assertTrue(known().containsAll(Set.of(":smile:", ":fox:")));
		// Starting again with default Discord emoji turned off reloads only the mod's own emotes,
		// such as :fox:.
		Files.writeString(CONFIG, "{\"EnableDefaultDiscordEmoji\": false}");
		KnotClient.start();
		assertTrue(known().contains(":fox:"));
		assertFalse(known().contains(":smile:"));
	}

	@Test
	void badEmoteLineIsSkipped() {
		// Serves every resource from memory. emotes.txt has two good lines and two bad ones (three
		// fields, and the non-hex code zz). Every other resource is an empty data object, so no
		// default emoji load.
		KnotClient.reload(id -> Optional.of(() -> new ByteArrayInputStream(
				(id.method_12832().equals("text/emotes.txt") ? "a 1F600\nthree parts here\nb zz\nc 1F601" : "{\"data\": {}}").getBytes())));
		assertEquals(Set.of(":a:", ":c:"), known());
	}

	@Test
	void chatBoxSuggestsEmotesInChatOnly() {
		// ':sm' yields only the emote, while 'St' falls through to the stub's player-name
		// completion.
		assertEquals(List.of(":smile:"), suggestions(":sm"));
		assertEquals(List.of("Steve"), suggestions("St"));
		// These chat commands get emote suggestions after their arguments; another command such as
		// /tp gets none.
		for (String chat : List.of("/g :sm", "/p :sm", "/msg Alex :sm", "/r :sm"))
			assertEquals(List.of(":smile:"), suggestions(chat));
		assertEquals(List.of(), suggestions("/tp :sm"));
	}

	@Test
	void suggestionWindowDrawsGlyphsAndIsWider() {
		class_4717 suggestor = type(":sm");
		DrawContext context = new DrawContext();
		suggestor.window.render(context);
		// The emote's glyph is drawn in §f, followed by a reset, before the name.
		assertEquals(List.of("§f\uD83D\uDE04§r :smile:"), context.lines);
		int padding = ChatEvents.get().getEmotePadding();
		assertTrue(padding > 0);
		// The stub measures 6 pixels per character, so ':smile:' is 42 wide before the padding is
		// added.
		assertEquals(6 * 7 + padding, ((SuggestionWindowAccessor) suggestor.window).getArea().method_3319());
		context = new DrawContext();
		type("St").window.render(context);
		assertEquals(List.of("Steve"), context.lines);
	}

	@Test
	void chatHudShowsGlyphs() {
		class_338 chat = new class_338();
		// Matching ignores case, and an unknown name like :nope: stays as typed.
		chat.addMessage(class_2561.method_43470("hi :Smile: :nope:"));
		class_5250 message = (class_5250) chat.messages.get(0);
		// show prints hover text in brackets, so each glyph carries its lowercase emote name as
		// hover.
		assertEquals("hi \uD83D\uDE04[:smile:] :nope:", KnotClient.show(message));
		// The replaced glyph sits in the first sibling, with colour class_124.field_1068.
		assertEquals(class_124.field_1068, ((class_5250) message.method_10855().get(0)).method_10866().method_10973());
		// Emotes inside a translatable message's arguments and in its appended siblings are both
		// replaced.
		chat.addMessage(class_2561.method_48322("chat.type.text", null, "Alex", class_2561.method_43470(":fire:"))
				.method_10852(class_2561.method_43470(" :wave:")));
		message = (class_5250) chat.messages.get(1);
		// Argument index 1 is the message text after the player name.
		assertEquals("\uD83D\uDD25[:fire:]", KnotClient.show((class_2561) ((class_2588) message.method_10851()).method_11023()[1]));
		assertEquals(" \uD83D\uDC4B[:wave:]", KnotClient.show(message.method_10855().get(0)));
	}

	@Test
	void configScreenSavesToggle() throws Exception {
		ModMenuApi modMenu = (ModMenuApi) KnotClient.entrypoint("modmenu");
		ConfigBuilder.Screen screen = (ConfigBuilder.Screen) modMenu.getModConfigScreenFactory().create(null);
		// The first entry is taken to be the default Discord emoji toggle.
		screen.entries.get(0).value = false;
		screen.saveAll();
		assertTrue(Files.readString(CONFIG).contains("false"));
		ConfigManager.loadConfig();
		assertFalse(ConfigManager.get().EnableDefaultDiscordEmoji);
		Files.delete(CONFIG);
		// With the file gone, loading restores the defaults and writes them back.
		ConfigManager.loadConfig();
		assertTrue(ConfigManager.get().EnableDefaultDiscordEmoji);
		assertTrue(Files.readString(CONFIG).contains("true"));
		// An empty file parses to null and gives defaults, and broken JSON keeps the previous
		// default config, so the toggle stays on either way.
		for (String bad : List.of("", "{")) {
			Files.writeString(CONFIG, bad);
			ConfigManager.loadConfig();
			assertTrue(ConfigManager.get().EnableDefaultDiscordEmoji);
		}
	}
}
