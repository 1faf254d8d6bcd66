/*
 * Binds a living mob to a player as a blood pet on the server. A chain of checks comes first, and
 * each failure sends the player a message and returns false: the mob is dead, the mob is already
 * bound, the player is at the pet limit, or the player has too few XP levels. On success it tags
 * and renames the mob and records its UUID and entity type on the player. Outside creative mode it
 * then charges the XP and one scroll. It refreshes the player's bonuses at once rather than
 * waiting for the next detection tick.
 */
package com.zalvilin.bloodcontract.contract;

import com.zalvilin.bloodcontract.BloodContractMessages;
import com.zalvilin.bloodcontract.config.BloodContractConfig;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public final class BloodContractBinding {
    private BloodContractBinding() {
    }

    public static boolean tryBind(Player player, Mob target, ItemStack scroll, InteractionHand hand) {
        // Client calls and non-server players return false, so binding data is written only on the
        // logical server.
        if (player.level().isClientSide || !(player instanceof ServerPlayer serverPlayer)) {
            return false;
        }

        if (!target.isAlive()) {
            player.sendSystemMessage(Component.translatable("message.unorthodoxbloodcontract.bind.dead"));
            return false;
        }

        if (BloodContractData.isBloodPet(target)) {
            player.sendSystemMessage(Component.translatable(
                    "message.unorthodoxbloodcontract.bind.already_bound",
                    BloodContractMessages.mobTerm()));
            return false;
        }

        int max = BloodContractConfig.MAX_BLOOD_PETS_PER_PLAYER.get();
        List<UUID> current = BloodContractData.getPetUuids(player);
        // A limit of 0 or less disables the cap. The count includes every stored pet, loaded or
        // not, so with max 3 and three stored UUIDs the bind is refused.
        if (max > 0 && current.size() >= max) {
            player.sendSystemMessage(Component.translatable("message.unorthodoxbloodcontract.bind.limit", current.size(), max));
            return false;
        }

        // Creative (instabuild) players skip both this level check and the charge further down.
        if (!player.getAbilities().instabuild) {
            int xpCost = BloodContractConfig.BINDING_XP_LEVEL_COST.get();
            if (player.experienceLevel < xpCost) {
                player.sendSystemMessage(Component.translatable(
                        "message.unorthodoxbloodcontract.bind.not_enough_xp",
                        xpCost));
                return false;
            }
        }

        BloodContractData.markBloodPet(target, player);
        // The visible name is the owner's name plus a fixed suffix, and it replaces any custom
        // name the mob already had.
        target.setCustomName(Component.literal(player.getGameProfile().getName() + "的血宠"));
        target.setCustomNameVisible(true);
        ResourceLocation typeId = BuiltInRegistries.ENTITY_TYPE.getKey(target.getType());
        BloodContractData.addPet(player, target.getUUID(), typeId);

        // The cost is read from config again here rather than reusing xpCost from the check above.
        if (!player.getAbilities().instabuild) {
            player.giveExperienceLevels(-BloodContractConfig.BINDING_XP_LEVEL_COST.get());
            scroll.shrink(1);
        }

        player.sendSystemMessage(Component.translatable("message.unorthodoxbloodcontract.bind.success", target.getDisplayName()));
        BloodContractDetection.refreshPlayer(serverPlayer);
        return true;
    }
}
