/*
 * Declares typed fields for the activity_add_device_by_wire_tips layout: a next TextView, an app
 * logo image, a LinearLayout row and the included toolbar binding. It also declares static methods
 * that inflate or bind that layout. The overloads without a component argument fill in
 * DataBindingUtil's default and call the deprecated overloads. Those pass this layout's id to
 * ViewDataBinding.inflateInternal or bind.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;

public abstract class ActivityAddDeviceByWireTipsBinding extends ViewDataBinding {


    /**
     * btnNext is a plain TextView here, not a MaterialButton as in the Wi-Fi bindings.
     */
    @NonNull
    public final android.widget.TextView btnNext;
    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView ivAppLogo;
    @NonNull
    public final android.widget.LinearLayout llBasicSet;
    @NonNull
    public final com.bravavio.ac18pro.databinding.ToolbarNormalBinding toolbar;

    public ActivityAddDeviceByWireTipsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView btnNext
        , com.google.android.material.imageview.ShapeableImageView ivAppLogo
        , android.widget.LinearLayout llBasicSet
        , com.bravavio.ac18pro.databinding.ToolbarNormalBinding toolbar
    ) {
        // The local field count is supplied by the caller of this constructor, and each field is
        // then set once.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnNext = btnNext;
        this.ivAppLogo = ivAppLogo;
        this.llBasicSet = llBasicSet;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ActivityAddDeviceByWireTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. With attachToRoot false, the parent only provides layout
        // parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAddDeviceByWireTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAddDeviceByWireTipsBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAddDeviceByWireTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The explicit type argument returns the inflated binding already typed as this class.
        return androidx.databinding.ViewDataBinding.<ActivityAddDeviceByWireTipsBinding>inflateInternal(inflater, R.layout.activity_add_device_by_wire_tips, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    public static ActivityAddDeviceByWireTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return androidx.databinding.ViewDataBinding.<ActivityAddDeviceByWireTipsBinding>inflateInternal(inflater, R.layout.activity_add_device_by_wire_tips, null, false, bindingComponent);
    }
    @Deprecated
    public static ActivityAddDeviceByWireTipsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast is required because bind returns the base type. The layout id picks the binding
        // class to build.
        return (ActivityAddDeviceByWireTipsBinding)bind(bindingComponent, view, R.layout.activity_add_device_by_wire_tips);
    }
}
