/*
 * Drives the blood contract book from both ends: the server-side use of the item, the sync that
 * fills BookClientState, the screen's drawn text and buttons, and the delete button that sends a
 * request back to the server. openBook, frame and click play the client's part. The assertions
 * read the sync packet, the drawn lines, the player's chat and the pets' names. The client player
 * has to be set before the book opens, because the screen and the delete requests belong to that
 * client.
 */
package com.zalvilin.bloodcontract;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalvilin.bloodcontract.client.BloodContractBookScreen;
import com.zalvilin.bloodcontract.client.BookClientState;
import com.zalvilin.bloodcontract.contract.PetSummary;
import com.zalvilin.bloodcontract.item.ModItems;
import com.zalvilin.bloodcontract.menu.BloodContractBookMenu;
import com.zalvilin.bloodcontract.network.BookSyncPacket;
import com.zalvilin.bloodcontract.network.DeleteContractPacket;

import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.Test;

class BookTest extends GameTestBase {
    /** Alice, at this game's client, opens her book. */
    private ServerPlayer openBook(ServerPlayer player) {
        // Setting the client player first makes this player the one whose screen frame() and
        // click() act on.
        Minecraft.getInstance().player = player;
        player.setItemInHand(InteractionHand.MAIN_HAND, stack(ModItems.BLOOD_CONTRACT_BOOK, 1));
        player.getItemInHand(InteractionHand.MAIN_HAND).getItem().use(overworld, player, InteractionHand.MAIN_HAND);
        return player;
    }

    /** Ten frames, so the screen's periodic check has run; the last frame's text and buttons. */
    private static List<String> frame() {
        for (int i = 0; i < 9; i++) {
            Minecraft.getInstance().render();
        }
        // Fill commands are dropped. Each remaining line loses its leading command word, its (x,y)
        // position and a # or WxH token, so tests compare only the text, such as "[X]" or "Page 1
        // / 1".
        return Minecraft.getInstance().render().drawn.stream().filter(line -> !line.startsWith("fill"))
                .map(line -> line.replaceFirst("^\\w+ +\\(\\d+,\\d+\\) (#\\w+ |\\d+x\\d+ )", "")).toList();
    }

    private static void click(String label, int index) {
        Screen screen = Minecraft.getInstance().screen;
        // index picks among buttons with the same label, so click("Delete", 1) would reach the
        // second row.
        Button button = screen.children().stream().filter(b -> b.getMessage().getString().equals(label)).toList().get(index);
        // The click lands on the button's top-left corner.
        screen.mouseClicked(button.getX(), button.getY(), 0);
    }

    @Test
    void usingTheBookOpensMenuAndScreenWithCountsAndTotals() {
        ServerPlayer alice = join("Alice");
        Mob blaze = spawn(EntityType.BLAZE, overworld);
        bind(alice, spawn(EntityType.ZOMBIE, overworld), blaze);
        blaze.discard();
        openBook(alice);
        BloodContractBookScreen screen = assertInstanceOf(BloodContractBookScreen.class, Minecraft.getInstance().screen);
        assertInstanceOf(BloodContractBookMenu.class, screen.getMenu());
        assertInstanceOf(BloodContractBookMenu.class, alice.containerMenu);
        BookSyncPacket data = BookClientState.getLatest();
        // The zombie is loaded and the discarded blaze is not, so one of two.
        assertEquals(List.of(1, 2), List.of(data.loadedCount(), data.totalCount()));
        // Active bonuses are half the zombie's stats: 10 of 20 health, 1.5 of 3 attack and 1 of 2
        // armor.
        assertEquals(List.of(10.0F, 1.5F, 1.0F, 0.0F),
                List.of(data.activeHealth(), data.activeAttack(), data.activeArmor(), data.activeToughness()));
        // The unloaded blaze is measured on a probe of its type.
        assertEquals(List.of(20.0F, 4.5F, 1.0F, 0.0F),
                List.of(data.theoreticalHealth(), data.theoreticalAttack(), data.theoreticalArmor(), data.theoreticalToughness()));
        assertTrue(frame().contains("Blood Contract Book"));
    }

