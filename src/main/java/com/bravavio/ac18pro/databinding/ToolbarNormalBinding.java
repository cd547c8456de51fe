/*
 * Holds typed references to the views of the toolbar_normal layout and provides static inflate and
 * bind entry points for it. The two- and three-argument inflate calls add the default binding
 * component and delegate to overloads that call ViewDataBinding.inflateInternal with
 * R.layout.toolbar_normal. Other layouts reach these views through this type when they include the
 * toolbar.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class ToolbarNormalBinding extends ViewDataBinding {
  /**
   * This field is the layout's root view, not a child.
   */
  @NonNull
  public final ConstraintLayout mainToolbar;

  @NonNull
  public final MaterialButton mainToolbarIvLeft;

  @NonNull
  public final MaterialButton mainToolbarIvRight;

  @NonNull
  public final MaterialTextView mainToolbarTvRight;

  @NonNull
  public final MaterialTextView toolbarTitle;

  /**
   * Parameters follow field-name order; a subclass must pass its casts in this order, whatever
   * slots the views occupy.
   */
  public ToolbarNormalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout mainToolbar, MaterialButton mainToolbarIvLeft,
      MaterialButton mainToolbarIvRight, MaterialTextView mainToolbarTvRight,
      MaterialTextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainToolbar = mainToolbar;
    this.mainToolbarIvLeft = mainToolbarIvLeft;
    this.mainToolbarIvRight = mainToolbarIvRight;
    this.mainToolbarTvRight = mainToolbarTvRight;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public static ToolbarNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolbarNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach flag and only supplies the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolbarNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.toolbar_normal, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ToolbarNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root is detached and has no container layout
    // params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.toolbar_normal, null, false, component);
  }

  public static ToolbarNormalBinding bind(@NonNull View view) {
    // Wraps a view already inflated from toolbar_normal, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolbarNormalBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from toolbar_normal.
    return (ToolbarNormalBinding)bind(component, view, R.layout.toolbar_normal);
  }
}
