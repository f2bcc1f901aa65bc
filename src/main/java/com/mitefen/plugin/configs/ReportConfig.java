/*
 * Holds report settings, built through Lombok's builder: a severity toggle, a cooldown and
 * severity entries keyed by string.
 */
package com.mitefen.plugin.configs;

import java.util.Map;

import lombok.Builder;
import lombok.Getter;

@Getter
@Builder
public class ReportConfig {
    private final boolean severityEnabled;
    private final int cooldown;
    private final Map<String, SeverityConfig> severities;
}
