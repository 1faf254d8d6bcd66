package com.zalvilin.bloodcontract.item;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.ModList;

/**
 * Picks the unorthodoxcore creative tab when co-installed, else builds its own.
 */
public final class BloodContractCreativeTab {
    private static CreativeModeTab ownTab;

    private BloodContractCreativeTab() {
    }

    /**
     * Looked up by reflection so this mod needs no compile-time link to the other one; any
     * reflection failure falls back to its own tab.
     */
    public static CreativeModeTab tab() {
        if (ModList.get().isLoaded("unorthodoxcore")) {
            try {
                Class<?> cls = Class.forName("com.zalvilin.core.creativetab.UnorthodoxCreativeTabs");
                return (CreativeModeTab) cls.getField("MAIN").get(null);
            } catch (ReflectiveOperationException ignored) {
            }
        }
        // Built once and reused so repeated calls do not build duplicate tabs.
        if (ownTab == null) {
            ownTab = CreativeModeTab.builder()
                .title(Component.translatable("itemGroup.unorthodoxbloodcontract"))
                // Read when the tab asks for its icon, so the item only has to be set by then.
                .icon(() -> new ItemStack(ModItems.BLOOD_CONTRACT_TALISMAN.get()))
                .build();
        }
        return ownTab;
    }
}
