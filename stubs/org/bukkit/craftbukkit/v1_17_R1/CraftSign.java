// Stand-in for a Minecraft server, which is not served here.
package org.bukkit.craftbukkit.v1_17_R1;

import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.block.Sign;

/**
 * Keeps a sign's four text lines, its dye colour (black at first) and its glow flag in memory.
 * Each line write and each getLines call copies the array.
 */
public class CraftSign extends CraftBlockState implements Sign {

    // Replaced on each change, so that copies never share it
    private String[] lines = {"", "", "", ""};
    private DyeColor color = DyeColor.BLACK;
    private boolean glowing;

    CraftSign(CraftBlock block, Material type) {
        super(block, type);
    }

    @Override
    public String[] getLines() {
        return lines.clone();
    }

    @Override
    public String getLine(int index) {
        return lines[index];
    }

    @Override
    public void setLine(int index, String line) {
        lines = lines.clone();
        lines[index] = line;
    }

    @Override
    public DyeColor getColor() {
        return color;
    }

    @Override
    public void setColor(DyeColor color) {
        this.color = color;
    }

    @Override
    public boolean isGlowingText() {
        return glowing;
    }

    @Override
    public void setGlowingText(boolean glowing) {
        this.glowing = glowing;
    }

    @Override
    public String toString() {
        return String.join(" ", getType().name(), face.name(), color.name(), String.valueOf(glowing), String.join("|", lines));
    }
}
