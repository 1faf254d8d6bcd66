/*
 * Ends contracts in four cases: the pet dies, the owner dies, any player severs a pet, or the
 * owner deletes an entry from the book. Each case goes through removeContract. The owner's stored
 * list is edited and their bonuses refreshed only when the owner is online. The pet's tag and name
 * are stripped only when the mob was found. So an offline owner keeps the UUID in their list, and
 * an unloaded pet keeps its tag.
 */
package com.zalvilin.bloodcontract.contract;

import com.zalvilin.bloodcontract.talent.TalentEffectManager;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;

public final class BloodContractRemoval {
    private BloodContractRemoval() {
    }

    public static void onBloodPetDeath(Mob mob) {
        if (!BloodContractData.isBloodPet(mob)) {
            return;
        }

        UUID ownerUuid;
        try {
            // The owner is parsed straight from the tag, and a malformed UUID ends the handling
            // with nothing changed.
            ownerUuid = UUID.fromString(mob.getPersistentData()
                    .getCompound(BloodContractData.ROOT)
                    .getString(BloodContractData.OWNER_UUID));
        } catch (IllegalArgumentException e) {
            return;
        }

        MinecraftServer server = mob.getServer();
        if (server == null) {
            return;
        }

        // getPlayer gives null for an offline owner. The dead mob's tag is then still cleared, but
        // the owner's list keeps its UUID.
        ServerPlayer owner = server.getPlayerList().getPlayer(ownerUuid);
        removeContract(owner, mob.getUUID(), mob, true,
                Component.translatable("message.unorthodoxbloodcontract.pet_died", mob.getDisplayName()));
    }

    public static void onPlayerDeath(Player player) {
        if (player.level().isClientSide || !(player instanceof ServerPlayer serverPlayer)) {
            return;
        }

        List<UUID> pets = new ArrayList<>(BloodContractData.getPetUuids(player));
        MinecraftServer server = player.getServer();
        // Each found pet has its tag cleared. Both player stores are then wiped outright, which
        // also covers pets that weren't loaded.
        for (UUID petUuid : pets) {
            Mob mob = server == null ? null : BloodContractDetection.findBloodPetAcrossLevels(server, petUuid, player);
            removeContract(serverPlayer, petUuid, mob, false, null);
        }
        BloodContractData.clearAllPets(player);
        BloodContractDetection.clearAllModifiers(serverPlayer);
        TalentEffectManager.clearAll(serverPlayer);
    }

    public static boolean severContract(ServerPlayer actor, Mob mob) {
        if (!BloodContractData.isBloodPet(mob)) {
            return false;
        }

        // Severing works for any actor, not just the owner. If the owner is offline, only the mob
        // is freed.
        UUID ownerUuid = BloodContractData.getOwnerUuid(mob);
        if (ownerUuid == null) {
            return false;
        }

        MinecraftServer server = actor.getServer();
        ServerPlayer owner = server == null ? null : server.getPlayerList().getPlayer(ownerUuid);
        removeContract(owner, mob.getUUID(), mob, false, null);

        actor.sendSystemMessage(Component.translatable(
                "message.unorthodoxbloodcontract.sever.success",
                mob.getDisplayName()));
        // The owner gets a separate notice only when someone else severed the pet. An owner
        // severing their own pet sees just the success message.
        if (owner != null && !owner.getUUID().equals(actor.getUUID())) {
            owner.sendSystemMessage(Component.translatable(
                    "message.unorthodoxbloodcontract.sever.stolen",
                    mob.getDisplayName(),
                    actor.getGameProfile().getName()));
        }
        return true;
    }

    public static void deleteFromBook(ServerPlayer player, UUID petUuid) {
        MinecraftServer server = player.getServer();
        Mob mob = server == null ? null : BloodContractDetection.findBloodPetAcrossLevels(server, petUuid, player);
        removeContract(player, petUuid, mob, true,
                Component.translatable("message.unorthodoxbloodcontract.removed_from_book"));
    }

    /**
     * removePet runs before refreshPlayer, so the refresh no longer counts this pet even though
     * its tag is cleared only afterwards.
     */
    private static void removeContract(ServerPlayer owner, UUID petUuid, Mob mob, boolean notify, Component message) {
        if (owner != null) {
            BloodContractData.removePet(owner, petUuid);
            BloodContractDetection.refreshPlayer(owner);
            if (notify && message != null) {
                owner.sendSystemMessage(message);
            }
        }

        if (mob != null) {
            BloodContractData.clearBloodPet(mob);
        }
    }
}
