/*
 * Holds typed references to the views of the activity_friend_permission layout and offers static
 * factories that inflate that layout or bind to a view already inflated from it. The fields cover
 * share buttons and channel share containers, five permission rows with four switches, device and
 * friend-count texts, the included toolbar and a set of extra buttons. The constructor stores each
 * argument in the field of the same name, so a concrete subclass must pass them in declared order.
 * The short overloads supply DataBindingUtil's default component and forward to the deprecated
 * ones. Those pass the layout id to ViewDataBinding and cast the result.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.view.view_group.WrapLinearLayout;
import com.suke.widget.SwitchButton;

public abstract class ActivityFriendPermissionBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnShareByUserCancel;

  @NonNull
  public final TextView btnShareDeviceByAccount;

  @NonNull
  public final LinearLayout chnShareContainer;

  /**
   * Typed as the app's WrapLinearLayout rather than a plain LinearLayout like chnShareContainer.
   */
  @NonNull
  public final WrapLinearLayout chnShareListContainer;

  @NonNull
  public final LinearLayoutCompat llConfigPermission;

  /**
   * There are five permission rows but only four switches: no SwitchButton field pairs with
   * llLivePermission.
   */
  @NonNull
  public final LinearLayoutCompat llLivePermission;

  @NonNull
  public final LinearLayout llPermissionSet;

  @NonNull
  public final LinearLayoutCompat llPlayBackPermission;

  @NonNull
  public final LinearLayoutCompat llPtzPermission;

  @NonNull
  public final LinearLayoutCompat llTalkPermission;

  /**
   * Each switch matches a row by name: Config, PlayBack, Ptz and Talk.
   */
  @NonNull
  public final SwitchButton switchButtonConfig;

  @NonNull
  public final SwitchButton switchButtonPlayBack;

  @NonNull
  public final SwitchButton switchButtonPtz;

  @NonNull
  public final SwitchButton switchButtonTalk;

  /**
   * This is the included toolbar's binding, not a view; the toolbar's views are reached through
   * it.
   */
  @NonNull
  public final ToolbarNormalBinding toolbar;

  @NonNull
  public final TextView tvChannelTitle;

  @NonNull
  public final TextView tvDefault;

  @NonNull
  public final TextView tvShareDeviceId;

  @NonNull
  public final TextView tvShareDeviceName;

  @NonNull
  public final TextView tvShareFriendsCount;

  // The older combined share screen's buttons (FriendPermissionActivity).
  @NonNull
  public final TextView btnShareByUserQr;

  /**
   * These are plain TextViews, not MaterialButtons, so only TextView methods are available on them
   * without a cast.
   */
  @NonNull
  public final TextView btnOk;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnSave;

  /**
   * Twenty-four positional arguments: eleven TextViews, five LinearLayoutCompats, two LinearLayouts and
   * four SwitchButtons can each be swapped without a compile error, so the order must match the
   * subclass exactly.
   */
  public ActivityFriendPermissionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnShareByUserCancel, TextView btnShareDeviceByAccount,
      LinearLayout chnShareContainer, WrapLinearLayout chnShareListContainer,
      LinearLayoutCompat llConfigPermission, LinearLayoutCompat llLivePermission,
      LinearLayout llPermissionSet, LinearLayoutCompat llPlayBackPermission,
      LinearLayoutCompat llPtzPermission, LinearLayoutCompat llTalkPermission,
      SwitchButton switchButtonConfig, SwitchButton switchButtonPlayBack,
      SwitchButton switchButtonPtz, SwitchButton switchButtonTalk, ToolbarNormalBinding toolbar,
      TextView tvChannelTitle, TextView tvDefault, TextView tvShareDeviceId,
      TextView tvShareDeviceName, TextView tvShareFriendsCount, TextView btnShareByUserQr,
      TextView btnOk, TextView btnCancel, TextView btnSave) {
    // The three leading arguments go to the superclass, and each later one is stored without a
    // null check despite @NonNull.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnShareByUserCancel = btnShareByUserCancel;
    this.btnShareDeviceByAccount = btnShareDeviceByAccount;
    this.chnShareContainer = chnShareContainer;
    this.chnShareListContainer = chnShareListContainer;
    this.llConfigPermission = llConfigPermission;
    this.llLivePermission = llLivePermission;
    this.llPermissionSet = llPermissionSet;
    this.llPlayBackPermission = llPlayBackPermission;
    this.llPtzPermission = llPtzPermission;
    this.llTalkPermission = llTalkPermission;
    this.switchButtonConfig = switchButtonConfig;
    this.switchButtonPlayBack = switchButtonPlayBack;
    this.switchButtonPtz = switchButtonPtz;
    this.switchButtonTalk = switchButtonTalk;
    this.toolbar = toolbar;
    this.tvChannelTitle = tvChannelTitle;
    this.tvDefault = tvDefault;
    this.tvShareDeviceId = tvShareDeviceId;
    this.tvShareDeviceName = tvShareDeviceName;
    this.tvShareFriendsCount = tvShareFriendsCount;
    this.btnShareByUserQr = btnShareByUserQr;
    this.btnOk = btnOk;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
  }

  /**
   * Attaches to an existing view inflated from activity_friend_permission, using the default
   * component.
   */
  public static ActivityFriendPermissionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFriendPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFriendPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the root's layout_ attributes have
    // nothing to resolve against.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFriendPermissionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when the view was inflated from activity_friend_permission.
    return (ActivityFriendPermissionBinding)bind(component, view, R.layout.activity_friend_permission);
  }

  @Deprecated
  @NonNull
  public static ActivityFriendPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root before the binding is
    // returned.
    return (ActivityFriendPermissionBinding)inflateInternal(inflater, R.layout.activity_friend_permission, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityFriendPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and no attachment.
    return (ActivityFriendPermissionBinding)inflateInternal(inflater, R.layout.activity_friend_permission, null, false, component);
  }
}
