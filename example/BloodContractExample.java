/*
 * The README's example, not part of the mod: one short single-player session played through the
 * stand-in for the game in stubs/, printing what the players would see. It does only what the game
 * and the players do: it loads the mod, ticks the server, right-clicks, hits and clicks.
 */
import com.mojang.authlib.GameProfile;
import com.zalvilin.bloodcontract.UnorthodoxBloodContractMod;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.neoforged.fml.ModLoader;

public final class BloodContractExample {
    /**
     * Every right-click and item swap in the session goes through the main hand.
     */
    private static final InteractionHand HAND = InteractionHand.MAIN_HAND;

    /**
     * The steps run in a fixed order because each reads what earlier ones left behind. The pets
     * Alice binds at level 200 are the ones later ticked, listed in the book, severed, killed and
     * outlived by her death.
     */
    public static void main(String[] args) {
        // The mod is loaded before anything else, so the item and creative tab lookups below find
        // its registered entries.
        ModLoader.load(UnorthodoxBloodContractMod.class);
        MinecraftServer server = new MinecraftServer();
        ServerLevel overworld = server.getLevel(Level.OVERWORLD);
        ServerPlayer alice = join(server, overworld, "Alice");
        ServerPlayer bob = join(server, overworld, "Bob");
        // Making Alice the client's player lets the book she opens appear as this client's screen
        // and lets tick() print her stats.
        Minecraft.getInstance().player = alice;

        say("== Alice hovers over the talisman");
        // Eight talismans cover the five binds below with some to spare; the stack is kept so its
        // count can be printed later.
        ItemStack talismans = new ItemStack(item("blood_contract_talisman"), 8);
        talismans.getTooltipLines(Item.TooltipContext.EMPTY, alice, TooltipFlag.NORMAL).forEach(line -> say("  " + line.getString()));
        alice.setItemInHand(HAND, talismans);

        say("== Alice, at level 10, right-clicks a zombie");
        // The tests expect a bind to cost 30 levels, so at level 10 this right-click is refused
        // and the chat says why.
        alice.experienceLevel = 10;
        // Each mob gets its own x coordinate, 3 to 7 for the pets, so none share a position.
        Mob zombie = spawn(overworld, EntityType.ZOMBIE, 3);
        useOn(alice, zombie);
        say("== Alice, at level 200, binds the zombie, a wither skeleton, a blaze, a wither and a pig");
        // Five binds at 30 levels each would leave 200 - 150 = 50 levels and 8 - 5 = 3 talismans,
        // the figures printed after the pig.
        alice.experienceLevel = 200;
        useOn(alice, zombie);
        Mob skeleton = spawn(overworld, EntityType.WITHER_SKELETON, 4);
        useOn(alice, skeleton);
        Mob blaze = spawn(overworld, EntityType.BLAZE, 5);
        useOn(alice, blaze);
        Mob wither = spawn(overworld, EntityType.WITHER, 6);
        useOn(alice, wither);
        Mob pig = spawn(overworld, EntityType.PIG, 7);
        useOn(alice, pig);
        say("  levels left " + alice.experienceLevel + ", talismans left " + talismans.getCount());

        say("== 20 server ticks");
        // tick prints the client player's stats, here Alice's, once the ticks are done.
        tick(server, 20);
        say("  Bob's effects (wither aura): " + bob.getActiveEffects());
        say("== Alice hits a stray zombie");
        // This zombie is not bound and stands at x = 30, apart from the pets.
        Mob stray = spawn(overworld, EntityType.ZOMBIE, 30);
        alice.attack(stray);
        say("  its health " + stray.getHealth() + ", its effects " + stray.getActiveEffects());
        say("== Alice steps into lava");
        // hurt returns whether the damage was taken, and that result is printed with Alice's
        // health after the hit.
        say("  damage taken: " + alice.hurt(new DamageSource(DamageTypes.LAVA, null), 4.0F) + ", health " + alice.getHealth());

        say("== The pig's chunk unloads; 20 ticks");
        // discard takes the pig out of the level while its contract remains, the way the book
        // tests treat an unloaded pet.
        pig.discard();
        tick(server, 20);

        say("== Alice opens the book");
        alice.setItemInHand(HAND, new ItemStack(item("blood_contract_book")));
        // use is called with the server level, so the book item takes its server branch: it opens
        // the menu and sends the first sync.
        alice.getItemInHand(HAND).getItem().use(overworld, alice, HAND);
        showScreen();
        say("== Alice presses the first row's Delete button");
        // click takes the first button labelled Delete, which belongs to the first row of the
        // page.
        click("Delete");
        // Messages from the delete are printed and cleared before the zombie's name is read.
        chat(alice);
        say("  the zombie is now named " + name(zombie));
        showScreen();
        say("== Alice presses X");
        click("X");
        // After X, both the client screen and Alice's container menu are printed, so a closed book
        // shows on both sides.
        say("  open screen: " + Minecraft.getInstance().screen + ", open menu: " + alice.containerMenu);

        say("== Bob severs the wither skeleton");
        ItemStack severances = new ItemStack(item("blood_contract_severance"), 2);
        bob.setItemInHand(HAND, severances);
        // Bob holds two severances; a successful sever leaves one, since he is not a creative
        // player.
        useOn(bob, skeleton);
        chat(alice);
        say("  the skeleton is now named " + name(skeleton) + ", Bob's severances left " + severances.getCount());
        // These ticks run the server's timed work with the skeleton gone from Alice's pets, then
        // print her stats.
        tick(server, 20);

        say("== Bob kills the blaze");
        // Bob deals the killing blow, not Alice; her chat and stats are printed afterwards.
        blaze.hurt(new DamageSource(DamageTypes.PLAYER_ATTACK, bob), 100.0F);
        chat(alice);
        stats(alice);

        say("== Alice dies");
        // 1000 damage kills Alice, and the wither's name is read afterwards to show what her death
        // did to a pet still bound to her.
        alice.hurt(new DamageSource(DamageTypes.LAVA, null), 1000.0F);
        chat(alice);
        say("  the wither is now named " + name(wither));
        stats(alice);

        // Loaded without unorthodoxcore, the mod has its own main tab, which is looked up under
        // its namespace.
        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(ResourceLocation.fromNamespaceAndPath(UnorthodoxBloodContractMod.MODID, "main"));
        say("== Creative tab \"" + tab.getDisplayName().getString() + "\" (icon: " + tab.getIconItem().getItem().getDescription().getString() + ")");
        tab.getDisplayItems().forEach(stack -> say("  " + stack.getItem().getDescription().getString()));
    }

