/*
 * Turns active talents into combat effects. Melee hits add wither or poison to the target,
 * fire-type damage can be cancelled, and a ticking aura withers nearby entities. Every check goes
 * through TalentEffectManager.hasActiveTalent, so the effects follow the pet set recorded for the
 * player by the last syncTalents call.
 */
package com.zalvilin.bloodcontract.talent;

import com.zalvilin.bloodcontract.config.BloodContractConfig;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;

public final class TalentCombatHelper {
    /**
     * 200 ticks is 10 seconds at the standard 20 ticks per second.
     */
    private static final int DEBUFF_DURATION_TICKS = 200;
    private static final int WITHER_AURA_DURATION_TICKS = 40;

    private TalentCombatHelper() {}

    public static void applyMeleeDebuffs(ServerPlayer player, LivingEntity target) {
        if (TalentEffectManager.hasActiveTalent(player, "wither_strike")) {
            // Amplifier 1 is Wither II, while the poison below uses amplifier 0, which is Poison
            // I. A player holding both talents applies both effects on the same hit.
            target.addEffect(new MobEffectInstance(MobEffects.WITHER, DEBUFF_DURATION_TICKS, 1));
        }
        if (TalentEffectManager.hasActiveTalent(player, "poison_touch")) {
            target.addEffect(new MobEffectInstance(MobEffects.POISON, DEBUFF_DURATION_TICKS, 0));
        }
    }

    /**
     * True only for in-fire, on-fire, lava and hot-floor damage while fire_immunity is active. Any
     * other damage type is never cancelled.
     */
    public static boolean cancelFireDamage(ServerPlayer player, DamageSource source) {
        if (!TalentEffectManager.hasActiveTalent(player, "fire_immunity")) {
            return false;
        }
        return source.is(DamageTypes.IN_FIRE)
                || source.is(DamageTypes.ON_FIRE)
                || source.is(DamageTypes.LAVA)
                || source.is(DamageTypes.HOT_FLOOR);
    }

    public static void tickWitherAura(ServerPlayer player) {
        if (!TalentEffectManager.hasActiveTalent(player, "wither_rage")) {
            return;
        }
        double range = BloodContractConfig.TALENT_RANGE.get();
        // The box reaches the configured range in every direction, so the area is a cube, not a
        // sphere. The filter skips the player and creative-mode players.
        AABB box = player.getBoundingBox().inflate(range);
        List<LivingEntity> targets = player.level().getEntitiesOfClass(
                LivingEntity.class,
                box,
                e -> e != player
                        && e.isAlive()
                        && !(e instanceof ServerPlayer sp && sp.isCreative()));
        for (LivingEntity target : targets) {
            // Two seconds of Wither I, re-applied on each call for as long as a target stays
            // inside the box.
            target.addEffect(new MobEffectInstance(MobEffects.WITHER, WITHER_AURA_DURATION_TICKS, 0));
        }
    }
}
