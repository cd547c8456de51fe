/*
 * Declares typed references to the twelve views of the gun_ball_bottom_layout_talk layout,
 * including a BubbleSeekBar and a LineWaveVoiceView, along with factories that create the binding.
 * Every bind or inflate overload ends in ViewDataBinding.bind or inflateInternal with this
 * layout's id and casts the result to this type. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(). GunBallBottomLayoutTalkBindingImpl supplies the views
 * through the constructor, matched by parameter position.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.view.LineWaveVoiceView;
import com.xw.repo.BubbleSeekBar;

public abstract class GunBallBottomLayoutTalkBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnLiveTalk;

  @NonNull
  public final ImageView btnLiveTalkPhone;

  @NonNull
  public final ImageView ivCloseLayout;

  @NonNull
  public final ImageView ivTalkSwitchButton;

  @NonNull
  public final LinearLayout llVoiceVolumeSet;

  @NonNull
  public final RelativeLayout rlSpeech;

  @NonNull
  public final BubbleSeekBar sbVoice;

  @NonNull
  public final TextView tvLiveTalkPhone;

  @NonNull
  public final TextView tvLiveTalkPhoneTime;

  /**
   * Despite the tv prefix this field holds a LineWaveVoiceView, so code using it must not treat it
   * as a TextView.
   */
  @NonNull
  public final LineWaveVoiceView tvLiveTalkTips;

  @NonNull
  public final TextView tvTalkSwitchButton;

  @NonNull
  public final TextView tvVoiceValue;

  /**
   * Parameters are positional and several share a type, so swapping two ImageView or TextView
   * arguments would compile yet bind the wrong views.
   */
  public GunBallBottomLayoutTalkBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnLiveTalk, ImageView btnLiveTalkPhone,
      ImageView ivCloseLayout, ImageView ivTalkSwitchButton, LinearLayout llVoiceVolumeSet,
      RelativeLayout rlSpeech, BubbleSeekBar sbVoice, TextView tvLiveTalkPhone,
      TextView tvLiveTalkPhoneTime, LineWaveVoiceView tvLiveTalkTips, TextView tvTalkSwitchButton,
      TextView tvVoiceValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLiveTalk = btnLiveTalk;
    this.btnLiveTalkPhone = btnLiveTalkPhone;
    this.ivCloseLayout = ivCloseLayout;
    this.ivTalkSwitchButton = ivTalkSwitchButton;
    this.llVoiceVolumeSet = llVoiceVolumeSet;
    this.rlSpeech = rlSpeech;
    this.sbVoice = sbVoice;
    this.tvLiveTalkPhone = tvLiveTalkPhone;
    this.tvLiveTalkPhoneTime = tvLiveTalkPhoneTime;
    this.tvLiveTalkTips = tvLiveTalkTips;
    this.tvTalkSwitchButton = tvTalkSwitchButton;
    this.tvVoiceValue = tvVoiceValue;
  }

  /**
   * Binds an existing view tree with the default component.
   */
  public static GunBallBottomLayoutTalkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GunBallBottomLayoutTalkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GunBallBottomLayoutTalkBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from gun_ball_bottom_layout_talk.
    return (GunBallBottomLayoutTalkBinding)bind(component, view, R.layout.gun_ball_bottom_layout_talk);
  }

  @Deprecated
  @NonNull
  public static GunBallBottomLayoutTalkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Adds the new tree to root only when attachToRoot is true; the binding is returned in both
    // cases.
    return (GunBallBottomLayoutTalkBinding)inflateInternal(inflater, R.layout.gun_ball_bottom_layout_talk, root, attachToRoot, component);
  }

  @NonNull
  public static GunBallBottomLayoutTalkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GunBallBottomLayoutTalkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the caller must add the returned root view where it is
    // needed.
    return (GunBallBottomLayoutTalkBinding)inflateInternal(inflater, R.layout.gun_ball_bottom_layout_talk, null, false, component);
  }
}
