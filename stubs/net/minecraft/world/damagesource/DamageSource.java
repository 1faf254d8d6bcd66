/* Stand-in for Minecraft 1.21.1 (the game cannot be had here): only what the mod, its example and tests call. */
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final ResourceKey<DamageSource> type;
    @Nullable
    private final Entity entity;

    public DamageSource(ResourceKey<DamageSource> type, @Nullable Entity entity) {
        this.type = type;
        this.entity = entity;
    }

    public boolean is(ResourceKey<DamageSource> type) {
        return this.type.equals(type);
    }

    @Nullable
    public Entity getEntity() {
        return entity;
    }
}
