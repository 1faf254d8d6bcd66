/*
 * Boots the mod once through ModLoader with the pig default already in the server config, then
 * checks what loading registered and how the mod answers config events. JUnit builds a new
 * instance, and so a new MinecraftServer and overworld, for each test, while the container is
 * static and shared by both tests. Config events go straight to the container's bus with a
 * ModConfig made on the spot, so no file is read.
 */
package com.zalvilin.bloodcontract;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalvilin.bloodcontract.config.BloodContractConfig;
import com.zalvilin.bloodcontract.item.BloodContractBookItem;
import com.zalvilin.bloodcontract.item.BloodContractSeveranceItem;
import com.zalvilin.bloodcontract.item.BloodContractTalismanItem;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModLoader;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Loads the mod itself, after setting the server config, so it does not extend GameTestBase. */
class LoadingTest {
    private static ModContainer container;
    private final MinecraftServer server = new MinecraftServer();
    private final ServerLevel overworld = server.getLevel(Level.OVERWORLD);

    /** The server config holds a default attack for pigs before the game loads it. */
    @BeforeAll
    protected static void start() {
        // Set before load so the mod reads this entry as it loads; the pig bonus then shows as
        // 2.0, half of 4. The reload test ends with this same entry loaded again, so the order of
        // the tests does not matter.
        BloodContractConfig.ATTRIBUTE_DEFAULTS.set(List.of("minecraft:pig=4"));
        container = ModLoader.load(UnorthodoxBloodContractMod.class);
    }

    private static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath(UnorthodoxBloodContractMod.MODID, path);
    }

    /** Attack the owner gains from one bound pig (which has no attack attribute of its own). */
    private double pigAttackBonus() {
        ServerPlayer player = GameTestBase.join(overworld, "Alice");
        GameTestBase.bind(player, GameTestBase.spawn(EntityType.PIG, overworld));
        // The player's base attack of 1.0 is taken off, leaving only the bonus.
        return player.getAttributeValue(Attributes.ATTACK_DAMAGE) - 1.0D;
    }

    private static void post(ModConfigEvent event) {
        container.getEventBus().post(event);
    }

    @Test
    void loadingRegistersItemsMenuTabPayloadsConfigAndListeners() {
        assertInstanceOf(BloodContractTalismanItem.class, BuiltInRegistries.ITEM.get(id("blood_contract_talisman")));
        assertInstanceOf(BloodContractBookItem.class, BuiltInRegistries.ITEM.get(id("blood_contract_book")));
        assertInstanceOf(BloodContractSeveranceItem.class, BuiltInRegistries.ITEM.get(id("blood_contract_severance")));
        assertTrue(BuiltInRegistries.MENU.entries().containsKey(id("blood_contract_book")));
        assertTrue(PayloadRegistrar.REGISTERED.get(id("book_sync")).toClient());
        // book_sync goes to the client, delete_contract does not.
        assertFalse(PayloadRegistrar.REGISTERED.get(id("delete_contract")).toClient());
        // Without unorthodoxcore the own tab exists and lists the three items.
        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(id("main"));
        // List equality also checks the order of the three items.
        assertEquals(List.of("blood_contract_talisman", "blood_contract_book", "blood_contract_severance"),
                tab.getDisplayItems().stream().map(ItemStack::getItem).map(item -> BuiltInRegistries.ITEM.getKey(item).getPath()).toList());
        assertEquals("Unorthodox Blood Contract", tab.getDisplayName().getString());
        // The loaded server config reached the mod; the game-event listener refreshes the owner on tick.
        ServerPlayer player = GameTestBase.join(overworld, "Alice");
        Mob pig = GameTestBase.spawn(EntityType.PIG, overworld);
        GameTestBase.bind(player, pig);
        assertEquals(2.0D, player.getAttributeValue(Attributes.ATTACK_DAMAGE) - 1.0D);
        // At 9, the one tickServer call below reaches the tick on which the listener refreshes;
        // with the pig gone, health and attack fall back to 20 and 1.
        player.tickCount = 9;
        pig.discard();
        server.tickServer();
        assertEquals(20.0D, player.getMaxHealth());
        assertEquals(1.0D, player.getAttributeValue(Attributes.ATTACK_DAMAGE));
    }

    @Test
    void serverConfigReloadRebuildsDefaultAttacksAndUnloadKeepsThem() {
        ModConfig config = new ModConfig(ModConfig.Type.SERVER, BloodContractConfig.SERVER_SPEC);
        assertEquals(2.0D, pigAttackBonus());
        BloodContractConfig.ATTRIBUTE_DEFAULTS.set(List.of("minecraft:pig=2", "minecraft:pig", "=5", "Minecraft:Pig=7",
                "minecraft:pig=lots", "minecraft:zombie=9", "pig = 6"));
        post(new ModConfigEvent.Reloading(config));
        // 3.0 is half of 6: 'pig = 6' is trimmed, read in the default namespace and wins over
        // pig=2. 'Minecraft:Pig=7', which would give 3.5, does not count, and the other malformed
        // entries and the zombie entry leave the pig alone.
        assertEquals(3.0D, pigAttackBonus());
        BloodContractConfig.ATTRIBUTE_DEFAULTS.set(List.of("minecraft:pig=4"));
        // Unloading keeps the rebuilt defaults although the list now holds pig=4; only the Loading
        // event rebuilds them.
        post(new ModConfigEvent.Unloading(config));
        assertEquals(3.0D, pigAttackBonus());
        post(new ModConfigEvent.Loading(config));
        assertEquals(2.0D, pigAttackBonus());
    }
}
