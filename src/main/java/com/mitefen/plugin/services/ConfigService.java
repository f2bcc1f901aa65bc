/*
 * Reads the plugin's configuration file into typed fields that the other services read through
 * getters. load() writes the bundled default config when none exists, rereads the file from disk,
 * and runs each loader to fill its group of fields. It then runs validate(), which reads the
 * webhook, punishment and report fields the loaders have just assigned. Validation only logs
 * warnings and never stops loading. Each load() replaces the field values, so a reload reaches any
 * code that asks the getters again.
 */
package com.mitefen.plugin.services;

import com.mitefen.plugin.PluginMain;
import com.mitefen.plugin.configs.ReportConfig;
import com.mitefen.plugin.configs.SeverityConfig;
import com.mitefen.plugin.configs.WebhookEntryConfig;
import com.mitefen.plugin.models.PunishmentType;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import org.bukkit.configuration.ConfigurationSection;

/**
 * Every field below keeps its Java default (null, false or 0) until load() has run.
 */
@RequiredArgsConstructor
public class ConfigService {
    private final PluginMain plugin;

    /**
     * Placed in the header of each webhook payload that WebhookService builds.
     */
    @Getter private String serverName;

    /**
     * PunishmentService checks these by punishment id to decide whether a punishment is posted to
     * the punishment-log webhook; each defaults to true when its key is missing.
     */
    @Getter private boolean logWarn;
    @Getter private boolean logMute;
    @Getter private boolean logKick;
    @Getter private boolean logTempban;
    @Getter private boolean logBan;

    /**
     * Kept as raw material-name strings; nothing here checks them against an item type.
     */
    @Getter private String punishGuiBorder;
    @Getter private String investigateGuiBorder;

    @Getter private String spyglassName;
    @Getter private String spyglassLore;

    /**
     * When the anticheat.grim section is absent, grimEnabled becomes false and the ignore list
     * empty, but the minimum and cooldown keep their previous values, which are 0 on the first
     * load.
     */
    @Getter private boolean grimEnabled;
    @Getter private int grimMinimumViolation;
    @Getter private int grimWebhookCooldown;
    @Getter private List<String> grimIgnoredChecks;

    @Getter private List<PunishmentType> punishments;

    @Getter private WebhookEntryConfig reportWebhook;
    @Getter private WebhookEntryConfig punishmentLogWebhook;
    @Getter private WebhookEntryConfig anticheatAlertWebhook;
    @Getter private WebhookEntryConfig staffNotesWebhook;

    @Getter private ReportConfig reportConfig;


    public void load() {
        // saveDefaultConfig writes the bundled file only when none is on disk, and reloadConfig
        // rereads it, so edits made while the server runs are picked up by the next load().
        plugin.saveDefaultConfig();
        plugin.reloadConfig();

        loadGeneral();
        loadGui();
        loadSpyglass();
        loadGrim();
        loadPunishments();
        loadWebhooks();
        loadReport();

        validate();

        plugin.getLogger().info("Configuration loaded successfully.");
    }

    private void loadGeneral() {
        serverName = plugin.getConfig().getString("general.server-name", "Server");

        ConfigurationSection logToDiscord = plugin.getConfig().getConfigurationSection("general.log-to-discord");

        logWarn = logToDiscord.getBoolean("warn", true);
        logMute = logToDiscord.getBoolean("mute", true);
        logKick = logToDiscord.getBoolean("kick", true);
        logTempban = logToDiscord.getBoolean("tempban", true);
        logBan = logToDiscord.getBoolean("ban", true);
    }

    private void loadGui() {
        ConfigurationSection gui = plugin.getConfig().getConfigurationSection("gui");

        punishGuiBorder = gui.getString("punish.border", "BLACK_STAINED_GLASS_PANE");
        investigateGuiBorder = gui.getString("investigate.border", "BLUE_STAINED_GLASS_PANE");

    }

    private void loadSpyglass() {
        ConfigurationSection spyglass = plugin.getConfig().getConfigurationSection("tool.spyglass");

        spyglassName = spyglass.getString("name", "Investiglass");
        spyglassLore = spyglass.getString("lore", "Right click on player to investigate");
    }

    private void loadGrim() {
        ConfigurationSection grim = plugin.getConfig().getConfigurationSection("anticheat.grim");

        // An absent section disables the Grim hook instead of applying the per-key defaults below.
        if (grim != null) {
            grimEnabled = grim.getBoolean("enabled", true);
            grimMinimumViolation = grim.getInt("minimum-violation", 10);
            grimWebhookCooldown = grim.getInt("webhook-cooldown", 60);
            // getStringList gives an empty list when the key is missing, so GrimHook's filter then
            // ignores no checks.
            grimIgnoredChecks = grim.getStringList("ignored-checks");
        } else {
            grimEnabled = false;
            grimIgnoredChecks = new ArrayList<>();
        }
    }

