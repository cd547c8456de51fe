/*
 * Gives typed access to the views of the activity_ipc_setting layout, with one final field per
 * identified view. The included toolbar is held as a nested ToolbarNormalBinding rather than a
 * plain view. The static factories either inflate that layout or attach to a view tree that
 * already exists. Every factory ends in ViewDataBinding's inflateInternal or bind with
 * R.layout.activity_ipc_setting, and passes the default component when the caller gives none. The
 * constructor only stores what it is handed, so the concrete subclass decides which view fills
 * which field.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.view.loading.LoadingSpinView;

@SuppressWarnings("unused")
public abstract class ActivityIpcSettingBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnDeleteDevice;

  @NonNull
  public final ImageView ivDeviceImg;

  @NonNull
  public final LinearLayoutCompat llAdvanceSet;

  @NonNull
  public final LinearLayoutCompat llAlarmSet;

  @NonNull
  public final LinearLayoutCompat llBasicSet;

  @NonNull
  public final LinearLayout llDeviceInfo;

  @NonNull
  public final LinearLayoutCompat llDeviceService;

  @NonNull
  public final LinearLayoutCompat llPtzSet;

  @NonNull
  public final LinearLayoutCompat llRecSet;

  @NonNull
  public final LinearLayoutCompat llShareTranSet;

  /**
   * Unlike the other fields this is a binding, not a view: the toolbar's own views are reached
   * through it, and the subclass forwards invalidation, pending checks, lifecycle owner and
   * execution to it.
   */
  @NonNull
  public final ToolbarNormalBinding toolbar;

  @NonNull
  public final TextView tvDeviceNickName;

  @NonNull
  public final TextView tvDeviceType;

  @NonNull
  public final TextView tvDeviceVersion;

  @NonNull
  public final View viewRedPoint;

  @NonNull
  public final LoadingSpinView waitSpinView;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks. Views
   * are assigned strictly by position, so adding a view means adding a parameter here and a
   * matching argument, in the same position, in the subclass's super call.
   */
  public ActivityIpcSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnDeleteDevice, ImageView ivDeviceImg, LinearLayoutCompat llAdvanceSet,
      LinearLayoutCompat llAlarmSet, LinearLayoutCompat llBasicSet, LinearLayout llDeviceInfo,
      LinearLayoutCompat llDeviceService, LinearLayoutCompat llPtzSet,
      LinearLayoutCompat llRecSet, LinearLayoutCompat llShareTranSet,
      ToolbarNormalBinding toolbar, TextView tvDeviceNickName, TextView tvDeviceType,
      TextView tvDeviceVersion, View viewRedPoint, LoadingSpinView waitSpinView) {
    // Java requires the super call first, so the base class holds the component, root and field
    // count before any view field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDeleteDevice = btnDeleteDevice;
    this.ivDeviceImg = ivDeviceImg;
    this.llAdvanceSet = llAdvanceSet;
    this.llAlarmSet = llAlarmSet;
    this.llBasicSet = llBasicSet;
    this.llDeviceInfo = llDeviceInfo;
    this.llDeviceService = llDeviceService;
    this.llPtzSet = llPtzSet;
    this.llRecSet = llRecSet;
    this.llShareTranSet = llShareTranSet;
    this.toolbar = toolbar;
    this.tvDeviceNickName = tvDeviceNickName;
    this.tvDeviceType = tvDeviceType;
    this.tvDeviceVersion = tvDeviceVersion;
    this.viewRedPoint = viewRedPoint;
    this.waitSpinView = waitSpinView;
  }

  /**
   * Usual entry point when a parent is known; it delegates to the four-argument form with
   * DataBindingUtil's default component, which is null unless one was set.
   */
  @NonNull
  public static ActivityIpcSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only supplies
   * layout parameters for the layout's top element.
   */
  @Deprecated
  @NonNull
  public static ActivityIpcSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityIpcSettingBinding>inflateInternal(inflater, R.layout.activity_ipc_setting, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ActivityIpcSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityIpcSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false keeps the inflated tree detached.
    return ViewDataBinding.<ActivityIpcSettingBinding>inflateInternal(inflater, R.layout.activity_ipc_setting, null, false, component);
  }

  /**
   * For a view already inflated from activity_ipc_setting; the view passed should be that layout's
   * root.
   */
  public static ActivityIpcSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIpcSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a plain ViewDataBinding, so the cast narrows it to this type.
    return (ActivityIpcSettingBinding)bind(component, view, R.layout.activity_ipc_setting);
  }
}
