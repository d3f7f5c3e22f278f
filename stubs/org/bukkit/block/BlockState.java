// Stand-in for the Bukkit API, which is not served here.
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.block.data.BlockData;

public interface BlockState {

    Material getType();

    BlockData getBlockData();

    void setBlockData(BlockData data);

    boolean update();
}
