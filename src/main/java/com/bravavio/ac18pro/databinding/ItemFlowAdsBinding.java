/*
 * Exposes typed handles to the two views of the item_flow_ads layout: a FrameLayout and a
 * LinearLayout. The inflate overloads fill in DataBindingUtil's default component when none is
 * given, then call ViewDataBinding.inflateInternal with R.layout.item_flow_ads. The bind overloads
 * give an existing view and the same layout ID to the base class's bind. A subclass passes the two
 * views in through the constructor.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;

public abstract class ItemFlowAdsBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout llContainerRemind;

  @NonNull
  public final LinearLayout llRemaining;

  /**
   * The FrameLayout comes before the LinearLayout, and a subclass must pass them in that order.
   */
  public ItemFlowAdsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout llContainerRemind, LinearLayout llRemaining) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llContainerRemind = llContainerRemind;
    this.llRemaining = llRemaining;
  }

  @NonNull
  public static ItemFlowAdsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, producing a root that is not attached to any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFlowAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the view unattached.
    return ViewDataBinding.<ItemFlowAdsBinding>inflateInternal(inflater, R.layout.item_flow_ads, null, false, component);
  }

  @NonNull
  public static ItemFlowAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same path as the four-argument form, using DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFlowAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null, the inflated view is also added to root.
    return ViewDataBinding.<ItemFlowAdsBinding>inflateInternal(inflater, R.layout.item_flow_ads, root, attachToRoot, component);
  }

  public static ItemFlowAdsBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFlowAdsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID tells the base class which binding to build for the view.
    return (ItemFlowAdsBinding)bind(component, view, R.layout.item_flow_ads);
  }
}
