/*
 * An AppCompatTextView subclass that adds no behavior of its own; its three constructors pass the
 * context, attributes and default style straight to the parent.
 */
package com.bravavio.ac18pro.view.textview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class DevelopModeTextView extends AppCompatTextView {
    public DevelopModeTextView(@NonNull Context context) {
        super(context);
    }

    public DevelopModeTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DevelopModeTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
