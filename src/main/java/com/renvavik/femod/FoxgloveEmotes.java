package com.renvavik.femod;

import com.renvavik.femod.config.ConfigManager;
import com.renvavik.femod.events.ChatEvents;

import net.fabricmc.api.ClientModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FoxgloveEmotes implements ClientModInitializer {
    public static FoxgloveEmotes I;
    public static final Logger LOGGER = LoggerFactory.getLogger(Reference.MODID);
    private ChatEvents chat;

    @Override
    public void onInitializeClient() {
        // Loaded first because chat.init reads the emoji setting.
        ConfigManager.loadConfig();
        ModLog.logger = LOGGER;
        I = this;
        chat = new ChatEvents();
        chat.init();
        ModLog.info("Foxglove Emotes Mod Loaded!");
    }

    public ChatEvents getChat() {
        return chat;
    }
}
