/*
 * Turns Grim anticheat flag events into stored investigation flags and rate-limited webhook
 * alerts. register() subscribes this object's annotated handler on Grim's event bus under the
 * plugin, and unregister() removes every listener the plugin holds there. onFlag drops events that
 * fail the config filters, records the rest in InvestigateService, and posts at most one alert per
 * player and check within the configured cooldown. lastAlertSent holds those cooldowns, and
 * clearPlayer removes one player's entries.
 */
package com.mitefen.plugin.services;

import ac.grim.grimac.api.AbstractCheck;
import ac.grim.grimac.api.GrimAPIProvider;
import ac.grim.grimac.api.event.GrimEventHandler;
import ac.grim.grimac.api.event.events.FlagEvent;

import com.mitefen.plugin.PluginMain;
import com.mitefen.plugin.models.AnticheatFlag;

import java.time.Instant;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import lombok.RequiredArgsConstructor;

import org.bukkit.Bukkit;

@RequiredArgsConstructor
public class GrimHook {
    private final PluginMain plugin;
    private final ConfigService configService;
    private final InvestigateService investigateService;
    private final WebhookService webhookService;
    /**
     * Keys take the form '<uuid>:<checkName>'; each value is the time of the last alert posted for
     * that pair.
     */
    private final Map<String, Instant> lastAlertSent = new ConcurrentHashMap<>();

    public void register() {
        GrimAPIProvider.get().getEventBus().registerAnnotatedListeners(plugin, this);
    }

    public void unregister() {
        GrimAPIProvider.get().getEventBus().unregisterAllListeners(plugin);
    }

    @GrimEventHandler
    public void onFlag(FlagEvent event) {
        if (!configService.isGrimEnabled()) {
            return;
        }

        if (!passesFilters(event.getCheck())) {
            return;
        }

        // The violation count is read from the check and truncated to int.
        AnticheatFlag flag = AnticheatFlag.builder()
                .playerUuid(event.getUser().getUniqueId())
                .playerName(event.getUser().getName())
                .checkName(event.getCheck().getCheckName())
                .violations((int) event.getCheck().getViolations())
                .verbose(event.getVerbose())
                .tps(Bukkit.getTPS()[0])
                .ping(event.getUser().getTransactionPing())
                .timestamp(Instant.now())
                .build();

        // Stored even when the cooldown below holds back the alert.
        investigateService.addFlag(flag);

        String cooldownKey = flag.getPlayerUuid() + ":" +  flag.getCheckName();
        Instant lastSent = lastAlertSent.get(cooldownKey);
        long cooldownSeconds = configService.getGrimWebhookCooldown();

        // With a 60 second cooldown and the last alert at second 0, a flag at second 59 gives a
        // cutoff of -1, which is not after 0, so it is suppressed; at second 61 the cutoff 1 is
        // after 0 and the alert is sent.
        if (lastSent == null || Instant.now().minusSeconds(cooldownSeconds).isAfter(lastSent)) {
            webhookService.sendAnticheatAlert(flag);
            // Only sent alerts restart the window; suppressed flags do not extend it.
            lastAlertSent.put(cooldownKey, Instant.now());
        }
    }

    public void clearPlayer(UUID playerUuid) {
        // The trailing colon limits the prefix match to this exact UUID.
        lastAlertSent.keySet().removeIf(key -> key.startsWith(playerUuid + ":"));
    }

    private boolean passesFilters(AbstractCheck check) {
        // A check exactly at the minimum passes; ignored check names are matched without regard to
        // case.
        if (check.getViolations() < configService.getGrimMinimumViolation()) {
            return false;
        }

        return configService.getGrimIgnoredChecks().stream()
                .noneMatch(entry -> entry.equalsIgnoreCase(check.getCheckName()));
    }
}
