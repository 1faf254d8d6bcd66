/* Stand-in for Minecraft 1.21.1 (the game cannot be had here): only what the mod, its example and tests call. */
package net.minecraft.nbt;

/** The byte (booleans) and long tags that CompoundTag writes. */
public record NumericTag(byte getId, long value) implements Tag {
    @Override
    public String getAsString() {
        return String.valueOf(value);
    }
}
