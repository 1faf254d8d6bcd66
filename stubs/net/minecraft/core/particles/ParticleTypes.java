/* Stand-in for Minecraft 1.21.1 (the game cannot be had here): only what the mod, its example and tests call. */
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;

public final class ParticleTypes {
    public static final ResourceLocation FLAME = ResourceLocation.withDefaultNamespace("flame");

    private ParticleTypes() {}
}
