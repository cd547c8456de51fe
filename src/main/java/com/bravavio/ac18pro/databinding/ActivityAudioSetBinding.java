/*
 * Holds typed references to the audio settings layout: rows, switch buttons, two bubble seek bars,
 * a save button, a loading spinner, a scroll container and the included toolbar. Static bind and
 * inflate overloads bind an existing tree or inflate activity_audio_set. The overloads without a
 * component fetch DataBindingUtil's default component and pass it on to the component-taking
 * overloads, which call the base class helpers with this layout id.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.view.loading.LoadingSpinView;
import com.google.android.material.button.MaterialButton;
import com.suke.widget.SwitchButton;
import com.xw.repo.BubbleSeekBar;

public abstract class ActivityAudioSetBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout aecLayout;

  @NonNull
  public final LinearLayout amplifyLayout;

  @NonNull
  public final LinearLayout audioPromptLayout;

  @NonNull
  public final MaterialButton btnSave;

  /**
   * Nested binding of the included toolbar layout, not a View; unlike the other screens here, it
   * is named idToolbarNormal.
   */
  @NonNull
  public final ToolbarNormalBinding idToolbarNormal;

  @NonNull
  public final LinearLayout pickUpLayout;

  @NonNull
  public final SwitchButton sbAecOn;

  @NonNull
  public final SwitchButton sbAmplifyOn;

  @NonNull
  public final SwitchButton sbAudioPrompt;

  @NonNull
  public final SwitchButton sbPickUp;

  @NonNull
  public final ScrollView scrollViewContainer;

  @NonNull
  public final BubbleSeekBar volumePlaySeekBar;

  @NonNull
  public final BubbleSeekBar volumeSeekBar;

  @NonNull
  public final LoadingSpinView waitSpinView;

  /**
   * All fourteen references are stored unchanged; the local field count is handed to the base
   * class for its listener slots.
   */
  public ActivityAudioSetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout aecLayout, LinearLayout amplifyLayout, LinearLayout audioPromptLayout,
      MaterialButton btnSave, ToolbarNormalBinding idToolbarNormal, LinearLayout pickUpLayout,
      SwitchButton sbAecOn, SwitchButton sbAmplifyOn, SwitchButton sbAudioPrompt,
      SwitchButton sbPickUp, ScrollView scrollViewContainer, BubbleSeekBar volumePlaySeekBar,
      BubbleSeekBar volumeSeekBar, LoadingSpinView waitSpinView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aecLayout = aecLayout;
    this.amplifyLayout = amplifyLayout;
    this.audioPromptLayout = audioPromptLayout;
    this.btnSave = btnSave;
    this.idToolbarNormal = idToolbarNormal;
    this.pickUpLayout = pickUpLayout;
    this.sbAecOn = sbAecOn;
    this.sbAmplifyOn = sbAmplifyOn;
    this.sbAudioPrompt = sbAudioPrompt;
    this.sbPickUp = sbPickUp;
    this.scrollViewContainer = scrollViewContainer;
    this.volumePlaySeekBar = volumePlaySeekBar;
    this.volumeSeekBar = volumeSeekBar;
    this.waitSpinView = waitSpinView;
  }

  /**
   * Expects the root of a tree inflated from activity_audio_set.
   */
  public static ActivityAudioSetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAudioSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAudioSetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Cast needed because the base helper returns the general binding type for the given layout
    // id.
    return (ActivityAudioSetBinding)bind(component, view, R.layout.activity_audio_set);
  }

  @Deprecated
  @NonNull
  public static ActivityAudioSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; otherwise a non-null root only provides
    // layout parameters.
    return (ActivityAudioSetBinding)inflateInternal(inflater, R.layout.activity_audio_set, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAudioSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAudioSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the tree is returned unattached and without layout parameters
    // from a container.
    return (ActivityAudioSetBinding)inflateInternal(inflater, R.layout.activity_audio_set, null, false, component);
  }
}
