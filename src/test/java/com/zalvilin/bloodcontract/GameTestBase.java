/*
 * Shared setup for the tests: the mod is loaded once per test class, and each test gets a new
 * server and overworld through its instance fields. After every test the config values and the
 * client's player and screen are put back, so settings one test changes do not leak into the next.
 * The helpers act as the game does: players join with plenty of levels, mobs are added to the
 * level, and items are called as a right-click calls them. Chat is read without being cleared.
 */
package com.zalvilin.bloodcontract;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.mojang.authlib.GameProfile;
import com.zalvilin.bloodcontract.config.BloodContractConfig;
import com.zalvilin.bloodcontract.item.ModItems;

import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.registries.DeferredItem;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;

/** A loaded mod (once per test class, each in its own JVM) and a fresh server per test. */
abstract class GameTestBase {
    /**
     * JUnit creates a new instance for each test method, so each test starts with its own server.
     */
    protected final MinecraftServer server = new MinecraftServer();
    protected final ServerLevel overworld = server.getLevel(Level.OVERWORLD);

    @BeforeAll
    static void start() {
        // BeforeAll runs once per class before any instance exists, which is why start is static.
        ModLoader.load(UnorthodoxBloodContractMod.class);
    }

    @AfterEach
    void resetConfig() {
        // 0 puts the pet limit back to no limit, undoing tests such as the one that sets it to 1.
        BloodContractConfig.MAX_BLOOD_PETS_PER_PLAYER.set(0);
        BloodContractConfig.DETECTION_INTERVAL.set(10);
        BloodContractConfig.BINDING_XP_LEVEL_COST.set(BloodContractConfig.DEFAULT_BINDING_XP_LEVEL_COST);
        BloodContractConfig.INHERITANCE_RATIO.set(0.5D);
        BloodContractConfig.ENABLE_TALENTS.set(true);
        BloodContractConfig.TALENT_RANGE.set(16.0D);
        BloodContractConfig.DEBUG_MODE.set(false);
        // Clearing the client's player and screen keeps a book opened in one test from being seen
        // by the next.
        Minecraft.getInstance().player = null;
        Minecraft.getInstance().screen = null;
    }

    protected ServerPlayer join(String name) {
        return join(overworld, name);
    }

    /** A player with levels enough for many binds, placed on the level's server. */
    static ServerPlayer join(ServerLevel level, String name) {
        // A random UUID makes two players with the same name distinct.
        ServerPlayer player = new ServerPlayer(level, new GameProfile(UUID.randomUUID(), name));
        // 1000 levels cover more than thirty binds at 30 levels each.
        player.experienceLevel = 1000;
        // The player is placed on the server that owns the given level.
        level.getServer().getPlayerList().placeNewPlayer(player);
        return player;
    }

    /** Max health, attack, armor and toughness. */
    protected static List<Double> stats(Player player) {
        return List.of((double) player.getMaxHealth(), player.getAttributeValue(Attributes.ATTACK_DAMAGE),
                player.getAttributeValue(Attributes.ARMOR), player.getAttributeValue(Attributes.ARMOR_TOUGHNESS));
    }

    protected static Mob spawn(EntityType<Mob> type, ServerLevel level) {
        // No position is set, so the mob stays where create leaves it.
        Mob mob = type.create(level);
        level.addFreshEntity(mob);
        return mob;
    }

    /** Right-click on the target with the stack, as the game calls the item. */
    protected static InteractionResult useOn(Player player, ItemStack stack, LivingEntity target) {
        // The item's own method is called directly, always with the main hand, and its result is
        // returned as is.
        return stack.getItem().interactLivingEntity(stack, player, target, InteractionHand.MAIN_HAND);
    }

    protected static ItemStack stack(DeferredItem<Item> item, int count) {
        return new ItemStack(item.get(), count);
    }

    protected static void bind(Player player, Mob... mobs) {
        // One stack of 64 covers every mob given, and a refused bind fails the calling test
        // through the assertion below.
        ItemStack talismans = stack(ModItems.BLOOD_CONTRACT_TALISMAN, 64);
        for (Mob mob : mobs) {
            assertEquals(InteractionResult.SUCCESS, useOn(player, talismans, mob));
        }
    }

    protected void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tickServer();
        }
    }

    protected static List<String> chat(Player player) {
        // The list is read but not cleared, so repeated calls see the same earlier lines.
        return player.chat.stream().map(Component::getString).toList();
    }
}
