/*
 * Returns item_cloud_ads_expansion as this typed binding, whether freshly inflated or found on an
 * existing view; no view fields are declared here. The inflate overloads all funnel into
 * ViewDataBinding.inflateInternal with this layout id, and the bind overloads into
 * ViewDataBinding.bind. DataBindingUtil.getDefaultComponent() is filled in wherever no component
 * is given.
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
 * Holds a typed, final reference to each view with an id in R.layout.item_cloud_ads_expansion.
 */
public abstract class ItemCloudAdsExpansionBinding extends ViewDataBinding {
  public ItemCloudAdsExpansionBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemCloudAdsExpansionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToRoot false, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCloudAdsExpansionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root supplies layout parameters to the inflated view, and attachToRoot true also
    // adds the view to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCloudAdsExpansionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCloudAdsExpansionBinding>inflateInternal(inflater, R.layout.item_cloud_ads_expansion, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemCloudAdsExpansionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCloudAdsExpansionBinding>inflateInternal(inflater, R.layout.item_cloud_ads_expansion, null, false, component);
  }

  public static ItemCloudAdsExpansionBinding bind(@NonNull View view) {
    // The view must be this layout's root for the later cast to hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCloudAdsExpansionBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCloudAdsExpansionBinding)bind(component, view, R.layout.item_cloud_ads_expansion);
  }
}
