/*
 * Gives typed access to the views of the activity_test_ltplayer layout and the entry points that
 * create a binding for it. The inflate overloads fill in the default binding component when none
 * is given and delegate to ViewDataBinding.inflateInternal with this layout id. bind wraps an
 * already inflated view instead. The constructor stores the ten views it receives as final fields.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;

/**
 * Abstract, so the views are supplied by a subclass constructor such as
 * ActivityTestLtplayerBindingImpl.
 */
public abstract class ActivityTestLtplayerBinding extends ViewDataBinding {
  @NonNull
  public final Button bt1;

  @NonNull
  public final Button btPlayer;

  @NonNull
  public final Button btStop;

  @NonNull
  public final SwitchCompat btVoice;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final ConstraintLayout mainToolbar;

  @NonNull
  public final LinearLayout rlFunction;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvLogcat;

  @NonNull
  public final RelativeLayout zlPlayer;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged, and each view argument is stored in the
   * field of the same name.
   */
  public ActivityTestLtplayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button bt1, Button btPlayer, Button btStop, SwitchCompat btVoice, Button btnBack,
      ConstraintLayout mainToolbar, LinearLayout rlFunction, TextView toolbarTitle,
      TextView tvLogcat, RelativeLayout zlPlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bt1 = bt1;
    this.btPlayer = btPlayer;
    this.btStop = btStop;
    this.btVoice = btVoice;
    this.btnBack = btnBack;
    this.mainToolbar = mainToolbar;
    this.rlFunction = rlFunction;
    this.toolbarTitle = toolbarTitle;
    this.tvLogcat = tvLogcat;
    this.zlPlayer = zlPlayer;
  }

  @NonNull
  public static ActivityTestLtplayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies the default component and uses the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTestLtplayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // parent.
    return ViewDataBinding.<ActivityTestLtplayerBinding>inflateInternal(inflater, R.layout.activity_test_ltplayer, null, false, component);
  }

  @NonNull
  public static ActivityTestLtplayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent, the parent supplies layout params, and attachToParent decides whether the
    // root is added to it.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTestLtplayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityTestLtplayerBinding>inflateInternal(inflater, R.layout.activity_test_ltplayer, parent, attachToParent, component);
  }

  public static ActivityTestLtplayerBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTestLtplayerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view comes from the activity_test_ltplayer layout, whose id is passed
    // along.
    return (ActivityTestLtplayerBinding)bind(component, view, R.layout.activity_test_ltplayer);
  }
}
