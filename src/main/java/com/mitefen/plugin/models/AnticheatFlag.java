package com.mitefen.plugin.models;

import java.time.Instant;
import java.util.UUID;

import lombok.Builder;
import lombok.Getter;

/**
 * Represents a single AntiCheat Flag (failed AntiCheat check) for a player
 */
@Builder
@Getter
public class AnticheatFlag {

    /** UUID of the player who failed the check */
    private final UUID playerUuid;

    /** Username of the player who failed the check */
    private final String playerName;

    /** Name of the specific AntiCheat check that was failed */
    private final String checkName;

    /** Number of times the player has failed this check */
    private final int violations;

    /** Human-readable detail/description about what triggered the check */
    private final String verbose;

    /** Server TPS at the time of the flag */
    private final double tps;

    /** Player ping in milliseconds at the time of the flag */
    private final int ping;

    /** Time the flag was raised */
    private final Instant timestamp;

}
