/*
 * Declares the mod's own creative tab, with the talisman as icon and the three contract items as
 * contents. The tab is attached to the event bus only when unorthodoxcore is absent; otherwise
 * UnorthodoxCreativeTabHandler places the items in that mod's tab.
 */
package com.zalvilin.bloodcontract.item;

import com.zalvilin.bloodcontract.UnorthodoxBloodContractMod;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModCreativeTabs {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, UnorthodoxBloodContractMod.MODID);

    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> TAB = CREATIVE_TABS.register("main",
            () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.unorthodoxbloodcontract"))
                    .icon(() -> new ItemStack(ModItems.BLOOD_CONTRACT_TALISMAN.get()))
                    .displayItems((params, output) -> {
                        output.accept(ModItems.BLOOD_CONTRACT_TALISMAN.get());
                        output.accept(ModItems.BLOOD_CONTRACT_BOOK.get());
                        output.accept(ModItems.BLOOD_CONTRACT_SEVERANCE.get());
                    })
                    .build());

    private ModCreativeTabs() {}

    public static void register(IEventBus bus) {
        // With unorthodoxcore loaded, this register never joins the bus, so the tab is not
        // registered at all.
        if (ModList.get().isLoaded("unorthodoxcore")) {
            return;
        }
        CREATIVE_TABS.register(bus);
    }
}
