/*
 * Exposes the views of the activity_playback_player2 layout as typed fields. These are a
 * RelativeLayout root, a ConstraintLayout toolbar with a back button, a MaterialTextView title and
 * an ImageView, a CustomTabsLayout, and a FrameLayout. Static factories either inflate the layout
 * or bind to an inflated root. Every overload without a component argument supplies
 * DataBindingUtil's default component and forwards to a deprecated overload. That overload passes
 * R.layout.activity_playback_player2 to ViewDataBinding's bind or inflateInternal and casts the
 * returned binding to this type.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.view.tabs.CustomTabsLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class ActivityPlaybackPlayer2Binding extends ViewDataBinding {
  /**
   * The FrameLayout is exposed as a plain view group, for callers that place content into it at
   * runtime.
   */
  @NonNull
  public final FrameLayout flFragContainer;

  @NonNull
  public final ConstraintLayout mainToolbar;

  @NonNull
  public final MaterialButton mainToolbarIvLeft;

  /**
   * The RelativeLayout field is the root view the binding is built on.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CustomTabsLayout tabsTitle;

  @NonNull
  public final MaterialTextView toolbarTitle;

  @NonNull
  public final ImageView tvFullScreen;

  /**
   * Fields are assigned once here and never change, so the binding keeps the views it was built
   * from. Parameters come in name order, and a subclass must pass the matching views in that
   * sequence.
   */
  public ActivityPlaybackPlayer2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flFragContainer, ConstraintLayout mainToolbar,
      MaterialButton mainToolbarIvLeft, RelativeLayout rootView, CustomTabsLayout tabsTitle,
      MaterialTextView toolbarTitle, ImageView tvFullScreen) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flFragContainer = flFragContainer;
    this.mainToolbar = mainToolbar;
    this.mainToolbarIvLeft = mainToolbarIvLeft;
    this.rootView = rootView;
    this.tabsTitle = tabsTitle;
    this.toolbarTitle = toolbarTitle;
    this.tvFullScreen = tvFullScreen;
  }

  public static ActivityPlaybackPlayer2Binding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPlaybackPlayer2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPlaybackPlayer2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast succeeds only for a view that is the root of activity_playback_player2.
    return (ActivityPlaybackPlayer2Binding)bind(component, view, R.layout.activity_playback_player2);
  }

  @NonNull
  public static ActivityPlaybackPlayer2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlaybackPlayer2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent with attachToRoot false returns an unattached root, whose XML layout
    // parameters LayoutInflater does not resolve against a parent.
    return inflate(inflater, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityPlaybackPlayer2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here. inflateInternal inflates the layout and returns the binding
    // instance created for it.
    return (ActivityPlaybackPlayer2Binding)inflateInternal(inflater, R.layout.activity_playback_player2, root, attachToRoot, component);
  }
}
