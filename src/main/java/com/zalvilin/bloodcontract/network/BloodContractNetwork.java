/*
 * Defines the channel that carries pet-book data between server and client, and the two messages
 * on it. Syncs flow to the client: sendBookSync wraps a BookSyncPayload, toBytes writes it,
 * fromBytes rebuilds it, and BookSyncHandler hands it to BookClientState. Deletes flow to the
 * server: the book screen sends a DeleteContractMessage holding a pet UUID, and
 * DeleteContractHandler passes it with the sending player to BloodContractRemoval.deleteFromBook.
 * init must run before any send, because CHANNEL stays null until then.
 */
package com.zalvilin.bloodcontract.network;

import com.zalvilin.bloodcontract.client.BookClientState;
import com.zalvilin.bloodcontract.contract.BloodContractRemoval;
import com.zalvilin.bloodcontract.contract.PetSummary;

import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;
import cpw.mods.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import cpw.mods.fml.relauncher.Side;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.entity.player.EntityPlayerMP;

public final class BloodContractNetwork {
    public static SimpleNetworkWrapper CHANNEL;

    private BloodContractNetwork() {
    }

    public static void init() {
        CHANNEL = NetworkRegistry.INSTANCE.newSimpleChannel("unorthodoxbloodcontract");
        // Discriminator 0 is handled on the client and 1 on the server; both sides must register
        // the same ids for each message to decode as the right class.
        CHANNEL.registerMessage(BookSyncHandler.class, BookSyncMessage.class, 0, Side.CLIENT);
        CHANNEL.registerMessage(DeleteContractHandler.class, DeleteContractMessage.class, 1, Side.SERVER);
    }

    public static void sendBookSync(EntityPlayerMP player, BookSyncPayload payload) {
        CHANNEL.sendTo(new BookSyncMessage(payload), player);
    }

    public static class BookSyncMessage implements IMessage {
        private BookSyncPayload payload;

        /**
         * The no-argument constructor lets the network layer create an empty message for fromBytes
         * to fill; payload is null until then.
         */
        public BookSyncMessage() {
        }

        public BookSyncMessage(BookSyncPayload payload) {
            this.payload = payload;
        }

        @Override
        public void fromBytes(ByteBuf buf) {
            // Reads must mirror toBytes field for field: two ints, eight floats, then a count and
            // that many PetSummary entries, 44 bytes before the first entry. Reordering one side
            // alone shifts every later value.
            int loadedCount = buf.readInt();
            int totalCount = buf.readInt();
            float activeHealth = buf.readFloat();
            float activeAttack = buf.readFloat();
            float activeArmor = buf.readFloat();
            float activeToughness = buf.readFloat();
            float theoreticalHealth = buf.readFloat();
            float theoreticalAttack = buf.readFloat();
            float theoreticalArmor = buf.readFloat();
            float theoreticalToughness = buf.readFloat();
            int size = buf.readInt();
            // Capacity comes from the wire count; a count of zero yields an empty list, which the
            // book screen shows as its empty message.
            List<PetSummary> summaries = new ArrayList<PetSummary>(size);
            for (int i = 0; i < size; i++) {
                summaries.add(PetSummary.read(buf));
            }
            this.payload = new BookSyncPayload(
                loadedCount, totalCount,
                activeHealth, activeAttack, activeArmor, activeToughness,
                theoreticalHealth, theoreticalAttack, theoreticalArmor, theoreticalToughness,
                summaries);
        }

        @Override
        public void toBytes(ByteBuf buf) {
            buf.writeInt(this.payload.loadedCount);
            buf.writeInt(this.payload.totalCount);
            buf.writeFloat(this.payload.activeHealth);
            buf.writeFloat(this.payload.activeAttack);
            buf.writeFloat(this.payload.activeArmor);
            buf.writeFloat(this.payload.activeToughness);
            buf.writeFloat(this.payload.theoreticalHealth);
            buf.writeFloat(this.payload.theoreticalAttack);
            buf.writeFloat(this.payload.theoreticalArmor);
            buf.writeFloat(this.payload.theoreticalToughness);
            // The count goes before the entries so fromBytes knows how many PetSummary.read calls
            // to make.
            buf.writeInt(this.payload.summaries.size());
            for (PetSummary summary : this.payload.summaries) {
                summary.write(buf);
            }
        }

        public BookSyncPayload getPayload() {
            return this.payload;
        }
    }

    public static class DeleteContractMessage implements IMessage {
        private UUID petUuid;

        public DeleteContractMessage() {
        }

        public DeleteContractMessage(UUID petUuid) {
            this.petUuid = petUuid;
        }

        @Override
        public void fromBytes(ByteBuf buf) {
            // Java evaluates arguments left to right, so the first long read becomes the most
            // significant half, matching the order toBytes writes.
            this.petUuid = new UUID(buf.readLong(), buf.readLong());
        }

        @Override
        public void toBytes(ByteBuf buf) {
            buf.writeLong(this.petUuid.getMostSignificantBits());
            buf.writeLong(this.petUuid.getLeastSignificantBits());
        }

        public UUID getPetUuid() {
            return this.petUuid;
        }
    }

    public static class BookSyncHandler implements IMessageHandler<BookSyncMessage, IMessage> {
        @Override
        public IMessage onMessage(BookSyncMessage message, MessageContext ctx) {
            BookClientState.update(message.getPayload());
            // Returning null sends no reply.
            return null;
        }
    }

    public static class DeleteContractHandler implements IMessageHandler<DeleteContractMessage, IMessage> {
        @Override
        public IMessage onMessage(DeleteContractMessage message, MessageContext ctx) {
            // The acting player comes from the connection the message arrived on; the message
            // itself carries only the UUID.
            EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
            if (player != null) {
                BloodContractRemoval.deleteFromBook(player, message.getPetUuid());
            }
            return null;
        }
    }

    /**
     * Fields are final, but summaries keeps the caller's list as given, with no copy.
     */
    public static class BookSyncPayload {
        public final int loadedCount;
        public final int totalCount;
        public final float activeHealth;
        public final float activeAttack;
        public final float activeArmor;
        public final float activeToughness;
        public final float theoreticalHealth;
        public final float theoreticalAttack;
        public final float theoreticalArmor;
        public final float theoreticalToughness;
        public final List<PetSummary> summaries;

        public BookSyncPayload(int loadedCount, int totalCount,
                               float activeHealth, float activeAttack, float activeArmor, float activeToughness,
                               float theoreticalHealth, float theoreticalAttack, float theoreticalArmor, float theoreticalToughness,
                               List<PetSummary> summaries) {
            this.loadedCount = loadedCount;
            this.totalCount = totalCount;
            this.activeHealth = activeHealth;
            this.activeAttack = activeAttack;
            this.activeArmor = activeArmor;
            this.activeToughness = activeToughness;
            this.theoreticalHealth = theoreticalHealth;
            this.theoreticalAttack = theoreticalAttack;
            this.theoreticalArmor = theoreticalArmor;
            this.theoreticalToughness = theoreticalToughness;
            this.summaries = summaries;
        }
    }
}
