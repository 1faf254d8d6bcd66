/* Stand-in for Mojang's authlib (ships with the game, which cannot be had here): only what the mod, its example and tests call. */
package com.mojang.authlib;

import java.util.UUID;

public record GameProfile(UUID getId, String getName) {}
