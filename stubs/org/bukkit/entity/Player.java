// Stand-in for the Bukkit API, which is not served here.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {

    GameMode getGameMode();
}
