/*
 * Holds typed, final references to the views of the fragment_local_storage layout, and provides
 * the static entry points that create them. Callers either inflate the layout through an inflate
 * overload or wrap an already inflated tree with bind. Every overload ends in a ViewDataBinding
 * routine keyed by R.layout.fragment_local_storage, which builds the concrete binding and passes
 * the located views into the constructor. The class is abstract, so the view lookup lives in its
 * subclass, and the fields never change after construction.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bravavio.ac18pro.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentLocalStorageBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyView;

  @NonNull
  public final ConstraintLayout llEdit;

  @NonNull
  public final ConstraintLayout mainToolbar;

  @NonNull
  public final RecyclerView rvLocalStorage;

  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  @NonNull
  public final AppCompatTextView tvEdit;

  @NonNull
  public final AppCompatTextView tvEditCancel;

  @NonNull
  public final AppCompatTextView tvEditChooseMode;

  @NonNull
  public final AppCompatTextView tvEditDelete;

  @NonNull
  public final AppCompatTextView tvEditSend;

  @NonNull
  public final AppCompatTextView tvShowMode;

  public FragmentLocalStorageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyView, ConstraintLayout llEdit, ConstraintLayout mainToolbar,
      RecyclerView rvLocalStorage, SmartRefreshLayout swipeRefreshLayout,
      AppCompatTextView toolbarTitle, AppCompatTextView tvEdit, AppCompatTextView tvEditCancel,
      AppCompatTextView tvEditChooseMode, AppCompatTextView tvEditDelete,
      AppCompatTextView tvEditSend, AppCompatTextView tvShowMode) {
    // This call must come before the field assignments. It records the root view, the binding
    // component and how many observable fields the binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.llEdit = llEdit;
    this.mainToolbar = mainToolbar;
    this.rvLocalStorage = rvLocalStorage;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbarTitle = toolbarTitle;
    this.tvEdit = tvEdit;
    this.tvEditCancel = tvEditCancel;
    this.tvEditChooseMode = tvEditChooseMode;
    this.tvEditDelete = tvEditDelete;
    this.tvEditSend = tvEditSend;
    this.tvShowMode = tvShowMode;
  }

  @NonNull
  public static FragmentLocalStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which stays null unless one was set through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLocalStorageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters are not applied until the view is added to
    // a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLocalStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path that takes a parent ends here. inflateInternal inflates
    // fragment_local_storage and returns the binding built on the views it just created.
    return ViewDataBinding.<FragmentLocalStorageBinding>inflateInternal(inflater, R.layout.fragment_local_storage, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentLocalStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the tree comes back detached and the caller must add
    // getRoot() to a hierarchy itself.
    return ViewDataBinding.<FragmentLocalStorageBinding>inflateInternal(inflater, R.layout.fragment_local_storage, null, false, component);
  }

  public static FragmentLocalStorageBinding bind(@NonNull View view) {
    // Use this for a view that was already inflated from fragment_local_storage.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLocalStorageBinding bind(@NonNull View view, @Nullable Object component) {
    // The superclass bind returns the general ViewDataBinding type, so the result is cast to this
    // layout's binding.
    return (FragmentLocalStorageBinding)bind(component, view, R.layout.fragment_local_storage);
  }
}
