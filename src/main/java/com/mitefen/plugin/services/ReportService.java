/*
 * Tracks in memory when each player last filed a report, to enforce the report cooldown set in
 * ConfigService. getCooldownRemaining returns the seconds left, or -1 when no cooldown applies.
 * startCooldown stamps the current time and clearCooldown removes it.
 */
package com.mitefen.plugin.services;

import com.mitefen.plugin.PluginMain;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import lombok.RequiredArgsConstructor;

import org.bukkit.entity.Player;

@RequiredArgsConstructor
public class ReportService {
    private final PluginMain plugin;
    private final Map<UUID, Long> lastReportTime = new HashMap<>();

    public long getCooldownRemaining(Player reporter) {
        int cooldownSeconds = plugin.getConfigService().getReportConfig().getCooldown();

        long now = System.currentTimeMillis();

        if (!lastReportTime.containsKey(reporter.getUniqueId())) {
            return -1;
        }

        // Integer division floors the result: with a cooldown of 300 and 120500 ms elapsed this
        // gives 120 seconds, so 180 is returned; the cooldown is reread on each call, so a reload
        // also affects timers already running.
        long secondsElapsed = (now - lastReportTime.get(reporter.getUniqueId())) / 1000;

        return secondsElapsed < cooldownSeconds ? cooldownSeconds - secondsElapsed : -1;
    }

    public void startCooldown(Player reporter) {
        lastReportTime.put(reporter.getUniqueId(), System.currentTimeMillis());
    }

    public void clearCooldown(Player reporter) {
        lastReportTime.remove(reporter.getUniqueId());
    }

}
