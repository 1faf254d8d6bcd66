/*
 * Builds the server config spec in a static block with four sections (contract, attribute, talent,
 * debug) and exposes each value handle as a constant. The attribute defaults list is also parsed
 * into an immutable id-to-number map by reloadParsedDefaults, which the mod's config listener
 * calls on load and reload. getDefaultAttack reads only that map, so it returns 0 for every id
 * until the first parse.
 */
package com.zalvilin.bloodcontract.config;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * 服务端（SERVER）配置。
 */
public final class BloodContractConfig {
    /** 绑定契约时消耗经验等级的默认值 */
    public static final int DEFAULT_BINDING_XP_LEVEL_COST = 30;

    public static final ModConfigSpec SERVER_SPEC;

    public static final ModConfigSpec.IntValue MAX_BLOOD_PETS_PER_PLAYER;
    /**
     * Allowed range is 1–200 ticks; the default of 10 means two refreshes a second at 20 ticks per
     * second.
     */
    public static final ModConfigSpec.IntValue DETECTION_INTERVAL;
    public static final ModConfigSpec.DoubleValue INHERITANCE_RATIO;
    public static final ModConfigSpec.BooleanValue USE_REAL_TIME_ATTRIBUTES;
    /** 成功绑定血契时消耗的经验等级 */
    public static final ModConfigSpec.IntValue BINDING_XP_LEVEL_COST;
    public static final ModConfigSpec.BooleanValue ENABLE_TALENTS;
    public static final ModConfigSpec.DoubleValue TALENT_RANGE;
    public static final ModConfigSpec.BooleanValue DEBUG_MODE;
    public static final ModConfigSpec.ConfigValue<List<? extends String>> ATTRIBUTE_DEFAULTS;

    static {
        ModConfigSpec.Builder builder = new ModConfigSpec.Builder();

        // push/pop pairs nest the keys, so this value lives at contract.maxBloodPetsPerPlayer;
        // each section must be popped before the next push.
        builder.push("contract");
        MAX_BLOOD_PETS_PER_PLAYER = builder
                .comment("Max blood pets per player; 0 = unlimited")
                .defineInRange("maxBloodPetsPerPlayer", 0, 0, 10000);
        DETECTION_INTERVAL = builder
                .comment("Ticks between loaded-pet refresh")
                .defineInRange("detectionInterval", 10, 1, 200);
        BINDING_XP_LEVEL_COST = builder
                .comment("Experience levels consumed on successful blood contract bind")
                .defineInRange("bindingXpLevelCost", DEFAULT_BINDING_XP_LEVEL_COST, 0, 255);
        builder.pop();

        builder.push("attribute");
        INHERITANCE_RATIO = builder
                .comment("Fraction of mob stats inherited (0.5 = half)")
                .defineInRange("inheritanceRatio", 0.5D, 0.0D, 10.0D);
        USE_REAL_TIME_ATTRIBUTES = builder
                .comment("Read mob attributes live each refresh")
                .define("useRealTimeAttributes", true);
        ATTRIBUTE_DEFAULTS = builder
                .comment("Default attack when mob lacks ATTACK_DAMAGE, format namespace:path=value")
                .defineList("defaults", List.of(), e -> e instanceof String);
        builder.pop();

        builder.push("talent");
        ENABLE_TALENTS = builder.define("enableTalents", true);
        TALENT_RANGE = builder
                .comment("Radius for aura talents such as wither rage")
                .defineInRange("talentRange", 16.0D, 1.0D, 128.0D);
        builder.pop();

        builder.push("debug");
        DEBUG_MODE = builder.define("debugMode", false);
        builder.pop();

        // build freezes the spec, so every define must come before this line.
        SERVER_SPEC = builder.build();
    }

    private BloodContractConfig() {
    }

    /**
     * 解析后的默认攻击力快照；在 {@code ModConfigEvent} 时刷新。
     */
    private static Map<ResourceLocation, Double> parsedDefaults = Map.of();

    /**
     * Splits each entry at its last '=', so "minecraft:zombie=4.5" gives the id minecraft:zombie
     * and 4.5. Entries with no '=' or a leading '=' (eq <= 0), an unparseable id or a non-numeric
     * value are skipped without error, and a repeated id keeps its later value. The field is
     * assigned only after the full map is built and copied.
     */
    public static void reloadParsedDefaults() {
        Map<ResourceLocation, Double> map = new HashMap<>();
        for (String entry : ATTRIBUTE_DEFAULTS.get()) {
            int eq = entry.lastIndexOf('=');
            if (eq <= 0) {
                continue;
            }
            ResourceLocation id = ResourceLocation.tryParse(entry.substring(0, eq).trim());
            if (id == null) {
                continue;
            }
            try {
                double value = Double.parseDouble(entry.substring(eq + 1).trim());
                map.put(id, value);
            } catch (NumberFormatException ignored) {
            }
        }
        parsedDefaults = Map.copyOf(map);
    }

    /**
     * 按实体类型 id 读默认攻击力；配置为空或未列出时为 0。
     */
    public static double getDefaultAttack(ResourceLocation entityId) {
        return parsedDefaults.getOrDefault(entityId, 0.0D);
    }
}
