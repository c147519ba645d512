package me.shedaniel.clothconfig2.api;

import me.shedaniel.clothconfig2.impl.builders.BooleanToggleBuilder;

import net.minecraft.class_2561;

// Stand-in for Cloth Config's ConfigEntryBuilder.
public class ConfigEntryBuilder {
	/**
	 * The name is ignored here, unlike Cloth Config's labelled entry.
	 */
	public BooleanToggleBuilder startBooleanToggle(class_2561 name, boolean value) {
		return new BooleanToggleBuilder(value);
	}
}
