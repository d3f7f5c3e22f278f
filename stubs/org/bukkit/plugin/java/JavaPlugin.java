// Stand-in for the Bukkit API, which is not served here.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

/**
 * The server makes the plug-in, hands it its data folder, commands and logger with init, then enables it.
 */
public abstract class JavaPlugin implements Plugin {

    private static JavaPlugin plugin;

    private final Map<String, PluginCommand> commands = new HashMap<>();
    private Logger logger;
    private File configFile;
    private FileConfiguration config;

    public final void init(File dataFolder, Iterable<String> commandNames, Logger logger) {
        this.logger = logger;
        configFile = new File(dataFolder, "config.yml");
        for (String name : commandNames)
            commands.put(name, new PluginCommand());
        plugin = this;
    }

    public static <T extends JavaPlugin> T getPlugin(Class<T> clazz) {
        // Gives the last plug-in passed to init, whatever class is named; Bukkit looks it up
        // through the class's plug-in loader.
        return clazz.cast(plugin);
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public Server getServer() {
        return Bukkit.getServer();
    }

    public Logger getLogger() {
        return logger;
    }

    public PluginCommand getCommand(String name) {
        return commands.get(name);
    }

    // Read once; the same object is given from then on
    @Override
    public FileConfiguration getConfig() {
        // Reads only the file; Bukkit also sets the jar's config.yml as defaults.
        if (config == null)
            config = new FileConfiguration(configFile);
        return config;
    }

    @Override
    public void saveConfig() {
        getConfig().save(configFile);
    }

    // Copies the jar's config.yml to the data folder, unless one is there
    public void saveDefaultConfig() {
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
            Files.createDirectories(configFile.getParentFile().toPath());
            if (!configFile.exists())
                Files.copy(in, configFile.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
