/*
 * Abstract binding for item_change_group_name holding a CheckBox and three TextViews, each
 * assigned once in the constructor from the Impl's slots 1 to 4.
 */
package com.bravavio.ac18pro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import android.widget.CheckBox;
import android.widget.TextView;

/**
 * Typed view references for item_change_group_name.
 */
public abstract class ItemChangeGroupNameBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox cbSelectGroup;

    @NonNull
    public final TextView tvCurrentGroup;

    @NonNull
    public final TextView tvGroupDeviceSize;

    @NonNull
    public final TextView tvGroupName;

    /**
     * Parameter order matches slot order in the Impl: cbSelectGroup 1, tvCurrentGroup 2,
     * tvGroupDeviceSize 3, tvGroupName 4.
     */
    public ItemChangeGroupNameBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox cbSelectGroup, TextView tvCurrentGroup, TextView tvGroupDeviceSize, TextView tvGroupName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbSelectGroup = cbSelectGroup;
        this.tvCurrentGroup = tvCurrentGroup;
        this.tvGroupDeviceSize = tvGroupDeviceSize;
        this.tvGroupName = tvGroupName;
    }
}
