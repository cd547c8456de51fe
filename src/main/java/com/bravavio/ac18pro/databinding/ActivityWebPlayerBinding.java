/*
 * Abstract binding for activity_web_player that keeps typed references to the two toolbar buttons,
 * the right-side and title MaterialTextViews, and the webViewGroup LinearLayout. Each is a public
 * final field filled once by the constructor from the Impl's slots 1 to 5. Each inflate overload
 * reaches ViewDataBinding.inflateInternal with R.layout.activity_web_player, and each bind
 * overload reaches the library's bind with that id. The forms without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;

/**
 * Holds a typed, final reference to each view with an id in R.layout.activity_web_player.
 */
public abstract class ActivityWebPlayerBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton mainToolbarIvLeft;

  @NonNull
  public final MaterialButton mainToolbarIvRight;

  @NonNull
  public final MaterialTextView mainToolbarTvRight;

  @NonNull
  public final MaterialTextView toolbarTitle;

  /**
   * Filled from slot 5, the highest slot in the Impl's id map.
   */
  @NonNull
  public final LinearLayout webViewGroup;

  /**
   * The parameter order fixes which bindings slot lands in which field; the Impl passes slots 1
   * through 5 in this same order.
   */
  public ActivityWebPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount
      , MaterialButton mainToolbarIvLeft
      , MaterialButton mainToolbarIvRight
      , MaterialTextView mainToolbarTvRight
      , MaterialTextView toolbarTitle
      , LinearLayout webViewGroup
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainToolbarIvLeft = mainToolbarIvLeft;
    this.mainToolbarIvRight = mainToolbarIvRight;
    this.mainToolbarTvRight = mainToolbarTvRight;
    this.toolbarTitle = toolbarTitle;
    this.webViewGroup = webViewGroup;
  }

  @NonNull
  public static ActivityWebPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWebPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot true, the inflated tree is added to root. Otherwise
    // root, if given, only provides layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWebPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWebPlayerBinding>inflateInternal(inflater, R.layout.activity_web_player, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityWebPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWebPlayerBinding>inflateInternal(inflater, R.layout.activity_web_player, null, false, component);
  }

  public static ActivityWebPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWebPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view tree that already exists. The cast holds only when the view was inflated from
    // this layout id.
    return (ActivityWebPlayerBinding)bind(component, view, R.layout.activity_web_player);
  }
}
