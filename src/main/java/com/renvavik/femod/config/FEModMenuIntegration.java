/*
 * Supplies FEConfigScreen.getConfigScreen as the factory, so the given parent screen becomes that
 * screen's parent.
 */
package com.renvavik.femod.config;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public class FEModMenuIntegration implements ModMenuApi {
	@Override
	public ConfigScreenFactory<?> getModConfigScreenFactory() {
		return FEConfigScreen::getConfigScreen;
	}
}
