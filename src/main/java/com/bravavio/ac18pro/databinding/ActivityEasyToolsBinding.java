/*
 * Exposes the four LinearLayout rows and the included toolbar binding of activity_easy_tools as
 * public final fields, set once by the constructor that a concrete subclass calls with the mapped
 * views. The static inflate overloads and bind funnel into two library calls, each keyed by
 * R.layout.activity_easy_tools: inflateInternal for a new tree and ViewDataBinding.bind for an
 * existing one. Both use DataBindingUtil's default component when the caller gives none.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;

/**
 * Holds a typed, final reference to each view with an id in R.layout.activity_easy_tools.
 */
public abstract class ActivityEasyToolsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llCalc;

  @NonNull
  public final LinearLayout llLanSearch;

  @NonNull
  public final LinearLayout llMakeCodeByCloud;

  @NonNull
  public final LinearLayout llMakeTempPsw;

  /**
   * A nested binding for the toolbar_normal include rather than a View, so the toolbar's own views
   * are reached through it.
   */
  @NonNull
  public final ToolbarNormalBinding toolbar;

  public ActivityEasyToolsBinding(Object _bindingComponent, View _root, int _localFieldCount
      , LinearLayout llCalc
      , LinearLayout llLanSearch
      , LinearLayout llMakeCodeByCloud
      , LinearLayout llMakeTempPsw
      , ToolbarNormalBinding toolbar
      ) {
    // _localFieldCount sizes the superclass's table of observed fields; the views are stored as
    // given.
    super(_bindingComponent, _root, _localFieldCount);
    this.llCalc = llCalc;
    this.llLanSearch = llLanSearch;
    this.llMakeCodeByCloud = llMakeCodeByCloud;
    this.llMakeTempPsw = llMakeTempPsw;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityEasyToolsBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains to the two-argument overload, which inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityEasyToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEasyToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEasyToolsBinding>inflateInternal(inflater, R.layout.activity_easy_tools, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityEasyToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityEasyToolsBinding>inflateInternal(inflater, R.layout.activity_easy_tools, null, false, component);
  }

  public static ActivityEasyToolsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEasyToolsBinding bind(@NonNull View view, @Nullable Object component) {
    // Asks the library for the binding of this view under this layout id; the cast holds only for
    // a binding of this type.
    return (ActivityEasyToolsBinding)bind(component, view, R.layout.activity_easy_tools);
  }
}
