/*
 * Turns a player's stored pet list into live effects on the server. refreshPlayer finds every
 * stored pet that is loaded, alive and still tagged to this owner in any level. It rebuilds the
 * player's transient attribute modifiers from those pets' stats scaled by the inheritance ratio,
 * then syncs or clears talents. When the contract book menu is open, it also pushes a fresh
 * summary. tickPlayer runs that refresh every DETECTION_INTERVAL ticks, and binding and removal
 * call it directly. Modifier ids embed the pet UUID under a shared prefix, so all of them can be
 * found and removed before each rebuild.
 */
package com.zalvilin.bloodcontract.contract;

import com.zalvilin.bloodcontract.UnorthodoxBloodContractMod;
import com.zalvilin.bloodcontract.config.BloodContractConfig;
import com.zalvilin.bloodcontract.menu.BloodContractBookMenu;
import com.zalvilin.bloodcontract.talent.BloodTalent;
import com.zalvilin.bloodcontract.talent.BloodTalentRegistry;
import com.zalvilin.bloodcontract.talent.TalentEffectManager;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;

public final class BloodContractDetection {
    /**
     * Every modifier path starts with this, which is how removeModifiers tells this code's
     * modifiers from others in the same namespace.
     */
    private static final String MODIFIER_PATH_PREFIX = "bonus_";

    private BloodContractDetection() {
    }

    public static void refreshPlayer(ServerPlayer player) {
        if (player.level().isClientSide) {
            return;
        }

        MinecraftServer server = player.getServer();
        if (server == null) {
            return;
        }

        List<Mob> loadedPets = findLoadedBloodPets(player, server);
        // Bonuses and talents are driven by the same loaded list, so they agree on which pets
        // count.
        applyAttributeBonuses(player, loadedPets);
        if (BloodContractConfig.ENABLE_TALENTS.get()) {
            TalentEffectManager.syncTalents(player, loadedPets);
        } else {
            TalentEffectManager.clearAll(player);
        }

        if (BloodContractConfig.DEBUG_MODE.get()) {
            player.sendSystemMessage(Component.literal("[BloodContract] loaded=" + loadedPets.size()
                    + " total=" + BloodContractData.getPetUuids(player).size()));
        }

        // A summary packet is sent only while the book menu is open.
        if (player.containerMenu instanceof BloodContractBookMenu) {
            BookSummaryBuilder.sendBookSync(player);
        }
    }

    public static void tickPlayer(ServerPlayer player) {
        int interval = BloodContractConfig.DETECTION_INTERVAL.get();
        // The configured interval must be non-zero, since it is the divisor. With 20, the refresh
        // runs on ticks 0, 20, 40 and so on.
        if (player.tickCount % interval != 0) {
            return;
        }
        refreshPlayer(player);
    }

    public static List<Mob> findLoadedBloodPets(Player player, MinecraftServer server) {
        List<Mob> result = new ArrayList<>();
        // Unloaded, dead or re-tagged pets are left out of the result but stay in the stored list.
        for (UUID uuid : BloodContractData.getPetUuids(player)) {
            Mob mob = findBloodPetAcrossLevels(server, uuid, player);
            if (mob != null) {
                result.add(mob);
            }
        }
        return result;
    }

    public static Mob findBloodPetAcrossLevels(MinecraftServer server, UUID uuid, Player owner) {
        for (ServerLevel level : server.getAllLevels()) {
            Entity entity = level.getEntity(uuid);
            // The ownership check rejects a mob whose tag was cleared or now names another player,
            // even though its UUID matches.
            if (entity instanceof Mob mob && mob.isAlive() && BloodContractData.isOwnedBy(mob, owner)) {
                return mob;
            }
        }
        return null;
    }

