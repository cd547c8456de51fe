// Stand-in for Android-SpinKit's SpinKitView (com.github.ybq.android.spinkit; no registry serves
// it): the platform's indeterminate spinner instead of the library's animations.
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class SpinKitView extends ProgressBar {
    public SpinKitView(Context context) {
        this(context, null);
    }

    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
