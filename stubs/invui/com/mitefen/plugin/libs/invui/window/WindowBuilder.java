// Stand-in for InvUI, which no registry here serves; it ships in the plug-in jar beside the first commit's InvUI files.
package com.mitefen.plugin.libs.invui.window;

import com.mitefen.plugin.libs.invui.gui.Gui;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/** The one builder behind every window kind; S is the builder type that the kind's interface names. */
@SuppressWarnings("unchecked")
public class WindowBuilder<W extends Window, S> {
    private String title = "";
    private Gui gui;
    private final List<Consumer<String>> renameHandlers = new ArrayList<>();

    public S setTitle(String title) {
        this.title = title;
        return (S) this;
    }

    public S setGui(Gui gui) {
        this.gui = gui;
        return (S) this;
    }

    public S setRenameHandlers(List<Consumer<String>> handlers) {
        renameHandlers.clear();
        renameHandlers.addAll(handlers);
        return (S) this;
    }

    public S addRenameHandler(Consumer<String> handler) {
        renameHandlers.add(handler);
        return (S) this;
    }

    public W build() {
        return (W) new WindowImpl(title, gui, List.copyOf(renameHandlers));
    }

    static final class Normal extends WindowBuilder<Window, Window.Builder.Normal> implements Window.Builder.Normal {}
}
