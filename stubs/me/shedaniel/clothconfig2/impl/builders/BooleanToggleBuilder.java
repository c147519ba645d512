package me.shedaniel.clothconfig2.impl.builders;

import java.util.function.Consumer;

import me.shedaniel.clothconfig2.gui.entries.BooleanListEntry;

import net.minecraft.class_2561;

// Stand-in for Cloth Config's BooleanToggleBuilder: the toggle's value and save consumer; nothing is drawn.
public class BooleanToggleBuilder {
	private final boolean value;
	private Consumer<Boolean> saveConsumer = value -> {};

	public BooleanToggleBuilder(boolean value) {
		this.value = value;
	}

	/**
	 * Ignored here; Cloth Config keeps the default, as with the tooltip and restart flag.
	 */
	public BooleanToggleBuilder setDefaultValue(boolean defaultValue) {
		return this;
	}

	public BooleanToggleBuilder setTooltip(class_2561... tooltip) {
		return this;
	}

	public BooleanToggleBuilder setSaveConsumer(Consumer<Boolean> saveConsumer) {
		this.saveConsumer = saveConsumer;
		return this;
	}

	public BooleanToggleBuilder requireRestart() {
		return this;
	}

	public BooleanListEntry build() {
		return new BooleanListEntry(value, saveConsumer);
	}
}
