/*
 * Payload that sends a contract book's two counts, two sets of four stat totals and a list of pet
 * summaries. encode and decode walk the fields in the same order, and STREAM_CODEC joins them for
 * the payload identified by TYPE.
 */
package com.zalvilin.bloodcontract.network;

import com.zalvilin.bloodcontract.UnorthodoxBloodContractMod;
import com.zalvilin.bloodcontract.contract.PetSummary;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record BookSyncPacket(int loadedCount, int totalCount,
                              float activeHealth, float activeAttack, float activeArmor, float activeToughness,
                              float theoreticalHealth, float theoreticalAttack, float theoreticalArmor, float theoreticalToughness,
                              List<PetSummary> summaries) implements CustomPacketPayload {

    /**
     * The payload id is the mod's namespace with path book_sync, by which this packet type is
     * matched on both sides.
     */
    public static final CustomPacketPayload.Type<BookSyncPacket> TYPE =
            new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath(UnorthodoxBloodContractMod.MODID, "book_sync"));

    public static final StreamCodec<FriendlyByteBuf, BookSyncPacket> STREAM_CODEC =
            StreamCodec.of(BookSyncPacket::encode, BookSyncPacket::decode);

    private static void encode(FriendlyByteBuf buf, BookSyncPacket packet) {
        // The counts use VarInt, so any value under 128 takes a single byte.
        buf.writeVarInt(packet.loadedCount);
        buf.writeVarInt(packet.totalCount);
        // The order is all four active values, then all four theoretical ones. decode reads them
        // back in exactly this order, and any change on one side shifts every later field on the
        // other.
        buf.writeFloat(packet.activeHealth);
        buf.writeFloat(packet.activeAttack);
        buf.writeFloat(packet.activeArmor);
        buf.writeFloat(packet.activeToughness);
        buf.writeFloat(packet.theoreticalHealth);
        buf.writeFloat(packet.theoreticalAttack);
        buf.writeFloat(packet.theoreticalArmor);
        buf.writeFloat(packet.theoreticalToughness);
        // The list length goes first so decode knows how many PetSummary records follow. With two
        // pets, the stream holds 2 and then two records back to back.
        buf.writeVarInt(packet.summaries.size());
        for (PetSummary s : packet.summaries) {
            s.write(buf);
        }
    }

    private static BookSyncPacket decode(FriendlyByteBuf buf) {
        int loaded = buf.readVarInt();
        int total = buf.readVarInt();
        float activeHealth = buf.readFloat();
        float activeAttack = buf.readFloat();
        float activeArmor = buf.readFloat();
        float activeToughness = buf.readFloat();
        float theoreticalHealth = buf.readFloat();
        float theoreticalAttack = buf.readFloat();
        float theoreticalArmor = buf.readFloat();
        float theoreticalToughness = buf.readFloat();
        int size = buf.readVarInt();
        // The list is presized from the received count. An empty list arrives as 0 and gives an
        // empty list.
        List<PetSummary> list = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            list.add(PetSummary.read(buf));
        }
        return new BookSyncPacket(loaded, total,
                activeHealth, activeAttack, activeArmor, activeToughness,
                theoreticalHealth, theoreticalAttack, theoreticalArmor, theoreticalToughness, list);
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
