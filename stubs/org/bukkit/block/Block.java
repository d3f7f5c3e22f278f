// Stand-in for the Bukkit API, which is not served here.
package org.bukkit.block;

import org.bukkit.Material;

public interface Block {

    Block getRelative(BlockFace face);

    BlockState getState();

    void setType(Material type);

    boolean breakNaturally();
}
