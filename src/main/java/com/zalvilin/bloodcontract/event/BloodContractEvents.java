/*
 * Server-side event handlers that pass player ticks, deaths and incoming damage to the contract
 * and talent helpers. Each handler returns at once when the entity's level is client-side.
 */
package com.zalvilin.bloodcontract.event;

import com.zalvilin.bloodcontract.contract.BloodContractDetection;
import com.zalvilin.bloodcontract.contract.BloodContractRemoval;
import com.zalvilin.bloodcontract.talent.TalentCombatHelper;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public final class BloodContractEvents {
    private BloodContractEvents() {}

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        if (event.getEntity().level().isClientSide()) {
            return;
        }
        if (event.getEntity() instanceof ServerPlayer serverPlayer) {
            BloodContractDetection.tickPlayer(serverPlayer);
            // tickCount goes up once per tick, so the wither aura runs on every twentieth tick,
            // about once a second at 20 ticks per second. Detection still runs on every tick.
            if (serverPlayer.tickCount % 20 == 0) {
                TalentCombatHelper.tickWitherAura(serverPlayer);
            }
        }
    }

    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        if (event.getEntity().level().isClientSide()) {
            return;
        }

        // Mobs go to the pet death path and players to the player death path. Other living
        // entities fall through with no effect.
        if (event.getEntity() instanceof Mob mob) {
            BloodContractRemoval.onBloodPetDeath(mob);
        } else if (event.getEntity() instanceof Player player) {
            BloodContractRemoval.onPlayerDeath(player);
        }
    }

    @SubscribeEvent
    public static void onLivingIncomingDamage(LivingIncomingDamageEvent event) {
        if (event.getEntity().level().isClientSide()) {
            return;
        }

        // Talents may cancel fire damage to the player
        if (event.getEntity() instanceof ServerPlayer player) {
            // A true result cancels the event, so the player takes no damage from this source. The
            // return after it means a player target never reaches the melee debuff branch below.
            if (TalentCombatHelper.cancelFireDamage(player, event.getSource())) {
                event.setCanceled(true);
            }
            return;
        }

        // Melee debuffs: only on player melee attacks, not pet attacks
        LivingEntity target = event.getEntity();
        if (!(target instanceof ServerPlayer) && event.getSource().getEntity() instanceof ServerPlayer attacker) {
            // PLAYER_ATTACK is the damage type of a player's direct hit, so arrows the player
            // shoots apply no debuffs. A pet's attack names the pet as source entity, so it fails
            // the ServerPlayer check above.
            if (event.getSource().is(DamageTypes.PLAYER_ATTACK)) {
                TalentCombatHelper.applyMeleeDebuffs(attacker, target);
            }
        }
    }

}
