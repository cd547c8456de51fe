/*
 * Gives typed access to the pop_local_show_mode layout: a RadioGroup and three RadioButtons. An
 * instance comes from an inflate overload, which builds the tree, or from bind, which wraps an
 * existing tree. The overloads without a component argument delegate with DataBindingUtil's
 * default component. The constructor only stores the views it is given.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;

public abstract class PopLocalShowModeBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton rbShowAll;

  @NonNull
  public final RadioButton rbShowPic;

  @NonNull
  public final RadioButton rbShowVideo;

  /**
   * In the implementation this group is the layout's root view, so it is also what getRoot()
   * returns.
   */
  @NonNull
  public final RadioGroup rgShowMode;

  /**
   * The buttons are taken in alphabetical order (all, pic, video), so callers must pass them in
   * that sequence whatever their order in the layout.
   */
  public PopLocalShowModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton rbShowAll, RadioButton rbShowPic, RadioButton rbShowVideo, RadioGroup rgShowMode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rbShowAll = rbShowAll;
    this.rbShowPic = rbShowPic;
    this.rbShowVideo = rbShowVideo;
    this.rgShowMode = rgShowMode;
  }

  @NonNull
  public static PopLocalShowModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil.getDefaultComponent() to the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopLocalShowModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Adds the tree to root only when root is non-null and attachToRoot is true. Otherwise root at
    // most provides layout parameters.
    return ViewDataBinding.<PopLocalShowModeBinding>inflateInternal(inflater, R.layout.pop_local_show_mode, root, attachToRoot, component);
  }

  @NonNull
  public static PopLocalShowModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopLocalShowModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false returns a detached tree that has no parent layout parameters.
    return ViewDataBinding.<PopLocalShowModeBinding>inflateInternal(inflater, R.layout.pop_local_show_mode, null, false, component);
  }

  public static PopLocalShowModeBinding bind(@NonNull View view) {
    // For a view already inflated from pop_local_show_mode. It wraps that view instead of creating
    // a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopLocalShowModeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning this binding type for the layout id.
    return (PopLocalShowModeBinding)bind(component, view, R.layout.pop_local_show_mode);
  }
}
