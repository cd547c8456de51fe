/*
 * Exposes typed references to the three identified views of R.layout.fragment_mall: a toolbar
 * ConstraintLayout, its MaterialTextView title, and a LinearLayout. The inflate overloads build
 * the tree from the layout, and the bind overloads wrap a tree that is already inflated. The
 * shorter overloads add DataBindingUtil's default component and call the deprecated ones.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;
import com.google.android.material.textview.MaterialTextView;

public abstract class FragmentMallBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout toolbarTitle;

  @NonNull
  public final MaterialTextView tvToolbarTitle;

  @NonNull
  public final LinearLayout webViewGroup;

  /**
   * Fields are filled in parameter order, so a subclass must pass toolbarTitle, tvToolbarTitle and
   * webViewGroup in exactly this sequence.
   */
  public FragmentMallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout toolbarTitle, MaterialTextView tvToolbarTitle, LinearLayout webViewGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarTitle = toolbarTitle;
    this.tvToolbarTitle = tvToolbarTitle;
    this.webViewGroup = webViewGroup;
  }

  @NonNull
  public static FragmentMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends layout parameters and the tree stays detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMallBinding>inflateInternal(inflater, R.layout.fragment_mall, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false give a detached tree that the caller must add to a
    // container.
    return ViewDataBinding.<FragmentMallBinding>inflateInternal(inflater, R.layout.fragment_mall, null, false, component);
  }

  public static FragmentMallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMallBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with the mall layout id; the cast narrows the result to
    // this type.
    return (FragmentMallBinding)bind(component, view, R.layout.fragment_mall);
  }
}
