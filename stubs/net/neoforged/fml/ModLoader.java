/* Stand-in for NeoForge 21.1 (it cannot be had here): only what the mod, its example and tests call. */
package net.neoforged.fml;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * The loader's part of a single-player start (client with its integrated server), for one mod, once
 * per JVM: the mod's bus and container, its constructor, its {@code @EventBusSubscriber} classes,
 * then what the game posts at start.
 */
public final class ModLoader {
    private ModLoader() {}

    /** Loads the mod with the given main class; otherModIds are reported as loaded beside it. */
    public static ModContainer load(Class<?> modClass, String... otherModIds) {
        String modId = modClass.getAnnotation(Mod.class).value();
        Set<String> loaded = new HashSet<>(Arrays.asList(otherModIds));
        loaded.add(modId);
        ModList.get().loaded = Set.copyOf(loaded);
        loaded.forEach(Language::load);

        IEventBus modBus = BusBuilder.builder().build();
        ModContainer container = new ModContainer(modBus);
        try {
            modClass.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, container);
            registerSubscribers(modClass, modId, modBus);
        } catch (ReflectiveOperationException | IOException | URISyntaxException e) {
            throw new IllegalStateException("Failed to load " + modId, e);
        }

        for (Registry<?> registry : BuiltInRegistries.REGISTRIES) {
            modBus.post(new RegisterEvent(registry));
        }
        modBus.post(new RegisterPayloadHandlersEvent());
        modBus.post(new RegisterMenuScreensEvent());
        for (ModConfig config : container.configs) {
            modBus.post(new ModConfigEvent.Loading(config));
        }
        for (Map.Entry<ResourceLocation, CreativeModeTab> tab : BuiltInRegistries.CREATIVE_MODE_TAB.entries().entrySet()) {
            tab.getValue().buildContents();
            modBus.post(new BuildCreativeModeTabContentsEvent(tab.getValue(), ResourceKey.create(Registries.CREATIVE_MODE_TAB, tab.getKey())));
        }
        return container;
    }

    /** Finds the annotated classes among the mod's compiled classes, as FML's scan of the mod file does. */
    private static void registerSubscribers(Class<?> modClass, String modId, IEventBus modBus)
            throws ReflectiveOperationException, IOException, URISyntaxException {
        Path root = Path.of(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
        List<Path> classFiles;
        try (Stream<Path> files = Files.walk(root.resolve(modClass.getPackageName().replace('.', File.separatorChar)))) {
            classFiles = files.filter(file -> file.toString().endsWith(".class")).toList();
        }
        for (Path file : classFiles) {
            String name = root.relativize(file).toString().replace(File.separatorChar, '.');
            Class<?> type = Class.forName(name.substring(0, name.length() - ".class".length()), false, modClass.getClassLoader());
            EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
            if (subscriber != null && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)
                    && (subscriber.modid().isEmpty() || subscriber.modid().equals(modId))) {
                (subscriber.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(type);
            }
        }
    }
}
