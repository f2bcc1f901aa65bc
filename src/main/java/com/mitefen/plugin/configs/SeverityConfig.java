/*
 * Builder-made holder of one severity's label, colour and ping text.
 */
package com.mitefen.plugin.configs;

import lombok.Builder;
import lombok.Getter;

@Getter
@Builder
public class SeverityConfig {
    private final String label;
    private final String colour;
    private final String ping;
}
