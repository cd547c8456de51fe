/*
 * Gives one typed handle for each view with an id in the activity_lan_device_real_player layout,
 * and static methods that either inflate that layout or wrap a view already inflated from it. The
 * constructor fills every view field once, in a fixed order, and a subclass supplies the actual
 * views, so this class never searches the view tree itself. Each inflate and bind overload ends in
 * a ViewDataBinding call with the same layout resource id. Overloads without a component argument
 * pass DataBindingUtil's default component and delegate to a deprecated overload.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.view.LineWaveVoiceView;
import com.bravavio.ac18pro.view.button.ImgButton;
import com.bravavio.ac18pro.view.ptz.PanControlView;
import com.bravavio.ac18pro.view.record.RecordIndicator;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

import ua.polohalo.zoomabletextureview.ZoomableTextureView;

/**
 * Abstract, so instances come from a subclass such as ActivityLanDeviceRealPlayerBindingImpl,
 * which looks up the views and runs the binding cycle.
 */
public abstract class ActivityLanDeviceRealPlayerBinding extends ViewDataBinding {
  /**
   * Every field here is final and assigned exactly once in the constructor, so if a view is later
   * replaced in the hierarchy the field still points at the old object.
   */
  @NonNull
  public final RecordIndicator RecordIndicator0;

  @NonNull
  public final ImgButton btnPlayBack;

  @NonNull
  public final ImgButton btnSettings;

  @NonNull
  public final Button btnTalkF;

  @NonNull
  public final ConstraintLayout clLanPtzRootView;

  @NonNull
  public final ConstraintLayout clPageCloud;

  @NonNull
  public final ConstraintLayout clPagePreset;

  /**
   * Root of the layout: the subclass fills it from slot 0 of its bindings array, not from an entry
   * in its id table.
   */
  @NonNull
  public final ConstraintLayout clRootView;

  @NonNull
  public final PanControlView directionView;

  @NonNull
  public final LinearLayout idGetTimeoutLayout;

  /**
   * The five portrait control buttons are separate fields rather than an array, so any code that
   * loops over them has to name each one.
   */
  @NonNull
  public final ImgButton idPortraitCtrlBtn0;

  @NonNull
  public final ImgButton idPortraitCtrlBtn1;

  @NonNull
  public final ImgButton idPortraitCtrlBtn2;

  @NonNull
  public final ImgButton idPortraitCtrlBtn3;

  @NonNull
  public final ImgButton idPortraitCtrlBtn4;

  @NonNull
  public final LinearLayout idShowSpeedLayout0;

  @NonNull
  public final ImageView ivBgSpeedLeft;

  @NonNull
  public final ImageView ivBgSpeedRight;

  @NonNull
  public final ImageView ivFocusIn;

  @NonNull
  public final ImageView ivFocusOut;

  @NonNull
  public final ImageView ivMute2;

  @NonNull
  public final ImageView ivRatio2;

  @NonNull
  public final ImageView ivRecord2;

  @NonNull
  public final ImageView ivScreenShot2;

  @NonNull
  public final ImageView ivZoomIn;

  @NonNull
  public final ImageView ivZoomOut;

  @NonNull
  public final LinearLayout layoutBufferingTip;

  @NonNull
  public final LineWaveVoiceView lineWaveAnimation;

  @NonNull
  public final LinearLayout llMoreSetting;

  @NonNull
  public final LinearLayout llMute2;

  @NonNull
  public final LinearLayout llPresetLine1;

  @NonNull
  public final LinearLayout llPresetLine2;

  @NonNull
  public final LinearLayout llRatio2;

  @NonNull
  public final LinearLayout llRecord2;

  @NonNull
  public final LinearLayout llScreenShot2;

