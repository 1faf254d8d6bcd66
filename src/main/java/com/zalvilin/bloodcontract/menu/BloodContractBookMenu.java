/*
 * A menu with no slots, opened for the contract book. It keeps the player from the inventory it
 * was built with, and stays valid only while asked about that same player object, compared by
 * identity.
 */
package com.zalvilin.bloodcontract.menu;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

public class BloodContractBookMenu extends AbstractContainerMenu {
    private final Player player;

    public BloodContractBookMenu(int windowId, Inventory inv) {
        super(ModMenuTypes.BLOOD_CONTRACT_BOOK.get(), windowId);
        this.player = inv.player;
    }

    @Override
    public boolean stillValid(Player playerIn) {
        return playerIn == this.player;
    }

    /**
     * With no slots there is nothing to move.
     */
    @Override
    public ItemStack quickMoveStack(Player playerIn, int index) {
        return ItemStack.EMPTY;
    }
}
