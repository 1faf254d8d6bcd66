package com.zalvilin.bloodcontract.item;

import com.zalvilin.bloodcontract.UnorthodoxBloodContractMod;

import cpw.mods.fml.common.Loader;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;

/**
 * Picks the unorthodoxcore creative tab when co-installed, else builds its own.
 */
public final class BloodContractCreativeTab {
    private static CreativeTabs ownTab;

    private BloodContractCreativeTab() {
    }

    /**
     * Looked up by reflection so this mod needs no compile-time link to the other one; any
     * reflection failure falls back to its own tab.
     */
    public static CreativeTabs tab() {
        if (Loader.isModLoaded("unorthodoxcore")) {
            try {
                Class<?> cls = Class.forName("com.zalvilin.core.creativetab.UnorthodoxCreativeTabs");
                return (CreativeTabs) cls.getField("MAIN").get(null);
            } catch (ReflectiveOperationException ignored) {
            }
        }
        // Built once and reused so repeated calls do not register duplicate tabs.
        if (ownTab == null) {
            ownTab = new CreativeTabs("unorthodoxbloodcontract") {
                @Override
                public Item func_78016_d() {
                    // Read when the tab asks for its icon, so the item only has to be set by then.
                    return UnorthodoxBloodContractMod.bloodContractTalisman;
                }
            };
        }
        return ownTab;
    }
}