    @Test
    void screenDrawsPagesRowsAndTotals() {
        // A player with no pets gets an empty book: zero counts, a single page and both page
        // buttons disabled.
        openBook(join("Nobody"));
        assertEquals(List.of("[X]", "[< Prev] disabled", "[Next >] disabled", "Blood Contract Book", "Loaded: 0 / Total: 0",
                "No bound mob yet.", "Page 1 / 1", "Active: +0.0 HP  +0.0 ATK  +0.0 ARM  +0.0 TGH",
                "All pets: +0.0 HP  +0.0 ATK  +0.0 ARM  +0.0 TGH"), frame());

        ServerPlayer alice = join("Alice");
        Mob pig = spawn(EntityType.PIG, overworld);
        // Six pets are bound and the pig is then discarded, which gives five loaded of six.
        bind(alice, spawn(EntityType.ZOMBIE, overworld), spawn(EntityType.ZOMBIE, overworld), spawn(EntityType.ZOMBIE, overworld),
                spawn(EntityType.ZOMBIE, overworld), spawn(EntityType.WITHER, overworld), pig);
        pig.discard();
        openBook(alice);
        List<String> first = frame();
        // Five Delete buttons on page 1 and one on page 2 mean five rows per page; Prev is
        // disabled on the first page.
        assertEquals(List.of("[X]", "[Delete]", "[Delete]", "[Delete]", "[Delete]", "[Delete]", "[< Prev] disabled", "[Next >]",
                "Blood Contract Book", "Loaded: 5 / Total: 6", "Alice的血宠 | Loaded", "+10.0 HP  +1.5 ATK  +1.0 ARM  +0.0 TGH"),
                first.subList(0, 12));
        // Active counts the four zombies at 10 HP each plus 150 for the wither. All pets adds the
        // unloaded pig's 5 HP, the only difference between the two lines.
        assertEquals(List.of("Page 1 / 2", "Active: +190.0 HP  +7.0 ATK  +6.0 ARM  +0.0 TGH",
                "All pets: +195.0 HP  +7.0 ATK  +6.0 ARM  +0.0 TGH"), first.subList(first.size() - 3, first.size()));
        click("Next >", 0);
        List<String> second = frame();
        // An unloaded pet's row shows the first eight characters of its UUID instead of a name.
        assertEquals(List.of("[X]", "[Delete]", "[< Prev]", "[Next >] disabled", "Blood Contract Book", "Loaded: 5 / Total: 6",
                pig.getUUID().toString().substring(0, 8) + " | Unloaded", "Page 2 / 2"), second.subList(0, 8));
        // Deleting the only row of the last page pulls the page back.
        click("Delete", 0);
        // After the delete five pets remain, and they fit on one page.
        assertTrue(frame().contains("Page 1 / 1"));
    }

    @Test
    void deleteButtonDropsTheContractAndResyncs() {
        ServerPlayer alice = join("Alice");
        Mob zombie = spawn(EntityType.ZOMBIE, overworld);
        Mob blaze = spawn(EntityType.BLAZE, overworld);
        bind(alice, zombie, blaze);
        openBook(alice);
        frame();
        alice.chat.clear();
        // The first row is the zombie, the first pet bound.
        click("Delete", 0);
        assertEquals(List.of("The blood contract was removed from the book."), chat(alice));
        assertNull(zombie.getCustomName());
        // 10 is the NBT compound tag id, so this checks that the contract's stored compound is
        // gone from the zombie.
        assertFalse(zombie.getPersistentData().contains("BloodContractData", 10));
        // Only the blaze's bonus remains, so attack is 4.0: the base 1.0 plus the blaze's 3.0.
        assertEquals(2.0D + 3.0D, alice.getAttributeValue(Attributes.ATTACK_DAMAGE) + 1.0D);
        assertEquals(1, BookClientState.getLatest().totalCount());
        assertEquals(EntityType.BLAZE.id(), BookClientState.getSummaries().get(0).entityTypeId());

        // The blaze is swapped for a pig while the book stays open; the count stays at 1.
        frame();
        useOn(alice, stack(ModItems.BLOOD_CONTRACT_SEVERANCE, 1), blaze);
        Mob pig = spawn(EntityType.PIG, overworld);
        bind(alice, pig);
        // Ten ticks match the detection interval of 10 that resetConfig restores, long enough for
        // the open book to be refreshed with the pig.
        tick(10);
        frame();
        // The pig is now the first row, so this delete removes its contract and name.
        click("Delete", 0);
        assertNull(pig.getCustomName());
    }

    @Test
    void payloadsArriveAsSentAndDeleteActsForTheSender() {
        ServerPlayer alice = join("Alice");
        ResourceLocation zombie = ResourceLocation.withDefaultNamespace("zombie");
        BookSyncPacket sync = new BookSyncPacket(1, 2, 1.5F, 2.5F, 3.5F, 4.5F, 5.5F, 6.5F, 7.5F, 8.5F, List.of(
                new PetSummary(UUID.randomUUID(), "Rex", zombie, true, 10.0F, 1.5F, 1.0F, 0.25F, "poison_touch", "talent.x"),
                new PetSummary(UUID.randomUUID(), "小白", zombie, false, 0, 0, 0, 0, null, null)));
        // Sent to the client, the packet reaches BookClientState unchanged by equality, including
        // the null talent fields and the non-Latin name.
        PacketDistributor.sendToPlayer(alice, sync);
        assertEquals(sync, BookClientState.getLatest());

        Mob pet = spawn(EntityType.ZOMBIE, overworld);
        bind(alice, pet);
        Minecraft.getInstance().player = join("Bob");
        // With Bob as the client's player, the request goes out with Bob as its sender; the server
        // acts for Bob, and Alice's pet keeps its name.
        PacketDistributor.sendToServer(new DeleteContractPacket(pet.getUUID()));
        assertEquals("Alice的血宠", pet.getCustomName().getString());
        Minecraft.getInstance().player = alice;
        // Sent again with Alice, the owner, as sender, the same request removes the contract.
        PacketDistributor.sendToServer(new DeleteContractPacket(pet.getUUID()));
        assertNull(pet.getCustomName());
    }
}
