/*
 * Gives typed access to the zoom-in and zoom-out image views of layout_change_zoom and creates the
 * binding through static inflate and bind calls. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.layout_change_zoom. DataBindingUtil's default
 * component is used when the caller passes none. bind wraps a tree of the same layout that is
 * already inflated.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;

/**
 * Holds a typed, final reference to each view with an id in R.layout.layout_change_zoom.
 */
public abstract class LayoutChangeZoomBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivZoomIn;

  @NonNull
  public final ImageView ivZoomOut;

  public LayoutChangeZoomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivZoomIn, ImageView ivZoomOut) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivZoomIn = ivZoomIn;
    this.ivZoomOut = ivZoomOut;
  }

  @NonNull
  public static LayoutChangeZoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a non-null root and attachToRoot false, the root only supplies layout parameters; with
   * true the new view is also added to it.
   */
  @NonNull
  public static LayoutChangeZoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutChangeZoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutChangeZoomBinding>inflateInternal(inflater, R.layout.layout_change_zoom, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutChangeZoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the result detached, with no layout parameters from a parent.
    return ViewDataBinding.<LayoutChangeZoomBinding>inflateInternal(inflater, R.layout.layout_change_zoom, null, false, component);
  }

  public static LayoutChangeZoomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutChangeZoomBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to be the root of a layout_change_zoom tree.
    return (LayoutChangeZoomBinding)bind(component, view, R.layout.layout_change_zoom);
  }
}
