// Stand-in for Kongzue DialogV3's DialogSettings (no registry serves the library): global settings
// read by the dialog stand-ins when they are shown.
package com.kongzue.dialog.util;

public class DialogSettings {
    public enum STYLE { STYLE_MATERIAL, STYLE_KONGZUE, STYLE_IOS, STYLE_MIUI }

    public enum THEME { LIGHT, DARK }

    public static STYLE style = STYLE.STYLE_MATERIAL;
    public static THEME theme = THEME.LIGHT;
    public static THEME tipTheme = THEME.DARK;
    public static TextInfo contentTextInfo;
    public static TextInfo buttonTextInfo;
    public static TextInfo menuTextInfo;
    /** Cancel button text of menus; null uses the platform's "Cancel". */
    public static String defaultCancelButtonText;
}
