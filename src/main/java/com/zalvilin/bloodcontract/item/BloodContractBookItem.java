package com.zalvilin.bloodcontract.item;

import com.zalvilin.bloodcontract.contract.BookSummaryBuilder;
import com.zalvilin.bloodcontract.menu.BloodContractBookMenu;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Opening happens on the server, which then sends the book's data to the player.
 */
public class BloodContractBookItem extends Item {
    public BloodContractBookItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        // The client answers SUCCESS and does nothing more. The server opens the book.
        if (level.isClientSide()) {
            return InteractionResultHolder.success(player.getItemInHand(hand));
        }

        if (player instanceof ServerPlayer serverPlayer) {
            serverPlayer.openMenu(new SimpleMenuProvider(
                    (windowId, inv, p) -> new BloodContractBookMenu(windowId, inv),
                    Component.translatable("gui.unorthodoxbloodcontract.book.title")));
            // The first sync goes out at once, so the screen has its rows without waiting for the
            // next timed refresh.
            BookSummaryBuilder.sendBookSync(serverPlayer);
        }
        return InteractionResultHolder.success(player.getItemInHand(hand));
    }
}
