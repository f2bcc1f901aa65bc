/*
 * Builder-made holder pairing one webhook URL with its ping text.
 */
package com.mitefen.plugin.configs;

import lombok.Builder;
import lombok.Getter;

@Getter
@Builder
public class WebhookEntryConfig {
    private final String url;
    private final String ping;
}
