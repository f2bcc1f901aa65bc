// Stand-in for InvUI, which no registry here serves; it ships in the plug-in jar beside the first commit's InvUI files.
package com.mitefen.plugin.libs.inventoryaccess.map;

/** Nothing reads its contents: the stand-in host draws no maps. */
public class MapIcon {}
