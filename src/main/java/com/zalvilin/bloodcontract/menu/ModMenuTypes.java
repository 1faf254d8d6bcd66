/*
 * Registers the book's menu type under the mod id through a deferred register, which register
 * attaches to the mod bus.
 */
package com.zalvilin.bloodcontract.menu;

import com.zalvilin.bloodcontract.UnorthodoxBloodContractMod;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModMenuTypes {
    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(Registries.MENU, UnorthodoxBloodContractMod.MODID);

    public static final DeferredHolder<MenuType<?>, MenuType<BloodContractBookMenu>> BLOOD_CONTRACT_BOOK =
            MENUS.register("blood_contract_book",
                    () -> IMenuTypeExtension.create((windowId, inv, data) -> new BloodContractBookMenu(windowId, inv)));

    private ModMenuTypes() {}

    public static void register(IEventBus bus) {
        MENUS.register(bus);
    }
}
