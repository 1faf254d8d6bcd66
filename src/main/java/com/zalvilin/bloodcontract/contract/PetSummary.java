/*
 * Carries one bound pet's display data over the network. write puts each field on a
 * FriendlyByteBuf and read takes them back in the same order, so the two methods must always
 * change together. The talent fields travel only behind a presence flag.
 */
package com.zalvilin.bloodcontract.contract;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;

public record PetSummary(
        UUID petUuid,
        String displayName,
        ResourceLocation entityTypeId,
        boolean loaded,
        float bonusHealth,
        float bonusAttack,
        float bonusArmor,
        float bonusToughness,
        @Nullable String talentId,
        @Nullable String talentDisplayName
) {
    /**
     * Builds a summary with loaded false, zero for all four bonuses and no talent.
     */
    public static PetSummary emptyUnloaded(UUID uuid, String name, ResourceLocation typeId) {
        return new PetSummary(uuid, name, typeId, false, 0, 0, 0, 0, null, null);
    }

    public void write(FriendlyByteBuf buf) {
        buf.writeUUID(petUuid);
        // A null name is sent as an empty string, so read returns "" rather than null.
        buf.writeUtf(displayName == null ? "" : displayName);
        buf.writeResourceLocation(entityTypeId);
        buf.writeBoolean(loaded);
        buf.writeFloat(bonusHealth);
        buf.writeFloat(bonusAttack);
        buf.writeFloat(bonusArmor);
        buf.writeFloat(bonusToughness);
        // This flag alone decides whether the talent strings follow. A talentDisplayName with a
        // null talentId is dropped, and a null display name with a set id arrives as "".
        buf.writeBoolean(talentId != null);
        if (talentId != null) {
            buf.writeUtf(talentId);
            buf.writeUtf(talentDisplayName == null ? "" : talentDisplayName);
        }
    }

    public static PetSummary read(FriendlyByteBuf buf) {
        UUID uuid = buf.readUUID();
        String name = buf.readUtf();
        ResourceLocation typeId = buf.readResourceLocation();
        boolean loaded = buf.readBoolean();
        float health = buf.readFloat();
        float attack = buf.readFloat();
        float armor = buf.readFloat();
        float toughness = buf.readFloat();
        String talentId = null;
        String talentName = null;
        if (buf.readBoolean()) {
            talentId = buf.readUtf();
            talentName = buf.readUtf();
        }
        return new PetSummary(uuid, name, typeId, loaded, health, attack, armor, toughness, talentId, talentName);
    }
}