    public static List<PetSummary> buildSummaries(ServerPlayer player) {
        MinecraftServer server = player.getServer();
        List<PetSummary> summaries = new ArrayList<>();
        double ratio = BloodContractConfig.INHERITANCE_RATIO.get();

        for (UUID uuid : BloodContractData.getPetUuids(player)) {
            // A loaded pet reports its live type and scaled stats. An unloaded one falls back to
            // the stored type, and then to pig if none was stored, so every summary has a type.
            Mob mob = server == null ? null : findBloodPetAcrossLevels(server, uuid, player);
            ResourceLocation typeId = mob != null
                    ? BuiltInRegistries.ENTITY_TYPE.getKey(mob.getType())
                    : BloodContractData.getPetType(player, uuid);
            if (typeId == null) {
                typeId = ResourceLocation.fromNamespaceAndPath("minecraft", "pig");
            }

            // Without a custom name, the label is the first 8 characters of the UUID string, which
            // is its first hex group.
            String displayName = mob != null && mob.hasCustomName()
                    ? mob.getCustomName().getString()
                    : uuid.toString().substring(0, 8);
            if (mob != null) {
                BloodTalent talent = BloodTalentRegistry.getTalentFor(mob.getType());
                // Each bonus is the mob's stat times the ratio, cast to float; for example, 20 max
                // health at ratio 0.1 gives 2.0.
                summaries.add(new PetSummary(
                        uuid,
                        displayName,
                        typeId,
                        true,
                        (float) (BloodContractAttributes.getMobMaxHealth(mob) * ratio),
                        (float) (BloodContractAttributes.getMobAttack(mob) * ratio),
                        (float) (BloodContractAttributes.getMobArmor(mob) * ratio),
                        (float) (BloodContractAttributes.getMobToughness(mob) * ratio),
                        talent == null ? null : talent.getId(),
                        talent == null ? null : talent.getDisplayNameKey()));
            } else {
                summaries.add(PetSummary.emptyUnloaded(uuid, displayName, typeId));
            }
        }
        return summaries;
    }

    private static void applyAttributeBonuses(ServerPlayer player, List<Mob> loadedPets) {
        // Clearing first means repeated refreshes never stack bonuses, and pets that are gone lose
        // theirs. Each id is reused on every rebuild.
        clearAllModifiers(player);
        double ratio = BloodContractConfig.INHERITANCE_RATIO.get();

        for (Mob mob : loadedPets) {
            addModifier(player, Attributes.MAX_HEALTH, mob.getUUID(), "health", BloodContractAttributes.getMobMaxHealth(mob) * ratio);
            addModifier(player, Attributes.ATTACK_DAMAGE, mob.getUUID(), "attack", BloodContractAttributes.getMobAttack(mob) * ratio);
            addModifier(player, Attributes.ARMOR, mob.getUUID(), "armor", BloodContractAttributes.getMobArmor(mob) * ratio);
            addModifier(player, Attributes.ARMOR_TOUGHNESS, mob.getUUID(), "toughness", BloodContractAttributes.getMobToughness(mob) * ratio);
        }

        // Removing health bonuses lowers max health, which can leave current health above it, so
        // it is clamped.
        if (player.getHealth() > player.getMaxHealth()) {
            player.setHealth(player.getMaxHealth());
        }
    }

    private static ResourceLocation modifierId(UUID petUuid, String attrKey) {
        // Dashes are stripped, giving one id per pet and stat, such as bonus_health_ followed by
        // 32 hex digits.
        return ResourceLocation.fromNamespaceAndPath(
                UnorthodoxBloodContractMod.MODID,
                MODIFIER_PATH_PREFIX + attrKey + "_" + petUuid.toString().replace("-", ""));
    }

    private static void addModifier(ServerPlayer player, Holder<Attribute> attribute, UUID petUuid, String attrKey, double amount) {
        // Zero amounts add nothing; for example, a mob with no armor gets no armor modifier.
        if (amount == 0.0D) {
            return;
        }
        AttributeInstance instance = player.getAttribute(attribute);
        if (instance == null) {
            return;
        }
        instance.addTransientModifier(new AttributeModifier(
                modifierId(petUuid, attrKey),
                amount,
                AttributeModifier.Operation.ADD_VALUE));
    }

    public static void clearAllModifiers(ServerPlayer player) {
        removeModifiers(player, Attributes.MAX_HEALTH);
        removeModifiers(player, Attributes.ATTACK_DAMAGE);
        removeModifiers(player, Attributes.ARMOR);
        removeModifiers(player, Attributes.ARMOR_TOUGHNESS);
    }

    private static void removeModifiers(ServerPlayer player, Holder<Attribute> attribute) {
        AttributeInstance instance = player.getAttribute(attribute);
        if (instance == null) {
            return;
        }
        // Ids are collected into a list first, so the modifier collection is not changed while it
        // is being streamed.
        instance.getModifiers().stream()
                .map(AttributeModifier::id)
                .filter(id -> UnorthodoxBloodContractMod.MODID.equals(id.getNamespace()) && id.getPath().startsWith(MODIFIER_PATH_PREFIX))
                .toList()
                .forEach(instance::removeModifier);
    }
}
