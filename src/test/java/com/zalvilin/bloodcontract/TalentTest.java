/*
 * Checks the talents bound pets give their owner: debuffs added by the owner's melee hits,
 * cancelled fire damage, an aura laid on other players during ticks, and flame particles on the
 * client. ENABLE_TALENTS set to false turns these off, and removing the blaze ends the fire
 * protection. effects turns each active effect into its text, so the assertions compare type,
 * level and duration in order.
 */
package com.zalvilin.bloodcontract;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalvilin.bloodcontract.config.BloodContractConfig;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;

class TalentTest extends GameTestBase {
    private static List<String> effects(LivingEntity entity) {
        return entity.getActiveEffects().stream().map(Object::toString).toList();
    }

    private static boolean lavaHurts(Player player) {
        // hurt returns false when the damage is cancelled, so false here means the lava did no
        // harm.
        return player.hurt(new DamageSource(DamageTypes.LAVA, null), 1.0F);
    }

    @Test
    void loadedPetsGrantTheirTalentsUntilTalentsAreDisabled() {
        ServerPlayer alice = join("Alice");
        ServerPlayer bob = join("Bob");
        bind(alice, spawn(EntityType.WITHER_SKELETON, overworld), spawn(EntityType.ZOMBIE, overworld),
                spawn(EntityType.BLAZE, overworld), spawn(EntityType.WITHER, overworld));
        Mob target = spawn(EntityType.PIG, overworld);
        alice.attack(target);
        // Two debuffs of 200 ticks each, in this order, from one plain melee hit on the pig.
        assertEquals(List.of("Wither 2 (200 ticks)", "Poison 1 (200 ticks)"), effects(target));
        assertFalse(lavaHurts(alice));
        tick(20);
        // Twenty ticks let the aura reach Bob, who has no pets, with a 40-tick Wither effect.
        assertEquals(List.of("Wither 1 (40 ticks)"), effects(bob));

        BloodContractConfig.ENABLE_TALENTS.set(false);
        tick(20);
        Mob other = spawn(EntityType.PIG, overworld);
        alice.attack(other);
        assertEquals(List.of(), effects(other));
        assertTrue(lavaHurts(alice));
    }

    @Test
    void talentRules() {
        ServerPlayer alice = join("Alice");
        ServerPlayer bob = join("Bob");
        ServerPlayer creative = join("Carol");
        creative.getAbilities().instabuild = true;
        Mob blaze = spawn(EntityType.BLAZE, overworld);
        bind(alice, spawn(EntityType.ZOMBIE, overworld), blaze, spawn(EntityType.WITHER, overworld));
        Mob far = spawn(EntityType.PIG, overworld);
        // Placed at x = 40, outside the aura's reach.
        far.setPos(40.0D, 0.0D, 0.0D);
        // Melee debuffs come only with the owner's own PLAYER_ATTACK hits.
        Mob target = spawn(EntityType.PIG, overworld);
        target.hurt(new DamageSource(DamageTypes.ARROW, alice), 1.0F);
        bob.attack(target);
        assertEquals(List.of(), effects(target));
        // Only fire kinds of damage are cancelled.
        assertTrue(alice.hurt(new DamageSource(DamageTypes.PLAYER_ATTACK, bob), 1.0F));
        for (var fire : List.of(DamageTypes.IN_FIRE, DamageTypes.ON_FIRE, DamageTypes.HOT_FLOOR)) {
            assertFalse(alice.hurt(new DamageSource(fire, null), 1.0F));
        }
        // The aura spares its owner, creative players and what is out of range.
        tick(20);
        assertEquals(List.of(), effects(alice));
        assertEquals(List.of(), effects(creative));
        assertEquals(List.of(), effects(far));
        // Bob, in range and not in creative, gets exactly one effect.
        assertEquals(1, effects(bob).size());
        // Without a loaded blaze, fire hurts again.
        blaze.discard();
        tick(10);
        assertTrue(lavaHurts(alice));
    }

    @Test
    void clientShowsFlamesAroundOwnerOfLoadedBlazeEveryFourthTick() {
        ServerPlayer alice = join("Alice");
        Mob blaze = spawn(EntityType.BLAZE, overworld);
        bind(alice, blaze);
        // The client's copies of Alice and her blaze, with the entity data the server holds.
        Level client = new Level(true);
        Player clientAlice = new Player(client, alice.getGameProfile());
        clientAlice.getPersistentData().merge(alice.getPersistentData());
        Mob clientBlaze = EntityType.BLAZE.create(client);
        // Same UUID as the server's blaze, so lookups by UUID from the copied data find this copy.
        clientBlaze.setUUID(blaze.getUUID());
        clientBlaze.getPersistentData().merge(blaze.getPersistentData());
        client.addFreshEntity(clientAlice);
        client.addFreshEntity(clientBlaze);
        for (int i = 0; i < 8; i++) {
            client.tick();
        }
        assertEquals(4, client.particles.size());
        assertTrue(client.particles.stream().allMatch(particle -> particle.startsWith("minecraft:flame")));
        tick(8);
        // The server ticks add no particles, so the flames come only from the client side.
        assertEquals(List.of(), overworld.particles);
    }
}
