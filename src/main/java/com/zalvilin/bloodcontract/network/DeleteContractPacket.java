/*
 * Payload carrying one pet UUID under the id delete_contract. Its codec writes the UUID as two
 * longs and reads it back into a new packet.
 */
package com.zalvilin.bloodcontract.network;

import com.zalvilin.bloodcontract.UnorthodoxBloodContractMod;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record DeleteContractPacket(UUID petUuid) implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<DeleteContractPacket> TYPE =
            new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath(UnorthodoxBloodContractMod.MODID, "delete_contract"));

    public static final StreamCodec<FriendlyByteBuf, DeleteContractPacket> STREAM_CODEC =
            StreamCodec.of((buf, packet) -> buf.writeUUID(packet.petUuid),
                    buf -> new DeleteContractPacket(buf.readUUID()));

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
