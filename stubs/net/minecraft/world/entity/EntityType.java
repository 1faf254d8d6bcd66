/* Stand-in for Minecraft 1.21.1 (the game cannot be had here): only what the mod, its example and tests call. */
package net.minecraft.world.entity;

import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/** A type with its size and its default attributes (the game's base values). */
public final class EntityType<T extends Entity> {
    public static final EntityType<Mob> WITHER_SKELETON = mob("wither_skeleton", 0.7F, 2.4F, 20.0D, 2.0D, 0.0D);
    public static final EntityType<Mob> BLAZE = mob("blaze", 0.6F, 1.8F, 20.0D, 6.0D, 0.0D);
    public static final EntityType<Mob> ZOMBIE = mob("zombie", 0.6F, 1.95F, 20.0D, 3.0D, 2.0D);
    public static final EntityType<Mob> WITHER = mob("wither", 0.9F, 3.5F, 300.0D, 2.0D, 4.0D);
    /** A pig has no attack attribute. */
    public static final EntityType<Mob> PIG = new EntityType<>("pig", Mob::new, 0.9F, 0.9F,
            Map.of(Attributes.MAX_HEALTH, 10.0D, Attributes.ARMOR, 0.0D, Attributes.ARMOR_TOUGHNESS, 0.0D));
    public static final EntityType<Player> PLAYER = new EntityType<>("player", null, 0.6F, 1.8F,
            Map.of(Attributes.MAX_HEALTH, 20.0D, Attributes.ATTACK_DAMAGE, 1.0D, Attributes.ARMOR, 0.0D, Attributes.ARMOR_TOUGHNESS, 0.0D));
    public static final List<EntityType<?>> ALL = List.of(WITHER_SKELETON, BLAZE, ZOMBIE, WITHER, PIG, PLAYER);

    private final ResourceLocation id;
    @Nullable
    private final BiFunction<EntityType<T>, Level, T> factory;
    private final float width;
    private final float height;
    private final Map<Holder<Attribute>, Double> attributes;

    private EntityType(String path, @Nullable BiFunction<EntityType<T>, Level, T> factory, float width, float height,
                       Map<Holder<Attribute>, Double> attributes) {
        this.id = ResourceLocation.withDefaultNamespace(path);
        this.factory = factory;
        this.width = width;
        this.height = height;
        this.attributes = attributes;
    }

    /**
     * Each mob gets only health, attack damage, armor and toughness; the game's mobs also carry
     * movement speed, follow range and others.
     */
    private static EntityType<Mob> mob(String path, float width, float height, double health, double attack, double armor) {
        return new EntityType<>(path, Mob::new, width, height, Map.of(Attributes.MAX_HEALTH, health,
                Attributes.ATTACK_DAMAGE, attack, Attributes.ARMOR, armor, Attributes.ARMOR_TOUGHNESS, 0.0D));
    }

    /** A new entity in the level, not yet added to it; null for a type that cannot be made this way. */
    @Nullable
    public T create(Level level) {
        return factory == null ? null : factory.apply(this, level);
    }

    /**
     * The game's EntityType has no such method; a type's id comes from its registry.
     */
    public ResourceLocation id() {
        return id;
    }

    public float width() {
        return width;
    }

    public float height() {
        return height;
    }

    /**
     * The game keeps default attributes in a separate table keyed by type, not on the type as
     * here.
     */
    public Map<Holder<Attribute>, Double> attributes() {
        return attributes;
    }

    public Component getDescription() {
        return Component.translatable("entity.minecraft." + id.getPath());
    }
}
