/*
 * Typed view holder for the activity_nvr_info layout: the delete-device text view, the toolbar
 * sub-binding, a root container and a loading spinner, all kept as final fields. The static bind
 * and inflate overloads route to the ViewDataBinding helpers with R.layout.activity_nvr_info and
 * cast the result. Where no component is given, DataBindingUtil.getDefaultComponent() is used.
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

public abstract class ActivityNvrInfoBinding extends ViewDataBinding {
  /**
   * Declared as a TextView, so any view type placed at this id in the layout must be a TextView or
   * the cast in the subclass fails.
   */
  @NonNull
  public final TextView btnDeleteDevice;

  /**
   * Sub-binding for the included toolbar_normal layout, kept in step by the subclass.
   */
  @NonNull
  public final ToolbarNormalBinding idToolbarNormal;

  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final LoadingSpinView waitSpinView;

  /**
   * Assigns the views the subclass casts from its slots: btnDeleteDevice from 3, idToolbarNormal
   * from 1, rootContainer from 2 and waitSpinView from 4.
   */
  public ActivityNvrInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnDeleteDevice, ToolbarNormalBinding idToolbarNormal, LinearLayout rootContainer,
      LoadingSpinView waitSpinView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDeleteDevice = btnDeleteDevice;
    this.idToolbarNormal = idToolbarNormal;
    this.rootContainer = rootContainer;
    this.waitSpinView = waitSpinView;
  }

  public static ActivityNvrInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNvrInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root may be null and only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNvrInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityNvrInfoBinding)bind(component, view, R.layout.activity_nvr_info);
  }

  @Deprecated
  @NonNull
  public static ActivityNvrInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityNvrInfoBinding)inflateInternal(inflater, R.layout.activity_nvr_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNvrInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNvrInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching.
    return (ActivityNvrInfoBinding)inflateInternal(inflater, R.layout.activity_nvr_info, null, false, component);
  }
}
