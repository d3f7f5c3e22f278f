// Stand-in for a Minecraft server, which is not served here.
package org.bukkit.craftbukkit.v1_17_R1;

import org.bukkit.Material;
import org.bukkit.block.BlockFace;
import org.bukkit.block.BlockState;
import org.bukkit.block.data.BlockData;

/**
 * A copy of a block; update() writes it back.
 */
public class CraftBlockState implements BlockState, Cloneable {

    private final CraftBlock block;
    private final Material type;
    BlockFace face = BlockFace.NORTH;

    CraftBlockState(CraftBlock block, Material type) {
        this.block = block;
        this.type = type;
    }

    static CraftBlockState of(CraftBlock block, Material type) {
        return type.name().endsWith("_SIGN") ? new CraftSign(block, type) : new CraftBlockState(block, type);
    }

    CraftBlockState copy() {
        try {
            return (CraftBlockState) clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public Material getType() {
        return type;
    }

    @Override
    public BlockData getBlockData() {
        CraftBlockData data = type.name().endsWith("_WALL_SIGN") ? new CraftBlockData.Wall()
                : type.name().endsWith("_SIGN") ? new CraftBlockData.Standing() : new CraftBlockData();
        data.face = face;
        return data;
    }

    @Override
    public void setBlockData(BlockData data) {
        face = ((CraftBlockData) data).face;
    }

    @Override
    public boolean update() {
        // Writes back even if the block's type changed since the copy; Bukkit's update() returns
        // false then unless forced.
        block.state = copy();
        return true;
    }

    @Override
    public String toString() {
        return type.name();
    }
}
