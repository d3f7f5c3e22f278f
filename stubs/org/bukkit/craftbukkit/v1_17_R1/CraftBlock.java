// Stand-in for a Minecraft server, which is not served here.
package org.bukkit.craftbukkit.v1_17_R1;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.BlockState;
import org.bukkit.block.data.BlockData;
import org.bukkit.block.data.type.Sign;
import org.bukkit.block.data.type.WallSign;

/**
 * A block of the world. As in the game, when it turns to air the signs that it holds fall off as items.
 */
public class CraftBlock implements Block {

    private final CraftServer server;
    private final int x, y, z;
    CraftBlockState state = CraftBlockState.of(this, Material.AIR);

    CraftBlock(CraftServer server, int x, int y, int z) {
        this.server = server;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public Block getRelative(BlockFace face) {
        return server.getBlockAt(x + face.modX, y + face.modY, z + face.modZ);
    }

    @Override
    public BlockState getState() {
        return state.copy();
    }

    @Override
    public void setType(Material type) {
        boolean turnsToAir = type == Material.AIR && state.getType() != Material.AIR;
        state = CraftBlockState.of(this, type);
        if (!turnsToAir)
            return;
        // The standing sign on top, and the wall signs on the sides that face away from this block
        for (BlockFace face : new BlockFace[] {BlockFace.UP, BlockFace.NORTH, BlockFace.EAST, BlockFace.SOUTH, BlockFace.WEST}) {
            CraftBlock neighbour = (CraftBlock) getRelative(face);
            BlockData data = neighbour.state.getBlockData();
            if (face == BlockFace.UP ? data instanceof Sign : data instanceof WallSign && ((WallSign) data).getFacing() == face)
                neighbour.breakNaturally();
        }
    }

    // A wall sign drops its sign
    @Override
    public boolean breakNaturally() {
        if (state.getType() == Material.AIR)
            return false;
        // Drops are only recorded by name in the server's list; Bukkit's breakNaturally drops item
        // entities into the world.
        server.drops.add(state.getType().name().replace("_WALL_SIGN", "_SIGN"));
        setType(Material.AIR);
        return true;
    }
}
