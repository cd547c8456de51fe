/*
 * Holds typed references to the twelve tagged views of the activity_group_select_dev layout,
 * including a project CustomTabsLayout, an AppCompat SearchView and a RecyclerView. A concrete
 * subclass finds the views and passes them to the constructor, which stores each one in a public
 * final field. The static factories either wrap a view that already exists (bind) or create the
 * view tree (inflate). Every overload ends in the ViewDataBinding helpers with
 * R.layout.activity_group_select_dev, and the forms without a component fill in DataBindingUtil's
 * default component.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.view.tabs.CustomTabsLayout;

public abstract class ActivityGroupSelectDevBinding extends ViewDataBinding {
  @NonNull
  public final Button btnConfirmAdd;

  @NonNull
  public final CustomTabsLayout customCardTabLayout;

  @NonNull
  public final ConstraintLayout mainToolbar;

  @NonNull
  public final Button mainToolbarIvLeft;

  @NonNull
  public final RecyclerView recyclerGroupManager;

  @NonNull
  public final RelativeLayout rlConfirm;

  @NonNull
  public final RelativeLayout rlGroupManagerRemind;

  /**
   * This field is a LinearLayout, as declared in the layout, even though its prefix matches the
   * RelativeLayout fields, so code that sets its layout parameters must use the LinearLayout kind.
   */
  @NonNull
  public final LinearLayout rlSearchDevice;

  @NonNull
  public final RelativeLayout rlSwitchGroup;

  /**
   * This is the AndroidX AppCompat SearchView, not android.widget.SearchView, so listeners and
   * queries must use the AppCompat API.
   */
  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvGroupName;

  public ActivityGroupSelectDevBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnConfirmAdd, CustomTabsLayout customCardTabLayout,
      ConstraintLayout mainToolbar, Button mainToolbarIvLeft, RecyclerView recyclerGroupManager,
      RelativeLayout rlConfirm, RelativeLayout rlGroupManagerRemind, LinearLayout rlSearchDevice,
      RelativeLayout rlSwitchGroup, SearchView searchView, TextView toolbarTitle,
      TextView tvGroupName) {
    // The superclass receives the local field count before any view is stored; the views
    // themselves are kept only in the fields below.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirmAdd = btnConfirmAdd;
    this.customCardTabLayout = customCardTabLayout;
    this.mainToolbar = mainToolbar;
    this.mainToolbarIvLeft = mainToolbarIvLeft;
    this.recyclerGroupManager = recyclerGroupManager;
    this.rlConfirm = rlConfirm;
    this.rlGroupManagerRemind = rlGroupManagerRemind;
    this.rlSearchDevice = rlSearchDevice;
    this.rlSwitchGroup = rlSwitchGroup;
    this.searchView = searchView;
    this.toolbarTitle = toolbarTitle;
    this.tvGroupName = tvGroupName;
  }

  /**
   * Reuses a view that is already inflated, with the default component; the two-argument form adds
   * the layout id before calling ViewDataBinding.bind.
   */
  public static ActivityGroupSelectDevBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGroupSelectDevBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGroupSelectDevBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityGroupSelectDevBinding)bind(component, view, R.layout.activity_group_select_dev);
  }

  @Deprecated
  @NonNull
  public static ActivityGroupSelectDevBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Whether the new tree is added to the parent depends on attachToRoot; in both cases the
    // parent supplies layout parameters for the root.
    return (ActivityGroupSelectDevBinding)inflateInternal(inflater, R.layout.activity_group_select_dev, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGroupSelectDevBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGroupSelectDevBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the root gets no parent layout
    // parameters and must be placed by the caller.
    return (ActivityGroupSelectDevBinding)inflateInternal(inflater, R.layout.activity_group_select_dev, null, false, component);
  }
}
