/*
 * Registers the mod's two payloads under protocol version "1". Book syncs are decoded on the
 * client and passed to BookClientState.update. Delete requests from the client reach
 * BloodContractRemoval.deleteFromBook with the pet UUID they carry.
 */
package com.zalvilin.bloodcontract.network;

import com.zalvilin.bloodcontract.client.BookClientState;
import com.zalvilin.bloodcontract.contract.BloodContractRemoval;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class ModNetwork {
    private ModNetwork() {
    }

    /**
     * The sync goes server to client, the delete request client to server.
     */
    public static void register(RegisterPayloadHandlersEvent event) {
        PayloadRegistrar registrar = event.registrar("1");
        registrar.playToClient(BookSyncPacket.TYPE, BookSyncPacket.STREAM_CODEC,
                (packet, context) -> BookClientState.update(packet));
        registrar.playToServer(DeleteContractPacket.TYPE, DeleteContractPacket.STREAM_CODEC, (packet, context) -> {
            // A delete request whose context player is not a ServerPlayer is dropped, so nothing
            // is removed.
            if (context.player() instanceof ServerPlayer player) {
                BloodContractRemoval.deleteFromBook(player, packet.petUuid());
            }
        });
    }
}
