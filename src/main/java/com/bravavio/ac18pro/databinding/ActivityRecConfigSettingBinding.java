/*
 * Gives activity_rec_config_setting's four LinearLayout rows, its SwitchButton and its included
 * toolbar binding to callers as final fields. The constructor passes the root and the local field
 * count to ViewDataBinding and stores each argument. There are no inflate or bind helpers.
 */
package com.bravavio.ac18pro.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.suke.widget.SwitchButton;

/**
 * Typed view references for activity_rec_config_setting, assigned once by the subclass in
 * field-name order.
 */
public abstract class ActivityRecConfigSettingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llCloudItem;

  @NonNull
  public final LinearLayout llRecAndStoreSet;

  @NonNull
  public final LinearLayout llRecordModeSet;

  @NonNull
  public final LinearLayout llSDCardSet;

  @NonNull
  public final SwitchButton switchButton;

  /**
   * A nested binding for the included toolbar layout, not a view.
   */
  @NonNull
  public final ToolbarNormalBinding toolbar;

  /**
   * Parameter order is the order the subclass must pass its views in, with the toolbar binding
   * last.
   */
  public ActivityRecConfigSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llCloudItem, LinearLayout llRecAndStoreSet, LinearLayout llRecordModeSet,
      LinearLayout llSDCardSet, SwitchButton switchButton, ToolbarNormalBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llCloudItem = llCloudItem;
    this.llRecAndStoreSet = llRecAndStoreSet;
    this.llRecordModeSet = llRecordModeSet;
    this.llSDCardSet = llSDCardSet;
    this.switchButton = switchButton;
    this.toolbar = toolbar;
  }
}
