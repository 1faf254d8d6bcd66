/* Stand-in for Minecraft 1.21.1 (the game cannot be had here): only what the mod, its example and tests call. */
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class DamageTypes {
    public static final ResourceKey<DamageSource> IN_FIRE = key("in_fire");
    public static final ResourceKey<DamageSource> ON_FIRE = key("on_fire");
    public static final ResourceKey<DamageSource> LAVA = key("lava");
    public static final ResourceKey<DamageSource> HOT_FLOOR = key("hot_floor");
    public static final ResourceKey<DamageSource> PLAYER_ATTACK = key("player_attack");
    public static final ResourceKey<DamageSource> ARROW = key("arrow");

    private DamageTypes() {}

    private static ResourceKey<DamageSource> key(String path) {
        return new ResourceKey<>(ResourceLocation.withDefaultNamespace("damage_type"), ResourceLocation.withDefaultNamespace(path));
    }
}
