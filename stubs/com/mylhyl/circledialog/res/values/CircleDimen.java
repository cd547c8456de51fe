// Stand-in for CircleDialog's CircleDimen (com.mylhyl.circledialog; no registry serves it).
package com.mylhyl.circledialog.res.values;

public class CircleDimen {
    /** Corner radius of the dialogs, in px as the library gives it. */
    public static final int DIALOG_RADIUS = 30;
}
