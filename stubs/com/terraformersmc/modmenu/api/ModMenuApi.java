package com.terraformersmc.modmenu.api;

// Stand-in for Mod Menu's entrypoint: gives a mod's config screen factory.
public interface ModMenuApi {
	ConfigScreenFactory<?> getModConfigScreenFactory();
}