  /**
   * Each field's declared type has to match the cast the subclass applies to its slot. If this
   * view's class changes in the layout but the field and the cast stay LinearLayoutCompat,
   * construction fails with a ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat llVideoControl2;

  @NonNull
  public final MaterialButton mainToolbarIvLeft;

  @NonNull
  public final MaterialButton mainToolbarIvRight;

  @NonNull
  public final LinearLayout playerCtrl;

  @NonNull
  public final RelativeLayout playerRootView;

  @NonNull
  public final TabItem tabItemCloud;

  @NonNull
  public final TabItem tabItemPreset;

  @NonNull
  public final TabLayout tabLayoutPtzTitle;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final MaterialTextView toolbarTitle;

  @NonNull
  public final TextView tvChangeSpeed;

  @NonNull
  public final TextView tvEditPreset;

  @NonNull
  public final TextView tvFouc;

  @NonNull
  public final TextView tvPresetCall1;

  @NonNull
  public final TextView tvPresetCall2;

  @NonNull
  public final TextView tvPresetCall3;

  @NonNull
  public final TextView tvPresetCall4;

  @NonNull
  public final TextView tvPresetCall5;

  @NonNull
  public final TextView tvPresetCallMore;

  @NonNull
  public final TextView tvShowSpeed0;

  @NonNull
  public final TextView tvShowTimestamp;

  @NonNull
  public final TextView tvVideoQuality2;

  @NonNull
  public final ZoomableTextureView zoomAbleTextureView;

  /**
   * Parameters follow the field order, which is sorted by name with capitals first, so
   * RecordIndicator0 comes before btnPlayBack. The subclass passes the views by position, so
   * reordering two parameters of the same type, such as two ImageViews, still compiles but binds
   * the wrong views. _localFieldCount is the number of observable fields the base class tracks.
   */
  public ActivityLanDeviceRealPlayerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecordIndicator RecordIndicator0, ImgButton btnPlayBack,
      ImgButton btnSettings, Button btnTalkF, ConstraintLayout clLanPtzRootView,
      ConstraintLayout clPageCloud, ConstraintLayout clPagePreset, ConstraintLayout clRootView,
      PanControlView directionView, LinearLayout idGetTimeoutLayout, ImgButton idPortraitCtrlBtn0,
      ImgButton idPortraitCtrlBtn1, ImgButton idPortraitCtrlBtn2, ImgButton idPortraitCtrlBtn3,
      ImgButton idPortraitCtrlBtn4, LinearLayout idShowSpeedLayout0, ImageView ivBgSpeedLeft,
      ImageView ivBgSpeedRight, ImageView ivFocusIn, ImageView ivFocusOut, ImageView ivMute2,
      ImageView ivRatio2, ImageView ivRecord2, ImageView ivScreenShot2, ImageView ivZoomIn,
      ImageView ivZoomOut, LinearLayout layoutBufferingTip, LineWaveVoiceView lineWaveAnimation,
      LinearLayout llMoreSetting, LinearLayout llMute2, LinearLayout llPresetLine1,
      LinearLayout llPresetLine2, LinearLayout llRatio2, LinearLayout llRecord2,
      LinearLayout llScreenShot2, LinearLayoutCompat llVideoControl2,
      MaterialButton mainToolbarIvLeft, MaterialButton mainToolbarIvRight, LinearLayout playerCtrl,
      RelativeLayout playerRootView, TabItem tabItemCloud, TabItem tabItemPreset,
      TabLayout tabLayoutPtzTitle, ConstraintLayout toolbar, MaterialTextView toolbarTitle,
      TextView tvChangeSpeed, TextView tvEditPreset, TextView tvFouc, TextView tvPresetCall1,
      TextView tvPresetCall2, TextView tvPresetCall3, TextView tvPresetCall4, TextView tvPresetCall5,
      TextView tvPresetCallMore, TextView tvShowSpeed0, TextView tvShowTimestamp,
      TextView tvVideoQuality2, ZoomableTextureView zoomAbleTextureView) {
    // The base class keeps the root view and the count of observed fields; the subclass passes 0,
    // so no field observers are created.
    super(_bindingComponent, _root, _localFieldCount);
    this.RecordIndicator0 = RecordIndicator0;
    this.btnPlayBack = btnPlayBack;
    this.btnSettings = btnSettings;
    this.btnTalkF = btnTalkF;
    this.clLanPtzRootView = clLanPtzRootView;
    this.clPageCloud = clPageCloud;
    this.clPagePreset = clPagePreset;
    this.clRootView = clRootView;
    this.directionView = directionView;
    this.idGetTimeoutLayout = idGetTimeoutLayout;
    this.idPortraitCtrlBtn0 = idPortraitCtrlBtn0;
    this.idPortraitCtrlBtn1 = idPortraitCtrlBtn1;
    this.idPortraitCtrlBtn2 = idPortraitCtrlBtn2;
    this.idPortraitCtrlBtn3 = idPortraitCtrlBtn3;
    this.idPortraitCtrlBtn4 = idPortraitCtrlBtn4;
    this.idShowSpeedLayout0 = idShowSpeedLayout0;
    this.ivBgSpeedLeft = ivBgSpeedLeft;
    this.ivBgSpeedRight = ivBgSpeedRight;
    this.ivFocusIn = ivFocusIn;
    this.ivFocusOut = ivFocusOut;
    this.ivMute2 = ivMute2;
    this.ivRatio2 = ivRatio2;
    this.ivRecord2 = ivRecord2;
    this.ivScreenShot2 = ivScreenShot2;
    this.ivZoomIn = ivZoomIn;
    this.ivZoomOut = ivZoomOut;
    this.layoutBufferingTip = layoutBufferingTip;
    this.lineWaveAnimation = lineWaveAnimation;
    this.llMoreSetting = llMoreSetting;
    this.llMute2 = llMute2;
    this.llPresetLine1 = llPresetLine1;
    this.llPresetLine2 = llPresetLine2;
    this.llRatio2 = llRatio2;
    this.llRecord2 = llRecord2;
    this.llScreenShot2 = llScreenShot2;
    this.llVideoControl2 = llVideoControl2;
    this.mainToolbarIvLeft = mainToolbarIvLeft;
    this.mainToolbarIvRight = mainToolbarIvRight;
    this.playerCtrl = playerCtrl;
    this.playerRootView = playerRootView;
    this.tabItemCloud = tabItemCloud;
    this.tabItemPreset = tabItemPreset;
    this.tabLayoutPtzTitle = tabLayoutPtzTitle;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvChangeSpeed = tvChangeSpeed;
    this.tvEditPreset = tvEditPreset;
    this.tvFouc = tvFouc;
    this.tvPresetCall1 = tvPresetCall1;
    this.tvPresetCall2 = tvPresetCall2;
    this.tvPresetCall3 = tvPresetCall3;
    this.tvPresetCall4 = tvPresetCall4;
    this.tvPresetCall5 = tvPresetCall5;
    this.tvPresetCallMore = tvPresetCallMore;
    this.tvShowSpeed0 = tvShowSpeed0;
    this.tvShowTimestamp = tvShowTimestamp;
    this.tvVideoQuality2 = tvVideoQuality2;
    this.zoomAbleTextureView = zoomAbleTextureView;
  }

  @NonNull
  public static ActivityLanDeviceRealPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As with LayoutInflater, the root is added to parent only when attachToParent is true. The
    // default component is null unless DataBindingUtil.setDefaultComponent was called.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecated overloads take an explicit DataBindingComponent, the object that custom binding
   * adapters can be looked up on. Null is accepted.
   */
  @NonNull
  @Deprecated
  public static ActivityLanDeviceRealPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the layout id and lets DataBindingUtil build the binding for it.
    // The explicit type argument sets the return type to this class.
    return ViewDataBinding.<ActivityLanDeviceRealPlayerBinding>inflateInternal(inflater, R.layout.activity_lan_device_real_player, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityLanDeviceRealPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater ignores the root's layout_ attributes until some container
    // attaches the view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLanDeviceRealPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false leaves the returned root detached, so the caller has to add it to a
    // hierarchy itself.
    return ViewDataBinding.<ActivityLanDeviceRealPlayerBinding>inflateInternal(inflater, R.layout.activity_lan_device_real_player, null, false, component);
  }

  public static ActivityLanDeviceRealPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLanDeviceRealPlayerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind looks up the binding registered for this layout id, and the cast relies on the
    // view having come from activity_lan_device_real_player.
    return (ActivityLanDeviceRealPlayerBinding)bind(component, view, R.layout.activity_lan_device_real_player);
  }
}
