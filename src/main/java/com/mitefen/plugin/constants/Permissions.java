/*
 * Permission node strings for the plugin's staff features, kept as constants so that checks and
 * config refer to the same text. InvestigateGui checks NOTES_ADD before it opens the note prompt.
 */
package com.mitefen.plugin.constants;

public final class Permissions {
    /**
     * The private constructor blocks instances, so the members are only reached statically.
     */
    private Permissions() {}
    public static final String ADMIN = "modgui.admin";

    public static final String PUNISH_ALL = "modgui.punish.*";
    public static final String PUNISH_WARN = "modgui.punish.warn";
    public static final String PUNISH_KICK = "modgui.punish.kick";
    public static final String PUNISH_MUTE = "modgui.punish.mute";
    public static final String PUNISH_TEMPBAN = "modgui.punish.tempban";
    public static final String PUNISH_BAN = "modgui.punish.ban";

    public static final String INVESTIGATE = "modgui.investigate";
    public static final String NOTES_ADD = "modgui.notes.add";
    public static final String REPORT = "modgui.report";
    public static final String SPYGLASS = "modgui.spyglass";
    public static final String EXEMPT = "modgui.exempt";
}
