/*
 * Exposes the device info layout as typed final fields and provides static factories that either
 * inflate it or bind an already inflated root. Each overload that takes no component supplies
 * DataBindingUtil.getDefaultComponent(), and both inflate paths end in
 * ViewDataBinding.inflateInternal with R.layout.activity_device_info.
 * ActivityDeviceInfoBindingImpl supplies every field value through the constructor.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.bravavio.ac18pro.view.loading.LoadingSpinView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;

/**
 * Holds a typed, final reference to each view with an id in R.layout.activity_device_info.
 */
public abstract class ActivityDeviceInfoBinding extends ViewDataBinding {
  @NonNull
  public final Button btnApiTest;

  @NonNull
  public final Button btnCtrl;

  @NonNull
  public final Button btnDevelop;

  /**
   * Holds the binding of the included toolbar layout, not a View. The toolbar's own views are
   * fields of that object.
   */
  @NonNull
  public final ToolbarNormalBinding idToolbarNormal;

  @NonNull
  public final LinearLayout llDeviceId;

  @NonNull
  public final LinearLayout llDivider;

  @NonNull
  public final LinearLayout llDivider2;

  @NonNull
  public final LinearLayout llSerial;

  @NonNull
  public final TextView tvDeviceBuildDate;

  @NonNull
  public final TextView tvDeviceGid;

  @NonNull
  public final TextView tvDeviceLatestVersion;

  @NonNull
  public final TextView tvDeviceSerial;

  @NonNull
  public final TextView tvDeviceType;

  @NonNull
  public final TextView tvDeviceVersion;

  /**
   * Typed as the app's own spinner view, so its methods are callable without a cast.
   */
  @NonNull
  public final LoadingSpinView waitSpinView;

  /**
   * Receives views the subclass has already cast from its slot array. The argument order follows
   * the field order, not the slot numbers, so the toolbar binding comes fourth here even though it
   * sits in slot 1.
   */
  public ActivityDeviceInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
      , Button btnApiTest
      , Button btnCtrl
      , Button btnDevelop
      , ToolbarNormalBinding idToolbarNormal
      , LinearLayout llDeviceId
      , LinearLayout llDivider
      , LinearLayout llDivider2
      , LinearLayout llSerial
      , TextView tvDeviceBuildDate
      , TextView tvDeviceGid
      , TextView tvDeviceLatestVersion
      , TextView tvDeviceSerial
      , TextView tvDeviceType
      , TextView tvDeviceVersion
      , LoadingSpinView waitSpinView
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnApiTest = btnApiTest;
    this.btnCtrl = btnCtrl;
    this.btnDevelop = btnDevelop;
    this.idToolbarNormal = idToolbarNormal;
    this.llDeviceId = llDeviceId;
    this.llDivider = llDivider;
    this.llDivider2 = llDivider2;
    this.llSerial = llSerial;
    this.tvDeviceBuildDate = tvDeviceBuildDate;
    this.tvDeviceGid = tvDeviceGid;
    this.tvDeviceLatestVersion = tvDeviceLatestVersion;
    this.tvDeviceSerial = tvDeviceSerial;
    this.tvDeviceType = tvDeviceType;
    this.tvDeviceVersion = tvDeviceVersion;
    this.waitSpinView = waitSpinView;
  }

  @NonNull
  public static ActivityDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false by going through the component-taking
    // overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. The root and attachToRoot arguments behave as they do in
    // LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells the library which binding class to build, and the result is cast to this
    // type.
    return ViewDataBinding.<ActivityDeviceInfoBinding>inflateInternal(inflater, R.layout.activity_device_info, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the layout's root gets no layout params from a container.
    return ViewDataBinding.<ActivityDeviceInfoBinding>inflateInternal(inflater, R.layout.activity_device_info, null, false, component);
  }

  /**
   * Expects the root of a tree inflated from activity_device_info, because that layout id selects
   * the binding class and the cast below relies on it.
   */
  public static ActivityDeviceInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityDeviceInfoBinding)bind(component, view, R.layout.activity_device_info);
  }
}
