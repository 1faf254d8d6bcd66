/* Stand-in for Minecraft 1.21.1 (the game cannot be had here): only what the mod, its example and tests call. */
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

/** Records what is drawn, one line each, at screen coordinates. */
public class GuiGraphics {
    public final List<String> drawn = new ArrayList<>();
    private int offsetX;
    private int offsetY;

    /** Moves the origin of what is drawn next, as the pose stack's translate does. */
    public void translate(int x, int y) {
        offsetX += x;
        offsetY += y;
    }

    public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        drawn.add(String.format("text   (%d,%d) #%06X %s", x + offsetX, y + offsetY, color, text.getString()));
        return x + font.width(text);
    }

    public void fill(int minX, int minY, int maxX, int maxY, int color) {
        drawn.add(String.format("fill   (%d,%d)-(%d,%d) #%08X", minX + offsetX, minY + offsetY, maxX + offsetX, maxY + offsetY, color));
    }
}
