// Stand-in for InvUI, which no registry here serves; it ships in the plug-in jar beside the first commit's InvUI files.
package com.mitefen.plugin.libs.invui.item.impl;

import com.mitefen.plugin.libs.invui.item.Item;
import com.mitefen.plugin.libs.invui.window.WindowImpl;

import java.util.LinkedHashSet;
import java.util.Set;

public abstract class AbstractItem implements Item {
    /**
     * Windows are never removed here; InvUI removes one when it closes.
     */
    private final Set<WindowImpl> windows = new LinkedHashSet<>();

    /** Called by a window that shows this item. */
    public void addWindow(WindowImpl window) {
        windows.add(window);
    }

    /** Shows the item again, from its provider, in every window that shows it. */
    public void notifyWindows() {
        windows.forEach(WindowImpl::render);
    }
}
