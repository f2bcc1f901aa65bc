// Stand-in for InvUI, which no registry here serves; it ships in the plug-in jar beside the first commit's InvUI files.
package com.mitefen.plugin.libs.invui.window;

/** The cartography window's split builder; the window itself is a WindowImpl. */
public final class CartographySplitWindowImpl {
    private CartographySplitWindowImpl() {}

    public static final class BuilderImpl extends WindowBuilder<CartographyWindow, CartographyWindow.Builder.Split> implements CartographyWindow.Builder.Split {}
}
