// Stand-in for the Bukkit API, which is not served here.
package org.bukkit.block.data.type;

import org.bukkit.block.BlockFace;
import org.bukkit.block.data.BlockData;

public interface Sign extends BlockData {

    BlockFace getRotation();

    void setRotation(BlockFace rotation);
}
