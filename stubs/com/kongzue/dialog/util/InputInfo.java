// Stand-in for Kongzue DialogV3's InputInfo (no registry serves the library): the input rules of
// an InputDialog's text field.
package com.kongzue.dialog.util;

public class InputInfo {
    private int MAX_LENGTH = -1;
    private int inputType;

    public int getMAX_LENGTH() {
        return MAX_LENGTH;
    }

    public InputInfo setMAX_LENGTH(int MAX_LENGTH) {
        this.MAX_LENGTH = MAX_LENGTH;
        return this;
    }

    public int getInputType() {
        return inputType;
    }

    public InputInfo setInputType(int inputType) {
        this.inputType = inputType;
        return this;
    }
}
