/*
 * Holds typed references to the thirteen id-bearing views of the playback_lt_player_view layout.
 * These include a ConstraintLayout, a ZoomLayout, a RecordIndicator, a toolbar MaterialButton and
 * MaterialTextView, three ImageViews, a ProgressBar and three TextViews. An instance comes either
 * from an inflate overload, which creates the tree, or from bind, which wraps a tree that already
 * exists. The non-deprecated overloads pass DataBindingUtil's default component to the deprecated
 * ones. Every field is final, so each reference is fixed for the binding's lifetime.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.view.live_player_view.lt.ZoomLayout;
import com.bravavio.ac18pro.view.record.RecordIndicator;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class PlaybackLtPlayerViewBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clPlayer0;

  @NonNull
  public final ImageView ivGunBallState;

  @NonNull
  public final ImageView ivPlayState;

  @NonNull
  public final ImageView ivPreView;

  @NonNull
  public final LinearLayout llVideoToolbar;

  @NonNull
  public final MaterialButton mainToolbarIvLeft;

  @NonNull
  public final ProgressBar pdLiveDataLoading00;

  /**
   * Typed as the app's RecordIndicator class, so callers can reach its own methods without
   * casting.
   */
  @NonNull
  public final RecordIndicator recordIndicator0;

  /**
   * Declared as ZoomLayout rather than a plain View, so that class's own methods are available on
   * this field.
   */
  @NonNull
  public final ZoomLayout textureView00;

  @NonNull
  public final MaterialTextView toolbarTitle;

  @NonNull
  public final TextView tvLiveViewNoVideo00;

  @NonNull
  public final TextView tvSpeedTips;

  @NonNull
  public final TextView tvVideoMask;

  /**
   * Parameters come in alphabetical field order, not in layout order, so a subclass must pass each
   * view in exactly this sequence. Swapping two of the same type, such as the three ImageViews or
   * the three TextViews, would still compile but would bind the wrong views.
   */
  public PlaybackLtPlayerViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clPlayer0, ImageView ivGunBallState, ImageView ivPlayState,
      ImageView ivPreView, LinearLayout llVideoToolbar, MaterialButton mainToolbarIvLeft,
      ProgressBar pdLiveDataLoading00, RecordIndicator recordIndicator0, ZoomLayout textureView00,
      MaterialTextView toolbarTitle, TextView tvLiveViewNoVideo00, TextView tvSpeedTips,
      TextView tvVideoMask) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clPlayer0 = clPlayer0;
    this.ivGunBallState = ivGunBallState;
    this.ivPlayState = ivPlayState;
    this.ivPreView = ivPreView;
    this.llVideoToolbar = llVideoToolbar;
    this.mainToolbarIvLeft = mainToolbarIvLeft;
    this.pdLiveDataLoading00 = pdLiveDataLoading00;
    this.recordIndicator0 = recordIndicator0;
    this.textureView00 = textureView00;
    this.toolbarTitle = toolbarTitle;
    this.tvLiveViewNoVideo00 = tvLiveViewNoVideo00;
    this.tvSpeedTips = tvSpeedTips;
    this.tvVideoMask = tvVideoMask;
  }

  @NonNull
  public static PlaybackLtPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil.getDefaultComponent(), so a globally set component applies here too.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PlaybackLtPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true, the tree is added to root. Otherwise root only
    // supplies layout parameters, or nothing when it is null.
    return ViewDataBinding.<PlaybackLtPlayerViewBinding>inflateInternal(inflater, R.layout.playback_lt_player_view, root, attachToRoot, component);
  }

  @NonNull
  public static PlaybackLtPlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the overload below, which passes no parent and so returns a detached tree.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PlaybackLtPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the result's root has no parent and gets no parent layout
    // parameters.
    return ViewDataBinding.<PlaybackLtPlayerViewBinding>inflateInternal(inflater, R.layout.playback_lt_player_view, null, false, component);
  }

  public static PlaybackLtPlayerViewBinding bind(@NonNull View view) {
    // Wraps an existing view instead of inflating, so the view must come from this same layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlaybackLtPlayerViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning a binding of this type for playback_lt_player_view.
    return (PlaybackLtPlayerViewBinding)bind(component, view, R.layout.playback_lt_player_view);
  }
}
