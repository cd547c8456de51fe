/*
 * Holds typed references to the views of the activity_cloud_authorization layout, so callers reach
 * them without looking views up by id. An instance comes from inflate, which builds the view tree
 * from the layout resource, or from bind, which wraps a tree that is already inflated. The
 * subclass fills every final field once, in the constructor. The shorter overloads add
 * DataBindingUtil's default component and call the longer ones, so each path ends in
 * ViewDataBinding.inflateInternal or bind with the same layout id.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.view.loading.LoadingSpinView;

import deadline.statebutton.StateButton;

public abstract class ActivityCloudAuthorizationBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bottomCont;

  @NonNull
  public final StateButton btnOk;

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
  public final SwipeRefreshLayout ptrFrameLayout;

  @NonNull
  public final RelativeLayout tipEmptyList;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final LoadingSpinView waitSpinView;

  /**
   * Parameters follow the alphabetical order of the field names, not the order of the views in the
   * layout. Several share a type (three RelativeLayouts, three TextViews), so a caller that swaps
   * two of them still compiles. _localFieldCount is the number of observable fields the base class
   * tracks.
   */
  public ActivityCloudAuthorizationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout bottomCont, StateButton btnOk,
      RelativeLayout idToolbarNormal, ListView lvDeviceList, Toolbar mainToolbar,
      TextView mainToolbarIvLeft, TextView mainToolbarIvRight, SwipeRefreshLayout ptrFrameLayout,
      RelativeLayout tipEmptyList, TextView toolbarTitle, LoadingSpinView waitSpinView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomCont = bottomCont;
    this.btnOk = btnOk;
    this.idToolbarNormal = idToolbarNormal;
    this.lvDeviceList = lvDeviceList;
    this.mainToolbar = mainToolbar;
    this.mainToolbarIvLeft = mainToolbarIvLeft;
    this.mainToolbarIvRight = mainToolbarIvRight;
    this.ptrFrameLayout = ptrFrameLayout;
    this.tipEmptyList = tipEmptyList;
    this.toolbarTitle = toolbarTitle;
    this.waitSpinView = waitSpinView;
  }

  @NonNull
  public static ActivityCloudAuthorizationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, because the two-argument overload passes root null and attachToRoot
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCloudAuthorizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the new tree is added to root; with false, root only supplies layout
    // parameters, which is the usual LayoutInflater contract.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCloudAuthorizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument makes the result typed; it holds only because this layout id maps to this
    // binding class.
    return ViewDataBinding.<ActivityCloudAuthorizationBinding>inflateInternal(inflater, R.layout.activity_cloud_authorization, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityCloudAuthorizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCloudAuthorizationBinding>inflateInternal(inflater, R.layout.activity_cloud_authorization, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from activity_cloud_authorization, since the cast
   * below relies on that.
   */
  public static ActivityCloudAuthorizationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCloudAuthorizationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast turns the ViewDataBinding returned by the base bind into this type.
    return (ActivityCloudAuthorizationBinding)bind(component, view, R.layout.activity_cloud_authorization);
  }
}
