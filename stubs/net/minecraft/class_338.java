package net.minecraft;

import java.util.ArrayList;
import java.util.List;

// Stand-in for Minecraft's chat HUD: keeps the messages added to it.
public class class_338 {
	public final List<class_2561> messages = new ArrayList<>();

	public void addMessage(class_2561 message) {
		// Keeps every message unwrapped; Minecraft's chat keeps only the latest 100.
		messages.add(message);
	}
}
