// Stand-in for the Bukkit API, which is not served here.
package org.bukkit.block.data.type;

import org.bukkit.block.BlockFace;
import org.bukkit.block.data.BlockData;

public interface WallSign extends BlockData {

    BlockFace getFacing();

    void setFacing(BlockFace facing);
}
