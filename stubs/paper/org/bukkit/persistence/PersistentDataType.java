// Stand-in for the Paper API, which no registry here serves: only what the plug-in, the InvUI stand-in and the stand-in server call.
package org.bukkit.persistence;

/** P is the stored form, C the value the plug-in sees. */
public record PersistentDataType<P, C>(Class<C> complexType) {
    public static final PersistentDataType<Byte, Boolean> BOOLEAN = new PersistentDataType<>(Boolean.class);
}
