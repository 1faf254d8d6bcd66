/*
 * Keeps contract state in NBT persistent data on both sides of the bond. A pet mob carries a
 * compound under ROOT with the owner's UUID and name, a timestamp and a flag. The owner player
 * carries a string list of pet UUIDs and a compound mapping each pet UUID to its entity type id,
 * so the type stays known while the pet is unloaded. Readers build fresh collections and skip
 * malformed entries. Writers replace the whole list or compound, so addPet and removePet read,
 * copy, edit and write back.
 */
package com.zalvilin.bloodcontract.contract;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;

public final class BloodContractData {
    /**
     * Key of the compound on the mob; IS_BLOOD_PET set to true inside it is what marks a pet.
     */
    public static final String ROOT = "BloodContractData";
    public static final String OWNER_UUID = "OwnerUUID";
    public static final String OWNER_NAME = "OwnerName";
    public static final String CONTRACT_TIME = "ContractTime";
    public static final String IS_BLOOD_PET = "IsBloodPet";
    /**
     * The player-side keys sit directly in the player's persistent data, while the mob keys live
     * inside the ROOT compound.
     */
    public static final String PLAYER_PETS_KEY = "unorthodoxbloodcontract:BloodContractPets";
    public static final String PLAYER_PET_TYPES_KEY = "unorthodoxbloodcontract:BloodContractPetTypes";

    private BloodContractData() {
    }

    public static boolean isBloodPet(Mob mob) {
        // getCompound yields an empty compound when ROOT is absent, so an unbound mob reads as
        // false instead of failing.
        CompoundTag data = mob.getPersistentData().getCompound(ROOT);
        return data.getBoolean(IS_BLOOD_PET);
    }

    public static UUID getOwnerUuid(Mob mob) {
        if (!isBloodPet(mob)) {
            return null;
        }
        CompoundTag data = mob.getPersistentData().getCompound(ROOT);
        // A malformed owner string throws on parse and is treated as having no owner.
        try {
            return UUID.fromString(data.getString(OWNER_UUID));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static boolean isOwnedBy(Mob mob, Player player) {
        UUID ownerUuid = getOwnerUuid(mob);
        return ownerUuid != null && player.getUUID().equals(ownerUuid);
    }

    public static void markBloodPet(Mob mob, Player owner) {
        // Builds a new compound that replaces any existing one, so rebinding overwrites the old
        // owner and time. CONTRACT_TIME is wall-clock milliseconds.
        CompoundTag root = new CompoundTag();
        root.putString(OWNER_UUID, owner.getUUID().toString());
        root.putString(OWNER_NAME, owner.getGameProfile().getName());
        root.putLong(CONTRACT_TIME, System.currentTimeMillis());
        root.putBoolean(IS_BLOOD_PET, true);
        mob.getPersistentData().put(ROOT, root);
    }

    public static void clearBloodPet(Mob mob) {
        // Removing ROOT is enough to make isBloodPet false. The custom name set at binding is
        // cleared along with it.
        mob.getPersistentData().remove(ROOT);
        mob.setCustomName(null);
        mob.setCustomNameVisible(false);
    }

    public static List<UUID> getPetUuids(Player player) {
        List<UUID> result = new ArrayList<>();
        CompoundTag tag = player.getPersistentData();
        // The key must hold a list; otherwise an empty result is returned. Entries that don't
        // parse as UUIDs are dropped silently, so they vanish the next time the list is written
        // back.
        if (!tag.contains(PLAYER_PETS_KEY, Tag.TAG_LIST)) {
            return result;
        }

        ListTag list = tag.getList(PLAYER_PETS_KEY, Tag.TAG_STRING);
        for (Tag entry : list) {
            try {
                result.add(UUID.fromString(entry.getAsString()));
            } catch (IllegalArgumentException ignored) {
            }
        }
        return result;
    }

    public static void setPetUuids(Player player, List<UUID> uuids) {
        ListTag list = new ListTag();
        for (UUID uuid : uuids) {
            list.add(StringTag.valueOf(uuid.toString()));
        }
        player.getPersistentData().put(PLAYER_PETS_KEY, list);
    }

    public static Map<UUID, ResourceLocation> getPetTypes(Player player) {
        // Keys that aren't UUIDs and values that don't parse as resource locations are skipped
        // rather than failing the whole read.
        Map<UUID, ResourceLocation> map = new LinkedHashMap<>();
        CompoundTag tag = player.getPersistentData();
        if (!tag.contains(PLAYER_PET_TYPES_KEY, Tag.TAG_COMPOUND)) {
            return map;
        }

        CompoundTag types = tag.getCompound(PLAYER_PET_TYPES_KEY);
        for (String key : types.getAllKeys()) {
            try {
                UUID uuid = UUID.fromString(key);
                ResourceLocation id = ResourceLocation.tryParse(types.getString(key));
                if (id != null) {
                    map.put(uuid, id);
                }
            } catch (IllegalArgumentException ignored) {
            }
        }
        return map;
    }

    public static ResourceLocation getPetType(Player player, UUID petUuid) {
        // Parses the whole compound on each call, and returns null when no type is stored for that
        // pet.
        return getPetTypes(player).get(petUuid);
    }

    private static void setPetTypes(Player player, Map<UUID, ResourceLocation> types) {
        CompoundTag compound = new CompoundTag();
        types.forEach((uuid, id) -> compound.putString(uuid.toString(), id.toString()));
        player.getPersistentData().put(PLAYER_PET_TYPES_KEY, compound);
    }

    public static void addPet(Player player, UUID petUuid, ResourceLocation entityTypeId) {
        // A UUID already in the list is not added twice, but its type entry is always overwritten.
        // So re-adding a known pet with a new type only changes the map.
        List<UUID> pets = new ArrayList<>(getPetUuids(player));
        if (!pets.contains(petUuid)) {
            pets.add(petUuid);
            setPetUuids(player, pets);
        }

        Map<UUID, ResourceLocation> types = new LinkedHashMap<>(getPetTypes(player));
        types.put(petUuid, entityTypeId);
        setPetTypes(player, types);
    }

    public static void removePet(Player player, UUID petUuid) {
        List<UUID> pets = new ArrayList<>(getPetUuids(player));
        // Each store is written back only if the UUID was actually present in it.
        if (pets.remove(petUuid)) {
            setPetUuids(player, pets);
        }

        Map<UUID, ResourceLocation> types = new LinkedHashMap<>(getPetTypes(player));
        if (types.remove(petUuid) != null) {
            setPetTypes(player, types);
        }
    }

    public static void clearAllPets(Player player) {
        // Drops both player-side stores. The pets' own tags are not touched here.
        player.getPersistentData().remove(PLAYER_PETS_KEY);
        player.getPersistentData().remove(PLAYER_PET_TYPES_KEY);
    }
}
