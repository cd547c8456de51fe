/*
 * Exposes the views of the activity_firmware_update layout as typed final fields and offers static
 * factories that either inflate that layout or attach to a view already inflated from it. The
 * constructor only stores references, so a concrete subclass must locate the views and pass them
 * in the declared parameter order. Each short overload adds DataBindingUtil's default component
 * and forwards to a deprecated overload. The deprecated overloads hand
 * R.layout.activity_firmware_update to ViewDataBinding and cast what comes back.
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
import com.bravavio.ac18pro.view.loading.LoadingSpinView;
import com.google.android.material.button.MaterialButton;

public abstract class ActivityFirmwareUpdateBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnUpdateNow;

  @NonNull
  public final LinearLayout llDeviceId;

  @NonNull
  public final LinearLayout llSerial;

  /**
   * This is the binding of the included toolbar layout, not a plain view, so the toolbar's own
   * views are reached through it.
   */
  @NonNull
  public final ToolbarNormalBinding toolbar;

  @NonNull
  public final TextView tvDeviceGid;

  @NonNull
  public final TextView tvDeviceSerial;

  @NonNull
  public final TextView tvFirmwareBuildDate;

  @NonNull
  public final TextView tvFirmwareCurrentVersion;

  @NonNull
  public final TextView tvFirmwareLatestVersion;

  @NonNull
  public final TextView tvFirmwareType;

  @NonNull
  public final TextView tvUpdateDesc;

  @NonNull
  public final LoadingSpinView waitSpinView;

  public ActivityFirmwareUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnUpdateNow, LinearLayout llDeviceId, LinearLayout llSerial,
      ToolbarNormalBinding toolbar, TextView tvDeviceGid, TextView tvDeviceSerial,
      TextView tvFirmwareBuildDate, TextView tvFirmwareCurrentVersion,
      TextView tvFirmwareLatestVersion, TextView tvFirmwareType, TextView tvUpdateDesc,
      LoadingSpinView waitSpinView) {
    // _localFieldCount is the number of observed fields and goes straight to the superclass; the
    // view arguments after it are stored unchecked despite @NonNull.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUpdateNow = btnUpdateNow;
    this.llDeviceId = llDeviceId;
    this.llSerial = llSerial;
    this.toolbar = toolbar;
    this.tvDeviceGid = tvDeviceGid;
    this.tvDeviceSerial = tvDeviceSerial;
    this.tvFirmwareBuildDate = tvFirmwareBuildDate;
    this.tvFirmwareCurrentVersion = tvFirmwareCurrentVersion;
    this.tvFirmwareLatestVersion = tvFirmwareLatestVersion;
    this.tvFirmwareType = tvFirmwareType;
    this.tvUpdateDesc = tvUpdateDesc;
    this.waitSpinView = waitSpinView;
  }

  /**
   * Attaches to a view already inflated from activity_firmware_update instead of inflating a new
   * tree.
   */
  public static ActivityFirmwareUpdateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFirmwareUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and attachToRoot false, so the root's layout_ attributes have no
   * parent to resolve against; this suits a tree that will be handed to setContentView.
   */
  @NonNull
  public static ActivityFirmwareUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFirmwareUpdateBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding registered for this layout id, so the cast holds
    // only when the view came from activity_firmware_update.
    return (ActivityFirmwareUpdateBinding)bind(component, view, R.layout.activity_firmware_update);
  }

  @Deprecated
  @NonNull
  public static ActivityFirmwareUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityFirmwareUpdateBinding)inflateInternal(inflater, R.layout.activity_firmware_update, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityFirmwareUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return (ActivityFirmwareUpdateBinding)inflateInternal(inflater, R.layout.activity_firmware_update, null, false, component);
  }
}
