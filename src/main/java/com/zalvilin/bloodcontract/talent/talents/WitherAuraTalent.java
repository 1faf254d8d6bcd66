/*
 * Talent that the registry gives to withers, under the id "wither_rage". Its hooks do nothing,
 * because TalentCombatHelper.tickWitherAura checks that id to run the aura.
 */
package com.zalvilin.bloodcontract.talent.talents;

import com.zalvilin.bloodcontract.talent.BloodTalent;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;

public class WitherAuraTalent implements BloodTalent {
    @Override
    public String getId() {
        return "wither_rage";
    }

    @Override
    public String getDisplayNameKey() {
        return "talent.unorthodoxbloodcontract.wither_rage";
    }

    @Override
    public void onApply(Player player, Mob bloodPet) {}

    @Override
    public void onRemove(Player player, Mob bloodPet) {}
}
