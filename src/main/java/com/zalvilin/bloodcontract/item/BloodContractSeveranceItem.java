package com.zalvilin.bloodcontract.item;

import com.zalvilin.bloodcontract.contract.BloodContractRemoval;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Severing happens on the server, and only against bound Mob targets. Any player may sever any pet.
 */
public class BloodContractSeveranceItem extends Item {
    public BloodContractSeveranceItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult interactLivingEntity(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        // The client answers SUCCESS without checking the target. The server alone decides.
        if (player.level().isClientSide()) {
            return InteractionResult.SUCCESS;
        }

        // A target that is not a bound Mob returns FAIL. The messages are left to severContract.
        if (target instanceof Mob mob && player instanceof ServerPlayer serverPlayer
                && BloodContractRemoval.severContract(serverPlayer, mob)) {
            // Creative players keep the severance, as they keep the talisman.
            if (!player.getAbilities().instabuild) {
                stack.shrink(1);
            }
            return InteractionResult.SUCCESS;
        }
        return InteractionResult.FAIL;
    }
}
