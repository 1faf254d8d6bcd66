/* Stand-in for NeoForge 21.1 (it cannot be had here): only what the mod, its example and tests call. */
package net.neoforged.api.distmarker;

public enum Dist {
    CLIENT, DEDICATED_SERVER
}
