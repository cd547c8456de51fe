/*
 * Holds typed references to the sixteen tagged views of the activity_group_setting layout:
 * buttons, layout containers, a RecyclerView and several TextViews. A concrete subclass locates
 * the views and calls the constructor, which assigns each one to a public final field exactly
 * once. The static bind and inflate overloads all end in ViewDataBinding.bind or inflateInternal
 * with R.layout.activity_group_setting, and each casts the result to this type. The overloads
 * without a component delegate to the deprecated ones, passing DataBindingUtil's default
 * component.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bravavio.ac18pro.R;

public abstract class ActivityGroupSettingBinding extends ViewDataBinding {
  @NonNull
  public final Button btnRemoveCurrentGroup;

  @NonNull
  public final Button btnRemoveOtherGroup;

  @NonNull
  public final ConstraintLayout clGroupName;

  @NonNull
  public final LinearLayout llAddDevice;

  @NonNull
  public final LinearLayout llDelCurrentGroup;

  /**
   * Despite its ll prefix, this field is a TextView, as the layout declares it, so only TextView
   * methods are available on it.
   */
  @NonNull
  public final TextView llFullScreen;

  @NonNull
  public final ConstraintLayout mainToolbar;

  @NonNull
  public final Button mainToolbarIvLeft;

  /**
   * A plain RecyclerView, unlike the SwipeRecyclerView field of the same name in the group manager
   * binding, so swipe menu APIs are not available here.
   */
  @NonNull
  public final RecyclerView recyclerGroupManager;

  @NonNull
  public final RelativeLayout rlAddDev;

  @NonNull
  public final RelativeLayout rlRemoveAndMove;

  @NonNull
  public final RelativeLayout rlRenameGroup;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvGroupDevCount;

  @NonNull
  public final TextView tvGroupDevCountRemind;

  @NonNull
  public final TextView tvGroupManager;

  public ActivityGroupSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnRemoveCurrentGroup, Button btnRemoveOtherGroup,
      ConstraintLayout clGroupName, LinearLayout llAddDevice, LinearLayout llDelCurrentGroup,
      TextView llFullScreen, ConstraintLayout mainToolbar, Button mainToolbarIvLeft,
      RecyclerView recyclerGroupManager, RelativeLayout rlAddDev, RelativeLayout rlRemoveAndMove,
      RelativeLayout rlRenameGroup, TextView toolbarTitle, TextView tvGroupDevCount,
      TextView tvGroupDevCountRemind, TextView tvGroupManager) {
    // The local field count must be passed up before the fields are assigned, because the
    // superclass constructor sets up its observed-field table from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRemoveCurrentGroup = btnRemoveCurrentGroup;
    this.btnRemoveOtherGroup = btnRemoveOtherGroup;
    this.clGroupName = clGroupName;
    this.llAddDevice = llAddDevice;
    this.llDelCurrentGroup = llDelCurrentGroup;
    this.llFullScreen = llFullScreen;
    this.mainToolbar = mainToolbar;
    this.mainToolbarIvLeft = mainToolbarIvLeft;
    this.recyclerGroupManager = recyclerGroupManager;
    this.rlAddDev = rlAddDev;
    this.rlRemoveAndMove = rlRemoveAndMove;
    this.rlRenameGroup = rlRenameGroup;
    this.toolbarTitle = toolbarTitle;
    this.tvGroupDevCount = tvGroupDevCount;
    this.tvGroupDevCountRemind = tvGroupDevCountRemind;
    this.tvGroupManager = tvGroupManager;
  }

  /**
   * Reuses a view that was inflated elsewhere; the two-argument form supplies the layout id so the
   * runtime can match the view to this layout.
   */
  public static ActivityGroupSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGroupSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent supplies layout parameters for the inflated root, and it receives the tree as a
    // child only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGroupSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityGroupSettingBinding)bind(component, view, R.layout.activity_group_setting);
  }

  @Deprecated
  @NonNull
  public static ActivityGroupSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityGroupSettingBinding)inflateInternal(inflater, R.layout.activity_group_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGroupSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // The deprecated overload below passes a null parent and attachToRoot false, so the returned
    // root is detached, and the caller must attach it, for example with setContentView.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGroupSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the attachToRoot value of false is required, because there is no
    // container to attach the inflated tree to.
    return (ActivityGroupSettingBinding)inflateInternal(inflater, R.layout.activity_group_setting, null, false, component);
  }
}
