/*
 * Handles the floatingsigns command for senders with the admin permission. No argument or info
 * prints a credit line, and help lists the usage. Standingsigns, wallsigns or userperms followed
 * by on or off writes the matching boolean key to the plugin config. Each change is saved to disk
 * and then pushed into the shared listener held in FloatingSigns through setBooleans, so block
 * breaking follows the new value at once. Any other argument shape ends in incorrectUsage, and
 * senders without the permission get no reply at all.
 */
package com.welnolor.floatingsigns;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

public class PluginCommands implements CommandExecutor {

    //Gets the plugin instance for config access
    Plugin plugin = FloatingSigns.getPlugin(FloatingSigns.class);

    /**
     * Returns true only after a setting was changed; every informational reply and every error
     * returns false, which Bukkit treats as a failed use and may answer with the command's
     * configured usage message.
     */
    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        if (commandSender.hasPermission("floatingsigns.admin")) {
            // With no arguments args[0] would throw, so this check must stay before any args[0]
            // test.
            if (args.length == 0) {
                commandSender.sendMessage("(" + ChatColor.GREEN + "FloatingSigns"
                        + ChatColor.WHITE + ") " + ChatColor.GRAY
                        + "This plugin was created by quillwright.");
                return false;
            }
            // Subcommand names are matched case-insensitively, as are the on and off values below.
            if (args[0].equalsIgnoreCase("help")) {
                commandSender.sendMessage("(" + ChatColor.GREEN + "FloatingSigns"
                        + ChatColor.WHITE + ") " + ChatColor.GRAY
                        + "/floatingsigns standingsigns [on/off]");
                commandSender.sendMessage("(" + ChatColor.GREEN + "FloatingSigns"
                        + ChatColor.WHITE + ") " + ChatColor.GRAY
                        + "/floatingsigns wallsigns [on/off]");
                commandSender.sendMessage("(" + ChatColor.GREEN + "FloatingSigns"
                        + ChatColor.WHITE + ") " + ChatColor.GRAY
                        + "/floatingsigns userperms [on/off]");
                commandSender.sendMessage("(" + ChatColor.GREEN + "FloatingSigns"
                        + ChatColor.WHITE + ") " + ChatColor.GRAY
                        + "e.g. /floatingsigns standingsigns off");
                return false;
            }
            if (args[0].equalsIgnoreCase("info")) {
                commandSender.sendMessage("(" + ChatColor.GREEN + "FloatingSigns"
                        + ChatColor.WHITE + ") " + ChatColor.GRAY
                        + "This plugin was created by quillwright.");
                return false;
            }
            if (args[0].equalsIgnoreCase("standingsigns")) {
                // Exactly two arguments are required, e.g. "standingsigns off"; checking the
                // length first keeps args[1] in range, and a third argument is rejected rather
                // than ignored.
                if ((args.length == 1) || (args.length > 2)) {
                    incorrectUsage(commandSender);
                    return false;
                }
                // Order matters: set the value in memory, save it, then refresh the listener,
                // which reads its booleans from this same config and would pick up the old value
                // if refreshed first.
                if (args[1].equalsIgnoreCase("on")) {
                    plugin.getConfig().set("standing-signs", true);
                    // saveConfig writes the whole in-memory config to disk, so the change survives
                    // a restart.
                    plugin.saveConfig();
                    //Refreshes booleans
                    FloatingSigns.eventListener.setBooleans();
                    //Confirm the change
                    commandSender.sendMessage("(" + ChatColor.GREEN
                            + "FloatingSigns" + ChatColor.WHITE + ") "
                            + ChatColor.GRAY + "Success!");
                    return true;
                } else if (args[1].equalsIgnoreCase("off")) {
                    // Same three steps as "on", storing false.
                    plugin.getConfig().set("standing-signs", false);
                    plugin.saveConfig();
                    //Refreshes booleans
                    FloatingSigns.eventListener.setBooleans();
                    //Confirm the change
                    commandSender.sendMessage("(" + ChatColor.GREEN
                            + "FloatingSigns" + ChatColor.WHITE + ") "
                            + ChatColor.GRAY + "Success!");
                    return true;
                } else {
                    //If option entered is not recognized
                    incorrectUsage(commandSender);
                    return false;
                }
            }
            // Same shape as standingsigns, for the wall-signs key.
            if (args[0].equalsIgnoreCase("wallsigns")) {
                if ((args.length == 1) || (args.length > 2)) {
                    incorrectUsage(commandSender);
                    return false;
                }
                if (args[1].equalsIgnoreCase("on")) {

                    plugin.getConfig().set("wall-signs", true);
                    plugin.saveConfig();
                    //Refreshes booleans
                    FloatingSigns.eventListener.setBooleans();
                    //Confirm the change
                    commandSender.sendMessage("(" + ChatColor.GREEN
                            + "FloatingSigns" + ChatColor.WHITE + ") "
                            + ChatColor.GRAY + "Success!");
                    return true;
                } else if (args[1].equalsIgnoreCase("off")) {
                    plugin.getConfig().set("wall-signs", false);
                    plugin.saveConfig();
                    //Refreshes booleans
                    FloatingSigns.eventListener.setBooleans();
                    //Confirm the change
                    commandSender.sendMessage("(" + ChatColor.GREEN
                            + "FloatingSigns" + ChatColor.WHITE + ") "
                            + ChatColor.GRAY + "Success!");
                    return true;
                } else {
                    //If option entered is not recognized
                    incorrectUsage(commandSender);
                    return false;
                }
            }
            // Same shape again, for the user-permissions key, which decides whether breaking a
            // block needs the floatingsigns.signs permission.
            if (args[0].equalsIgnoreCase("userperms")) {
                if ((args.length == 1) || (args.length > 2)) {
                    incorrectUsage(commandSender);
                    return false;
                }
                if (args[1].equalsIgnoreCase("on")) {

                    plugin.getConfig().set("user-permissions", true);
                    plugin.saveConfig();
                    //Refreshes booleans
                    FloatingSigns.eventListener.setBooleans();
                    //Confirm the change
                    commandSender.sendMessage("(" + ChatColor.GREEN
                            + "FloatingSigns" + ChatColor.WHITE + ") "
                            + ChatColor.GRAY + "Success!");
                    return true;
                } else if (args[1].equalsIgnoreCase("off")) {
                    plugin.getConfig().set("user-permissions", false);
                    plugin.saveConfig();
                    //Refreshes booleans
                    FloatingSigns.eventListener.setBooleans();
                    //Confirm the change
                    commandSender.sendMessage("(" + ChatColor.GREEN
                            + "FloatingSigns" + ChatColor.WHITE + ") "
                            + ChatColor.GRAY + "Success!");
                    return true;
                } else {
                    //If option entered is not recognized
                    incorrectUsage(commandSender);
                    return false;
                }
            }
            // Reached for an unknown first argument, e.g. "/floatingsigns foo".
            incorrectUsage(commandSender);
            return false;
        }
        return false;
    }

    /**
     * Shared reply for every malformed use; it only sends a message and leaves the return value to
     * the caller.
     */
    public void incorrectUsage(CommandSender commandSender) {
        commandSender.sendMessage("(" + ChatColor.GREEN + "FloatingSigns"
                + ChatColor.WHITE + ") " + ChatColor.GRAY
                + "Incorrect usage! Do /floatingsigns help");
    }

}
