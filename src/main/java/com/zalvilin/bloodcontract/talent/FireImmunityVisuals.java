/*
 * Decides whether a player currently has fire immunity, and draws flames on the player. isActive
 * takes the player's contract pet UUIDs, resolves each one to a live, owned mob near the player
 * through findLoadedPet, and checks that mob's talent id. It reads the config switch and pet data
 * directly rather than the per-player sets kept by TalentEffectManager.
 */
package com.zalvilin.bloodcontract.talent;

import com.zalvilin.bloodcontract.config.BloodContractConfig;
import com.zalvilin.bloodcontract.contract.BloodContractData;

import java.util.UUID;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

/** Fire immunity check against nearby loaded pets, and the flame particles shown around the player. */
public final class FireImmunityVisuals {
    private FireImmunityVisuals() {}

    /**
     * Returns true at the first qualifying pet whose talent id is fire_immunity. Returns false
     * when talents are disabled in config or when no pet qualifies.
     */
    public static boolean isActive(Player player) {
        if (!BloodContractConfig.ENABLE_TALENTS.get()) {
            return false;
        }
        for (UUID petUuid : BloodContractData.getPetUuids(player)) {
            Mob pet = findLoadedPet(player.level(), petUuid, player);
            if (pet == null) {
                continue;
            }
            BloodTalent talent = BloodTalentRegistry.getTalentFor(pet.getType());
            if (talent != null && "fire_immunity".equals(talent.getId())) {
                return true;
            }
        }
        return false;
    }

    public static void spawnParticles(Player player) {
        Level level = player.level();
        // Each call adds two flames at random points. x and z are offset by up to half the
        // bounding-box width on either side, and y falls anywhere from the feet to the top of the
        // box. For example, a width of 0.6 puts x within [-0.3, 0.3) of the player. Each flame
        // drifts upward at 0.02.
        for (int i = 0; i < 2; i++) {
            level.addParticle(
                    ParticleTypes.FLAME,
                    player.getX() + (level.random.nextDouble() - 0.5) * player.getBbWidth(),
                    player.getY() + level.random.nextDouble() * player.getBbHeight(),
                    player.getZ() + (level.random.nextDouble() - 0.5) * player.getBbWidth(),
                    0.0D,
                    0.02D,
                    0.0D);
        }
    }

    private static Mob findLoadedPet(Level level, UUID petUuid, Player owner) {
        // The search box extends 512 blocks on every side of the owner, so a pet beyond that
        // distance or in another level counts as absent. The filter also drops dead mobs and mobs
        // owned by someone else, and the first match is returned.
        AABB box = owner.getBoundingBox().inflate(512.0);
        for (Mob mob : level.getEntitiesOfClass(
                Mob.class,
                box,
                candidate -> petUuid.equals(candidate.getUUID())
                        && candidate.isAlive()
                        && BloodContractData.isOwnedBy(candidate, owner))) {
            return mob;
        }
        return null;
    }
}
