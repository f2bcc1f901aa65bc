/*
 * Builds embed-style payloads for punishments, anticheat flags, reports and staff notes, and posts
 * each as JSON to the webhook configured for its kind. Each public method sets the server name, a
 * title, a colour and an optional role to ping. It then adds fields in the order they should
 * appear and hands the payload to send(). send() skips webhooks with no URL and posts
 * asynchronously, so callers do not wait on the network, and failures are only logged. Colours
 * come from the punishment id or from the report severity's colour name.
 */
package com.mitefen.plugin.services;

import com.mitefen.plugin.PluginMain;
import com.mitefen.plugin.configs.SeverityConfig;
import com.mitefen.plugin.configs.WebhookEntryConfig;
import com.mitefen.plugin.models.AnticheatFlag;
import com.mitefen.plugin.models.PunishmentType;
import com.mitefen.plugin.models.WebhookPayload;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import lombok.RequiredArgsConstructor;

import org.bukkit.entity.Player;

@RequiredArgsConstructor
public class WebhookService {
    private final PluginMain plugin;
    private final ConfigService configService;
    /**
     * One client is shared by every request this service sends.
     */
    private final HttpClient httpClient = HttpClient.newHttpClient();

    /**
     * duration may be null, as PunishmentService allows; it is only added as a field when the
     * punishment requires a duration.
     */
    public void sendPunishment(Player staff, Player target, PunishmentType punishment, String reason, String duration) {
        WebhookPayload payload = WebhookPayload.builder()
                .serverName(configService.getServerName())
                .title("📋 Player Punished")
                .colour(resolvePunishmentColour(punishment))
                .roleId(resolveRoleId(configService.getPunishmentLogWebhook()))
                .build();

        payload.getFields().add(
                WebhookPayload.Field.builder()
                        .name("Staff Member").value(staff.getName()).inline(true)
                        .build()
        );
        payload.getFields().add(
                WebhookPayload.Field.builder()
                        .name("Target Player").value(target.getName()).inline(true)
                        .build()
        );
        payload.getFields().add(
                WebhookPayload.Field.builder()
                        .name("Punishment").value(punishment.getLabel()).inline(false)
                        .build()
        );
        if (punishment.isRequiresDuration()) {
            payload.getFields().add(
                    WebhookPayload.Field.builder()
                            .name("Duration").value(duration).inline(false)
                            .build()
            );
        }
        payload.getFields().add(
                WebhookPayload.Field.builder()
                        .name("Reason").value(reason).inline(false)
                        .build()
        );

        // Goes to the punishment-log webhook, whose ping also supplied the role set above.
        send(configService.getPunishmentLogWebhook(), payload);
    }

    /**
     * Every flag uses orange whatever its check or violation count; numeric values are turned into
     * text with String.valueOf.
     */
    public void sendAnticheatAlert(AnticheatFlag flag) {
        WebhookPayload payload = WebhookPayload.builder()
                .serverName(configService.getServerName())
                .title("⚠️ Anticheat Flag")
                .colour(WebhookPayload.COLOUR_ORANGE)
                .roleId(resolveRoleId(configService.getAnticheatAlertWebhook()))
                .build();


        payload.getFields().add(
                WebhookPayload.Field.builder()
                        .name("Player").value(flag.getPlayerName()).inline(true)
                        .build()
        );
        payload.getFields().add(
                WebhookPayload.Field.builder()
                        .name("Check").value(flag.getCheckName()).inline(true)
                        .build()
        );
        // Shows the count captured when GrimHook built the flag, already truncated to int.
        payload.getFields().add(
                WebhookPayload.Field.builder()
                        .name("Violations in Session").value(String.valueOf(flag.getViolations())).inline(false)
                        .build()
        );
        payload.getFields().add(
                WebhookPayload.Field.builder()
                        .name("Anticheat").value("Grim").inline(true)
                        .build()
        );
        // The TPS value is the first entry of Bukkit.getTPS(), captured when the flag was built
        // and printed at full double precision.
        payload.getFields().add(
                WebhookPayload.Field.builder()
                        .name("TPS").value(String.valueOf(flag.getTps())).inline(false)
                        .build()
        );
        payload.getFields().add(
                WebhookPayload.Field.builder()
                        .name("Ping").value(String.valueOf(flag.getPing())).inline(true)
                        .build()
        );
        send(configService.getAnticheatAlertWebhook(), payload);
    }

