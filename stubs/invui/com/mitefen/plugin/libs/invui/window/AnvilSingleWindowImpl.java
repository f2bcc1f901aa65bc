// Stand-in for InvUI, which no registry here serves; it ships in the plug-in jar beside the first commit's InvUI files.
package com.mitefen.plugin.libs.invui.window;

/** The anvil window's single builder; the window itself is a WindowImpl. */
public final class AnvilSingleWindowImpl {
    private AnvilSingleWindowImpl() {}

    public static final class BuilderImpl extends WindowBuilder<AnvilWindow, AnvilWindow.Builder.Single> implements AnvilWindow.Builder.Single {}
}
