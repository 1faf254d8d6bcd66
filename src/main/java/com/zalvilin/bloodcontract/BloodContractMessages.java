/*
 * Supplies one shared translatable term that UI strings embed as an argument whenever they need to
 * name a mob.
 */
package com.zalvilin.bloodcontract;

import net.minecraft.network.chat.Component;

/** 供本模组在「mob 相关 UI 文案」中拼接使用的翻译片段 */
public final class BloodContractMessages {
    private BloodContractMessages() {}

    /** 词库 {@code term.unorthodoxbloodcontract.mob}：用于各界面说明里指代实体/生物 */
    public static Component mobTerm() {
        return Component.translatable("term.unorthodoxbloodcontract.mob");
    }
}
