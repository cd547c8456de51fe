/*
 * Inflates R.layout.item_cloud_ads_convenient, or attaches to an already inflated copy, and
 * returns it as this binding type, which declares no view fields. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id, and each bind overload ends in
 * ViewDataBinding.bind. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;

/**
 * Holds a typed, final reference to each view with an id in R.layout.item_cloud_ads_convenient.
 */
public abstract class ItemCloudAdsConvenientBinding extends ViewDataBinding {
  /**
   * Forwards the component, root view and number of observed fields unchanged; the subclass
   * decides that count.
   */
  public ItemCloudAdsConvenientBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemCloudAdsConvenientBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the deprecated two-argument form, so the view is inflated without a parent and
    // left detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCloudAdsConvenientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCloudAdsConvenientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCloudAdsConvenientBinding>inflateInternal(inflater, R.layout.item_cloud_ads_convenient, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemCloudAdsConvenientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCloudAdsConvenientBinding>inflateInternal(inflater, R.layout.item_cloud_ads_convenient, null, false, component);
  }

  public static ItemCloudAdsConvenientBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCloudAdsConvenientBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view is the root of this layout, because bind looks up the binding by
    // this layout id.
    return (ItemCloudAdsConvenientBinding)bind(component, view, R.layout.item_cloud_ads_convenient);
  }
}
