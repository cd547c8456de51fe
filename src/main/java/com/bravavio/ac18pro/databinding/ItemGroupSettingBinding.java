/*
 * Abstract binding type for item_group_setting with no view fields; its single constructor
 * forwards component, root and observed-field count unchanged.
 */
package com.bravavio.ac18pro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Typed view references for item_group_setting.
 */
public abstract class ItemGroupSettingBinding extends ViewDataBinding {
    public ItemGroupSettingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
