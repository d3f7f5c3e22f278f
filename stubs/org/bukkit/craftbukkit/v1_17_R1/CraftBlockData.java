// Stand-in for a Minecraft server, which is not served here.
package org.bukkit.craftbukkit.v1_17_R1;

import org.bukkit.block.BlockFace;
import org.bukkit.block.data.BlockData;
import org.bukkit.block.data.type.WallSign;

/**
 * A block's data; face is a sign's rotation or a wall sign's facing.
 */
public class CraftBlockData implements BlockData {

    /**
     * Only the face is kept; Bukkit's block data holds every property of the block.
     */
    BlockFace face;

    static class Standing extends CraftBlockData implements org.bukkit.block.data.type.Sign {

        @Override
        public BlockFace getRotation() {
            return face;
        }

        @Override
        public void setRotation(BlockFace rotation) {
            face = rotation;
        }
    }

    static class Wall extends CraftBlockData implements WallSign {

        @Override
        public BlockFace getFacing() {
            return face;
        }

        @Override
        public void setFacing(BlockFace facing) {
            face = facing;
        }
    }
}
