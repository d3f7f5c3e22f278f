package com.welnolor.floatingsigns;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.Sign;
import org.bukkit.block.data.type.WallSign;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

/**
 * Keeps signs in place when the block they stand on or hang from is broken, by lifting them off,
 * breaking the block and placing copies back.
 */
public class EventListener implements Listener {

    private boolean standingSigns;
    private boolean wallSigns;
    private boolean userperms;
    private FileConfiguration config;

    /**
     * Only the four horizontal faces can hold wall signs, so at most four are ever found;
     * protectWallSign sizes its array to match.
     */
    BlockFace[] blockFaces = {BlockFace.NORTH, BlockFace.EAST, BlockFace.SOUTH, BlockFace.WEST};
    //Checks if version is 1.17 or later so that it knows whether or not glowing text can be copied
    private boolean versionCheck = !Bukkit.getServer().getClass().getPackage().toString().matches(".*1_1[3-6]_.*");

    /**
     * When user-permissions is on, players without floatingsigns.signs break blocks as normal and
     * nothing here runs.
     */
    @EventHandler(ignoreCancelled = true)
    public void onBlockBreak(BlockBreakEvent e) {
        //If the user does not have permission to break signs then return
        if ((userperms) && (!e.getPlayer().hasPermission("floatingsigns.signs")))
            return;

        //Get the block that was broken
        Block block = e.getBlock();
        if (wallSigns) {
            //Create list of detected wall signs
            List<BlockFace> detectedWallSigns = new ArrayList<BlockFace>();
            for (BlockFace blockFace : blockFaces) {
                //Check if any wall signs were detected
                if (block.getRelative(blockFace).getState().getBlockData() instanceof WallSign) {
                    // A wall sign faces away from the block it hangs on, so a facing equal to the
                    // direction from this block means it is attached here and not to another
                    // neighbour.
                    if (((WallSign) block.getRelative(blockFace).getState().getBlockData()).getFacing() == blockFace) {
                        //Add wall sign to list
                        detectedWallSigns.add(blockFace);
                    }
                }
            }
            //If list is not empty then copy the sign and break the block
            if (!detectedWallSigns.isEmpty()) {
                protectWallSign(block, detectedWallSigns, e.getPlayer().getGameMode().equals(GameMode.CREATIVE));
                // protectWallSign has also kept the standing sign on top, if there is one
                return;
            }
        }
        if (standingSigns) {
            //If there were standing signs on top of the block
            if (block.getRelative(BlockFace.UP).getState().getBlockData() instanceof org.bukkit.block.data.type.Sign) {
                // protectStandingSign removes the block itself, so the event is cancelled to keep
                // the server from breaking it a second time.
                e.setCancelled(true);
                //Copy the sign and break the block
                protectStandingSign(block, e.getPlayer().getGameMode().equals(GameMode.CREATIVE));
            }
        }

    }

    /**
     * The sign is set to air before its support goes so it cannot drop as an item, and a copy is
     * then placed back. Rotation and lines are read first from the state snapshot, because the
     * block itself is cleared. In creative the block becomes air with no drops.
     */
    public void protectStandingSign(Block block, boolean inCreative) {
        //Grab the standing sign and its orientation
        Sign oldSign = (Sign) block.getRelative(BlockFace.UP).getState();
        BlockFace rotation = ((org.bukkit.block.data.type.Sign) oldSign.getBlockData()).getRotation();
        String[] lines = oldSign.getLines();
        //Overwrite the standing sign with air
        block.getRelative(BlockFace.UP).setType(Material.AIR);
        //If player is not in creative break the block naturally else break it albeit not as natural
        if (inCreative)
            block.setType(Material.AIR);
        else
            block.breakNaturally();
        //Replace air with a sign of the same type
        block.getRelative(BlockFace.UP).setType(oldSign.getType());
        //Get the sign and change its rotation
        Sign sign = (Sign) block.getRelative(BlockFace.UP).getState();
        org.bukkit.block.data.type.Sign signData = (org.bukkit.block.data.type.Sign) sign.getBlockData();
        signData.setRotation(rotation);
        //Set the lines on the new sign to match the old sign
        for (int i = 0; i < 4; i++) {
            // Signs have exactly four lines, indexed 0 to 3.
            sign.setLine(i, lines[i]);
        }
        //Copy the text color and, on 1.17, the glowing text
        sign.setColor(oldSign.getColor());
        if (versionCheck && oldSign.isGlowingText()) {
            sign.setGlowingText(true);
        }
        // The edited block data goes onto the state, and update writes data and text to the world;
        // without update the new sign stays blank and unrotated.
        sign.setBlockData(signData);
        sign.update();

    }

    /**
     * Uses the same lift, break and replace order as protectStandingSign, for up to four wall
     * signs. signs[i] pairs with the i-th face of detectedWallSigns in both loops, so the list
     * must not change between them.
     */
    public void protectWallSign(Block block, List<BlockFace> detectedWallSigns, boolean inCreative) {
        Sign[] signs = new Sign[4];
        int i = 0;
        for (BlockFace blockFace : detectedWallSigns) {
            //Grab the sign that was detected
            signs[i] = (Sign) block.getRelative(blockFace).getState();
            //Overwrite this sign with air
            block.getRelative(blockFace).setType(Material.AIR);
            i++;
        }
        // A standing sign on top is lifted too before the block goes, or it would fall off
        if (standingSigns && block.getRelative(BlockFace.UP).getState().getBlockData() instanceof org.bukkit.block.data.type.Sign)
            protectStandingSign(block, inCreative);
        //If player is not in creative break the block naturally else break it albeit not as natural
        else if (inCreative)
            block.setType(Material.AIR);
        else
            block.breakNaturally();
        i = 0;
        for (BlockFace blockFace : detectedWallSigns) {
            //Replace air with a sign
            block.getRelative(blockFace).setType(signs[i].getType());
            //Get the sign and change orientation
            Sign sign = (Sign) block.getRelative(blockFace).getState();
            WallSign signData = (WallSign) sign.getBlockData();
            // Facing is set to the face the sign was found on, which keeps it pointing away from
            // the block it hung on.
            signData.setFacing(blockFace);
            //Set the lines on the new sign to match the old sign
            for (int j = 0; j < 4; j++) {
                sign.setLine(j, signs[i].getLine(j));
            }
            //Copy the text color and, on 1.17, the glowing text
            sign.setColor(signs[i].getColor());
            if (versionCheck && signs[i].isGlowingText()) {
                sign.setGlowingText(true);
            }
            sign.setBlockData(signData);
            sign.update();
            i++;
        }

    }

    public void setConfig(FileConfiguration config) {
        this.config = config;
    }

    /**
     * Copies the three switches from config into fields. It must run after setConfig and again
     * after every config change, since onBlockBreak reads only the fields. Missing keys read as
     * false.
     */
    public void setBooleans() {
        standingSigns = config.getBoolean("standing-signs");
        wallSigns = config.getBoolean("wall-signs");
        userperms = config.getBoolean("user-permissions");
    }

}
