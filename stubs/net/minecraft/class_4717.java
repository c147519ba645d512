package net.minecraft;

import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.List;

import net.minecraft.client.gui.DrawContext;
import net.minecraft.command.CommandSource;

// Stand-in for Minecraft's chat input suggestor: in chat, the players' names that start with the word at the cursor.
public class class_4717 {
	private static final List<String> PLAYERS = List.of("Steve", "Alex");
	private final class_342 textField;
	public class_464 window;

	public class_4717(class_342 textField) {
		this.textField = textField;
	}

	public void refresh() {
		String text = textField.method_1882();
		boolean command = text.startsWith("/");
		window = null;
		// Commands get no suggestions here, whereas Minecraft's suggestor completes them via
		// Brigadier.
		if (command)
			return;
		String beforeCursor = text.substring(0, textField.method_1881());
		SuggestionsBuilder builder = new SuggestionsBuilder(beforeCursor, beforeCursor.lastIndexOf(' ') + 1);
		List<String> suggestions = CommandSource.suggestMatching(PLAYERS, builder).join();
		int width = 0;
		for (String suggestion : suggestions)
			width = Math.max(width, class_310.method_1551().field_1772.method_1727(suggestion));
		if (!suggestions.isEmpty())
			window = new class_464(width, suggestions);
	}

	public class class_464 {
		private final class_768 area;
		public final List<String> suggestions;

		class_464(int width, List<String> suggestions) {
			this.area = new class_768(width);
			this.suggestions = suggestions;
		}

		public void render(DrawContext context) {
			for (String suggestion : suggestions)
				context.drawTextWithShadow(class_310.method_1551().field_1772, suggestion, 1, 2, -1);
		}
	}
}
