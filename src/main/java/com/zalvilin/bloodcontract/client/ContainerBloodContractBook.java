package com.zalvilin.bloodcontract.client;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;

/**
 * Minimal container so the book can be shown as a container screen; it holds no slots.
 */
public class ContainerBloodContractBook extends Container {
    private final EntityPlayer player;

    public ContainerBloodContractBook(EntityPlayer player) {
        this.player = player;
    }

    /**
     * Only the exact player instance the container was built for passes (reference equality), so
     * any other player is refused.
     */
    public boolean func_75145_c(EntityPlayer playerIn) {
        return playerIn == this.player;
    }
}
