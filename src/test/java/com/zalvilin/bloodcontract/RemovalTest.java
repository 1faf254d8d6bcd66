/*
 * Checks the three ways a contract ends: a severance item used by another player, the pet's death
 * and the owner's death. After each, the test checks the owner's record, the mob's name and the
 * owner's bonuses. The offline case shows that the mob's side and the owner's side of a contract
 * are cleared separately.
 */
package com.zalvilin.bloodcontract;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.zalvilin.bloodcontract.contract.BloodContractData;
import com.zalvilin.bloodcontract.item.ModItems;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

class RemovalTest extends GameTestBase {
    private static void kill(LivingEntity entity) {
        // 1000 lava damage with no attacker, enough to kill each mob and player killed here.
        entity.hurt(new DamageSource(DamageTypes.LAVA, null), 1000.0F);
    }

    @Test
    void severanceFreesAnotherPlayersPetAndTellsBoth() {
        ServerPlayer alice = join("Alice");
        ServerPlayer bob = join("Bob");
        Mob zombie = spawn(EntityType.ZOMBIE, overworld);
        bind(alice, zombie);
        alice.chat.clear();
        ItemStack severances = stack(ModItems.BLOOD_CONTRACT_SEVERANCE, 3);
        // Severance fails on a mob that is not bound and on a player; failed uses leave the stack
        // at 3, as the final count of 2 shows.
        assertEquals(InteractionResult.FAIL, useOn(bob, severances, spawn(EntityType.PIG, overworld)));
        assertEquals(InteractionResult.FAIL, useOn(bob, severances, alice));
        assertEquals(InteractionResult.SUCCESS, useOn(bob, severances, zombie));
        assertNull(zombie.getCustomName());
        assertFalse(zombie.isCustomNameVisible());
        // Back to 20 with no tick run, so severing recomputes the owner's bonuses at once rather
        // than waiting for the periodic refresh.
        assertEquals(20.0F, alice.getMaxHealth());
        assertEquals(List.of(), BloodContractData.getPetUuids(alice));
        assertEquals(List.of("You severed the blood contract of Zombie."), chat(bob));
        assertEquals(List.of("The blood contract of Zombie was severed by Bob."), chat(alice));
        assertEquals(2, severances.getCount());
    }

    @Test
    void petDeathEndsItsContract() {
        ServerPlayer alice = join("Alice");
        Mob blaze = spawn(EntityType.BLAZE, overworld);
        bind(alice, blaze);
        alice.chat.clear();
        kill(blaze);
        // This message names the pet by its custom name, while the severance messages above say
        // Zombie.
        assertEquals(List.of("Your blood pet Alice的血宠 has died; its contract is broken."), chat(alice));
        assertEquals(List.of(), BloodContractData.getPetUuids(alice));
        assertEquals(1.0D, alice.getAttributeValue(Attributes.ATTACK_DAMAGE));

        // With the owner offline, only the mob's mark goes; the owner's record stays.
        Mob zombie = spawn(EntityType.ZOMBIE, overworld);
        bind(alice, zombie);
        server.getPlayerList().remove(alice);
        kill(zombie);
        assertNull(zombie.getCustomName());
        assertEquals(List.of(zombie.getUUID()), BloodContractData.getPetUuids(alice));
    }

    @Test
    void playerDeathDropsEveryContractBonusAndTalent() {
        ServerPlayer alice = join("Alice");
        Mob zombie = spawn(EntityType.ZOMBIE, overworld);
        Mob pig = spawn(EntityType.PIG, overworld);
        bind(alice, zombie, pig);
        // Discarded first, so the owner's death must also drop a contract whose pet is not loaded.
        pig.discard();
        kill(alice);
        assertNull(zombie.getCustomName());
        assertFalse(BloodContractData.isBloodPet(zombie));
        assertEquals(List.of(), BloodContractData.getPetUuids(alice));
        assertEquals(List.of(20.0D, 1.0D, 0.0D, 0.0D), stats(alice));
        Mob target = spawn(EntityType.PIG, overworld);
        // A melee hit after death gives the target no effects, so no talent is left.
        alice.attack(target);
        assertEquals(List.of(), List.copyOf(target.getActiveEffects()));
    }
}
