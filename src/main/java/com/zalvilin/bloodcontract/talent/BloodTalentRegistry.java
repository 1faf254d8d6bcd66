/*
 * Maps a pet's entity type to the one talent instance that type grants. The map is filled once
 * when the class loads and is only read afterwards, so every pet of a given type, for every
 * player, shares the same talent object.
 */
package com.zalvilin.bloodcontract.talent;

import com.zalvilin.bloodcontract.talent.talents.FireImmunityTalent;
import com.zalvilin.bloodcontract.talent.talents.PoisonTouchTalent;
import com.zalvilin.bloodcontract.talent.talents.WitherAuraTalent;
import com.zalvilin.bloodcontract.talent.talents.WitherStrikeTalent;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;

public final class BloodTalentRegistry {
    private static final Map<EntityType<?>, BloodTalent> TALENT_MAP = new HashMap<>();

    static {
        TALENT_MAP.put(EntityType.WITHER_SKELETON, new WitherStrikeTalent());
        TALENT_MAP.put(EntityType.BLAZE, new FireImmunityTalent());
        TALENT_MAP.put(EntityType.ZOMBIE, new PoisonTouchTalent());
        TALENT_MAP.put(EntityType.WITHER, new WitherAuraTalent());
    }

    private BloodTalentRegistry() {}

    /**
     * Returns null for a type with no entry, and every caller shown treats null as "no talent".
     */
    public static BloodTalent getTalentFor(EntityType<?> type) {
        return TALENT_MAP.get(type);
    }
}
