// Stand-in for Kongzue DialogV3's TextInfo (no registry serves the library): text settings that
// the dialogs apply to their text.
package com.kongzue.dialog.util;

public class TextInfo {
    private int fontSize = -1;

    public int getFontSize() {
        return fontSize;
    }

    /** Size in sp; -1 keeps the theme's size. */
    public TextInfo setFontSize(int fontSize) {
        this.fontSize = fontSize;
        return this;
    }
}
