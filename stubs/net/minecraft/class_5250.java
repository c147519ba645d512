package net.minecraft;

import java.util.ArrayList;
import java.util.List;

// Stand-in for Minecraft's MutableText: content, style and siblings.
public class class_5250 implements class_2561 {
	private final class_7417 content;
	private final List<class_2561> siblings;
	private class_2583 style = class_2583.field_24360;

	public class_5250(class_7417 content) {
		this(content, new ArrayList<>());
	}

	private class_5250(class_7417 content, List<class_2561> siblings) {
		this.content = content;
		this.siblings = siblings;
	}

	public class_7417 method_10851() {
		return content;
	}

	public class_2583 method_10866() {
		return style;
	}

	public List<class_2561> method_10855() {
		return siblings;
	}

	public class_5250 method_10862(class_2583 style) {
		this.style = style;
		return this;
	}

	public class_5250 method_10852(class_2561 sibling) {
		siblings.add(sibling);
		return this;
	}

	public class_5250 method_27661() {
		return new class_5250(content, new ArrayList<>(siblings)).method_10862(style);
	}
}
