// Stand-in for the Bukkit API, which is not served here.
package org.bukkit;

public enum DyeColor {
    WHITE, BLUE, GREEN, RED, BLACK
}
