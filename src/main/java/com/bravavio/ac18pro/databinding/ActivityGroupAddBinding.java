/*
 * Declares the abstract binding for activity_group_add, exposing nine views as public final fields
 * that are set once in the constructor. Inflating and binding each come in a short form that
 * passes DataBindingUtil's default component. Each short form calls a longer, deprecated form,
 * which calls the ViewDataBinding helpers with R.layout.activity_group_add.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;

public abstract class ActivityGroupAddBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCreateGroup;

  @NonNull
  public final EditText editGroupTitle;

  @NonNull
  public final GridView gridView;

  /**
   * The toolbar here is a plain ConstraintLayout in this layout, not an included binding, so its
   * title and left button appear as separate fields.
   */
  @NonNull
  public final ConstraintLayout mainToolbar;

  @NonNull
  public final Button mainToolbarIvLeft;

  @NonNull
  public final RelativeLayout rlOk;

  @NonNull
  public final LinearLayout rlSearchDevice;

  @NonNull
  public final RelativeLayout rlSwitchGroup;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Stores each view as given; parameters are matched by position and must follow the order in
   * which the implementing class casts its mapped slots.
   */
  public ActivityGroupAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCreateGroup, EditText editGroupTitle, GridView gridView,
      ConstraintLayout mainToolbar, Button mainToolbarIvLeft, RelativeLayout rlOk,
      LinearLayout rlSearchDevice, RelativeLayout rlSwitchGroup, TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCreateGroup = btnCreateGroup;
    this.editGroupTitle = editGroupTitle;
    this.gridView = gridView;
    this.mainToolbar = mainToolbar;
    this.mainToolbarIvLeft = mainToolbarIvLeft;
    this.rlOk = rlOk;
    this.rlSearchDevice = rlSearchDevice;
    this.rlSwitchGroup = rlSwitchGroup;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public static ActivityGroupAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component; with attachToRoot false, root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGroupAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGroupAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Target of the three-argument overload; component may be null.
    return ViewDataBinding.<ActivityGroupAddBinding>inflateInternal(inflater, R.layout.activity_group_add, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityGroupAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the root view itself.
    return ViewDataBinding.<ActivityGroupAddBinding>inflateInternal(inflater, R.layout.activity_group_add, null, false, component);
  }

  public static ActivityGroupAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGroupAddBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view inflated from activity_group_add; the cast holds only for
    // that layout.
    return (ActivityGroupAddBinding)bind(component, view, R.layout.activity_group_add);
  }
}
