/*
 * Client-only event hooks. On each client-side player tick it spawns fire-immunity particles every
 * fourth tick while FireImmunityVisuals reports the effect active. On the mod bus it binds the
 * book menu type to BloodContractBookScreen, so opening that menu shows the screen.
 */
package com.zalvilin.bloodcontract.client;

import com.zalvilin.bloodcontract.UnorthodoxBloodContractMod;
import com.zalvilin.bloodcontract.menu.ModMenuTypes;
import com.zalvilin.bloodcontract.talent.FireImmunityVisuals;

import net.minecraft.world.entity.player.Player;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

@EventBusSubscriber(modid = UnorthodoxBloodContractMod.MODID, value = Dist.CLIENT)
public final class BloodContractClientEvents {
    private BloodContractClientEvents() {
    }

    @SubscribeEvent
    public static void onEntityTick(EntityTickEvent.Post event) {
        // The event fires for every entity; only players go on, and the side check drops
        // server-side ticks when both sides share one process.
        if (!(event.getEntity() instanceof Player player)) {
            return;
        }
        if (!player.level().isClientSide()) {
            return;
        }
        // 每 4 tick 生成一次火焰免疫粒子
        if (player.tickCount % 4 != 0) {
            return;
        }
        // With 20 ticks per second, the modulo check gives five particle bursts a second per
        // player.
        if (FireImmunityVisuals.isActive(player)) {
            FireImmunityVisuals.spawnParticles(player);
        }
    }

    /** Mod-bus listeners on the client: the book screen opens for the book menu. */
    @EventBusSubscriber(modid = UnorthodoxBloodContractMod.MODID, bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static final class ModBusEvents {
        private ModBusEvents() {
        }

        @SubscribeEvent
        public static void onRegisterMenuScreens(RegisterMenuScreensEvent event) {
            // The constructor reference matches the (menu, inventory, title) signature that screen
            // factories take.
            event.register(ModMenuTypes.BLOOD_CONTRACT_BOOK.get(), BloodContractBookScreen::new);
        }
    }
}
