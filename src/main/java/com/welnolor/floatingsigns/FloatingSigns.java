/*
 * Starts the plugin: saves the default config if none exists, gives it to one shared static
 * listener, loads the listener's toggles, then registers the command and block-break events.
 */
package com.welnolor.floatingsigns;

import org.bukkit.plugin.java.JavaPlugin;

public class FloatingSigns extends JavaPlugin {

    public static EventListener eventListener = new EventListener();

    @Override
    public void onEnable() {
        saveDefaultConfig();
        eventListener.setConfig(getConfig());
        // Must follow setConfig, since it reads that config.
        eventListener.setBooleans();
        getCommand("floatingsigns").setExecutor(new PluginCommands());
        getServer().getPluginManager().registerEvents(eventListener, this);
        getLogger().info("FloatingSigns has been enabled!");
    }

    @Override
    public void onDisable() {
        getLogger().info("FloatingSigns has been disabled!");
    }
}
