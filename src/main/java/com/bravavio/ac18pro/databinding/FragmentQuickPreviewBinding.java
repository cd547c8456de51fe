/*
 * Typed handle to the fragment_quick_preview layout that exposes its single RecyclerView,
 * deviceList, along with static factories that bind an existing view or inflate the layout.
 * Overloads without a component supply DataBindingUtil's default component and forward to the
 * deprecated overloads. Those pass the layout id to ViewDataBinding and cast the result.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bravavio.ac18pro.R;

public abstract class FragmentQuickPreviewBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView deviceList;

  /**
   * Stores the list as given; FragmentQuickPreviewBindingImpl passes the root view itself here.
   */
  public FragmentQuickPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView deviceList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceList = deviceList;
  }

  public static FragmentQuickPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentQuickPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentQuickPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from fragment_quick_preview, since bind looks up the binding by this
    // layout id.
    return (FragmentQuickPreviewBinding)bind(component, view, R.layout.fragment_quick_preview);
  }

  @Deprecated
  @NonNull
  public static FragmentQuickPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentQuickPreviewBinding)inflateInternal(inflater, R.layout.fragment_quick_preview, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentQuickPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentQuickPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the RecyclerView detached and without parent
    // layout parameters.
    return (FragmentQuickPreviewBinding)inflateInternal(inflater, R.layout.fragment_quick_preview, null, false, component);
  }
}
