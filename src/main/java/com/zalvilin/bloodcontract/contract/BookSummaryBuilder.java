/*
 * Builds and sends the contract book's sync packet, which holds the per-pet summaries plus two
 * sets of totals. Active totals sum the summary bonuses of pets that are loaded now. Theoretical
 * totals sum what every stored pet would give. They use the live mob when it is loaded, and
 * otherwise a throwaway entity created from the stored type id, discarded right after its stats
 * are read.
 */
package com.zalvilin.bloodcontract.contract;

import com.zalvilin.bloodcontract.config.BloodContractConfig;
import com.zalvilin.bloodcontract.network.BookSyncPacket;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.neoforged.neoforge.network.PacketDistributor;

public final class BookSummaryBuilder {
    private BookSummaryBuilder() {
    }

    public static void sendBookSync(ServerPlayer player) {
        List<PetSummary> summaries = BloodContractDetection.buildSummaries(player);
        double ratio = BloodContractConfig.INHERITANCE_RATIO.get();
        float activeHealth = 0.0F;
        float activeAttack = 0.0F;
        float activeArmor = 0.0F;
        float activeToughness = 0.0F;
        float theoreticalHealth = 0.0F;
        float theoreticalAttack = 0.0F;
        float theoreticalArmor = 0.0F;
        float theoreticalToughness = 0.0F;
        int loadedCount = 0;

        MinecraftServer server = player.getServer();
        for (PetSummary summary : summaries) {
            // Each pet is looked up again here, rather than reading the summary's loaded flag, and
            // that lookup decides both the active sum and whether a probe is needed.
            Mob mob = server == null ? null : BloodContractDetection.findBloodPetAcrossLevels(server, summary.petUuid(), player);
            if (mob != null) {
                loadedCount++;
                activeHealth += summary.bonusHealth();
                activeAttack += summary.bonusAttack();
                activeArmor += summary.bonusArmor();
                activeToughness += summary.bonusToughness();
            }

            // Unloaded pets are measured with a temporary entity of the same type
            Mob statsMob = mob != null ? mob : createStatsProbe(player.serverLevel(), summary.entityTypeId());
            // A type id that no longer resolves, or a type that isn't a Mob, gives no probe and
            // adds nothing to the theoretical totals.
            if (statsMob != null) {
                theoreticalHealth += (float) (BloodContractAttributes.getMobMaxHealth(statsMob) * ratio);
                theoreticalAttack += (float) (BloodContractAttributes.getMobAttack(statsMob) * ratio);
                theoreticalArmor += (float) (BloodContractAttributes.getMobArmor(statsMob) * ratio);
                theoreticalToughness += (float) (BloodContractAttributes.getMobToughness(statsMob) * ratio);
                // Only the probe is discarded; a live pet must stay in the world.
                if (mob == null) {
                    statsMob.discard();
                }
            }
        }

        // The second count is every stored pet, loaded or not.
        PacketDistributor.sendToPlayer(player, new BookSyncPacket(
                loadedCount,
                summaries.size(),
                activeHealth,
                activeAttack,
                activeArmor,
                activeToughness,
                theoreticalHealth,
                theoreticalAttack,
                theoreticalArmor,
                theoreticalToughness,
                summaries));
    }

    private static Mob createStatsProbe(ServerLevel level, ResourceLocation typeId) {
        // An unknown id yields null rather than a default registry entry.
        EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.getOptional(typeId).orElse(null);
        if (type == null) {
            return null;
        }
        // A null result or a non-mob entity fails the pattern and returns null.
        return type.create(level) instanceof Mob mob ? mob : null;
    }
}
