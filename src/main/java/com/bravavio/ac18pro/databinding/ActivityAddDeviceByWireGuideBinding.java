/*
 * Declares typed fields for the activity_add_device_by_wire_guide layout: three LinearLayout rows
 * and the included toolbar binding. It also declares static methods that inflate or bind that
 * layout. The non-deprecated overloads supply DataBindingUtil's default component and delegate to
 * the deprecated ones. Those call ViewDataBinding.inflateInternal or bind with this layout's id,
 * and the resulting binding's constructor stores the views.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;

public abstract class ActivityAddDeviceByWireGuideBinding extends ViewDataBinding {


    /**
     * These rows are final and non-null, and are read directly by callers after inflation.
     */
    @NonNull
    public final android.widget.LinearLayout llAddDeviceByLan;
    @NonNull
    public final android.widget.LinearLayout llAddDeviceByQR;
    @NonNull
    public final android.widget.LinearLayout llBasicSet;
    @NonNull
    public final com.bravavio.ac18pro.databinding.ToolbarNormalBinding toolbar;

    public ActivityAddDeviceByWireGuideBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout llAddDeviceByLan
        , android.widget.LinearLayout llAddDeviceByQR
        , android.widget.LinearLayout llBasicSet
        , com.bravavio.ac18pro.databinding.ToolbarNormalBinding toolbar
    ) {
        // The local field count comes from the subclass, which passes 1 for the observed toolbar.
        super(_bindingComponent, _root, _localFieldCount);
        this.llAddDeviceByLan = llAddDeviceByLan;
        this.llAddDeviceByQR = llAddDeviceByQR;
        this.llBasicSet = llBasicSet;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ActivityAddDeviceByWireGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. A false attachToRoot leaves the new view unattached to the
        // parent.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAddDeviceByWireGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAddDeviceByWireGuideBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAddDeviceByWireGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The explicit type argument types the result of inflateInternal as this binding.
        return androidx.databinding.ViewDataBinding.<ActivityAddDeviceByWireGuideBinding>inflateInternal(inflater, R.layout.activity_add_device_by_wire_guide, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    public static ActivityAddDeviceByWireGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return androidx.databinding.ViewDataBinding.<ActivityAddDeviceByWireGuideBinding>inflateInternal(inflater, R.layout.activity_add_device_by_wire_guide, null, false, bindingComponent);
    }
    @Deprecated
    public static ActivityAddDeviceByWireGuideBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Casting is needed because bind returns the base type. The layout id selects which
        // binding class is built.
        return (ActivityAddDeviceByWireGuideBinding)bind(bindingComponent, view, R.layout.activity_add_device_by_wire_guide);
    }
}
