/*
 * Adds the three contract items to the unorthodoxcore:main creative tab when that tab's contents
 * are built. The event fires for each tab, so any tab with a different id is skipped.
 */
package com.zalvilin.bloodcontract.integration;

import com.zalvilin.bloodcontract.item.ModItems;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;

public final class UnorthodoxCreativeTabHandler {
    private static final ResourceLocation MAIN_TAB = ResourceLocation.fromNamespaceAndPath("unorthodoxcore", "main");

    private UnorthodoxCreativeTabHandler() {}

    public static void onBuildCreativeTabContents(BuildCreativeModeTabContentsEvent event) {
        if (!event.getTabKey().location().equals(MAIN_TAB)) {
            return;
        }

        // The items appear in the tab in this order.
        event.accept(ModItems.BLOOD_CONTRACT_TALISMAN.get());
        event.accept(ModItems.BLOOD_CONTRACT_BOOK.get());
        event.accept(ModItems.BLOOD_CONTRACT_SEVERANCE.get());
    }
}
