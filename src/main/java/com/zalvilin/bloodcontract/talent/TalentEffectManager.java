/*
 * Tracks, per player, which of that player's loaded pets currently grant a talent, and fires the
 * talents' apply and remove hooks as pets join or leave that set. syncTalents compares a fresh pet
 * list with the stored set, and clearAll tears a player's set down. hasActiveTalent answers id
 * queries by resolving the stored pet UUIDs back to live mobs. All of these share one static,
 * unsynchronized map.
 */
package com.zalvilin.bloodcontract.talent;

import com.zalvilin.bloodcontract.contract.BloodContractDetection;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Mob;

public final class TalentEffectManager {
    /**
     * Key is the player's UUID. Value is the UUIDs of that player's pets whose entity type has a
     * registered talent.
     */
    private static final Map<UUID, Set<UUID>> ACTIVE_PET_TALENTS = new HashMap<>();

    private TalentEffectManager() {}

    public static void syncTalents(ServerPlayer player, List<Mob> loadedPets) {
        Set<UUID> desired = new HashSet<>();
        for (Mob pet : loadedPets) {
            BloodTalent talent = BloodTalentRegistry.getTalentFor(pet.getType());
            if (talent != null) {
                desired.add(pet.getUUID());
            }
        }

        // Removals run before applies. A pet in the old set but not the new one gets onRemove if
        // it can still be found, and a pet that can no longer be found is dropped without
        // onRemove. A pet new to the set then gets onApply.
        Set<UUID> previous = ACTIVE_PET_TALENTS.getOrDefault(player.getUUID(), Set.of());
        for (UUID rem : previous) {
            if (!desired.contains(rem)) {
                Mob mob = findMob(player, rem);
                if (mob != null) {
                    BloodTalent talent = BloodTalentRegistry.getTalentFor(mob.getType());
                    if (talent != null) {
                        talent.onRemove(player, mob);
                    }
                }
            }
        }
        for (Mob pet : loadedPets) {
            BloodTalent talent = BloodTalentRegistry.getTalentFor(pet.getType());
            if (talent != null && !previous.contains(pet.getUUID())) {
                talent.onApply(player, pet);
            }
        }
        // Replaces the stored set, so the next sync compares against this call's pets. An empty
        // pet list stores an empty set rather than removing the entry.
        ACTIVE_PET_TALENTS.put(player.getUUID(), desired);
    }

    public static void clearAll(ServerPlayer player) {
        // Because the entry is removed first, a repeated call finds nothing and returns at once.
        Set<UUID> previous = ACTIVE_PET_TALENTS.remove(player.getUUID());
        if (previous == null) {
            return;
        }
        for (UUID rem : previous) {
            Mob mob = findMob(player, rem);
            if (mob != null) {
                BloodTalent talent = BloodTalentRegistry.getTalentFor(mob.getType());
                if (talent != null) {
                    talent.onRemove(player, mob);
                }
            }
        }
    }

    /**
     * Resolves every stored pet again, so a pet recorded at the last sync that can no longer be
     * found stops counting before the next sync. For example, a stored, findable wither skeleton
     * makes "wither_strike" return true.
     */
    public static boolean hasActiveTalent(ServerPlayer player, String talentId) {
        Set<UUID> active = ACTIVE_PET_TALENTS.get(player.getUUID());
        if (active == null || active.isEmpty()) {
            return false;
        }
        for (UUID uuid : active) {
            Mob mob = findMob(player, uuid);
            if (mob == null) {
                continue;
            }
            BloodTalent talent = BloodTalentRegistry.getTalentFor(mob.getType());
            if (talent != null && talentId.equals(talent.getId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null when the player has no server, so the pet then counts as missing.
     */
    private static Mob findMob(ServerPlayer player, UUID uuid) {
        MinecraftServer server = player.getServer();
        if (server == null) {
            return null;
        }
        return BloodContractDetection.findBloodPetAcrossLevels(server, uuid, player);
    }
}
