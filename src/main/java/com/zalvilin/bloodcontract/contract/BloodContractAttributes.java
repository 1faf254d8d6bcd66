/*
 * Reads the four combat stats used for contract bonuses from a mob's attributes: max health,
 * attack, armor and armor toughness. Armor and toughness fall back to 0 when the mob has no such
 * attribute. Attack falls back to a configured default for the mob's entity type.
 */
package com.zalvilin.bloodcontract.contract;

import com.zalvilin.bloodcontract.config.BloodContractConfig;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

public final class BloodContractAttributes {
    private BloodContractAttributes() {
    }

    public static double getMobMaxHealth(Mob mob) {
        return mob.getAttributeValue(Attributes.MAX_HEALTH);
    }

    public static double getMobAttack(Mob mob) {
        // Mobs with no ATTACK_DAMAGE attribute instance are not counted as 0. They use the config
        // default looked up by their entity type registry id.
        if (mob.getAttribute(Attributes.ATTACK_DAMAGE) != null) {
            return mob.getAttributeValue(Attributes.ATTACK_DAMAGE);
        }

        ResourceLocation id = BuiltInRegistries.ENTITY_TYPE.getKey(mob.getType());
        return BloodContractConfig.getDefaultAttack(id);
    }

    public static double getMobArmor(Mob mob) {
        if (mob.getAttribute(Attributes.ARMOR) == null) {
            return 0.0D;
        }
        return mob.getAttributeValue(Attributes.ARMOR);
    }

    public static double getMobToughness(Mob mob) {
        if (mob.getAttribute(Attributes.ARMOR_TOUGHNESS) == null) {
            return 0.0D;
        }
        return mob.getAttributeValue(Attributes.ARMOR_TOUGHNESS);
    }
}
