/*
 * Holds typed references to the views of the activity_search_device_by_lan layout: a toolbar
 * ConstraintLayout with a button and a title, a ListView with two RelativeLayouts and a
 * LinearLayout around it, an ImageView, a CheckBox and a TextView. The overloads without a
 * component argument fetch DataBindingUtil's default component and forward to the deprecated
 * overloads. Those pass this layout's id to ViewDataBinding and return the subclass, whose
 * constructor fills the final fields.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class ActivitySearchDeviceByLanBinding extends ViewDataBinding {
  /**
   * A TextView despite the btn prefix, so MaterialButton methods are not available on it.
   */
  @NonNull
  public final TextView btnAddDevice;

  @NonNull
  public final RelativeLayout emptyView;

  @NonNull
  public final RelativeLayout llListView;

  @NonNull
  public final LinearLayout llSearchDevice;

  @NonNull
  public final ListView lvLanDevice;

  /**
   * The toolbar here is a ConstraintLayout inside this layout, not an included binding, so there
   * is no nested binding to invalidate or rebind.
   */
  @NonNull
  public final ConstraintLayout mainToolbar;

  @NonNull
  public final MaterialButton mainToolbarIvLeft;

  @NonNull
  public final ImageView pbLoading;

  @NonNull
  public final MaterialTextView toolbarTitle;

  /**
   * A CheckBox despite the tv prefix.
   */
  @NonNull
  public final CheckBox tvAll;

  public ActivitySearchDeviceByLanBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnAddDevice, RelativeLayout emptyView,
      RelativeLayout llListView, LinearLayout llSearchDevice, ListView lvLanDevice,
      ConstraintLayout mainToolbar, MaterialButton mainToolbarIvLeft, ImageView pbLoading,
      MaterialTextView toolbarTitle, CheckBox tvAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddDevice = btnAddDevice;
    this.emptyView = emptyView;
    this.llListView = llListView;
    this.llSearchDevice = llSearchDevice;
    this.lvLanDevice = lvLanDevice;
    this.mainToolbar = mainToolbar;
    this.mainToolbarIvLeft = mainToolbarIvLeft;
    this.pbLoading = pbLoading;
    this.toolbarTitle = toolbarTitle;
    this.tvAll = tvAll;
  }

  @NonNull
  public static ActivitySearchDeviceByLanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySearchDeviceByLanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so root layout parameters are not resolved
    // against any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySearchDeviceByLanBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root,
                                                         boolean attachToRoot,
                                                         @Nullable Object component) {
    return ViewDataBinding.<ActivitySearchDeviceByLanBinding>inflateInternal(inflater, R.layout.activity_search_device_by_lan, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivitySearchDeviceByLanBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable Object component) {
    return ViewDataBinding.<ActivitySearchDeviceByLanBinding>inflateInternal(inflater, R.layout.activity_search_device_by_lan, null, false, component);
  }

  public static ActivitySearchDeviceByLanBinding bind(@NonNull View view) {
    // Binds to a tree already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchDeviceByLanBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivitySearchDeviceByLanBinding)bind(component, view, R.layout.activity_search_device_by_lan);
  }
}
