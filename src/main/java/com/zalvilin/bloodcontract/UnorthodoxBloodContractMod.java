/*
 * Entry point of the mod. The constructor registers items, menu types and creative tabs on the mod
 * bus, hooks the network, creative-tab and config listeners, registers the server config spec, and
 * subscribes the game-bus handler class. Config load and reload events for that spec rebuild the
 * parsed attack defaults, so default-attack lookups follow the current config file.
 */
package com.zalvilin.bloodcontract;

import com.zalvilin.bloodcontract.config.BloodContractConfig;
import com.zalvilin.bloodcontract.event.BloodContractEvents;
import com.zalvilin.bloodcontract.integration.UnorthodoxCreativeTabHandler;
import com.zalvilin.bloodcontract.item.ModCreativeTabs;
import com.zalvilin.bloodcontract.item.ModItems;
import com.zalvilin.bloodcontract.menu.ModMenuTypes;
import com.zalvilin.bloodcontract.network.ModNetwork;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.NeoForge;

@Mod(UnorthodoxBloodContractMod.MODID)
public class UnorthodoxBloodContractMod {
    public static final String MODID = "unorthodoxbloodcontract";

    public UnorthodoxBloodContractMod(IEventBus modEventBus, ModContainer modContainer) {
        ModItems.register(modEventBus);
        ModMenuTypes.register(modEventBus);
        ModCreativeTabs.register(modEventBus);

        modEventBus.addListener(ModNetwork::register);
        modEventBus.addListener(UnorthodoxCreativeTabHandler::onBuildCreativeTabContents);
        modEventBus.addListener(UnorthodoxBloodContractMod::onModConfig);

        // As a SERVER config, values are read when a world's server loads it, which fires the
        // config event that onModConfig turns into a reparse.
        modContainer.registerConfig(ModConfig.Type.SERVER, BloodContractConfig.SERVER_SPEC);

        NeoForge.EVENT_BUS.register(BloodContractEvents.class);
    }

    /**
     * Unloading events are skipped so no parse runs while the config is going away, and the spec
     * identity check ignores configs with any other spec.
     */
    private static void onModConfig(ModConfigEvent event) {
        if (event instanceof ModConfigEvent.Unloading) {
            return;
        }
        if (event.getConfig().getSpec() == BloodContractConfig.SERVER_SPEC) {
            BloodContractConfig.reloadParsedDefaults();
        }
    }
}
