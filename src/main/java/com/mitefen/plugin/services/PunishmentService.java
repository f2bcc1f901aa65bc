/*
 * Applies a configured punishment by running its command as the server console. It then tells the
 * staff member the result and may post it to the punishment-log webhook. An exempt target ends the
 * flow before any command runs. Placeholders in the command are filled from the target, reason and
 * duration, and logging depends on the punishment id and its matching flag in ConfigService.
 */
package com.mitefen.plugin.services;

import com.mitefen.plugin.PluginMain;
import com.mitefen.plugin.models.PunishmentType;

import lombok.RequiredArgsConstructor;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.Nullable;

@RequiredArgsConstructor
public class PunishmentService {
    private final PluginMain plugin;
    private final ConfigService configService;
    private final WebhookService webhookService;
    private final MessageService messageService;

    public void punish(Player staff, Player target, PunishmentType punishment, String reason, @Nullable String duration) {
        if (target.hasPermission("modgui.exempt")) {
            staff.sendMessage(messageService.punishmentExempt());
            return;
        }

        String command = buildCommand(punishment, target, reason, duration);

        ConsoleCommandSender sender = plugin.getServer().getConsoleSender();
        // The console sender runs the command with console rights, not the staff member's own.
        plugin.getServer().dispatchCommand(sender, command);

        // Only the five built-in ids get their own verb; any other id reads as 'punished'.
        String action = switch (punishment.getId()) {
            case "warn" -> "warned";
            case "mute" -> "muted";
            case "kick" -> "kicked";
            case "tempban" -> "tempbanned";
            case "ban" -> "banned";
            default -> "punished";
        };

        staff.sendMessage(messageService.punishmentFeedback(action, target.getName(), reason, duration));

        if (!logPunishment(punishment)) {
            return;
        }

        webhookService.sendPunishment(staff, target, punishment, reason, duration);
    }

    /**
     * For 'tempban <player> <duration> <reason>' with target Steve, duration 7d and reason spam,
     * the result is 'tempban Steve 7d spam'; a null duration replaces its placeholder with
     * nothing.
     */
    private String buildCommand(PunishmentType punishment, Player target, String reason, String duration) {
        return punishment.getCommand()
                .replace("<player>", target.getName())
                .replace("<reason>", reason)
                .replace("<duration>", duration != null ? duration : "");
    }

    private boolean logPunishment(PunishmentType punishment) {
        return switch (punishment.getId()) {
            case "warn" -> configService.isLogWarn();
            case "mute" -> configService.isLogMute();
            case "kick" -> configService.isLogKick();
            case "tempban" -> configService.isLogTempban();
            case "ban" -> configService.isLogBan();
            // Punishments with any other id are not posted to the webhook.
            default -> false;
        };
    }
}
