/*
 * Deferred registrations for the three contract items under the mod id. register must be handed
 * the mod event bus so the holders resolve when item registration runs.
 */
package com.zalvilin.bloodcontract.item;

import com.zalvilin.bloodcontract.UnorthodoxBloodContractMod;

import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModItems {
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(UnorthodoxBloodContractMod.MODID);

    /**
     * The talisman's stack size and rarity come from its own constructor, while the book and the
     * severance item get theirs here.
     */
    public static final DeferredItem<Item> BLOOD_CONTRACT_TALISMAN = ITEMS.register("blood_contract_talisman", BloodContractTalismanItem::new);
    public static final DeferredItem<Item> BLOOD_CONTRACT_BOOK = ITEMS.register("blood_contract_book",
            () -> new BloodContractBookItem(new Item.Properties().stacksTo(1)));
    public static final DeferredItem<Item> BLOOD_CONTRACT_SEVERANCE = ITEMS.register("blood_contract_severance",
            () -> new BloodContractSeveranceItem(new Item.Properties().stacksTo(16)));

    private ModItems() {}

    public static void register(IEventBus bus) {
        ITEMS.register(bus);
    }
}
