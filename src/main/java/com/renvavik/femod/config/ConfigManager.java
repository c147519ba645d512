/*
 * Keeps one FEConfig in memory, mirrored as pretty-printed JSON in the config folder under a file
 * named by Reference.MODID. Loading reads the file or, when it is absent, writes the defaults out;
 * saving writes the held instance back.
 */
package com.renvavik.femod.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.renvavik.femod.Reference;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Objects;

public class ConfigManager {
	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
	private static final Path FILE = Path.of("config", Reference.MODID + ".json");
	private static FEConfig config = new FEConfig();

	public static void loadConfig() {
		try {
			if (Files.exists(FILE)) {
				// Gson gives null for an empty file, so the defaults are used; a read or parse
				// error keeps whatever config was held before.
				config = Objects.requireNonNullElseGet(GSON.fromJson(Files.readString(FILE), FEConfig.class), FEConfig::new);
			} else {
				config = new FEConfig();
				saveConfig();
			}
		} catch (IOException | JsonParseException e) {
			e.printStackTrace();
		}
	}

	public static FEConfig get() {
		return config;
	}

	public static void saveConfig() {
		try {
			Files.createDirectories(FILE.getParent());
			Files.writeString(FILE, GSON.toJson(config));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
