// Stand-in for XNumberKeyboard's listener (com.xnumberkeyboard.android; no registry serves it).
package com.xnumberkeyboard.android;

public interface OnNumberKeyboardListener {
    /** keyCode: '0'..'9' with insert holding the digit, or XNumberKeyboardView.KEYCODE_DELETE. */
    void onNumberKey(int keyCode, String insert);
}
