/*
 * Holds one shared Random instance for callers across the library.
 */
package com.mitefen.plugin.libs.invui.util;

import java.util.Random;

public class MathUtils {
    public static final Random RANDOM = new Random();
}
