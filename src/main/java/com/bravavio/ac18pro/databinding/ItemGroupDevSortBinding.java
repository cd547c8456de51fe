/*
 * Abstract binding type for item_group_dev_sort holding no view fields; its constructor only
 * forwards the component, root and observed-field count.
 */
package com.bravavio.ac18pro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Typed view references for item_group_dev_sort.
 */
public abstract class ItemGroupDevSortBinding extends ViewDataBinding {
    public ItemGroupDevSortBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
