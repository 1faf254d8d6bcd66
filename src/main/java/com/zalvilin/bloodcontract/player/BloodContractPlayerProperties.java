/*
 * Keeps, for each player, an ordered set of pet UUIDs with a name string for each, attached as
 * Forge extended entity properties and saved to NBT. get returns the instance registered under
 * PROP_NAME. The add, remove and clear methods change the list and the map together. saveNBTData
 * writes both under one compound keyed by PROP_NAME, and loadNBTData rebuilds them, skipping
 * entries whose UUID does not parse.
 */
package com.zalvilin.bloodcontract.player;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.nbt.NBTTagString;
import net.minecraft.world.World;
import net.minecraftforge.common.IExtendedEntityProperties;

public class BloodContractPlayerProperties implements IExtendedEntityProperties {
	public static final String PROP_NAME = "unorthodoxbloodcontract:blood_contract";

	/**
	 * Holds each UUID at most once, in the order it was first added, because addPet checks before
	 * appending.
	 */
	private final List<UUID> petUuids = new ArrayList<>();
	/**
	 * Insertion order is kept so saved types follow the order they were added.
	 */
	private final Map<UUID, String> petTypes = new LinkedHashMap<>();

	public static BloodContractPlayerProperties get(EntityPlayer player) {
		IExtendedEntityProperties props = player.getExtendedProperties(PROP_NAME);
		if (props instanceof BloodContractPlayerProperties) {
			return (BloodContractPlayerProperties) props;
		}
		// Throws instead of returning null, so call this only for players that have these
		// properties registered.
		throw new IllegalStateException("Missing blood contract extended properties");
	}

	public List<UUID> getPetUuids() {
		return new ArrayList<>(petUuids);
	}

	public Map<UUID, String> getPetTypes() {
		return new LinkedHashMap<>(petTypes);
	}

	public String getPetType(UUID petUuid) {
		return petTypes.get(petUuid);
	}

	/**
	 * Re-adding a known pet keeps its list position but replaces its stored name.
	 */
	public void addPet(UUID petUuid, String entityName) {
		if (!petUuids.contains(petUuid)) {
			petUuids.add(petUuid);
		}
		petTypes.put(petUuid, entityName);
	}

	public void removePet(UUID petUuid) {
		this.petUuids.remove(petUuid);
		this.petTypes.remove(petUuid);
	}

	public void clearAllPets() {
		this.petUuids.clear();
		this.petTypes.clear();
	}

	@Override
	public void saveNBTData(NBTTagCompound compound) {
		NBTTagCompound tag = new NBTTagCompound();
		NBTTagList list = new NBTTagList();
		for (UUID uuid : petUuids) {
			list.func_74742_a(new NBTTagString(uuid.toString()));
		}
		tag.func_74782_a("pets", list);
		NBTTagCompound types = new NBTTagCompound();
		for (Map.Entry<UUID, String> entry : petTypes.entrySet()) {
			types.func_74778_a(entry.getKey().toString(), entry.getValue());
		}
		tag.func_74782_a("types", types);
		compound.func_74782_a(PROP_NAME, tag);
	}

	@Override
	public void loadNBTData(NBTTagCompound compound) {
		// Clearing first means a missing tag leaves no pets, rather than stale ones from before.
		petUuids.clear();
		petTypes.clear();
		if (!compound.func_74764_b(PROP_NAME)) {
			return;
		}
		NBTTagCompound tag = compound.func_74775_l(PROP_NAME);
		// 8 is the NBT string tag type
		NBTTagList list = tag.func_150295_c("pets", 8);
		for (int i = 0; i < list.func_74745_c(); i++) {
			try {
				petUuids.add(UUID.fromString(list.func_150307_f(i)));
			} catch (IllegalArgumentException ignored) {
				// skip malformed UUID entries
			}
		}
		// The types compound is optional; without it pets load with no names and getPetType
		// returns null.
		if (tag.func_74764_b("types")) {
			NBTTagCompound types = tag.func_74775_l("types");
			for (Object keyObj : types.func_150296_c()) {
				String key = (String) keyObj;
				try {
					petTypes.put(UUID.fromString(key), types.func_74779_i(key));
				} catch (IllegalArgumentException ignored) {
					// skip malformed UUID keys
				}
			}
		}
	}

	/**
	 * State starts empty and is filled only by loadNBTData or addPet.
	 */
	@Override
	public void init(Entity entity, World world) {
	}
}
