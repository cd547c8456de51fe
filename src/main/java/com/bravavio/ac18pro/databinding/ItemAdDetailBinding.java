/*
 * Abstract binding for item_ad_detail whose only typed view is adContainer, a FrameLayout set once
 * in the constructor from slot 1 of the Impl's bindings array.
 */
package com.bravavio.ac18pro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import android.widget.FrameLayout;

/**
 * Typed view references for item_ad_detail.
 */
public abstract class ItemAdDetailBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout adContainer;

    public ItemAdDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout adContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adContainer = adContainer;
    }
}
