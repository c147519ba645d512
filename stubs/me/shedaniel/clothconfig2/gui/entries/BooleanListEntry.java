package me.shedaniel.clothconfig2.gui.entries;

import java.util.function.Consumer;

// Stand-in for Cloth Config's BooleanListEntry: a toggle whose value saving hands to its save consumer.
public class BooleanListEntry {
	public boolean value;
	private final Consumer<Boolean> saveConsumer;

	public BooleanListEntry(boolean value, Consumer<Boolean> saveConsumer) {
		this.value = value;
		this.saveConsumer = saveConsumer;
	}

	public void save() {
		saveConsumer.accept(value);
	}
}
