/* Stand-in for Minecraft 1.21.1 (the game cannot be had here): only what the mod, its example and tests call. */
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

/** Fixed-width: 6 pixels a character, the width of most of the game's glyphs with their spacing. */
public class Font {
    public int width(Component text) {
        return text.getString().length() * 6;
    }
}
