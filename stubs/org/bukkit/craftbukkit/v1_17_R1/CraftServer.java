// Stand-in for a Minecraft server, which is not served here.
package org.bukkit.craftbukkit.v1_17_R1;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.DyeColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.BlockFace;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Loads one plug-in and runs the console: a command a line, each reply printed to out.
 */
public class CraftServer implements Server, PluginManager {

    final List<String> drops = new ArrayList<>();
    private final Map<List<Integer>, CraftBlock> blocks = new HashMap<>();
    private final Map<String, CraftPlayer> players = new HashMap<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final PrintStream out;
    private JavaPlugin plugin;

    public CraftServer(PrintStream out) {
        this.out = out;
        // The console is an op, so it has every permission
        players.put("CONSOLE", new CraftPlayer("CONSOLE", List.of("op")));
        Bukkit.setServer(this);
    }

    /**
     * Takes the plug-in jar, or a folder of its classes.
     */
    public static void main(String[] args) throws Exception {
        CraftServer server = new CraftServer(System.out);
        server.load(new File(args[0]), new File("plugins"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");)
            server.run(line);
        server.stop();
    }

    /**
     * Loads the plug-in by its plugin.yml, with pluginsFolder/NAME as its data folder, and enables it.
     */
    @SuppressWarnings("unchecked")
    public void load(File file, File pluginsFolder) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, getClass().getClassLoader());
        Map<String, Object> description;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new Yaml().load(in);
        }
        String name = (String) description.get("name");
        plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(new File(pluginsFolder, name), ((Map<String, Object>) description.get("commands")).keySet(),
                new Logger(name, null) {
                    @Override
                    public void log(LogRecord record) {
                        out.println("[" + name + "] " + record.getMessage());
                    }
                });
        plugin.onEnable();
    }

    public void stop() {
        plugin.onDisable();
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        // The plugin argument is ignored; Bukkit's registerEvents ties each listener to its
        // plug-in and refuses one that is not enabled.
        listeners.add(listener);
    }

    CraftBlock getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(List.of(x, y, z), key -> new CraftBlock(this, x, y, z));
    }

    public void run(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            switch (words[0]) {
                case "set" -> set(line.trim().split("\\s+", 9));
                case "player" -> players.put(words[1], new CraftPlayer(words[1], Arrays.asList(words).subList(2, words.length)));
                case "break" -> breakBlock(player(words[1]), block(words, 2));
                case "show" -> out.println(block(words, 1).state);
                case "drops" -> {
                    out.println("drops: " + String.join(" ", drops));
                    drops.clear();
                }
                case "as" -> command(player(words[1]), Arrays.copyOfRange(words, 2, words.length));
                default -> command(player("CONSOLE"), words);
            }
        } catch (RuntimeException e) {
            out.println("Can't do \"" + line.trim() + "\": " + e);
        }
    }

    private CraftPlayer player(String name) {
        return Objects.requireNonNull(players.get(name), "no player " + name);
    }

    private CraftBlock block(String[] words, int at) {
        return getBlockAt(Integer.parseInt(words[at]), Integer.parseInt(words[at + 1]), Integer.parseInt(words[at + 2]));
    }

    /**
     * set X Y Z MATERIAL [FACE COLOR GLOWING LINE1|LINE2|LINE3|LINE4]
     */
    private void set(String[] words) {
        CraftBlock block = block(words, 1);
        block.setType(Material.valueOf(words[4]));
        if (words.length > 5) {
            CraftSign sign = (CraftSign) block.getState();
            sign.face = BlockFace.valueOf(words[5]);
            sign.setColor(DyeColor.valueOf(words[6]));
            sign.setGlowingText(Boolean.parseBoolean(words[7]));
            String[] lines = words[8].split("\\|", -1);
            for (int i = 0; i < lines.length; i++)
                sign.setLine(i, lines[i]);
            sign.update();
        }
    }

    /**
     * The listeners see the break first; unless one cancels it, the block breaks as in the player's game mode.
     */
    private void breakBlock(CraftPlayer player, CraftBlock block) {
        BlockBreakEvent event = new BlockBreakEvent(block, player);
        for (Listener listener : listeners)
            for (Method method : listener.getClass().getMethods())
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(listener, event);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException("could not pass the event: " + e.getCause(), e);
                    }
                }
        if (!event.isCancelled() && player.getGameMode() == GameMode.CREATIVE)
            block.setType(Material.AIR);
        else if (!event.isCancelled())
            block.breakNaturally();
    }

    private void command(CraftPlayer sender, String[] words) {
        PluginCommand command = plugin.getCommand(words[0]);
        if (command == null)
            out.println("Unknown command: " + words[0]);
        else
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    private class CraftPlayer implements Player {

        private final String name;
        // op, creative and the permissions granted
        private final List<String> options;

        CraftPlayer(String name, List<String> options) {
            this.name = name;
            this.options = options;
        }

        @Override
        public boolean hasPermission(String permission) {
            return options.contains("op") || options.contains(permission);
        }

        @Override
        public void sendMessage(String message) {
            out.println(name + ": " + message.replaceAll("\u00a7.", ""));
        }

        @Override
        public GameMode getGameMode() {
            return options.contains("creative") ? GameMode.CREATIVE : GameMode.SURVIVAL;
        }
    }
}
