package me.shedaniel.clothconfig2.api;

import java.util.ArrayList;
import java.util.List;

import me.shedaniel.clothconfig2.gui.entries.BooleanListEntry;

import net.minecraft.class_2561;
import net.minecraft.class_437;

// Stand-in for Cloth Config's ConfigBuilder: builds a screen that keeps its entries; saving it saves each, then runs the saving runnable.
public class ConfigBuilder {
	private final List<BooleanListEntry> entries = new ArrayList<>();
	private Runnable savingRunnable = () -> {};

	public static ConfigBuilder create() {
		return new ConfigBuilder();
	}

	/**
	 * Ignored here, like the title and confirm-save setters below; Cloth Config's builder keeps
	 * them.
	 */
	public ConfigBuilder setParentScreen(class_437 parent) {
		return this;
	}

	public ConfigBuilder setTitle(class_2561 title) {
		return this;
	}

	public ConfigBuilder setDoesConfirmSave(boolean confirmSave) {
		return this;
	}

	public ConfigEntryBuilder entryBuilder() {
		return new ConfigEntryBuilder();
	}

	/**
	 * The name is ignored, so every category feeds one list.
	 */
	public ConfigCategory getOrCreateCategory(class_2561 name) {
		return entries::add;
	}

	public void setSavingRunnable(Runnable savingRunnable) {
		this.savingRunnable = savingRunnable;
	}

	public Screen build() {
		return new Screen(entries, savingRunnable);
	}

	public static class Screen extends class_437 {
		public final List<BooleanListEntry> entries;
		private final Runnable savingRunnable;

		Screen(List<BooleanListEntry> entries, Runnable savingRunnable) {
			this.entries = entries;
			this.savingRunnable = savingRunnable;
		}

		public void saveAll() {
			entries.forEach(BooleanListEntry::save);
			savingRunnable.run();
		}
	}
}