    private static void say(String line) {
        System.out.println(line);
    }

    /**
     * Items are looked up in the registry by path under the mod's namespace, for example
     * blood_contract_book.
     */
    private static Item item(String path) {
        return BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath(UnorthodoxBloodContractMod.MODID, path));
    }

    private static ServerPlayer join(MinecraftServer server, ServerLevel level, String name) {
        // nameUUIDFromBytes gives the same UUID for the same name, so Alice and Bob keep their
        // UUIDs from run to run.
        ServerPlayer player = new ServerPlayer(level, new GameProfile(UUID.nameUUIDFromBytes(name.getBytes()), name));
        server.getPlayerList().placeNewPlayer(player);
        return player;
    }

    private static Mob spawn(ServerLevel level, EntityType<Mob> type, double x) {
        Mob mob = type.create(level);
        mob.setPos(x, 0, 0);
        level.addFreshEntity(mob);
        return mob;
    }

    /** A right-click on the mob with the item in hand, then what the player's chat shows. */
    private static void useOn(Player player, LivingEntity target) {
        // The stack is read from the hand on each call, so it reflects whatever setItemInHand put
        // there last.
        ItemStack stack = player.getItemInHand(HAND);
        // Java evaluates the concatenation left to right, so the target's name is read before the
        // interaction and shows the mob as it was before a bind renamed it.
        say("  " + player.getGameProfile().getName() + " -> " + name(target) + ": "
                + stack.getItem().interactLivingEntity(stack, player, target, HAND));
        chat(player);
    }

    private static String name(LivingEntity entity) {
        return entity.getDisplayName().getString();
    }

    private static void chat(Player player) {
        // Lines are printed and then the list is cleared, so each call shows only what arrived
        // since the previous one.
        player.chat.forEach(line -> say("  [chat " + player.getGameProfile().getName() + "] " + line.getString()));
        player.chat.clear();
    }

    private static void tick(MinecraftServer server, int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tickServer();
        }
        // This needs Minecraft.getInstance().player to be set, as main does before the first tick.
        stats(Minecraft.getInstance().player);
    }

    private static void stats(Player player) {
        // Each value is printed to one decimal place, for example a max health of 30 as 30.0.
        say(String.format("  %s: health %.1f/%.1f, attack %.1f, armor %.1f, toughness %.1f", player.getGameProfile().getName(),
                player.getHealth(), player.getMaxHealth(), player.getAttributeValue(Attributes.ATTACK_DAMAGE),
                player.getAttributeValue(Attributes.ARMOR), player.getAttributeValue(Attributes.ARMOR_TOUGHNESS)));
    }

    /** Ten frames, so the screen's periodic check has run; then the last frame as drawn. */
    private static void showScreen() {
        // Only the tenth frame's drawn lines are printed; the first nine are rendered and dropped.
        for (int i = 0; i < 9; i++) {
            Minecraft.getInstance().render();
        }
        Minecraft.getInstance().render().drawn.forEach(line -> say("  " + line));
    }

    /** A left click on the first button of the open screen with that label. */
    private static void click(String label) {
        // orElseThrow stops the session with an exception when no button has the label.
        Button button = Minecraft.getInstance().screen.children().stream()
                .filter(b -> b.getMessage().getString().equals(label)).findFirst().orElseThrow();
        // The click lands one pixel inside the button's top-left corner, with mouse button 0, the
        // left one.
        Minecraft.getInstance().screen.mouseClicked(button.getX() + 1, button.getY() + 1, 0);
    }

    private BloodContractExample() {}
}
