// Stand-in for the Bukkit API, which is not served here.
package org.bukkit.block;

public enum BlockFace {
    /**
     * Bukkit also has DOWN and diagonal faces.
     */
    NORTH(0, 0, -1), EAST(1, 0, 0), SOUTH(0, 0, 1), WEST(-1, 0, 0), UP(0, 1, 0);

    // The step to the block on this side
    public final int modX, modY, modZ;

    BlockFace(int modX, int modY, int modZ) {
        this.modX = modX;
        this.modY = modY;
        this.modZ = modZ;
    }
}
