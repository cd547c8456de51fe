/*
 * Holds typed references to the views of the activity_live_player_lt layout, so calling code
 * reaches each view through a field instead of looking it up by id. Static factories either
 * inflate that layout or wrap a view already inflated from it, and every path ends in
 * ViewDataBinding with the same layout resource id. Overloads without a component argument fill in
 * DataBindingUtil's default component and forward to a deprecated overload that takes one. The
 * constructor stores each view in a public final field once, so which views the binding points at
 * cannot change after it is built.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.view.LineWaveVoiceView;
import com.bravavio.ac18pro.view.checkbox.IconStateCheckBox;
import com.bravavio.ac18pro.view.img.RedDotImageView;
import com.bravavio.ac18pro.view.ptz.DirectionView;
import com.bravavio.ac18pro.view.ptz.DirectionView2;
import com.bravavio.ac18pro.view.textview.IconStateTextView;
import com.bravavio.ac18pro.view.timer_view.CustomRecordTimerView;
import com.bravavio.ac18pro.view.zoom_view.ZoomView;
import com.flyco.tablayout.CommonTabLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.xw.repo.BubbleSeekBar;

/**
 * Abstract, so it cannot be created directly: any object the factories below return is an instance
 * of a subclass. The ViewDataBinding base keeps the root view and binding component passed up from
 * the constructor.
 */
public abstract class ActivityLivePlayerLtBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnAdvanceCall;

  @NonNull
  public final ImageView btnLiveTalk;

  @NonNull
  public final ImageView btnLiveTalkPhone;

  @NonNull
  public final ImageView btnUpMenu;

  /**
   * The three IconStateCheckBox fields share one project view type. Their checked state lives on
   * the views themselves, since the binding keeps no copies of any view state.
   */
  @NonNull
  public final IconStateCheckBox cbHumanTrack;

  @NonNull
  public final IconStateCheckBox cbLensCover;

  @NonNull
  public final IconStateCheckBox cbLowPower;

  /**
   * This and the next six fields are ConstraintLayout containers, and mainToolbar is one more. The
   * binding only exposes them and changes none of their visibility or constraints.
   */
  @NonNull
  public final ConstraintLayout clCloudView;

  @NonNull
  public final ConstraintLayout clLiveFocusLayout;

  @NonNull
  public final ConstraintLayout clLiveZoomLayout;

  @NonNull
  public final ConstraintLayout clPrePointSetView;

  @NonNull
  public final ConstraintLayout clPtzRootView;

  @NonNull
  public final ConstraintLayout clSweepLayout;

  @NonNull
  public final ConstraintLayout clUpMenu;

  /**
   * A tab view from an imported library. Like every other field it is only a reference, and no
   * tabs or listeners are set on it here.
   */
  @NonNull
  public final CommonTabLayout commonTabLayout;

  /**
   * directionView is typed DirectionView2, while directionViewScreenFull and directionViewSweep
   * are DirectionView, so code must not assume the three share a class.
   */
  @NonNull
  public final DirectionView2 directionView;

  @NonNull
  public final DirectionView directionViewScreenFull;

  @NonNull
  public final DirectionView directionViewSweep;

  /**
   * Typed EditText despite the spinner wording in its name. spinnerArrow and spinnerLayout are a
   * separate ImageView and LinearLayout.
   */
  @NonNull
  public final EditText editableSpinner;

  /**
   * A RelativeLayout despite the fl prefix, so casting it to FrameLayout would throw
   * ClassCastException at runtime.
   */
  @NonNull
  public final RelativeLayout flPtzContainer;

  /**
   * A RecyclerView, so it lays out no items until it is given an adapter and a layout manager, and
   * this binding sets neither.
   */
  @NonNull
  public final RecyclerView gridViewPrePoint;

  @NonNull
  public final ImageView ivBgSpeedLeft;

  @NonNull
  public final ImageView ivBgSpeedRight;

  @NonNull
  public final ImageView ivCloseFullTalk;

  @NonNull
  public final ImageView ivCloud;

  @NonNull
  public final ImageView ivDivideScreen;

  @NonNull
  public final ImageView ivFocusIn;

  @NonNull
  public final ImageView ivFocusOut;

  @NonNull
  public final ImageView ivFullTalk;

  @NonNull
  public final ImageView ivFullTalkStart;

  @NonNull
  public final ImageView ivFullTalkStartPhone;

  /**
   * ivMute and ivMute2 are separate fields filled from separate constructor arguments. The same
   * numbered pairing repeats for the ratio, record, screenshot, video quality and video control
   * fields, and the binding links the members of a pair in no way.
   */
  @NonNull
  public final ImageView ivMute;

  @NonNull
  public final ImageView ivMute2;

  @NonNull
  public final ImageView ivPtzSet;

  @NonNull
  public final ImageView ivRatio;

  @NonNull
  public final ImageView ivRatio2;

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final ImageView ivRecord2;

  @NonNull
  public final ImageView ivScreenShot;

  @NonNull
  public final ImageView ivScreenShot2;

  @NonNull
  public final ImageView ivSpeech;

  @NonNull
  public final ImageView ivSplitScreen1;

  @NonNull
  public final ImageView ivSplitScreen4;

  @NonNull
  public final ImageView ivTalkSwitchButton;

  @NonNull
  public final ImageView ivTopBg;

  /**
   * A LinearLayout despite the iv prefix, so ImageView calls such as setImageResource are not
   * available on it.
   */
  @NonNull
  public final LinearLayout ivVideoSet;

  @NonNull
  public final ImageView ivZoomIn;

  @NonNull
  public final ImageView ivZoomOut;

  @NonNull
  public final LinearLayout llAdvanceLayout;

  @NonNull
  public final LinearLayout llAlarmWarning;

  /**
   * llBottomControl, llVideoControl and llVideoControl2 are AndroidX LinearLayoutCompat, which
   * does not extend the platform LinearLayout, so they cannot be assigned to a LinearLayout
   * variable.
   */
  @NonNull
  public final LinearLayoutCompat llBottomControl;

  @NonNull
  public final LinearLayout llCloud;

  @NonNull
  public final LinearLayout llDirectSpeech;

  @NonNull
  public final LinearLayout llDivideScreen;

  @NonNull
  public final LinearLayout llFullScreen;

  @NonNull
  public final LinearLayout llFullTalk;

  @NonNull
  public final LinearLayout llLayoutFullTalk;

  @NonNull
  public final LinearLayout llMic;

  @NonNull
  public final LinearLayout llMute;

  @NonNull
  public final LinearLayout llMute2;

  @NonNull
  public final LinearLayout llOnVifPrePoint;

  @NonNull
  public final LinearLayout llPlayBack;

  @NonNull
  public final LinearLayout llPointEditMenuBar;

  @NonNull
  public final LinearLayout llPrePointMenuBar;

  /**
   * Typed RedDotImageView, a project view, although most ll fields are LinearLayouts. ivPtzSet is
   * a separate plain ImageView.
   */
  @NonNull
  public final RedDotImageView llPtzSet;

  @NonNull
  public final LinearLayout llRatio;

  @NonNull
  public final LinearLayout llRatio2;

  @NonNull
  public final LinearLayout llRecord;

  @NonNull
  public final LinearLayout llRecord2;

  @NonNull
  public final LinearLayout llScreenShot;

  @NonNull
  public final LinearLayout llScreenShot2;

  @NonNull
  public final LinearLayout llSetTabBar;

  /**
   * A FrameLayout despite the ll prefix.
   */
  @NonNull
  public final FrameLayout llSomeTips;

  @NonNull
  public final LinearLayout llSweepSpeed;

  @NonNull
  public final LinearLayoutCompat llVideoControl;

  @NonNull
  public final LinearLayoutCompat llVideoControl2;

  @NonNull
  public final LinearLayout llVoiceVolumeSet;

  @NonNull
  public final ConstraintLayout mainToolbar;

  /**
   * A MaterialButton, not an ImageView, so code that handles it must use the button API.
   */
  @NonNull
  public final MaterialButton mainToolbarIvLeft;

  @NonNull
  public final LinearLayout pageIndicator;

  /**
   * CustomRecordTimerView is a project view, and this binding starts or stops nothing on it.
   */
  @NonNull
  public final CustomRecordTimerView recordTimerView;

  @NonNull
  public final RelativeLayout rlPlayerSet;

  @NonNull
  public final RelativeLayout rlSpeech;

  /**
   * This rootView field is a RelativeLayout set from its own constructor argument. The root held
   * by the ViewDataBinding base comes from _root and is read through getRoot(), and nothing here
   * checks whether the two are the same object.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Both seek bars are BubbleSeekBar from an imported library, and this binding sets no range,
   * value or listener on either.
   */
  @NonNull
  public final BubbleSeekBar sbSpeed;

  @NonNull
  public final BubbleSeekBar sbVoice;

  @NonNull
  public final ImageView spinnerArrow;

  @NonNull
  public final LinearLayout spinnerLayout;

  @NonNull
  public final MaterialTextView toolbarTitle;

  @NonNull
  public final IconStateTextView tvAddPrePoint;

  @NonNull
  public final IconStateTextView tvAdvanceSet;

  @NonNull
  public final TextView tvAudioSet;

  @NonNull
  public final TextView tvChangeSpeed;

  @NonNull
  public final TextView tvDeSpeed;

  @NonNull
  public final TextView tvDeleteHomeIcon;

  @NonNull
  public final TextView tvDeletePoint;

  @NonNull
  public final TextView tvDeviceUpdate;

  @NonNull
  public final TextView tvFouc;

  /**
   * An ImageView even though the tv prefix elsewhere marks text views, so setText does not exist
   * on it.
   */
  @NonNull
  public final ImageView tvFullScreen;

  @NonNull
  public final TextView tvFullScreenMenuTalk;

  @NonNull
  public final TextView tvFullTalkTips;

  @NonNull
  public final TextView tvFullTalkTipsPhone;

  @NonNull
  public final TextView tvHumanDetect;

  @NonNull
  public final TextView tvInSpeed;

  @NonNull
  public final TextView tvLightSet;

  @NonNull
  public final TextView tvLiveTalkPhone;

  @NonNull
  public final TextView tvLiveTalkPhoneTime;

  /**
   * A project LineWaveVoiceView rather than a TextView.
   */
  @NonNull
  public final LineWaveVoiceView tvLiveTalkTips;

  @NonNull
  public final TextView tvOnVifCallPrePoint;

  @NonNull
  public final TextView tvOnVifDeletePrePoint;

  @NonNull
  public final TextView tvOnVifSetPrePoint;

  @NonNull
  public final IconStateTextView tvPointAutoStart;

  @NonNull
  public final IconStateTextView tvPointConfig;

  @NonNull
  public final TextView tvPointConfigFinish;

  @NonNull
  public final TextView tvPointRename;

  @NonNull
  public final IconStateTextView tvPointSweep;

  @NonNull
  public final IconStateTextView tvResetPtz;

  @NonNull
  public final TextView tvSetHomeIcon;

  @NonNull
  public final TextView tvSetLeftOutLineBack;

  @NonNull
  public final TextView tvSetOutLine;

  @NonNull
  public final TextView tvSetRightOutLineBack;

  @NonNull
  public final TextView tvSpeech;

  @NonNull
  public final TextView tvSpeedValue;

  @NonNull
  public final TextView tvStepOverSet;

  @NonNull
  public final TextView tvSweepFinish;

  @NonNull
  public final TextView tvSweepNext;

  @NonNull
  public final TextView tvSweepStart;

  @NonNull
  public final TextView tvSweepTips;

  @NonNull
  public final TextView tvTalkSwitchButton;

  @NonNull
  public final TextView tvTitleSet;

  @NonNull
  public final TextView tvVideoQuality;

  @NonNull
  public final TextView tvVideoQuality2;

  @NonNull
  public final TextView tvVoiceValue;

  /**
   * viewPager2 and vpPlayerList are two separate ViewPager2 fields, each needing its own adapter,
   * and the binding sets neither.
   */
  @NonNull
  public final ViewPager2 viewPager2;

  @NonNull
  public final ViewPager2 vpPlayerList;

  @NonNull
  public final ZoomView zoomView;

  /**
   * Takes the binding component and root for the base class, the local field count, then one
   * argument per view in the same alphabetical order as the fields. Many arguments share a type,
   * so swapping two ImageView or TextView arguments still compiles but points fields at the wrong
   * views. Any change to the field list must be mirrored here and in every caller.
   */
  public ActivityLivePlayerLtBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnAdvanceCall, ImageView btnLiveTalk, ImageView btnLiveTalkPhone, ImageView btnUpMenu,
      IconStateCheckBox cbHumanTrack, IconStateCheckBox cbLensCover, IconStateCheckBox cbLowPower,
      ConstraintLayout clCloudView, ConstraintLayout clLiveFocusLayout, ConstraintLayout clLiveZoomLayout,
      ConstraintLayout clPrePointSetView, ConstraintLayout clPtzRootView, ConstraintLayout clSweepLayout,
      ConstraintLayout clUpMenu, CommonTabLayout commonTabLayout, DirectionView2 directionView,
      DirectionView directionViewScreenFull, DirectionView directionViewSweep, EditText editableSpinner,
      RelativeLayout flPtzContainer, RecyclerView gridViewPrePoint, ImageView ivBgSpeedLeft,
      ImageView ivBgSpeedRight, ImageView ivCloseFullTalk, ImageView ivCloud, ImageView ivDivideScreen,
      ImageView ivFocusIn, ImageView ivFocusOut, ImageView ivFullTalk, ImageView ivFullTalkStart,
      ImageView ivFullTalkStartPhone, ImageView ivMute, ImageView ivMute2, ImageView ivPtzSet, ImageView ivRatio,
      ImageView ivRatio2, ImageView ivRecord, ImageView ivRecord2, ImageView ivScreenShot, ImageView ivScreenShot2,
      ImageView ivSpeech, ImageView ivSplitScreen1, ImageView ivSplitScreen4, ImageView ivTalkSwitchButton,
      ImageView ivTopBg, LinearLayout ivVideoSet, ImageView ivZoomIn, ImageView ivZoomOut,
      LinearLayout llAdvanceLayout, LinearLayout llAlarmWarning, LinearLayoutCompat llBottomControl,
      LinearLayout llCloud, LinearLayout llDirectSpeech, LinearLayout llDivideScreen, LinearLayout llFullScreen,
      LinearLayout llFullTalk, LinearLayout llLayoutFullTalk, LinearLayout llMic, LinearLayout llMute,
      LinearLayout llMute2, LinearLayout llOnVifPrePoint, LinearLayout llPlayBack, LinearLayout llPointEditMenuBar,
      LinearLayout llPrePointMenuBar, RedDotImageView llPtzSet, LinearLayout llRatio, LinearLayout llRatio2,
      LinearLayout llRecord, LinearLayout llRecord2, LinearLayout llScreenShot, LinearLayout llScreenShot2,
      LinearLayout llSetTabBar, FrameLayout llSomeTips, LinearLayout llSweepSpeed, LinearLayoutCompat llVideoControl,
      LinearLayoutCompat llVideoControl2, LinearLayout llVoiceVolumeSet, ConstraintLayout mainToolbar,
      MaterialButton mainToolbarIvLeft, LinearLayout pageIndicator, CustomRecordTimerView recordTimerView,
      RelativeLayout rlPlayerSet, RelativeLayout rlSpeech, RelativeLayout rootView, BubbleSeekBar sbSpeed,
      BubbleSeekBar sbVoice, ImageView spinnerArrow, LinearLayout spinnerLayout, MaterialTextView toolbarTitle,
      IconStateTextView tvAddPrePoint, IconStateTextView tvAdvanceSet, TextView tvAudioSet, TextView tvChangeSpeed,
      TextView tvDeSpeed, TextView tvDeleteHomeIcon, TextView tvDeletePoint, TextView tvDeviceUpdate, TextView tvFouc,
      ImageView tvFullScreen, TextView tvFullScreenMenuTalk, TextView tvFullTalkTips, TextView tvFullTalkTipsPhone,
      TextView tvHumanDetect, TextView tvInSpeed, TextView tvLightSet, TextView tvLiveTalkPhone,
      TextView tvLiveTalkPhoneTime, LineWaveVoiceView tvLiveTalkTips, TextView tvOnVifCallPrePoint,
      TextView tvOnVifDeletePrePoint, TextView tvOnVifSetPrePoint, IconStateTextView tvPointAutoStart,
      IconStateTextView tvPointConfig, TextView tvPointConfigFinish, TextView tvPointRename,
      IconStateTextView tvPointSweep, IconStateTextView tvResetPtz, TextView tvSetHomeIcon,
      TextView tvSetLeftOutLineBack, TextView tvSetOutLine, TextView tvSetRightOutLineBack, TextView tvSpeech,
      TextView tvSpeedValue, TextView tvStepOverSet, TextView tvSweepFinish, TextView tvSweepNext,
      TextView tvSweepStart, TextView tvSweepTips, TextView tvTalkSwitchButton, TextView tvTitleSet,
      TextView tvVideoQuality, TextView tvVideoQuality2, TextView tvVoiceValue, ViewPager2 viewPager2,
      ViewPager2 vpPlayerList, ZoomView zoomView) {
    // Java requires this call first. It hands the component, the root view and the count of
    // observed local fields to ViewDataBinding before any field is set.
    super(_bindingComponent, _root, _localFieldCount);
    // Java rejects a final field left unassigned or assigned twice in a constructor, so each field
    // is assigned exactly once here, in the same order as the parameters.
    this.btnAdvanceCall = btnAdvanceCall;
    this.btnLiveTalk = btnLiveTalk;
    this.btnLiveTalkPhone = btnLiveTalkPhone;
    this.btnUpMenu = btnUpMenu;
    this.cbHumanTrack = cbHumanTrack;
    this.cbLensCover = cbLensCover;
    this.cbLowPower = cbLowPower;
    this.clCloudView = clCloudView;
    this.clLiveFocusLayout = clLiveFocusLayout;
    this.clLiveZoomLayout = clLiveZoomLayout;
    this.clPrePointSetView = clPrePointSetView;
    this.clPtzRootView = clPtzRootView;
    this.clSweepLayout = clSweepLayout;
    this.clUpMenu = clUpMenu;
    this.commonTabLayout = commonTabLayout;
    this.directionView = directionView;
    this.directionViewScreenFull = directionViewScreenFull;
    this.directionViewSweep = directionViewSweep;
    this.editableSpinner = editableSpinner;
    this.flPtzContainer = flPtzContainer;
    this.gridViewPrePoint = gridViewPrePoint;
    this.ivBgSpeedLeft = ivBgSpeedLeft;
    this.ivBgSpeedRight = ivBgSpeedRight;
    this.ivCloseFullTalk = ivCloseFullTalk;
    this.ivCloud = ivCloud;
    this.ivDivideScreen = ivDivideScreen;
    this.ivFocusIn = ivFocusIn;
    this.ivFocusOut = ivFocusOut;
    this.ivFullTalk = ivFullTalk;
    this.ivFullTalkStart = ivFullTalkStart;
    this.ivFullTalkStartPhone = ivFullTalkStartPhone;
    this.ivMute = ivMute;
    this.ivMute2 = ivMute2;
    this.ivPtzSet = ivPtzSet;
    this.ivRatio = ivRatio;
    this.ivRatio2 = ivRatio2;
    this.ivRecord = ivRecord;
    this.ivRecord2 = ivRecord2;
    this.ivScreenShot = ivScreenShot;
    this.ivScreenShot2 = ivScreenShot2;
    this.ivSpeech = ivSpeech;
    this.ivSplitScreen1 = ivSplitScreen1;
    this.ivSplitScreen4 = ivSplitScreen4;
    this.ivTalkSwitchButton = ivTalkSwitchButton;
    this.ivTopBg = ivTopBg;
    this.ivVideoSet = ivVideoSet;
    this.ivZoomIn = ivZoomIn;
    this.ivZoomOut = ivZoomOut;
    this.llAdvanceLayout = llAdvanceLayout;
    this.llAlarmWarning = llAlarmWarning;
    this.llBottomControl = llBottomControl;
    this.llCloud = llCloud;
    this.llDirectSpeech = llDirectSpeech;
    this.llDivideScreen = llDivideScreen;
    this.llFullScreen = llFullScreen;
    this.llFullTalk = llFullTalk;
    this.llLayoutFullTalk = llLayoutFullTalk;
    this.llMic = llMic;
    this.llMute = llMute;
    this.llMute2 = llMute2;
    this.llOnVifPrePoint = llOnVifPrePoint;
    this.llPlayBack = llPlayBack;
    this.llPointEditMenuBar = llPointEditMenuBar;
    this.llPrePointMenuBar = llPrePointMenuBar;
    this.llPtzSet = llPtzSet;
    this.llRatio = llRatio;
    this.llRatio2 = llRatio2;
    this.llRecord = llRecord;
    this.llRecord2 = llRecord2;
    this.llScreenShot = llScreenShot;
    this.llScreenShot2 = llScreenShot2;
    this.llSetTabBar = llSetTabBar;
    this.llSomeTips = llSomeTips;
    this.llSweepSpeed = llSweepSpeed;
    this.llVideoControl = llVideoControl;
    this.llVideoControl2 = llVideoControl2;
    this.llVoiceVolumeSet = llVoiceVolumeSet;
    this.mainToolbar = mainToolbar;
    this.mainToolbarIvLeft = mainToolbarIvLeft;
    this.pageIndicator = pageIndicator;
    this.recordTimerView = recordTimerView;
    this.rlPlayerSet = rlPlayerSet;
    this.rlSpeech = rlSpeech;
    this.rootView = rootView;
    this.sbSpeed = sbSpeed;
    this.sbVoice = sbVoice;
    this.spinnerArrow = spinnerArrow;
    this.spinnerLayout = spinnerLayout;
    this.toolbarTitle = toolbarTitle;
    this.tvAddPrePoint = tvAddPrePoint;
    this.tvAdvanceSet = tvAdvanceSet;
    this.tvAudioSet = tvAudioSet;
    this.tvChangeSpeed = tvChangeSpeed;
    this.tvDeSpeed = tvDeSpeed;
    this.tvDeleteHomeIcon = tvDeleteHomeIcon;
    this.tvDeletePoint = tvDeletePoint;
    this.tvDeviceUpdate = tvDeviceUpdate;
    this.tvFouc = tvFouc;
    this.tvFullScreen = tvFullScreen;
    this.tvFullScreenMenuTalk = tvFullScreenMenuTalk;
    this.tvFullTalkTips = tvFullTalkTips;
    this.tvFullTalkTipsPhone = tvFullTalkTipsPhone;
    this.tvHumanDetect = tvHumanDetect;
    this.tvInSpeed = tvInSpeed;
    this.tvLightSet = tvLightSet;
    this.tvLiveTalkPhone = tvLiveTalkPhone;
    this.tvLiveTalkPhoneTime = tvLiveTalkPhoneTime;
    this.tvLiveTalkTips = tvLiveTalkTips;
    this.tvOnVifCallPrePoint = tvOnVifCallPrePoint;
    this.tvOnVifDeletePrePoint = tvOnVifDeletePrePoint;
    this.tvOnVifSetPrePoint = tvOnVifSetPrePoint;
    this.tvPointAutoStart = tvPointAutoStart;
    this.tvPointConfig = tvPointConfig;
    this.tvPointConfigFinish = tvPointConfigFinish;
    this.tvPointRename = tvPointRename;
    this.tvPointSweep = tvPointSweep;
    this.tvResetPtz = tvResetPtz;
    this.tvSetHomeIcon = tvSetHomeIcon;
    this.tvSetLeftOutLineBack = tvSetLeftOutLineBack;
    this.tvSetOutLine = tvSetOutLine;
    this.tvSetRightOutLineBack = tvSetRightOutLineBack;
    this.tvSpeech = tvSpeech;
    this.tvSpeedValue = tvSpeedValue;
    this.tvStepOverSet = tvStepOverSet;
    this.tvSweepFinish = tvSweepFinish;
    this.tvSweepNext = tvSweepNext;
    this.tvSweepStart = tvSweepStart;
    this.tvSweepTips = tvSweepTips;
    this.tvTalkSwitchButton = tvTalkSwitchButton;
    this.tvTitleSet = tvTitleSet;
    this.tvVideoQuality = tvVideoQuality;
    this.tvVideoQuality2 = tvVideoQuality2;
    this.tvVoiceValue = tvVoiceValue;
    this.viewPager2 = viewPager2;
    this.vpPlayerList = vpPlayerList;
    // After the last assignment the binding holds every view. The constructor sets no listeners,
    // text or visibility.
    this.zoomView = zoomView;
  }

  /**
   * Inflates activity_live_player_lt against root. When attachToRoot is true the new views are
   * added to root; when it is false, root only supplies layout parameters, as with
   * LayoutInflater.inflate.
   */
  @NonNull
  public static ActivityLivePlayerLtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns whatever was registered with
    // DataBindingUtil.setDefaultComponent, which is null when nothing was set. That value goes to
    // the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the new root gets no parent layout parameters and is attached
   * nowhere. The caller must add it itself, for example through setContentView(binding.getRoot()).
   */
  @NonNull
  public static ActivityLivePlayerLtBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes to the deprecated two-argument overload, which supplies the null parent and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityLivePlayerLtBinding bind(@NonNull View view) {
    // Adds the default component and relies on the two-argument overload for the call and cast.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated for outside callers, but the three-argument inflate still routes through it,
   * so removing it would break that path.
   */
  @Deprecated
  @NonNull
  public static ActivityLivePlayerLtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout id and returns the binding typed by the explicit
    // generic argument. All three bodies that reach ViewDataBinding name this same layout id, so
    // renaming the layout means changing each of them.
    return ViewDataBinding.<ActivityLivePlayerLtBinding>inflateInternal(inflater, R.layout.activity_live_player_lt, root, attachToRoot, component);
  }

  /**
   * Deprecated like the four-argument form, yet the plain inflate(inflater) depends on it.
   */
  @Deprecated
  @NonNull
  public static ActivityLivePlayerLtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false makes this the same as the four-argument form with no root.
    return ViewDataBinding.<ActivityLivePlayerLtBinding>inflateInternal(inflater, R.layout.activity_live_player_lt, null, false, component);
  }

  /**
   * The deprecated bind that the one-argument bind forwards to.
   */
  @Deprecated
  public static ActivityLivePlayerLtBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the component first, then the view and the layout id, to the static
    // ViewDataBinding.bind. The result is cast because that method returns a general binding type
    // rather than this class.
    return (ActivityLivePlayerLtBinding)bind(component, view, R.layout.activity_live_player_lt);
  }
}
