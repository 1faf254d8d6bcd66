/*
 * Checks how the owner's bonuses from bound pets are recomputed on player ticks, using the helpers
 * of GameTestBase; stats gives four values, the first two being maximum health and attack damage.
 */
package com.zalvilin.bloodcontract;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalvilin.bloodcontract.config.BloodContractConfig;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;

class RefreshTest extends GameTestBase {
    @Test
    void playerTicksRefreshBonusesFromLoadedPets() {
        ServerPlayer alice = join("Alice");
        Mob zombie = spawn(EntityType.ZOMBIE, overworld);
        Mob wither = spawn(EntityType.WITHER, overworld);
        bind(alice, zombie, wither);
        // The numbers fit half of each pet's maximum health on top of the base 20: 20 + 10 for the
        // zombie + 150 for the wither = 180.
        assertEquals(List.of(180.0D, 3.5D, 3.0D, 0.0D), stats(alice));
        BloodContractConfig.DETECTION_INTERVAL.set(20);
        BloodContractConfig.DEBUG_MODE.set(true);
        alice.chat.clear();
        wither.discard();
        // With the interval at 20, nineteen ticks leave the old total; the twentieth refreshes it
        // to the zombie alone, 20 + 10 = 30.
        tick(19);
        assertEquals(180.0D, stats(alice).get(0));
        tick(1);
        assertEquals(List.of(30.0D, 2.5D, 1.0D, 0.0D), stats(alice));
        // Loaded pets are counted against all recorded contracts, so the discarded wither still
        // counts in total.
        assertEquals(List.of("[BloodContract] loaded=1 total=2"), chat(alice));
    }

    @Test
    void refreshRules() {
        ServerPlayer alice = join("Alice");
        AttributeInstance attack = alice.getAttribute(Attributes.ATTACK_DAMAGE);
        ResourceLocation foreign = ResourceLocation.fromNamespaceAndPath("othermod", "bonus_attack");
        attack.addTransientModifier(new AttributeModifier(foreign, 5.0D, AttributeModifier.Operation.ADD_VALUE));
        BloodContractConfig.INHERITANCE_RATIO.set(0.25D);
        // A pig has no attack attribute and the default list is empty: a zero bonus adds no modifier.
        Mob pig = spawn(EntityType.PIG, overworld);
        // A pet in another dimension counts too.
        Mob blaze = spawn(EntityType.BLAZE, server.getLevel(Level.NETHER));
        bind(alice, pig, blaze);
        // At ratio 0.25: health 20 + 10/4 for the pig + 20/4 for the blaze = 27.5; attack 1 + 5
        // from the other mod + 6/4 from the blaze = 7.5.
        assertEquals(List.of(27.5D, 7.5D, 0.0D, 0.0D), stats(alice));
        // The other mod's modifier and one from this mod; the pig's zero attack adds none.
        assertEquals(2, attack.getModifiers().size());
        assertTrue(alice.getAttribute(Attributes.ARMOR).getModifiers().isEmpty());
        alice.setHealth(27.5F);
        // A dead pet stops counting, health is clamped to the new maximum, the other mod's modifier stays.
        blaze.setHealth(0.0F);
        tick(10);
        // Without the blaze: 20 + 2.5 = 22.5 and 1 + 5 = 6.0.
        assertEquals(List.of(22.5D, 6.0D, 0.0D, 0.0D), stats(alice));
        assertEquals(22.5F, alice.getHealth());
        assertTrue(attack.getModifiers().stream().anyMatch(modifier -> modifier.id().equals(foreign)));
    }
}
