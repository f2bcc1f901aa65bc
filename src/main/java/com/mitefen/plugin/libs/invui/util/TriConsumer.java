/*
 * Functional interface consuming three independently typed arguments and returning nothing.
 */
package com.mitefen.plugin.libs.invui.util;

@FunctionalInterface
public interface TriConsumer<A, B, C> {
    void accept(A first, B second, C third);

}
