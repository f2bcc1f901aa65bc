// Stand-in for the Paper API, which no registry here serves: only what the plug-in and the stand-in server call.
package org.bukkit.inventory;

public enum EquipmentSlot {
    HAND, OFF_HAND
}
