/*
 * Talent that the registry gives to wither skeletons. Its hooks do nothing: TalentCombatHelper
 * adds Wither II on melee hits when the "wither_strike" id is active.
 */
package com.zalvilin.bloodcontract.talent.talents;

import com.zalvilin.bloodcontract.talent.BloodTalent;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;

public class WitherStrikeTalent implements BloodTalent {
    @Override
    public String getId() {
        return "wither_strike";
    }

    @Override
    public String getDisplayNameKey() {
        return "talent.unorthodoxbloodcontract.wither_strike";
    }

    @Override
    public void onApply(Player player, Mob bloodPet) {}

    @Override
    public void onRemove(Player player, Mob bloodPet) {}
}
