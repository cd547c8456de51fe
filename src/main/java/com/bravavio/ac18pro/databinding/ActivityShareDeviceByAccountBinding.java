/*
 * Exposes the views of activity_share_device_by_account as final fields and provides static
 * factories that inflate the layout or attach to a copy already inflated. The overloads chain: the
 * forms without a component add DataBindingUtil's default component. The component forms call
 * ViewDataBinding.inflateInternal or bind with this layout id, which picks the implementation
 * class.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;

/**
 * Holds a typed, final reference to each view with an id in R.layout.activity_share_device_by_account.
 */
public abstract class ActivityShareDeviceByAccountBinding extends ViewDataBinding {
  @NonNull
  public final Button btnShare;

  @NonNull
  public final EditText etAccountName;

  @NonNull
  public final EditText etFriendNick;

  @NonNull
  public final ImageView ivScanQr;

  /**
   * Child binding of the included toolbar layout, not a view.
   */
  @NonNull
  public final ToolbarNormalBinding toolbar;

  /**
   * Argument order matters: the implementation passes its array slots in exactly this order,
   * toolbar last even though it occupies slot 1.
   */
  public ActivityShareDeviceByAccountBinding(Object _bindingComponent, View _root, int _localFieldCount
      , Button btnShare
      , EditText etAccountName
      , EditText etFriendNick
      , ImageView ivScanQr
      , ToolbarNormalBinding toolbar
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnShare = btnShare;
    this.etAccountName = etAccountName;
    this.etFriendNick = etFriendNick;
    this.ivScanQr = ivScanQr;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityShareDeviceByAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and not attached; the caller adds the root view, for example with
    // setContentView(binding.getRoot()).
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityShareDeviceByAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the views to root immediately; false only takes layout params from
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityShareDeviceByAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id here selects which binding class inflateInternal creates.
    return ViewDataBinding.<ActivityShareDeviceByAccountBinding>inflateInternal(inflater, R.layout.activity_share_device_by_account, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityShareDeviceByAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<ActivityShareDeviceByAccountBinding>inflateInternal(inflater, R.layout.activity_share_device_by_account, null, false, component);
  }

  public static ActivityShareDeviceByAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShareDeviceByAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from activity_share_device_by_account.
    return (ActivityShareDeviceByAccountBinding)bind(component, view, R.layout.activity_share_device_by_account);
  }
}
