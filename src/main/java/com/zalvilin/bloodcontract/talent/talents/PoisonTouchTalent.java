/*
 * Talent that the registry gives to zombies. Its hooks do nothing: the poison is applied on melee
 * hits by TalentCombatHelper, which looks for the "poison_touch" id.
 */
package com.zalvilin.bloodcontract.talent.talents;

import com.zalvilin.bloodcontract.talent.BloodTalent;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;

public class PoisonTouchTalent implements BloodTalent {
    @Override
    public String getId() {
        return "poison_touch";
    }

    @Override
    public String getDisplayNameKey() {
        return "talent.unorthodoxbloodcontract.poison_touch";
    }

    @Override
    public void onApply(Player player, Mob bloodPet) {}

    @Override
    public void onRemove(Player player, Mob bloodPet) {}
}
