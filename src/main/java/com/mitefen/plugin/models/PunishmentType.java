package com.mitefen.plugin.models;

import java.util.List;

import lombok.Builder;
import lombok.Getter;

/**
 * Represents a punishment type used when issuing punishments
 * <p>
 * Each type knows what label and icon to show for it, which command to run,
 * and what duration options to present
 */
@Builder
@Getter
public class PunishmentType {

    /** The internal identifier of the type */
    private final String id;

    /** The display label of the punishment type */
    private final String label;

    /** The material name used to indicate this punishment type */
    private final String icon;

    /** The permission required to see this punishment type */
    private final String permission;

    /** The command template used to execute this punishment type */
    private final String command;

    /** Whether this specific punishment type requires a duration to be set */
    private final boolean requiresDuration;

    /** The list of pre-defined duration options for this punishment type */
    @Builder.Default
    private final List<String> durations = List.of();

}
