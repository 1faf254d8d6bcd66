/*
 * Contract for a talent a blood pet grants its player: an id, a display-name key, and apply/remove
 * hooks.
 */
package com.zalvilin.bloodcontract.talent;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;

public interface BloodTalent {
    String getId();
    String getDisplayNameKey();

    void onApply(Player player, Mob bloodPet);
    void onRemove(Player player, Mob bloodPet);
}
