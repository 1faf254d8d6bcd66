/* Stand-in for Minecraft 1.21.1 (the game cannot be had here): only what the mod, its example and tests call. */
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

public final class MobEffects {
    public static final Holder<MobEffect> WITHER = Holder.direct(new MobEffect("effect.minecraft.wither"));
    public static final Holder<MobEffect> POISON = Holder.direct(new MobEffect("effect.minecraft.poison"));

    private MobEffects() {}
}
