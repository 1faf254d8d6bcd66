/*
 * Talent that the registry gives to blazes. Its hooks do nothing: fire immunity takes effect only
 * where other code checks the "fire_immunity" id, in TalentCombatHelper and FireImmunityVisuals.
 */
package com.zalvilin.bloodcontract.talent.talents;

import com.zalvilin.bloodcontract.talent.BloodTalent;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;

public class FireImmunityTalent implements BloodTalent {
    @Override
    public String getId() {
        return "fire_immunity";
    }

    @Override
    public String getDisplayNameKey() {
        return "talent.unorthodoxbloodcontract.fire_immunity";
    }

    @Override
    public void onApply(Player player, Mob bloodPet) {}

    @Override
    public void onRemove(Player player, Mob bloodPet) {}
}
