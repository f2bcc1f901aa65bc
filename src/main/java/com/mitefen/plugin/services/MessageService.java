/*
 * Turns keys of messages.yml into Adventure components for the commands and windows. load() reads
 * the file into the shared messages field, and every accessor goes through message(), which parses
 * the stored MiniMessage text with the given placeholders. load() must run before any accessor and
 * runs again on reload, so later messages use the new text.
 */
package com.mitefen.plugin.services;

import com.mitefen.plugin.PluginMain;

import java.io.File;

import lombok.RequiredArgsConstructor;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.minimessage.MiniMessage;
import net.kyori.adventure.text.minimessage.tag.resolver.Placeholder;
import net.kyori.adventure.text.minimessage.tag.resolver.TagResolver;

import org.bukkit.configuration.file.YamlConfiguration;
import org.jetbrains.annotations.Nullable;

/**
 * Player-facing messages, read as MiniMessage text from messages.yml in the data folder. Values go
 * in as unparsed placeholders, so a typed reason shows literally.
 */
@RequiredArgsConstructor
public class MessageService {
    private final PluginMain plugin;
    /**
     * Null until load() runs, and message() reads it without a check.
     */
    private YamlConfiguration messages;

    /**
     * Saves the bundled messages.yml only if no file exists yet, so an admin's edits are kept, then
     * reads it. /modgui reload calls this again.
     */
    public void load() {
        File file = new File(plugin.getDataFolder(), "messages.yml");
        // Passing false to saveResource leaves an existing file untouched.
        if (!file.exists()) plugin.saveResource("messages.yml", false);
        messages = YamlConfiguration.loadConfiguration(file);
    }

    public Component noTarget() { return message("no-target"); }

    public Component exemptPunish() { return message("exempt-punish"); }

    public Component exemptInvestigate() { return message("exempt-investigate"); }

    public Component exemptReport() { return message("exempt-report"); }

    public Component cannotSelfReport() { return message("cannot-self-report"); }

    public Component reportCooldown(long seconds) {
        // The number goes in as plain text, so a configured text such as "wait <seconds> seconds"
        // reads "wait 7 seconds" for 7.
        return message("report-cooldown", Placeholder.unparsed("seconds", String.valueOf(seconds)));
    }

    public Component invalidSeverity(String options) {
        return message("invalid-severity", Placeholder.unparsed("options", options));
    }

    public Component reportSent() { return message("report-sent"); }

    public Component spyglassGiven() { return message("spyglass-given"); }

    public Component reloaded() { return message("reloaded"); }

    public Component playerOnly() { return message("player-only"); }

    public Component punishmentExempt() { return message("punishment-exempt"); }

    /**
     * A null duration, for a type without one, leaves the punishment-duration part out.
     */
    public Component punishmentFeedback(String action, String target, String reason, @Nullable String duration) {
        // The duration part is a configured message in its own right, so its MiniMessage
        // formatting is kept.
        Component durationPart = duration == null ? Component.empty()
                : message("punishment-duration", Placeholder.unparsed("duration", duration));
        // The other values are inserted unparsed, while duration goes in as a finished component,
        // which keeps the formatting of the punishment-duration text.
        return message("punishment-feedback",
                Placeholder.unparsed("action", action),
                Placeholder.unparsed("target", target),
                Placeholder.unparsed("reason", reason),
                Placeholder.component("duration", durationPart));
    }

    public Component noPermissionNotes() { return message("no-permission-notes"); }

    public Component noteSent() { return message("note-sent"); }

    public Component targetOffline() { return message("target-offline"); }

    /**
     * A key missing from the file shows as the key itself.
     */
    private Component message(String key, TagResolver... placeholders) {
        // The stored text, or the key when the key is absent, is parsed as MiniMessage, so a
        // missing "no-target" prints "no-target".
        return MiniMessage.miniMessage().deserialize(messages.getString(key, key), placeholders);
    }
}
