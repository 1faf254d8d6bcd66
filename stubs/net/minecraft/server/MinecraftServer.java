/* Stand-in for Minecraft 1.21.1 (the game cannot be had here): only what the mod, its example and tests call. */
package net.minecraft.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

/** An integrated server with an overworld and a nether. */
public class MinecraftServer {
    public static class PlayerList {
        private final List<ServerPlayer> players = new ArrayList<>();

        /** Online players only. */
        @Nullable
        public ServerPlayer getPlayer(UUID uuid) {
            for (ServerPlayer player : players) {
                if (player.getUUID().equals(uuid)) {
                    return player;
                }
            }
            return null;
        }

        public void placeNewPlayer(ServerPlayer player) {
            players.add(player);
            player.level().addFreshEntity(player);
        }

        public void remove(ServerPlayer player) {
            players.remove(player);
            player.level().removeEntity(player);
        }
    }

    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList();

    public MinecraftServer() {
        levels.put(Level.OVERWORLD, new ServerLevel(this));
        levels.put(Level.NETHER, new ServerLevel(this));
    }

    public Iterable<ServerLevel> getAllLevels() {
        return levels.values();
    }

    public ServerLevel getLevel(ResourceKey<Level> dimension) {
        return levels.get(dimension);
    }

    public PlayerList getPlayerList() {
        return playerList;
    }

    /** One server tick: every level ticks its entities. */
    public void tickServer() {
        levels.values().forEach(Level::tick);
    }
}
