/*
 * Abstract binding type for item_group_add_device with no view fields; the subclass supplies the
 * component, root and observed-field count through its constructor.
 */
package com.bravavio.ac18pro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Typed view references for item_group_add_device.
 */
public abstract class ItemGroupAddDeviceBinding extends ViewDataBinding {
    public ItemGroupAddDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
