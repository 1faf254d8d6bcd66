/* Stand-in for Minecraft 1.21.1 (the game cannot be had here): only what the mod, its example and tests call. */
package net.minecraft.core.registries;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;

/** The game's registries; the loader posts a RegisterEvent for each, in this order. */
public final class BuiltInRegistries {
    public static final Registry<EntityType<?>> ENTITY_TYPE = new Registry<>(Registries.ENTITY_TYPE, ResourceLocation.withDefaultNamespace("pig"));
    public static final Registry<Item> ITEM = new Registry<>(Registries.ITEM);
    public static final Registry<MenuType<?>> MENU = new Registry<>(Registries.MENU);
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = new Registry<>(Registries.CREATIVE_MODE_TAB);
    public static final List<Registry<?>> REGISTRIES = List.of(ENTITY_TYPE, ITEM, MENU, CREATIVE_MODE_TAB);

    static {
        for (EntityType<?> type : EntityType.ALL) {
            ENTITY_TYPE.register(type.id(), type);
        }
    }

    private BuiltInRegistries() {}

    public static Registry<?> get(ResourceLocation registryName) {
        for (Registry<?> registry : REGISTRIES) {
            if (registry.key().location().equals(registryName)) {
                return registry;
            }
        }
        throw new IllegalArgumentException("No registry " + registryName);
    }
}
