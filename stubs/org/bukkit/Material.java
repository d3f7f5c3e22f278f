// Stand-in for the Bukkit API, which is not served here.
package org.bukkit;

public enum Material {
    AIR, STONE, DIRT,
    OAK_SIGN, SPRUCE_SIGN, BIRCH_SIGN,
    OAK_WALL_SIGN, SPRUCE_WALL_SIGN, BIRCH_WALL_SIGN
}
