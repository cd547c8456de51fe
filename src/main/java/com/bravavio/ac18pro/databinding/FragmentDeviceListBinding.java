/*
 * Holds typed references to the nine views of the device list layout: a search field and its
 * container, the device RecyclerView, two empty-state panels with their add and delete buttons,
 * and an empty-search text. The inflate overloads fill in the default binding component, a null
 * parent or attachToRoot false, and end in one inflateInternal call on
 * R.layout.fragment_device_list. The bind overloads wrap a tree that is already inflated. The
 * constructor stores each view once in a final NonNull field that callers read directly.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bravavio.ac18pro.R;

public abstract class FragmentDeviceListBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btnInEmptyAdd;

  @NonNull
  public final AppCompatTextView btnInEmptyGroupDevAdd;

  @NonNull
  public final AppCompatTextView btnInEmptyGroupDevDel;

  @NonNull
  public final ConstraintLayout clSearchLayout;

  @NonNull
  public final LinearLayout emptyGroupView;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final AppCompatEditText etSearchDevice;

  @NonNull
  public final RecyclerView rvDeviceList;

  @NonNull
  public final AppCompatTextView tvEmptySearch;

  /**
   * Arguments must arrive in this order. The four AppCompatTextView parameters share a type, so
   * passing two of them swapped would compile but bind the wrong view.
   */
  public FragmentDeviceListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView btnInEmptyAdd, AppCompatTextView btnInEmptyGroupDevAdd,
      AppCompatTextView btnInEmptyGroupDevDel, ConstraintLayout clSearchLayout,
      LinearLayout emptyGroupView, LinearLayout emptyView, AppCompatEditText etSearchDevice,
      RecyclerView rvDeviceList, AppCompatTextView tvEmptySearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnInEmptyAdd = btnInEmptyAdd;
    this.btnInEmptyGroupDevAdd = btnInEmptyGroupDevAdd;
    this.btnInEmptyGroupDevDel = btnInEmptyGroupDevDel;
    this.clSearchLayout = clSearchLayout;
    this.emptyGroupView = emptyGroupView;
    this.emptyView = emptyView;
    this.etSearchDevice = etSearchDevice;
    this.rvDeviceList = rvDeviceList;
    this.tvEmptySearch = tvEmptySearch;
  }

  /**
   * Inflates with no parent, so the tree is unattached and gets no parent layout parameters.
   */
  @NonNull
  public static FragmentDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * root supplies layout parameters, and attachToRoot decides whether the tree is also added to
   * it.
   */
  @NonNull
  public static FragmentDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDeviceListBinding>inflateInternal(inflater, R.layout.fragment_device_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDeviceListBinding>inflateInternal(inflater, R.layout.fragment_device_list, null, false, component);
  }

  public static FragmentDeviceListBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDeviceListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on fragment_device_list being bound by this class or a subclass.
    return (FragmentDeviceListBinding)bind(component, view, R.layout.fragment_device_list);
  }
}
