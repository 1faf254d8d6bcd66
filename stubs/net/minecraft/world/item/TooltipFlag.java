/* Stand-in for Minecraft 1.21.1 (the game cannot be had here): only what the mod, its example and tests call. */
package net.minecraft.world.item;

public enum TooltipFlag {
    NORMAL
}
