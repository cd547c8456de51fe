/*
 * Binds the layout_nvr_channel_bottom_dialog layout to typed references for its ImageView and its
 * RecyclerView. A caller gets an instance in one of two ways: an inflate overload builds the view
 * tree, or bind wraps a tree that already exists. The overloads without a component argument pass
 * DataBindingUtil's default component to the deprecated overloads that take one. The constructor
 * only stores views that the subclass has already found.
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
import androidx.recyclerview.widget.RecyclerView;

import com.bravavio.ac18pro.R;

public abstract class LayoutNvrChannelBottomDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final RecyclerView rvBottomNvrChannelList;

  /**
   * _localFieldCount tells the base class how many observable fields to track. The two views must
   * already be looked up, because this constructor does no searching of its own.
   */
  public LayoutNvrChannelBottomDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivTopBg, RecyclerView rvBottomNvrChannelList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTopBg = ivTopBg;
    this.rvBottomNvrChannelList = rvBottomNvrChannelList;
  }

  @NonNull
  public static LayoutNvrChannelBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil.getDefaultComponent(), so any component set globally on
    // DataBindingUtil is used for this binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutNvrChannelBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true, the inflated tree is added to root. Otherwise
    // root, if given, only supplies layout parameters for the new tree.
    return ViewDataBinding.<LayoutNvrChannelBottomDialogBinding>inflateInternal(inflater, R.layout.layout_nvr_channel_bottom_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutNvrChannelBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutNvrChannelBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned binding's root view is detached and gets no
    // layout parameters from a parent.
    return ViewDataBinding.<LayoutNvrChannelBottomDialogBinding>inflateInternal(inflater, R.layout.layout_nvr_channel_bottom_dialog, null, false, component);
  }

  public static LayoutNvrChannelBottomDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutNvrChannelBottomDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Meant for a view inflated from this same layout id. The cast relies on the library returning
    // a binding of this type for that id.
    return (LayoutNvrChannelBottomDialogBinding)bind(component, view, R.layout.layout_nvr_channel_bottom_dialog);
  }
}
