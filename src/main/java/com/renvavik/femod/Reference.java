/*
 * Mod id, used as the logger name and resource namespace.
 */
package com.renvavik.femod;

public class Reference {
	public static final String MODID = "gandfemod";
}
