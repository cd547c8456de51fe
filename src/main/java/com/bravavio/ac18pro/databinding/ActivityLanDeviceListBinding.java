/*
 * Gives typed access to the ten identified views of the activity_lan_device_list layout: a list
 * view, a tip view for an empty list, a bottom bar with a StateButton, a loading spinner, and the
 * toolbar's pieces. Unlike the IPC settings binding, the toolbar views are separate fields here
 * rather than a nested binding. The static factories either inflate the layout or attach to an
 * existing view tree. Each one ends in ViewDataBinding's inflateInternal or bind with
 * R.layout.activity_lan_device_list.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.view.loading.LoadingSpinView;

import deadline.statebutton.StateButton;

@SuppressWarnings("unused")
public abstract class ActivityLanDeviceListBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bottomCont;

  @NonNull
  public final StateButton btnOk;

  /**
   * Container of the toolbar; its children mainToolbar, mainToolbarIvLeft, toolbarTitle and
   * mainToolbarIvRight are reached directly through the fields below.
   */
  @NonNull
  public final RelativeLayout idToolbarNormal;

  @NonNull
  public final ListView lvDeviceList;

  @NonNull
  public final Toolbar mainToolbar;

  @NonNull
  public final TextView mainToolbarIvLeft;

  @NonNull
  public final TextView mainToolbarIvRight;

  @NonNull
  public final RelativeLayout tipEmptyList;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final LoadingSpinView waitSpinView;

  /**
   * Views are stored strictly by position, so the subclass's super call must list them in exactly
   * this order.
   */
  public ActivityLanDeviceListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout bottomCont, StateButton btnOk,
      RelativeLayout idToolbarNormal, ListView lvDeviceList, Toolbar mainToolbar,
      TextView mainToolbarIvLeft, TextView mainToolbarIvRight, RelativeLayout tipEmptyList,
      TextView toolbarTitle, LoadingSpinView waitSpinView) {
    // The base class needs the component, root and field count before the view fields are
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomCont = bottomCont;
    this.btnOk = btnOk;
    this.idToolbarNormal = idToolbarNormal;
    this.lvDeviceList = lvDeviceList;
    this.mainToolbar = mainToolbar;
    this.mainToolbarIvLeft = mainToolbarIvLeft;
    this.mainToolbarIvRight = mainToolbarIvRight;
    this.tipEmptyList = tipEmptyList;
    this.toolbarTitle = toolbarTitle;
    this.waitSpinView = waitSpinView;
  }

  /**
   * Delegates with DataBindingUtil's default component, which is null unless one was set.
   */
  @NonNull
  public static ActivityLanDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot true adds the inflated tree to root; false uses root only for layout parameters.
   */
  @Deprecated
  @NonNull
  public static ActivityLanDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLanDeviceListBinding>inflateInternal(inflater, R.layout.activity_lan_device_list, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the caller adds getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ActivityLanDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLanDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false attach flag leave the tree detached.
    return ViewDataBinding.<ActivityLanDeviceListBinding>inflateInternal(inflater, R.layout.activity_lan_device_list, null, false, component);
  }

  /**
   * For a view already inflated from activity_lan_device_list; the view should be that layout's
   * root.
   */
  public static ActivityLanDeviceListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLanDeviceListBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the plain ViewDataBinding returned by the base bind.
    return (ActivityLanDeviceListBinding)bind(component, view, R.layout.activity_lan_device_list);
  }
}
