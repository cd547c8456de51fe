/*
 * Holds typed references to the seven views of the activity_playback_player_lt layout and offers
 * static inflate and bind entry points for it. The constructor, called by a concrete subclass,
 * assigns each final field once. Every inflate or bind overload ends in the library's
 * ViewDataBinding helpers with R.layout.activity_playback_player_lt, substituting
 * DataBindingUtil's default component when none is given.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.view.tabs.CustomTabsLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class ActivityPlaybackPlayerLtBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flFragContainer;

  @NonNull
  public final ConstraintLayout mainToolbar;

  @NonNull
  public final MaterialButton mainToolbarIvLeft;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CustomTabsLayout tabsTitle;

  @NonNull
  public final MaterialTextView toolbarTitle;

  @NonNull
  public final ImageView tvFullScreen;

  /**
   * Parameters are in alphabetical order of field name, so the subclass must pass each cast view
   * in this exact position. Two views of the same type swapped here would still compile.
   */
  public ActivityPlaybackPlayerLtBinding(Object _bindingComponent, View _root,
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

  @NonNull
  public static ActivityPlaybackPlayerLtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPlaybackPlayerLtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root; false uses root only for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPlaybackPlayerLtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPlaybackPlayerLtBinding>inflateInternal(inflater, R.layout.activity_playback_player_lt, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityPlaybackPlayerLtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root is not in any hierarchy
    // yet.
    return ViewDataBinding.<ActivityPlaybackPlayerLtBinding>inflateInternal(inflater, R.layout.activity_playback_player_lt, null, false, component);
  }

  public static ActivityPlaybackPlayerLtBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPlaybackPlayerLtBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a ViewDataBinding for the given layout id; the cast narrows it to this
    // layout's type.
    return (ActivityPlaybackPlayerLtBinding)bind(component, view, R.layout.activity_playback_player_lt);
  }
}
