/*
 * Item used on a living entity to start a binding. On the server, a Mob target goes to
 * BloodContractBinding.tryBind and any other target gets an invalid-target message. The tooltip
 * shows series, usage and XP cost lines.
 */
package com.zalvilin.bloodcontract.item;

import com.zalvilin.bloodcontract.BloodContractMessages;
import com.zalvilin.bloodcontract.contract.BloodContractBinding;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;

public class BloodContractTalismanItem extends Item {
    public BloodContractTalismanItem() {
        super(new Properties().stacksTo(16).rarity(Rarity.UNCOMMON));
    }

    @Override
    public InteractionResult interactLivingEntity(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        if (player.level().isClientSide()) {
            // The client reports success without doing anything, which lets the hand swing. The
            // server makes the real decision.
            return InteractionResult.SUCCESS;
        }

        if (target instanceof Mob mob) {
            // The boolean from tryBind alone picks SUCCESS or FAIL. The stack and hand are handed
            // on together with the mob.
            return BloodContractBinding.tryBind(player, mob, stack, hand)
                    ? InteractionResult.SUCCESS
                    : InteractionResult.FAIL;
        }

        // Reached for living entities that are not a Mob, such as players or armor stands.
        player.sendSystemMessage(Component.translatable("message.unorthodoxbloodcontract.bind.invalid_target"));
        return InteractionResult.FAIL;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.translatable("item.unorthodoxbloodcontract.series").withStyle(ChatFormatting.DARK_RED));
        // The usage text takes BloodContractMessages.mobTerm() as its format argument.
        tooltip.add(Component.translatable("item.unorthodoxbloodcontract.blood_contract_talisman.usage", BloodContractMessages.mobTerm())
                .withStyle(ChatFormatting.GRAY));
        tooltip.add(Component.translatable("item.unorthodoxbloodcontract.blood_contract_talisman.xp_cost")
                .withStyle(ChatFormatting.DARK_GRAY));
    }
}
