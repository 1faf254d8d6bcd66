/*
 * Loads the mod with unorthodoxcore also present, after putting that mod's main tab and a vanilla
 * combat tab into the registry. It then checks where the three items end up: the mod registers no
 * main tab of its own, the talisman, book and severance appear in the core tab in that order, and
 * the combat tab stays empty. It does not extend GameTestBase, so this load is the only one in the
 * class.
 */
package com.zalvilin.bloodcontract;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.zalvilin.bloodcontract.item.ModItems;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.ModLoader;
import org.junit.jupiter.api.Test;

/** The mod loaded beside unorthodoxcore, whose main tab (and a vanilla tab) the game already holds. */
class CoreCreativeTabTest {
    @Test
    void withCoreLoadedItemsGoIntoCoreTabOnly() {
        CreativeModeTab core = CreativeModeTab.builder().title(Component.literal("Core")).build();
        CreativeModeTab combat = CreativeModeTab.builder().title(Component.literal("Combat")).build();
        BuiltInRegistries.CREATIVE_MODE_TAB.register(ResourceLocation.fromNamespaceAndPath("unorthodoxcore", "main"), core);
        BuiltInRegistries.CREATIVE_MODE_TAB.register(ResourceLocation.withDefaultNamespace("combat"), combat);
        ModLoader.load(UnorthodoxBloodContractMod.class, "unorthodoxcore");
        // Without unorthodoxcore, as in the example session, this lookup finds the mod's own main
        // tab.
        assertNull(BuiltInRegistries.CREATIVE_MODE_TAB.get(ResourceLocation.fromNamespaceAndPath(UnorthodoxBloodContractMod.MODID, "main")));
        assertEquals(List.of(ModItems.BLOOD_CONTRACT_TALISMAN.get(), ModItems.BLOOD_CONTRACT_BOOK.get(), ModItems.BLOOD_CONTRACT_SEVERANCE.get()),
                core.getDisplayItems().stream().map(ItemStack::getItem).toList());
        // An empty list here shows that no item was also added to a vanilla tab.
        assertEquals(List.of(), combat.getDisplayItems());
    }
}
