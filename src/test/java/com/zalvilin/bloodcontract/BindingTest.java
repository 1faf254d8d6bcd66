/*
 * Tests binding with the talisman on a new server from GameTestBase. One test covers a successful
 * bind: the mob is renamed, levels and a talisman are paid, and the owner gains stat bonuses.
 * Another covers each refusal and its chat reason, none of which costs anything, plus the pet
 * limit and creative play. The last checks the talisman tooltip. Each test reads the outcome from
 * the item's returned result, the mob's name, and the player's levels, attributes, chat and
 * talisman count.
 */
package com.zalvilin.bloodcontract;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalvilin.bloodcontract.client.BookClientState;
import com.zalvilin.bloodcontract.config.BloodContractConfig;
import com.zalvilin.bloodcontract.item.ModItems;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import org.junit.jupiter.api.Test;

class BindingTest extends GameTestBase {
    @Test
    void talismanBindsMobAndPaysLevelsAndTalisman() {
        ServerPlayer alice = join("Alice");
        Mob zombie = spawn(EntityType.ZOMBIE, overworld);
        ItemStack talismans = stack(ModItems.BLOOD_CONTRACT_TALISMAN, 2);
        assertEquals(InteractionResult.SUCCESS, useOn(alice, talismans, zombie));
        // The bound mob's custom name is the owner's name followed by 的血宠, and it is shown above
        // the mob.
        assertEquals("Alice的血宠", zombie.getCustomName().getString());
        assertTrue(zombie.isCustomNameVisible());
        // join starts every player at 1000 levels, so 970 means this bind cost 30.
        assertEquals(970, alice.experienceLevel);
        assertEquals(1, talismans.getCount());
        assertEquals(List.of("Alice的血宠 is now bound to you by blood."), chat(alice));
        // Bonuses at once: half the zombie's 20 health, 3 attack and 2 armor.
        assertEquals(30.0D, alice.getMaxHealth());
        // A player's base attack of 1.0 plus half the zombie's 3 gives 2.5; armor is 0 plus half
        // of 2.
        assertEquals(2.5D, alice.getAttributeValue(Attributes.ATTACK_DAMAGE));
        assertEquals(1.0D, alice.getAttributeValue(Attributes.ARMOR));
        // The stored type lets the book show the pet while it is unloaded.
        zombie.discard();
        alice.setItemInHand(InteractionHand.MAIN_HAND, stack(ModItems.BLOOD_CONTRACT_BOOK, 1));
        // Using the book on the server sends a sync that fills BookClientState, which is read back
        // on the next line.
        alice.getItemInHand(InteractionHand.MAIN_HAND).getItem().use(overworld, alice, InteractionHand.MAIN_HAND);
        assertEquals("minecraft:zombie", BookClientState.getSummaries().get(0).entityTypeId().toString());
    }

    @Test
    void bindRefusalsSayWhyAndCostNothing() {
        ServerPlayer alice = join("Alice");
        ItemStack talismans = stack(ModItems.BLOOD_CONTRACT_TALISMAN, 5);
        Mob dead = spawn(EntityType.ZOMBIE, overworld);
        dead.setHealth(0.0F);
        // A zombie at 0 health counts as dead and is refused before any other check shows in the
        // chat.
        assertEquals(InteractionResult.FAIL, useOn(alice, talismans, dead));
        Mob bound = spawn(EntityType.BLAZE, overworld);
        // Bob binds the blaze first, so Alice's try on it meets an existing contract.
        bind(join("Bob"), bound);
        assertEquals(InteractionResult.FAIL, useOn(alice, talismans, bound));
        // A player is a LivingEntity but not a Mob, so Carol is refused as not a mob.
        assertEquals(InteractionResult.FAIL, useOn(alice, talismans, join("Carol")));
        alice.experienceLevel = 29;
        assertEquals(InteractionResult.FAIL, useOn(alice, talismans, spawn(EntityType.PIG, overworld)));
        // The four reasons come in the order of the four refusals above; 29 levels is one short of
        // the 30 needed.
        assertEquals(List.of("You cannot bind a dead creature.", "This mob is already bound by a blood contract.",
                "Only mobs can be bound.", "Binding needs 30 experience levels."), chat(alice));
        assertEquals(5, talismans.getCount());
        assertEquals(29, alice.experienceLevel);
        // The refused try left Bob's name on the blaze.
        assertFalse(bound.getCustomName().getString().startsWith("Alice"));

        // A limit of 1 refuses the second pet; 0 means no limit.
        alice.experienceLevel = 100;
        BloodContractConfig.MAX_BLOOD_PETS_PER_PLAYER.set(1);
        assertEquals(InteractionResult.SUCCESS, useOn(alice, talismans, spawn(EntityType.PIG, overworld)));
        assertEquals(InteractionResult.FAIL, useOn(alice, talismans, spawn(EntityType.PIG, overworld)));
        // None of the refusals above added a pet, so the first pig is 1 of 1. chat() never clears
        // the list, so both calls on this line see the same lines.
        assertEquals("Blood pet limit reached (1/1).", chat(alice).get(chat(alice).size() - 1));
        BloodContractConfig.MAX_BLOOD_PETS_PER_PLAYER.set(0);
        assertEquals(InteractionResult.SUCCESS, useOn(alice, talismans, spawn(EntityType.PIG, overworld)));

        // Creative players pay nothing, even below the cost.
        ServerPlayer creative = join("Dave");
        creative.getAbilities().instabuild = true;
        creative.experienceLevel = 0;
        // Alice's two successful binds took the talismans from 5 to 3, and Dave's creative bind
        // leaves the count there.
        assertEquals(InteractionResult.SUCCESS, useOn(creative, talismans, spawn(EntityType.PIG, overworld)));
        assertEquals(0, creative.experienceLevel);
        assertEquals(3, talismans.getCount());
    }

    @Test
    void talismanTooltipNamesTheMobTerm() {
        Item talisman = ModItems.BLOOD_CONTRACT_TALISMAN.get();
        // The tooltip is built with no player, and the stack's name comes before the three other
        // lines.
        assertEquals(List.of("Blood Contract Talisman", "Unorthodox Blood Contract", "Right-click a mob to bind it as your blood pet",
                        "Binding consumes experience levels"),
                new ItemStack(talisman).getTooltipLines(Item.TooltipContext.EMPTY, null, TooltipFlag.NORMAL).stream()
                        .map(Component::getString).toList());
    }
}
