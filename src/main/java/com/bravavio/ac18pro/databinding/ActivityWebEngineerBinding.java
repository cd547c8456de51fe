/*
 * Abstract binding for activity_web_engineer holding five public final view references: two
 * MaterialButtons, two MaterialTextViews and the LinearLayout webViewGroup. The constructor stores
 * what the Impl passes from slots 1 to 5 of its bindings array, and no field is reassigned
 * afterwards. The inflate and bind overloads all end in the library's inflateInternal or bind with
 * R.layout.activity_web_engineer. The shorter forms supply DataBindingUtil.getDefaultComponent().
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;

/**
 * Holds a typed, final reference to each view with an id in R.layout.activity_web_engineer.
 */
public abstract class ActivityWebEngineerBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton mainToolbarIvLeft;

  @NonNull
  public final MaterialButton mainToolbarIvRight;

  @NonNull
  public final MaterialTextView mainToolbarTvRight;

  @NonNull
  public final MaterialTextView toolbarTitle;

  /**
   * The webViewGroup id maps to slot 5, the last one, in the Impl.
   */
  @NonNull
  public final LinearLayout webViewGroup;

  /**
   * The local field count from the Impl is 0, as the layout has no observable fields to track.
   */
  public ActivityWebEngineerBinding(Object _bindingComponent, View _root, int _localFieldCount
      , MaterialButton mainToolbarIvLeft
      , MaterialButton mainToolbarIvRight
      , MaterialTextView mainToolbarTvRight
      , MaterialTextView toolbarTitle
      , LinearLayout webViewGroup
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainToolbarIvLeft = mainToolbarIvLeft;
    this.mainToolbarIvRight = mainToolbarIvRight;
    this.mainToolbarTvRight = mainToolbarTvRight;
    this.toolbarTitle = toolbarTitle;
    this.webViewGroup = webViewGroup;
  }

  @NonNull
  public static ActivityWebEngineerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWebEngineerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null. In that case attachToRoot has no effect and the root view comes back
    // without layout params from a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWebEngineerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWebEngineerBinding>inflateInternal(inflater, R.layout.activity_web_engineer, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityWebEngineerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWebEngineerBinding>inflateInternal(inflater, R.layout.activity_web_engineer, null, false, component);
  }

  public static ActivityWebEngineerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWebEngineerBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view tree instead of inflating a new one; the layout id tells the library
    // which layout the tree came from.
    return (ActivityWebEngineerBinding)bind(component, view, R.layout.activity_web_engineer);
  }
}
