// Stand-in for the Bukkit API, which is not served here.
package org.bukkit.block;

import org.bukkit.DyeColor;

public interface Sign extends BlockState {

    String[] getLines();

    String getLine(int index);

    void setLine(int index, String line);

    DyeColor getColor();

    void setColor(DyeColor color);

    boolean isGlowingText();

    void setGlowingText(boolean glowing);
}
