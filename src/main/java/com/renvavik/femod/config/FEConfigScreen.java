/*
 * Builds the settings screen with one General toggle bound to EnableDefaultDiscordEmoji on
 * ConfigManager.get(). On save, the save consumer writes the new value into that object, then the
 * saving runnable calls ConfigManager.saveConfig to store it.
 */
package com.renvavik.femod.config;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.minecraft.class_2561;
import net.minecraft.class_437;

public class FEConfigScreen {
	public static class_437 getConfigScreen(class_437 parent) {
		ConfigBuilder builder = ConfigBuilder.create().setParentScreen(parent)
				.setTitle(class_2561.method_43470("Foxglove Emoji Mod"));

		ConfigEntryBuilder entryBuilder = builder.entryBuilder();

		ConfigCategory general = builder.getOrCreateCategory(class_2561.method_43470("General"));
		
		general.addEntry(entryBuilder
				.startBooleanToggle(class_2561.method_43470("Turn on Discord Default Emojis"), ConfigManager.get().EnableDefaultDiscordEmoji)
				.setDefaultValue(true)
				.setTooltip(new class_2561[]{class_2561.method_43471("Show Default Discord Emojis (true = shows emojis)")})
				.setSaveConsumer(value -> ConfigManager.get().EnableDefaultDiscordEmoji = value)
				.requireRestart()
				.build()
		);
		
		builder.setSavingRunnable(ConfigManager::saveConfig);

		return builder.build();
	}
}
