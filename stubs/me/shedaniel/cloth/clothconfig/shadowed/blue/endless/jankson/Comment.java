package me.shedaniel.cloth.clothconfig.shadowed.blue.endless.jankson;

// Stand-in for Jankson's @Comment, as Cloth Config shadows it: a config field's comment.
public @interface Comment {
	String value();
}
