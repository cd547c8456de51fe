/*
 * Binds the activity_power_manager layout to typed fields: two LinearLayouts, a SwitchButton and
 * the nested ToolbarNormalBinding, each set once by the constructor. Every inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_power_manager. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The class is abstract, so rebinding and change tracking
 * come from the concrete subclass.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;
import com.suke.widget.SwitchButton;

public abstract class ActivityPowerManagerBinding extends ViewDataBinding {

    /**
     * _localFieldCount tells ViewDataBinding how many observable fields to track;
     * ActivityPowerManagerBindingImpl passes 1, for the toolbar binding.
     */
    public ActivityPowerManagerBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout llBasicSet, LinearLayout llPowerCheck, SwitchButton sbEnableSuperPower
            , ToolbarNormalBinding toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llBasicSet = llBasicSet;
        this.llPowerCheck = llPowerCheck;
        this.sbEnableSuperPower = sbEnableSuperPower;
        this.toolbar = toolbar;
    }

    /**
     * The toolbar is a child binding for an included layout rather than a View, so its own views
     * are reached through this object.
     */
    @NonNull
    public final ToolbarNormalBinding toolbar;
    @NonNull
    public final LinearLayout llBasicSet;
    @NonNull
    public final LinearLayout llPowerCheck;
    @NonNull
    public final SwitchButton sbEnableSuperPower;

    @NonNull
    public static ActivityPowerManagerBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent given, the deprecated overload inflates with a null group and
        // attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPowerManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup group, boolean attachToRoot) {
        return inflate(inflater, group, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityPowerManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object dummy){
        return (ActivityPowerManagerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_power_manager, null, false, dummy);
    }

    public static ActivityPowerManagerBinding bind(@NonNull View root) {
        // The root must be the top view of an inflated activity_power_manager layout, because the
        // lookup goes by that layout id.
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPowerManagerBinding bind(@NonNull View root, @Nullable Object dummy){
        // The cast assumes the binding found for R.layout.activity_power_manager is an
        // ActivityPowerManagerBinding.
        return (ActivityPowerManagerBinding) ViewDataBinding.bind(dummy, root, R.layout.activity_power_manager);
    }

    @Deprecated
    @NonNull
    public static ActivityPowerManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup group, boolean attachToRoot, @Nullable Object dummy) {
        return (ActivityPowerManagerBinding) ViewDataBinding.inflateInternal(inflater,R.layout.activity_power_manager, group, attachToRoot, dummy);
    }
}
