// Stand-in for InvUI, which no registry here serves; it ships in the plug-in jar beside the first commit's InvUI files.
package com.mitefen.plugin.libs.invui.gui.structure;

/** Marks the slots of a structure where a paged gui shows its content. */
public enum Markers {
    CONTENT_LIST_SLOT_HORIZONTAL
}
