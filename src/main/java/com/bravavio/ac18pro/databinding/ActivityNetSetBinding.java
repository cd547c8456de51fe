/*
 * Declares typed references to the network settings layout: IP mode, address, mask, gateway and
 * DNS rows with their text views, an MTU field, an OK button, a top bar, the included toolbar
 * binding named idToolbarNormal, a loading spinner and a few others. Instances come from the
 * static inflate helpers, which load activity_net_set, or from bind, which wraps a view already
 * inflated from it; overloads without a component use DataBindingUtil's default.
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
import com.google.android.material.button.MaterialButton;

public abstract class ActivityNetSetBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnOk;

  @NonNull
  public final EditText etMtuValue;

  @NonNull
  public final ToolbarNormalBinding idToolbarNormal;

  @NonNull
  public final LinearLayout llDns1;

  @NonNull
  public final LinearLayout llDns2;

  @NonNull
  public final LinearLayout llGateway;

  @NonNull
  public final LinearLayout llIpAddress;

  @NonNull
  public final LinearLayout llIpConfigMode;

  @NonNull
  public final LinearLayout llMask;

  @NonNull
  public final LinearLayout llRecAndStoreSet;

  @NonNull
  public final LinearLayout mainCustomBitrateLayout;

  @NonNull
  public final TextView mainStreamBitrateRange;

  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final TextView tvDns1;

  @NonNull
  public final TextView tvDns2;

  @NonNull
  public final TextView tvGateway;

  @NonNull
  public final TextView tvIpAddress;

  @NonNull
  public final TextView tvIpConfigMode;

  @NonNull
  public final TextView tvMask;

  @NonNull
  public final LoadingSpinView waitSpinView;

  /**
   * Arguments are positional and many share a type, so a subclass that swaps two LinearLayouts or
   * TextViews still compiles but wires the wrong views; keep the subclass's call in step with this
   * order.
   */
  public ActivityNetSetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnOk, EditText etMtuValue, ToolbarNormalBinding idToolbarNormal,
      LinearLayout llDns1, LinearLayout llDns2, LinearLayout llGateway, LinearLayout llIpAddress,
      LinearLayout llIpConfigMode, LinearLayout llMask, LinearLayout llRecAndStoreSet,
      LinearLayout mainCustomBitrateLayout, TextView mainStreamBitrateRange,
      LinearLayout topBar, TextView tvDns1, TextView tvDns2, TextView tvGateway, TextView tvIpAddress,
      TextView tvIpConfigMode, TextView tvMask, LoadingSpinView waitSpinView) {
    // _localFieldCount tells the base class how many observed fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOk = btnOk;
    this.etMtuValue = etMtuValue;
    this.idToolbarNormal = idToolbarNormal;
    this.llDns1 = llDns1;
    this.llDns2 = llDns2;
    this.llGateway = llGateway;
    this.llIpAddress = llIpAddress;
    this.llIpConfigMode = llIpConfigMode;
    this.llMask = llMask;
    this.llRecAndStoreSet = llRecAndStoreSet;
    this.mainCustomBitrateLayout = mainCustomBitrateLayout;
    this.mainStreamBitrateRange = mainStreamBitrateRange;
    this.topBar = topBar;
    this.tvDns1 = tvDns1;
    this.tvDns2 = tvDns2;
    this.tvGateway = tvGateway;
    this.tvIpAddress = tvIpAddress;
    this.tvIpConfigMode = tvIpConfigMode;
    this.tvMask = tvMask;
    this.waitSpinView = waitSpinView;
  }

  @NonNull
  public static ActivityNetSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component; the deprecated overload does the actual inflation.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNetSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the root view has no parent layout params yet.
    return ViewDataBinding.<ActivityNetSetBinding>inflateInternal(inflater, R.layout.activity_net_set, null, false, component);
  }

  @NonNull
  public static ActivityNetSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as above but lets the caller choose the parent and whether to attach.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNetSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated tree is added to root.
    return ViewDataBinding.<ActivityNetSetBinding>inflateInternal(inflater, R.layout.activity_net_set, root, attachToRoot, component);
  }

  public static ActivityNetSetBinding bind(@NonNull View view) {
    // Wraps an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNetSetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_net_set.
    return (ActivityNetSetBinding)bind(component, view, R.layout.activity_net_set);
  }
}
