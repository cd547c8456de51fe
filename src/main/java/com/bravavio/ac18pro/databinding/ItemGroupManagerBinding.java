/*
 * Abstract binding type for item_group_manager without view fields; the subclass passes component,
 * root and observed-field count up through this constructor.
 */
package com.bravavio.ac18pro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Typed view references for item_group_manager.
 */
public abstract class ItemGroupManagerBinding extends ViewDataBinding {
    public ItemGroupManagerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
