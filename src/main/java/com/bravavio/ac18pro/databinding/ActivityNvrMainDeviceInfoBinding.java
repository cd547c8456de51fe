/*
 * Gives typed access to the views of the activity_nvr_main_device_info layout through the androidx
 * data binding library. Callers get an instance in one of two ways: an inflate overload builds the
 * view tree from the layout resource, and bind attaches to a view tree that already exists. Both
 * routes end in ViewDataBinding, which returns the concrete binding registered for this layout.
 * The constructor only copies the resolved views into public final fields, so each field is set
 * once and never changes for the life of the binding.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.view.loading.LoadingSpinView;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.button.MaterialButton;

public abstract class ActivityNvrMainDeviceInfoBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnCtrl;

  @NonNull
  public final ToolbarNormalBinding idToolbarNormal;

  @NonNull
  public final LinearLayout llDeviceId;

  @NonNull
  public final LinearLayout llDivider;

  @NonNull
  public final LinearLayout llDivider2;

  @NonNull
  public final LinearLayout llLatestVer;

  @NonNull
  public final LinearLayout llSerial;

  @NonNull
  public final SpinKitView spinWaitUpgrade;

  @NonNull
  public final TextView tvDeviceBuildDate;

  /**
   * Declared as an EditText despite the tv prefix, so callers get editable text from it;
   * tvDeviceSerial and tvDeviceType are the same.
   */
  @NonNull
  public final EditText tvDeviceGid;

  @NonNull
  public final TextView tvDeviceLatestVersion;

  @NonNull
  public final EditText tvDeviceSerial;

  @NonNull
  public final EditText tvDeviceType;

  @NonNull
  public final TextView tvDeviceVersion;

  @NonNull
  public final LoadingSpinView waitSpinView;

  public ActivityNvrMainDeviceInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnCtrl, ToolbarNormalBinding idToolbarNormal, LinearLayout llDeviceId,
      LinearLayout llDivider, LinearLayout llDivider2, LinearLayout llLatestVer,
      LinearLayout llSerial, SpinKitView spinWaitUpgrade, TextView tvDeviceBuildDate,
      EditText tvDeviceGid, TextView tvDeviceLatestVersion, EditText tvDeviceSerial,
      EditText tvDeviceType, TextView tvDeviceVersion, LoadingSpinView waitSpinView) {
    // _localFieldCount tells the superclass how many observed objects to track; the concrete
    // subclass passes 1 for the included toolbar binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCtrl = btnCtrl;
    this.idToolbarNormal = idToolbarNormal;
    this.llDeviceId = llDeviceId;
    this.llDivider = llDivider;
    this.llDivider2 = llDivider2;
    this.llLatestVer = llLatestVer;
    this.llSerial = llSerial;
    this.spinWaitUpgrade = spinWaitUpgrade;
    this.tvDeviceBuildDate = tvDeviceBuildDate;
    this.tvDeviceGid = tvDeviceGid;
    this.tvDeviceLatestVersion = tvDeviceLatestVersion;
    this.tvDeviceSerial = tvDeviceSerial;
    this.tvDeviceType = tvDeviceType;
    this.tvDeviceVersion = tvDeviceVersion;
    this.waitSpinView = waitSpinView;
  }

  @NonNull
  public static ActivityNvrMainDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component set through DataBindingUtil, which is null unless one was set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNvrMainDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot pass through unchanged; with attachToRoot false the root only supplies
    // layout parameters and the view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNvrMainDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource and returns the binding registered for that
    // layout id, typed as this class.
    return ViewDataBinding.<ActivityNvrMainDeviceInfoBinding>inflateInternal(inflater, R.layout.activity_nvr_main_device_info, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityNvrMainDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the tree is inflated detached, so the caller must add the root view to a
    // container or set it as content itself.
    return ViewDataBinding.<ActivityNvrMainDeviceInfoBinding>inflateInternal(inflater, R.layout.activity_nvr_main_device_info, null, false, component);
  }

  public static ActivityNvrMainDeviceInfoBinding bind(@NonNull View view) {
    // Binds to a view tree that already exists instead of inflating one; slot mapping happens in
    // the concrete subclass.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNvrMainDeviceInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind returns the general type; the layout id
    // passed here selects which binding is built.
    return (ActivityNvrMainDeviceInfoBinding)bind(component, view, R.layout.activity_nvr_main_device_info);
  }
}
