package com.mitefen.plugin.models;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import lombok.Builder;
import lombok.Getter;

/**
 * Represents a fully-assembled Discord webhook payload, with {@link WebhookPayload#toJson()} returning the request body String
 * <p>
 * Should not be constructed directly, instead using {@link WebhookPayload#builder()}
 */
@Builder
@Getter
public class WebhookPayload {

    // Constants for commonly used embed colours

    public static final int COLOUR_RED = 0xED4245;
    /**
     * Colours are 0xRRGGBB ints and serialize as decimal, e.g. 0xFAA61A = 250*65536 + 166*256 + 26
     * = 16426522.
     */
    public static final int COLOUR_ORANGE = 0xFAA61A;
    public static final int COLOUR_YELLOW = 0xFEE75C;
    public static final int COLOUR_GREEN = 0x57F287;
    public static final int COLOUR_BLUE = 0x5865F2;

    /** The embed title, rendered bold at the top of the embed */
    private final String title;

    /** Integer decimal colour value for the left border of the embed (Hex to Decimal converted) */
    private final int colour;

    /** Discord role ID to ping. Leave null to send no ping */
    private final String roleId;

    /** The name of the server this "payload" belongs to, wrapped in footer */
    private final String serverName;

    /** Dynamic list of embed fields (Name - Value) */
    @Builder.Default
    private final List<Field> fields = new ArrayList<>();

    public String toJson() {

        JsonObject root = new JsonObject();

        // A null or blank roleId omits "content" entirely, so no mention is sent; "<@&id>" is
        // Discord's role mention syntax.
        if (roleId != null && !roleId.isBlank()) {
            root.addProperty("content", "<@&" + roleId + ">");
        }

        JsonObject embed = new JsonObject();

        embed.addProperty("title", title);
        embed.addProperty("color", colour);

        JsonArray fieldsArray = new JsonArray();

        // With an empty list, an empty "fields" array is still written.
        for (Field field : fields) {

            JsonObject fieldJson = new JsonObject();
            fieldJson.addProperty("name", field.getName());
            fieldJson.addProperty("value", field.getValue());
            fieldJson.addProperty("inline", field.isInline());
            fieldsArray.add(fieldJson);

        }

        embed.add("fields", fieldsArray);

        // The time is taken when toJson runs, not when the payload is built, so each call can give
        // a different footer.
        String timestamp = ZonedDateTime.now(ZoneOffset.UTC)
                .format(DateTimeFormatter.ofPattern("dd MMM yyyy HH:mm 'UTC'")); // UTC default

        JsonObject footer = new JsonObject();
        // A null serverName shows up as the literal text "null" in the footer.
        footer.addProperty("text", serverName + " | " + timestamp);

        embed.add("footer", footer);

        JsonArray embeds = new JsonArray();
        embeds.add(embed);

        root.add("embeds", embeds);

        return root.toString();

    }

    @Getter
    @Builder
    public static class Field {

        private final String name;
        private final String value;
        private final boolean inline;

    }

}
