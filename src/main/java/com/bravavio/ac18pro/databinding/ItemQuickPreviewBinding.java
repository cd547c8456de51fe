/*
 * Holds final references to the player container and the device-name text view of the
 * quick-preview item. A subclass finds both views and passes them to the constructor, which
 * forwards the local field count to ViewDataBinding.
 */
package com.bravavio.ac18pro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Typed view references for item_quick_preview.
 */
public abstract class ItemQuickPreviewBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout playerContainer;

    @NonNull
    public final TextView tvDeviceName;

    public ItemQuickPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout playerContainer, TextView tvDeviceName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.playerContainer = playerContainer;
        this.tvDeviceName = tvDeviceName;
    }
}
