/*
 * Builds a screen titled from a translation key, with save confirmation on, parent set to the
 * given screen, and no categories or entries added.
 */
package com.renvavik.femod.config.gui;

import me.shedaniel.clothconfig2.api.ConfigBuilder;

import net.minecraft.class_2561;
import net.minecraft.class_437;

public class FoxgloveEmojisConfigMenu {
    public static class_437 getConfigScreen(class_437 screen) {
        ConfigBuilder builder = ConfigBuilder.create()
                .setParentScreen(screen)
                .setTitle(class_2561.method_43471("title.examplemod.config"))
                .setDoesConfirmSave(true);

        return builder.build();
    }
}
