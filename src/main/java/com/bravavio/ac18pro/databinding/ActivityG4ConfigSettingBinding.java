/*
 * Declares the abstract binding for activity_g4_config_setting: one public final field per view
 * with an id, plus the included toolbar's own binding, all fixed at construction. The constructor
 * only stores what a concrete subclass passes after mapping the inflated view tree, in the same
 * order as its parameters. The static inflate and bind methods are the entry points. The short
 * overloads fill in DataBindingUtil's default component and fall through to the deprecated ones,
 * which call ViewDataBinding.inflateInternal or bind with R.layout.activity_g4_config_setting.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.view.loading.LoadingSpinView;
import com.suke.widget.SwitchButton;

public abstract class ActivityG4ConfigSettingBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSave;

  @NonNull
  public final TextView idDialStatus;

  @NonNull
  public final TextView idIccid;

  @NonNull
  public final TextView idImei;

  @NonNull
  public final TextView idImsi;

  @NonNull
  public final TextView idOperator;

  @NonNull
  public final TextView idServStatus;

  @NonNull
  public final TextView idSignalLevel;

  @NonNull
  public final TextView idSimStatus;

  /**
   * Holds a nested binding for the included toolbar layout, not a view; the toolbar's views are
   * reached through that binding's own fields.
   */
  @NonNull
  public final ToolbarNormalBinding idToolbarNormal;

  @NonNull
  public final ImageView ivCurrentStatus;

  @NonNull
  public final ImageView ivMoblieSignal;

  @NonNull
  public final ImageView ivTelecom1;

  @NonNull
  public final ImageView ivTelecom2;

  @NonNull
  public final ImageView ivTelecomSignal;

  @NonNull
  public final RelativeLayout llAutoSwitch;

  @NonNull
  public final LinearLayout llCurrentInfo;

  @NonNull
  public final RelativeLayout llCurrentStatus;

  @NonNull
  public final LinearLayout llMobileNet;

  @NonNull
  public final RelativeLayout rlMobile2;

  @NonNull
  public final RelativeLayout rlTelecom1;

  @NonNull
  public final RelativeLayout rlTelecom2;

  @NonNull
  public final RelativeLayout rlTelecomStatus;

  @NonNull
  public final SwitchButton switchButtonAuto;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvMobileNetStatus;

  @NonNull
  public final TextView tvNetStatus;

  @NonNull
  public final TextView tvSwitch;

  @NonNull
  public final TextView tvTelecom;

  @NonNull
  public final TextView tvTelecomIccid1;

  @NonNull
  public final TextView tvTelecomIccid2;

  @NonNull
  public final TextView tvTelecomStatus1;

  @NonNull
  public final TextView tvTelecomStatus2;

  @NonNull
  public final LoadingSpinView waitSpinView;

  /**
   * Each argument is stored unchanged and matched by position, so the subclass's super call must
   * pass views in this same sequence, e.g. the Button from slot 33 first as btnSave and the
   * LoadingSpinView from slot 34 last. _localFieldCount tells ViewDataBinding how many observable
   * fields to track; the subclass passes 1 for the toolbar.
   */
  public ActivityG4ConfigSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnSave, TextView idDialStatus, TextView idIccid, TextView idImei,
      TextView idImsi, TextView idOperator, TextView idServStatus, TextView idSignalLevel,
      TextView idSimStatus, ToolbarNormalBinding idToolbarNormal, ImageView ivCurrentStatus,
      ImageView ivMoblieSignal, ImageView ivTelecom1, ImageView ivTelecom2,
      ImageView ivTelecomSignal, RelativeLayout llAutoSwitch, LinearLayout llCurrentInfo,
      RelativeLayout llCurrentStatus, LinearLayout llMobileNet, RelativeLayout rlMobile2,
      RelativeLayout rlTelecom1, RelativeLayout rlTelecom2, RelativeLayout rlTelecomStatus,
      SwitchButton switchButtonAuto, TextView tvMobile, TextView tvMobileNetStatus,
      TextView tvNetStatus, TextView tvSwitch, TextView tvTelecom, TextView tvTelecomIccid1,
      TextView tvTelecomIccid2, TextView tvTelecomStatus1, TextView tvTelecomStatus2,
      LoadingSpinView waitSpinView) {
    // Must run first; ViewDataBinding keeps the root and component that later rebinds use.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.idDialStatus = idDialStatus;
    this.idIccid = idIccid;
    this.idImei = idImei;
    this.idImsi = idImsi;
    this.idOperator = idOperator;
    this.idServStatus = idServStatus;
    this.idSignalLevel = idSignalLevel;
    this.idSimStatus = idSimStatus;
    this.idToolbarNormal = idToolbarNormal;
    this.ivCurrentStatus = ivCurrentStatus;
    this.ivMoblieSignal = ivMoblieSignal;
    this.ivTelecom1 = ivTelecom1;
    this.ivTelecom2 = ivTelecom2;
    this.ivTelecomSignal = ivTelecomSignal;
    this.llAutoSwitch = llAutoSwitch;
    this.llCurrentInfo = llCurrentInfo;
    this.llCurrentStatus = llCurrentStatus;
    this.llMobileNet = llMobileNet;
    this.rlMobile2 = rlMobile2;
    this.rlTelecom1 = rlTelecom1;
    this.rlTelecom2 = rlTelecom2;
    this.rlTelecomStatus = rlTelecomStatus;
    this.switchButtonAuto = switchButtonAuto;
    this.tvMobile = tvMobile;
    this.tvMobileNetStatus = tvMobileNetStatus;
    this.tvNetStatus = tvNetStatus;
    this.tvSwitch = tvSwitch;
    this.tvTelecom = tvTelecom;
    this.tvTelecomIccid1 = tvTelecomIccid1;
    this.tvTelecomIccid2 = tvTelecomIccid2;
    this.tvTelecomStatus1 = tvTelecomStatus1;
    this.tvTelecomStatus2 = tvTelecomStatus2;
    this.waitSpinView = waitSpinView;
  }

  @NonNull
  public static ActivityG4ConfigSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityG4ConfigSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: same as calling inflateInternal with a null root and attachToRoot false, through
    // the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityG4ConfigSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // component may be null; inflateInternal inflates the layout and returns the binding made for
    // it, typed as this class.
    return ViewDataBinding.<ActivityG4ConfigSettingBinding>inflateInternal(inflater, R.layout.activity_g4_config_setting, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityG4ConfigSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityG4ConfigSettingBinding>inflateInternal(inflater, R.layout.activity_g4_config_setting, null, false, component);
  }

  /**
   * For a view already inflated from activity_g4_config_setting; the default component is used.
   */
  public static ActivityG4ConfigSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityG4ConfigSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from activity_g4_config_setting, since bind picks
    // the binding class by that layout id.
    return (ActivityG4ConfigSettingBinding)bind(component, view, R.layout.activity_g4_config_setting);
  }
}
