/* Stand-in for Minecraft 1.21.1 (the game cannot be had here): only what the mod, its example and tests call. */
package net.minecraft.client;

import javax.annotation.Nullable;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.entity.player.Player;

/**
 * The game's client. In this single-player stand-in its player is the same object as that player on the
 * integrated server; nothing is drawn, each frame is recorded instead.
 */
public final class Minecraft {
    /** The GUI size of an 854x480 window at GUI scale 2. */
    public static final int GUI_WIDTH = 427;
    public static final int GUI_HEIGHT = 240;
    private static final Minecraft INSTANCE = new Minecraft();

    public final Font font = new Font();
    @Nullable
    public Player player;
    @Nullable
    public Screen screen;

    private Minecraft() {}

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public void setScreen(@Nullable Screen screen) {
        this.screen = screen;
        if (screen != null) {
            screen.init(this, GUI_WIDTH, GUI_HEIGHT);
        }
    }

    /** Renders one frame of the open screen and returns what it drew. */
    public GuiGraphics render() {
        GuiGraphics graphics = new GuiGraphics();
        if (screen != null) {
            screen.render(graphics, 0, 0, 0.0F);
        }
        return graphics;
    }
}
