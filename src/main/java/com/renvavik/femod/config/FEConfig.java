/*
 * Settings object; its one flag picks which emoji file ChatEvents loads at startup.
 */
package com.renvavik.femod.config;

import me.shedaniel.cloth.clothconfig.shadowed.blue.endless.jankson.Comment;

public class FEConfig {
	@Comment("Show Default Discord Emojis (true = show emojis)")
	public boolean EnableDefaultDiscordEmoji = true;
}
