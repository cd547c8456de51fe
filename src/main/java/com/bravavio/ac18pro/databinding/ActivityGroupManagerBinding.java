/*
 * Holds typed references to the views of the activity_group_manager layout: eight public final
 * fields are set once by the constructor, which a concrete subclass calls after locating the
 * views. The static bind and inflate overloads end in ViewDataBinding.bind or inflateInternal with
 * this layout's resource id, and each casts the result to this type. The shorter overloads supply
 * DataBindingUtil's default component and delegate to the deprecated forms that take a component
 * explicitly.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public abstract class ActivityGroupManagerBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCreateGroup;

  @NonNull
  public final ConstraintLayout mainToolbar;

  @NonNull
  public final Button mainToolbarIvLeft;

  @NonNull
  public final SwipeRecyclerView recyclerGroupManager;

  @NonNull
  public final RelativeLayout rlCreateGroup;

  @NonNull
  public final RelativeLayout rlGroupManagerRemind;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvEdit;

  public ActivityGroupManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCreateGroup, ConstraintLayout mainToolbar, Button mainToolbarIvLeft,
      SwipeRecyclerView recyclerGroupManager, RelativeLayout rlCreateGroup,
      RelativeLayout rlGroupManagerRemind, TextView toolbarTitle, TextView tvEdit) {
    // The local field count sizes the superclass's table of observed fields; the concrete subclass
    // passes 0 because this layout observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCreateGroup = btnCreateGroup;
    this.mainToolbar = mainToolbar;
    this.mainToolbarIvLeft = mainToolbarIvLeft;
    this.recyclerGroupManager = recyclerGroupManager;
    this.rlCreateGroup = rlCreateGroup;
    this.rlGroupManagerRemind = rlGroupManagerRemind;
    this.toolbarTitle = toolbarTitle;
    this.tvEdit = tvEdit;
  }

  /**
   * Wraps a view that is already inflated instead of creating a new one, passing the default
   * component to the two-argument form, which adds the layout id.
   */
  public static ActivityGroupManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGroupManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Follows LayoutInflater rules: the parent supplies layout parameters, and it also receives
    // the inflated tree only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGroupManagerBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityGroupManagerBinding)bind(component, view, R.layout.activity_group_manager);
  }

  @Deprecated
  @NonNull
  public static ActivityGroupManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityGroupManagerBinding)inflateInternal(inflater, R.layout.activity_group_manager, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGroupManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // The deprecated overload below inflates with a null parent and attachToRoot false, so the
    // caller must add the binding's root view to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGroupManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityGroupManagerBinding)inflateInternal(inflater, R.layout.activity_group_manager, null, false, component);
  }
}
