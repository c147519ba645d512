package me.shedaniel.clothconfig2.api;

import me.shedaniel.clothconfig2.gui.entries.BooleanListEntry;

// Stand-in for Cloth Config's ConfigCategory: takes the entries of a screen.
public interface ConfigCategory {
	void addEntry(BooleanListEntry entry);
}
