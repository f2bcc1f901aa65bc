/*
 * Holds in memory the latest anticheat flag per check for each player. addFlag removes any earlier
 * flag with the same check name before appending, so each list has one entry per check with the
 * newest last, and removeFlags discards all of a player's flags.
 */
package com.mitefen.plugin.services;

import com.mitefen.plugin.models.AnticheatFlag;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.entity.Player;

public class InvestigateService {

    private final Map<UUID, List<AnticheatFlag>> flags = new ConcurrentHashMap<>();

    public void addFlag(AnticheatFlag flag) {
        List<AnticheatFlag> playerFlags = flags.computeIfAbsent(flag.getPlayerUuid(), k -> new CopyOnWriteArrayList<>());

        playerFlags.removeIf(f -> f.getCheckName().equals(flag.getCheckName()));
        playerFlags.add(flag);
    }

    public List<AnticheatFlag> getFlags(Player player) {
        // A player with no flags gets an immutable empty list; otherwise the stored list itself is
        // returned.
        return flags.getOrDefault(player.getUniqueId(), Collections.emptyList());
    }

    public void removeFlags(Player player) {
        flags.remove(player.getUniqueId());
    }
}
