/*
 * Declares typed handles to the views of activity_wifi_setting, including the included toolbar's
 * own binding, each assigned once in the constructor. The static inflate and bind factories all
 * route into ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's id, and
 * the short forms fill in DataBindingUtil's default component. The concrete subclass locates the
 * views and passes them in.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.view.loading.LoadingSpinView;
import com.facebook.drawee.view.DraweeView;

public abstract class ActivityWifiSettingBinding extends ViewDataBinding {
  @NonNull
  public final DraweeView emptyPic;

  @NonNull
  public final RelativeLayout emptyView;

  /**
   * A binding, not a View: the toolbar layout's views live on this object, and the subclass keeps
   * it in step with this binding.
   */
  @NonNull
  public final ToolbarNormalBinding idToolbarNormal;

  @NonNull
  public final LinearLayout idWifiListContainer;

  /**
   * Typed as SwipeRefreshLayout; the field name comes from the layout id ptr_frame_layout.
   */
  @NonNull
  public final SwipeRefreshLayout ptrFrameLayout;

  @NonNull
  public final LoadingSpinView waitSpinView;

  public ActivityWifiSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DraweeView emptyPic, RelativeLayout emptyView, ToolbarNormalBinding idToolbarNormal,
      LinearLayout idWifiListContainer, SwipeRefreshLayout ptrFrameLayout,
      LoadingSpinView waitSpinView) {
    // The subclass passes 1, reserving the single observed field for the toolbar binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyPic = emptyPic;
    this.emptyView = emptyView;
    this.idToolbarNormal = idToolbarNormal;
    this.idWifiListContainer = idWifiListContainer;
    this.ptrFrameLayout = ptrFrameLayout;
    this.waitSpinView = waitSpinView;
  }

  @NonNull
  public static ActivityWifiSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWifiSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the view is inflated detached and without container layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityWifiSettingBinding bind(@NonNull View view) {
    // Binds a view already inflated from activity_wifi_setting instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWifiSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload lands here with this layout's resource id.
    return ViewDataBinding.<ActivityWifiSettingBinding>inflateInternal(inflater, R.layout.activity_wifi_setting, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityWifiSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWifiSettingBinding>inflateInternal(inflater, R.layout.activity_wifi_setting, null, false, component);
  }

  @Deprecated
  public static ActivityWifiSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by the layout id, which picks the concrete subclass and so makes the
    // cast hold.
    return (ActivityWifiSettingBinding)bind(component, view, R.layout.activity_wifi_setting);
  }
}