    private void loadPunishments() {
        ConfigurationSection punishmentsSection = plugin.getConfig().getConfigurationSection("punishments");

        List<PunishmentType> loadedPunishments = new ArrayList<>();

        // getKeys(false) lists only direct children, so each top-level key under punishments
        // becomes one PunishmentType whose id is that key.
        for (String key : punishmentsSection.getKeys(false)) {
            ConfigurationSection entry = punishmentsSection.getConfigurationSection(key);

            // A key holding a plain value rather than a section, such as 'warn: true', has no
            // subsection and is skipped with a warning.
            if (entry == null) {
                plugin.getLogger().warning("Skipping malformed punishment entry: " + key);
                continue;
            }

            // Missing keys fall back to defaults: a key 'mute' that sets only a command gets the
            // label 'mute', the icon STONE, an empty permission, requires-duration false and an
            // empty durations list.
            PunishmentType punishment = PunishmentType.builder()
                    .id(key)
                    .label(entry.getString("label", key))
                    .icon(entry.getString("icon", "STONE"))
                    .permission(entry.getString("permission", ""))
                    .command(entry.getString("command", ""))
                    .requiresDuration(entry.getBoolean("requires-duration", false))
                    .durations(entry.getStringList("durations"))
                    .build();

            loadedPunishments.add(punishment);
        }

        // The field is replaced only once the new list is complete.
        punishments = loadedPunishments;
    }

    private void loadWebhooks() {
        ConfigurationSection webhooks = plugin.getConfig().getConfigurationSection("webhooks");

        // Each of the four webhooks reads url and ping, both defaulting to empty; an empty url
        // makes WebhookService skip sending, and an empty ping gives no role mention.
        reportWebhook = WebhookEntryConfig.builder()
                .url(webhooks.getString("report.url", ""))
                .ping(webhooks.getString("report.ping", ""))
                .build();

        punishmentLogWebhook = WebhookEntryConfig.builder()
                .url(webhooks.getString("punishment-log.url", ""))
                .ping(webhooks.getString("punishment-log.ping", ""))
                .build();

        anticheatAlertWebhook = WebhookEntryConfig.builder()
                .url(webhooks.getString("anticheat-alert.url", ""))
                .ping(webhooks.getString("anticheat-alert.ping", ""))
                .build();

        staffNotesWebhook = WebhookEntryConfig.builder()
                .url(webhooks.getString("staff-notes.url", ""))
                .ping(webhooks.getString("staff-notes.ping", ""))
                .build();
    }

    private void loadReport() {
        ConfigurationSection report = plugin.getConfig().getConfigurationSection("report");

        // Read by full path from the root, this is the same section as the 'severity' child of
        // report.
        ConfigurationSection severities = plugin.getConfig().getConfigurationSection("report.severity");

        // LinkedHashMap keeps severities in the order getKeys returned them, so iterating the map
        // follows that order.
        Map<String, SeverityConfig> severityMap = new LinkedHashMap<>();

        for (String key : severities.getKeys(false)) {
            ConfigurationSection entry = severities.getConfigurationSection(key);
            if (entry == null) {
                plugin.getLogger().warning("Skipping malformed severity entry: " + key);
                continue;
            }

            // A severity with no colour defaults to BLUE, which WebhookService maps to its blue
            // embed colour.
            SeverityConfig severity = SeverityConfig.builder()
                    .label(entry.getString("label", key))
                    .colour(entry.getString("colour", "BLUE"))
                    .ping(entry.getString("ping", ""))
                    .build();

            severityMap.put(key, severity);
        }

        // The cooldown is in seconds and defaults to 300; ReportService reads it on every cooldown
        // check.
        reportConfig = ReportConfig.builder()
                .severityEnabled(report.getBoolean("severity-enabled", false))
                .cooldown(report.getInt("cooldown", 300))
                .severities(severityMap)
                .build();
    }


    private void validate() {
        if (reportWebhook.getUrl().isBlank()) {
            plugin.getLogger().warning("Webhook URL for 'report' is blank. Reports will not be sent to Discord.");
        }

        if (punishmentLogWebhook.getUrl().isBlank()) {
            plugin.getLogger().warning("Webhook URL for 'punishment-log' is blank. Punishments will not be logged to Discord.");
        }

        if (anticheatAlertWebhook.getUrl().isBlank()) {
            plugin.getLogger().warning("Webhook URL for 'anticheat-alert' is blank. Anticheat flags will not be sent to Discord.");
        }

        if (staffNotesWebhook.getUrl().isBlank()) {
            plugin.getLogger().warning("Webhook URL for 'staff-notes' is blank. Staff notes will not be sent to Discord.");
        }

        for (PunishmentType punishment : punishments) {
            if (punishment.getCommand().isBlank()) {
                plugin.getLogger().warning("Punishment '" + punishment.getId() + "' has no command configured. It will do nothing when applied.");
            }
        }

        if (reportConfig.isSeverityEnabled() && reportConfig.getSeverities().isEmpty()) {
            plugin.getLogger().warning("Severity is enabled for reports but no severities are configured. Players will not be able to submit reports.");
        }
    }
}