    /**
     * The severity supplies both the embed colour and the label shown in the Severity field.
     */
    public void sendReport(Player reporter, Player target, String reason, SeverityConfig severity) {

        WebhookPayload payload = WebhookPayload.builder()
                .serverName(configService.getServerName())
                .title("🚨 Player Report")
                .colour(resolveSeverityColour(severity))
                .roleId(resolveRoleId(configService.getReportWebhook()))
                .build();

        payload.getFields().add(
                WebhookPayload.Field.builder()
                        .name("Reported By").value(reporter.getName()).inline(true)
                        .build()
        );
        payload.getFields().add(
                WebhookPayload.Field.builder()
                        .name("Reported Player").value(target.getName()).inline(true)
                        .build()
        );
        payload.getFields().add(
                WebhookPayload.Field.builder()
                        .name("Severity").value(severity.getLabel()).inline(true)
                        .build()
        );
        payload.getFields().add(
                WebhookPayload.Field.builder()
                        .name("Reason").value(reason).inline(false)
                        .build()
        );

        send(configService.getReportWebhook(), payload);
    }

    /**
     * Notes are posted in green to the staff-notes webhook.
     */
    public void sendNote(Player staff, Player target, String note) {
        WebhookPayload payload = WebhookPayload.builder()
                .serverName(configService.getServerName())
                .title("📝 Staff Note Added")
                .colour(WebhookPayload.COLOUR_GREEN)
                .roleId(resolveRoleId(configService.getStaffNotesWebhook()))
                .build();

        payload.getFields().add(
                WebhookPayload.Field.builder()
                        .name("Staff Member").value(staff.getName()).inline(true)
                        .build()
        );
        payload.getFields().add(
                WebhookPayload.Field.builder()
                        .name("Target Player").value(target.getName()).inline(true)
                        .build()
        );
        payload.getFields().add(
                WebhookPayload.Field.builder()
                        .name("Note").value(note).inline(false)
                        .build()
        );

        send(configService.getStaffNotesWebhook(), payload);
    }

    private void send(WebhookEntryConfig webhook, WebhookPayload payload) {
        // A null or blank URL returns before any request is built, which is how an unset webhook
        // is switched off; a URL that is not a valid URI makes URI.create throw here, in the
        // caller's thread.
        if (webhook.getUrl() == null || webhook.getUrl().isBlank()) {
            return;
        }

        String json = payload.toJson();

        HttpRequest request = HttpRequest.newBuilder()
                .uri(URI.create(webhook.getUrl()))
                .header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString(json))
                .build();

        // sendAsync returns at once and the response body is discarded; the handler sees only
        // exchanges that fail to complete, since an HTTP error status still completes normally,
        // and returning null ends the chain.
        httpClient.sendAsync(request, HttpResponse.BodyHandlers.discarding())
                .exceptionally(throwable -> {
                    plugin.getLogger().warning("Failed to send webhook to " + webhook.getUrl() + ": " + throwable.getMessage());
                    return null;
                });
    }

    /**
     * A missing or blank ping becomes null, so the payload carries no role mention.
     */
    private String resolveRoleId(WebhookEntryConfig webhook) {
        String ping = webhook.getPing();
        return ping == null || ping.isBlank() ? null : ping;
    }

    /**
     * Custom punishment ids fall through to blue.
     */
    private int resolvePunishmentColour(PunishmentType punishment) {
        return switch (punishment.getId()) {
            case "warn", "kick" -> WebhookPayload.COLOUR_YELLOW;
            case "mute", "tempban" -> WebhookPayload.COLOUR_ORANGE;
            case "ban" -> WebhookPayload.COLOUR_RED;
            default -> WebhookPayload.COLOUR_BLUE;
        };
    }

    private int resolveSeverityColour(SeverityConfig severityConfig) {
        // Upper-casing first makes the match case-insensitive, so 'red' maps to red; an unknown
        // name such as PURPLE falls back to blue.
        return switch (severityConfig.getColour().toUpperCase()) {
            case "GREEN" -> WebhookPayload.COLOUR_GREEN;
            case "YELLOW" -> WebhookPayload.COLOUR_YELLOW;
            case "ORANGE" -> WebhookPayload.COLOUR_ORANGE;
            case "RED" -> WebhookPayload.COLOUR_RED;
            default -> WebhookPayload.COLOUR_BLUE;
        };
    }
}
