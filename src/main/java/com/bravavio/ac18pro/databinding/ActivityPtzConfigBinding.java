/*
 * Binds the activity_ptz_config layout to 20 typed references: eleven LinearLayout rows, five
 * SwitchButtons, three TextViews and the included ToolbarNormalBinding. The constructor stores
 * them all in final fields. Each inflate overload ends in ViewDataBinding.inflateInternal and each
 * bind in ViewDataBinding.bind with R.layout.activity_ptz_config, using
 * DataBindingUtil.getDefaultComponent() when no component is given. The abstract class leaves
 * dirty tracking and rebinding to a concrete subclass.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;
import com.suke.widget.SwitchButton;

public abstract class ActivityPtzConfigBinding extends ViewDataBinding {

    /**
     * The arguments are matched by position, so a concrete subclass must pass the views in this
     * exact order; _localFieldCount is forwarded unchanged to ViewDataBinding.
     */
    public ActivityPtzConfigBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout llAbScanSpeed, LinearLayout llBasicSet, LinearLayout llCruiseSpeed, LinearLayout llCruiseTimeInterval, LinearLayout llDefault3DDingWei, LinearLayout llFileUpload, LinearLayout llHomeSetLayout, LinearLayout llImgUpload, LinearLayout llLowPowerLimitLayout, LinearLayout llPtzCheckLayout, LinearLayout llReset3DDingWei, SwitchButton sbChuiZhiFanZhuan, SwitchButton sbHomeSet, SwitchButton sbLowPowerLimit, SwitchButton sbPtzSelfCheck, SwitchButton sbShuiPingFanZhuan, ToolbarNormalBinding toolbar, TextView tvAbScanSpeed, TextView tvCruiseSpeedChoice, TextView tvCruiseTimeIntervalChoice) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llAbScanSpeed = llAbScanSpeed;
        this.llBasicSet = llBasicSet;
        this.llCruiseSpeed = llCruiseSpeed;
        this.llCruiseTimeInterval = llCruiseTimeInterval;
        this.llDefault3DDingWei = llDefault3DDingWei;
        this.llFileUpload = llFileUpload;
        this.llHomeSetLayout = llHomeSetLayout;
        this.llImgUpload = llImgUpload;
        this.llLowPowerLimitLayout = llLowPowerLimitLayout;
        this.llPtzCheckLayout = llPtzCheckLayout;
        this.llReset3DDingWei = llReset3DDingWei;
        this.sbChuiZhiFanZhuan = sbChuiZhiFanZhuan;
        this.sbHomeSet = sbHomeSet;
        this.sbLowPowerLimit = sbLowPowerLimit;
        this.sbPtzSelfCheck = sbPtzSelfCheck;
        this.sbShuiPingFanZhuan = sbShuiPingFanZhuan;
        this.toolbar = toolbar;
        this.tvAbScanSpeed = tvAbScanSpeed;
        this.tvCruiseSpeedChoice = tvCruiseSpeedChoice;
        this.tvCruiseTimeIntervalChoice = tvCruiseTimeIntervalChoice;
    }

    /**
     * The ll fields are the LinearLayout rows, kept as typed references.
     */
    @NonNull
    public final LinearLayout llAbScanSpeed;
    @NonNull
    public final LinearLayout llBasicSet;
    @NonNull
    public final LinearLayout llCruiseSpeed;
    @NonNull
    public final LinearLayout llCruiseTimeInterval;
    @NonNull
    public final LinearLayout llDefault3DDingWei;
    @NonNull
    public final LinearLayout llFileUpload;
    @NonNull
    public final LinearLayout llHomeSetLayout;
    @NonNull
    public final LinearLayout llImgUpload;
    @NonNull
    public final LinearLayout llLowPowerLimitLayout;
    @NonNull
    public final LinearLayout llPtzCheckLayout;
    @NonNull
    public final LinearLayout llReset3DDingWei;
    /**
     * The five sb fields are SwitchButton toggles; their checked state is read and set on the
     * widgets themselves, since this class holds no state for them.
     */
    @NonNull
    public final SwitchButton sbChuiZhiFanZhuan;
    @NonNull
    public final SwitchButton sbHomeSet;
    @NonNull
    public final SwitchButton sbLowPowerLimit;
    @NonNull
    public final SwitchButton sbPtzSelfCheck;
    @NonNull
    public final SwitchButton sbShuiPingFanZhuan;
    /**
     * An included-layout binding rather than a View, so the toolbar's children are reached through
     * this object.
     */
    @NonNull
    public final ToolbarNormalBinding toolbar;
    /**
     * The three tv fields are the TextViews, one of them alongside the llAbScanSpeed row.
     */
    @NonNull
    public final TextView tvAbScanSpeed;
    @NonNull
    public final TextView tvCruiseSpeedChoice;
    @NonNull
    public final TextView tvCruiseTimeIntervalChoice;

    @NonNull
    public static ActivityPtzConfigBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null group and attachToRoot false through the deprecated two-argument
        // overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPtzConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup group, boolean attachToRoot) {
        // Adds the default component and defers to the four-argument overload.
        return inflate(inflater, group, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityPtzConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object dummy){
        // Without a parent, the inflated root is returned unattached.
        return (ActivityPtzConfigBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_ptz_config, null, false, dummy);
    }

    public static ActivityPtzConfigBinding bind(@NonNull View root) {
        // The root must belong to an inflated activity_ptz_config layout, because the lookup goes
        // by that layout id.
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPtzConfigBinding bind(@NonNull View root, @Nullable Object dummy){
        // The cast assumes the binding found for R.layout.activity_ptz_config is an
        // ActivityPtzConfigBinding.
        return (ActivityPtzConfigBinding) ViewDataBinding.bind(dummy, root, R.layout.activity_ptz_config);
    }

    @Deprecated
    @NonNull
    public static ActivityPtzConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup group, boolean attachToRoot, @Nullable Object dummy) {
        // attachToRoot true with a non-null group adds the inflated root to that group.
        return (ActivityPtzConfigBinding) ViewDataBinding.inflateInternal(inflater,R.layout.activity_ptz_config, group, attachToRoot, dummy);
    }
}
