/*
 * Gives typed access to the FrameLayout and the two TextViews with ids in layout_g4_ad. It creates
 * the binding by inflating that layout or by binding a tree already inflated from it. Each inflate
 * overload without a component fills in DataBindingUtil's default one. It then passes on to an
 * overload that calls ViewDataBinding.inflateInternal with R.layout.layout_g4_ad. The subclass
 * finds the three views and hands them to the constructor.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;

/**
 * Holds a typed, final reference to each view with an id in R.layout.layout_g4_ad.
 */
public abstract class LayoutG4AdBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flNewG4ChargeLayout;

  @NonNull
  public final TextView tvDueTo;

  @NonNull
  public final TextView tvFlowRemaining;

  /**
   * The FrameLayout comes first, then the two text views, in the same order as slots 1 to 3 in the
   * subclass.
   */
  public LayoutG4AdBinding(Object _bindingComponent, View _root, int _localFieldCount
      , FrameLayout flNewG4ChargeLayout
      , TextView tvDueTo
      , TextView tvFlowRemaining
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flNewG4ChargeLayout = flNewG4ChargeLayout;
    this.tvDueTo = tvDueTo;
    this.tvFlowRemaining = tvFlowRemaining;
  }

  @NonNull
  public static LayoutG4AdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutG4AdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot only applies when root is non-null; otherwise the view is returned without a
    // parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutG4AdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutG4AdBinding>inflateInternal(inflater, R.layout.layout_g4_ad, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutG4AdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutG4AdBinding>inflateInternal(inflater, R.layout.layout_g4_ad, null, false, component);
  }

  public static LayoutG4AdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutG4AdBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a layout_g4_ad tree.
    return (LayoutG4AdBinding)bind(component, view, R.layout.layout_g4_ad);
  }
}
