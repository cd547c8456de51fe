package com.bravavio.ac18pro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of activity_rec_config_setting: the cloud, recording-mode and SD-card rows and
 * the switch.
 */
public abstract class ActivityRecConfigSettingBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout llCloudItem;

  @NonNull
  public final android.widget.LinearLayout llRecAndStoreSet;

  @NonNull
  public final android.widget.LinearLayout llRecordModeSet;

  @NonNull
  public final android.widget.LinearLayout llSDCardSet;

  @NonNull
  public final com.suke.widget.SwitchButton switchButton;

  @NonNull
  public final com.bravavio.ac18pro.databinding.ToolbarNormalBinding toolbar;

  public ActivityRecConfigSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout llCloudItem, android.widget.LinearLayout llRecAndStoreSet,
      android.widget.LinearLayout llRecordModeSet, android.widget.LinearLayout llSDCardSet,
      com.suke.widget.SwitchButton switchButton, com.bravavio.ac18pro.databinding.ToolbarNormalBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llCloudItem = llCloudItem;
    this.llRecAndStoreSet = llRecAndStoreSet;
    this.llRecordModeSet = llRecordModeSet;
    this.llSDCardSet = llSDCardSet;
    this.switchButton = switchButton;
    this.toolbar = toolbar;
  }
}
