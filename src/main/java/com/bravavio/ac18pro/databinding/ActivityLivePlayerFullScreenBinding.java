/*
 * Holds one final reference for each view of the R.layout.activity_live_player_full_screen layout,
 * so callers reach every control of the screen by field instead of by id lookup. Instances come
 * from the static inflate overloads, which build a new view tree from that layout id, or from the
 * bind overloads, which wrap a tree that is already inflated. Both routes go through
 * ViewDataBinding, and the data binding library supplies the concrete subclass, because this class
 * is abstract. Each shorter overload fills in DataBindingUtil.getDefaultComponent() and delegates
 * to a longer one, so every path ends in inflateInternal or the inherited bind with the same
 * layout id. The constructor only forwards the component, root and local field count to
 * ViewDataBinding and stores the views, and the class keeps no other state.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.view.LineWaveVoiceView;
import com.bravavio.ac18pro.view.checkbox.IconStateCheckBox;
import com.bravavio.ac18pro.view.img.RedDotImageView;
import com.bravavio.ac18pro.view.live_player_view.LivePlayerViewPager;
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
 * Abstract, so outside code never creates it with new. Instead, inflate and bind return the
 * subclass that the data binding library pairs with this layout id. Every field is public and
 * final, set once in the constructor and never reassigned.
 */
public abstract class ActivityLivePlayerFullScreenBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnAdvanceCall;
    @NonNull
    public final ImageView btnLiveTalk;
    @NonNull
    public final ImageView btnLiveTalkPhone;
    @NonNull
    public final IconStateCheckBox cbHumanTrack;
    @NonNull
    public final IconStateCheckBox cbLensCover;
    @NonNull
    public final IconStateCheckBox cbLowPower;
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
    /**
     * commonTabLayout is a CommonTabLayout from the com.flyco.tablayout library, not a platform or
     * Material tab layout, so tab setup and selection listeners follow that library's API.
     */
    @NonNull
    public final CommonTabLayout commonTabLayout;
    /**
     * directionView is typed DirectionView2, while directionViewScreenFull and directionViewSweep
     * are plain DirectionView. Calls made through it therefore go to a different class than calls
     * on the other two direction fields.
     */
    @NonNull
    public final DirectionView2 directionView;
    @NonNull
    public final DirectionView directionViewScreenFull;
    @NonNull
    public final DirectionView directionViewSweep;
    /**
     * editableSpinner is a plain EditText, and spinnerArrow and spinnerLayout are separate fields.
     * The binding links none of the three, so any dropdown behaviour among them is up to the code
     * that uses them.
     */
    @NonNull
    public final EditText editableSpinner;
    @NonNull
    public final RelativeLayout flPtzContainer;
    /**
     * gridViewPrePoint is a RecyclerView, so it shows nothing until its caller gives it a
     * LayoutManager and an adapter. Nothing in this class sets either one.
     */
    @NonNull
    public final RecyclerView gridViewPrePoint;
    @NonNull
    public final LinearLayout ilCloudChargeLayout;
    @NonNull
    public final LinearLayout ilG4ChargeLayout;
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
    @NonNull
    public final ImageView ivMute;
    /**
     * Fields ending in 2 (ivMute2, ivRatio2, ivRecord2, ivScreenShot2, llMute2, llRatio2,
     * llRecord2, llScreenShot2, llVideoControl2, tvVideoQuality2) have the same type as the field
     * with the same stem. The binding ties no pair together, so keeping a pair in step is the job
     * of the code that uses them.
     */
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
    /**
     * Typed LinearLayout, so it offers container methods and not ImageView ones such as
     * setImageResource.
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
     * Typed RedDotImageView rather than a layout class, so callers work with it through that
     * view's own API.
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
    @NonNull
    public final LinearLayout llSomeTips;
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
    @NonNull
    public final MaterialButton mainToolbarIvLeft;
    /**
     * recordTimerView is a CustomRecordTimerView. This class only holds the reference and neither
     * starts nor stops it.
     */
    @NonNull
    public final CustomRecordTimerView recordTimerView;
    @NonNull
    public final RelativeLayout rlPlayerSet;
    @NonNull
    public final RelativeLayout rlSpeech;
    /**
     * Held apart from the root that the constructor passes to super as _root. Whether the two are
     * the same view depends on the arguments the caller passes.
     */
    @NonNull
    public final RelativeLayout rootView;
    /**
     * sbSpeed and sbVoice are BubbleSeekBar instances from the com.xw.repo library, not platform
     * SeekBars. Their progress calls and listeners follow that library's API.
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
    public final TextView tvCloudCharge;
    @NonNull
    public final TextView tvCloudDueTime;
    @NonNull
    public final TextView tvCloudExpValue;
    @NonNull
    public final TextView tvDeSpeed;
    @NonNull
    public final TextView tvDefence;
    @NonNull
    public final TextView tvDeleteHomeIcon;
    @NonNull
    public final TextView tvDeletePoint;
    @NonNull
    public final TextView tvDeviceUpdate;
    @NonNull
    public final TextView tvFouc;
    /**
     * Typed ImageView, so it carries an image and not text, whatever its prefix suggests.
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
    public final TextView tvG4Charge;
    @NonNull
    public final TextView tvG4DueTime;
    @NonNull
    public final TextView tvG4Flow;
    @NonNull
    public final TextView tvHDirection;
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
     * Typed LineWaveVoiceView rather than TextView, so text setters from TextView are not
     * available on it.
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
    public final TextView tvUnBindDevice;
    @NonNull
    public final TextView tvVDirection;
    @NonNull
    public final TextView tvVideoQuality;
    @NonNull
    public final TextView tvVideoQuality2;
    @NonNull
    public final TextView tvVoiceValue;
    /**
     * vpPlayerList is a LivePlayerViewPager, and zoomView below is a ZoomView. The binding only
     * exposes them and sets no adapter, listener or state on either.
     */
    @NonNull
    public final LivePlayerViewPager vpPlayerList;
    @NonNull
    public final ZoomView zoomView;

    /**
     * Only a subclass can reach this constructor through super, since the class is abstract. It
     * receives every view already found in the tree, plus the binding component, the root view and
     * the count of observable local fields. Views arrive by position, so a caller that swaps two
     * arguments of the same type (for example ivMute and ivMute2) still compiles but leaves both
     * fields pointing at the wrong views.
     */
    public ActivityLivePlayerFullScreenBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView btnAdvanceCall, ImageView btnLiveTalk,
        ImageView btnLiveTalkPhone, IconStateCheckBox cbHumanTrack, IconStateCheckBox cbLensCover,
        IconStateCheckBox cbLowPower, ConstraintLayout clCloudView,
        ConstraintLayout clLiveFocusLayout, ConstraintLayout clLiveZoomLayout,
        ConstraintLayout clPrePointSetView, ConstraintLayout clPtzRootView,
        ConstraintLayout clSweepLayout, CommonTabLayout commonTabLayout, DirectionView2 directionView,
        DirectionView directionViewScreenFull, DirectionView directionViewSweep,
        EditText editableSpinner, RelativeLayout flPtzContainer, RecyclerView gridViewPrePoint,
        LinearLayout ilCloudChargeLayout, LinearLayout ilG4ChargeLayout, ImageView ivBgSpeedLeft,
        ImageView ivBgSpeedRight, ImageView ivCloseFullTalk, ImageView ivCloud,
        ImageView ivDivideScreen, ImageView ivFocusIn, ImageView ivFocusOut, ImageView ivFullTalk,
        ImageView ivFullTalkStart, ImageView ivFullTalkStartPhone, ImageView ivMute,
        ImageView ivMute2, ImageView ivPtzSet, ImageView ivRatio, ImageView ivRatio2,
        ImageView ivRecord, ImageView ivRecord2, ImageView ivScreenShot, ImageView ivScreenShot2,
        ImageView ivSpeech, ImageView ivSplitScreen1, ImageView ivSplitScreen4,
        ImageView ivTalkSwitchButton, LinearLayout ivVideoSet, ImageView ivZoomIn,
        ImageView ivZoomOut, LinearLayout llAdvanceLayout, LinearLayout llAlarmWarning,
        LinearLayoutCompat llBottomControl, LinearLayout llCloud, LinearLayout llDirectSpeech,
        LinearLayout llDivideScreen, LinearLayout llFullScreen, LinearLayout llFullTalk,
        LinearLayout llLayoutFullTalk, LinearLayout llMic, LinearLayout llMute, LinearLayout llMute2,
        LinearLayout llOnVifPrePoint, LinearLayout llPlayBack, LinearLayout llPointEditMenuBar,
        LinearLayout llPrePointMenuBar, RedDotImageView llPtzSet, LinearLayout llRatio,
        LinearLayout llRatio2, LinearLayout llRecord, LinearLayout llRecord2,
        LinearLayout llScreenShot, LinearLayout llScreenShot2, LinearLayout llSetTabBar,
        LinearLayout llSomeTips, LinearLayout llSweepSpeed, LinearLayoutCompat llVideoControl,
        LinearLayoutCompat llVideoControl2, LinearLayout llVoiceVolumeSet,
        ConstraintLayout mainToolbar, MaterialButton mainToolbarIvLeft,
        CustomRecordTimerView recordTimerView, RelativeLayout rlPlayerSet,
        RelativeLayout rlSpeech, RelativeLayout rootView, BubbleSeekBar sbSpeed,
        BubbleSeekBar sbVoice, ImageView spinnerArrow, LinearLayout spinnerLayout,
        MaterialTextView toolbarTitle, IconStateTextView tvAddPrePoint,
        IconStateTextView tvAdvanceSet, TextView tvAudioSet, TextView tvChangeSpeed,
        TextView tvCloudCharge, TextView tvCloudDueTime, TextView tvCloudExpValue,
        TextView tvDeSpeed, TextView tvDefence, TextView tvDeleteHomeIcon, TextView tvDeletePoint,
        TextView tvDeviceUpdate, TextView tvFouc, ImageView tvFullScreen,
        TextView tvFullScreenMenuTalk, TextView tvFullTalkTips, TextView tvFullTalkTipsPhone,
        TextView tvG4Charge, TextView tvG4DueTime, TextView tvG4Flow, TextView tvHDirection,
        TextView tvHumanDetect, TextView tvInSpeed, TextView tvLightSet, TextView tvLiveTalkPhone,
        TextView tvLiveTalkPhoneTime, LineWaveVoiceView tvLiveTalkTips,
        TextView tvOnVifCallPrePoint, TextView tvOnVifDeletePrePoint, TextView tvOnVifSetPrePoint,
        IconStateTextView tvPointAutoStart, IconStateTextView tvPointConfig,
        TextView tvPointConfigFinish, TextView tvPointRename, IconStateTextView tvPointSweep,
        IconStateTextView tvResetPtz, TextView tvSetHomeIcon, TextView tvSetLeftOutLineBack,
        TextView tvSetOutLine, TextView tvSetRightOutLineBack, TextView tvSpeech,
        TextView tvSpeedValue, TextView tvStepOverSet, TextView tvSweepFinish, TextView tvSweepNext,
        TextView tvSweepStart, TextView tvSweepTips, TextView tvTalkSwitchButton,
        TextView tvTitleSet, TextView tvUnBindDevice, TextView tvVDirection, TextView tvVideoQuality,
        TextView tvVideoQuality2, TextView tvVoiceValue, LivePlayerViewPager vpPlayerList,
        ZoomView zoomView) {
        // Java requires this call to run first. ViewDataBinding stores the component and the root,
        // and sizes its observer tracking from _localFieldCount, so the base class is set up
        // before any view is stored.
        super(_bindingComponent, _root, _localFieldCount);
        // Plain reference assignments, with no checks and no copies of the views. After this the
        // fields never change, so holding on to the binding keeps the whole view tree reachable.
        this.btnAdvanceCall = btnAdvanceCall;
        this.btnLiveTalk = btnLiveTalk;
        this.btnLiveTalkPhone = btnLiveTalkPhone;
        this.cbHumanTrack = cbHumanTrack;
        this.cbLensCover = cbLensCover;
        this.cbLowPower = cbLowPower;
        this.clCloudView = clCloudView;
        this.clLiveFocusLayout = clLiveFocusLayout;
        this.clLiveZoomLayout = clLiveZoomLayout;
        this.clPrePointSetView = clPrePointSetView;
        this.clPtzRootView = clPtzRootView;
        this.clSweepLayout = clSweepLayout;
        this.commonTabLayout = commonTabLayout;
        this.directionView = directionView;
        this.directionViewScreenFull = directionViewScreenFull;
        this.directionViewSweep = directionViewSweep;
        this.editableSpinner = editableSpinner;
        this.flPtzContainer = flPtzContainer;
        this.gridViewPrePoint = gridViewPrePoint;
        this.ilCloudChargeLayout = ilCloudChargeLayout;
        this.ilG4ChargeLayout = ilG4ChargeLayout;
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
        this.tvCloudCharge = tvCloudCharge;
        this.tvCloudDueTime = tvCloudDueTime;
        this.tvCloudExpValue = tvCloudExpValue;
        this.tvDeSpeed = tvDeSpeed;
        this.tvDefence = tvDefence;
        this.tvDeleteHomeIcon = tvDeleteHomeIcon;
        this.tvDeletePoint = tvDeletePoint;
        this.tvDeviceUpdate = tvDeviceUpdate;
        this.tvFouc = tvFouc;
        this.tvFullScreen = tvFullScreen;
        this.tvFullScreenMenuTalk = tvFullScreenMenuTalk;
        this.tvFullTalkTips = tvFullTalkTips;
        this.tvFullTalkTipsPhone = tvFullTalkTipsPhone;
        this.tvG4Charge = tvG4Charge;
        this.tvG4DueTime = tvG4DueTime;
        this.tvG4Flow = tvG4Flow;
        this.tvHDirection = tvHDirection;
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
        this.tvUnBindDevice = tvUnBindDevice;
        this.tvVDirection = tvVDirection;
        this.tvVideoQuality = tvVideoQuality;
        this.tvVideoQuality2 = tvVideoQuality2;
        this.tvVoiceValue = tvVoiceValue;
        this.vpPlayerList = vpPlayerList;
        this.zoomView = zoomView;
    }

    /**
     * Shortest entry point: it equals inflate(inflater, getDefaultComponent()), which inflates
     * with no parent and does not attach. The returned root therefore gets no layout params from a
     * parent, which fits handing binding.getRoot() to setContentView.
     */
    @NonNull
    public static ActivityLivePlayerFullScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // getDefaultComponent() returns null unless DataBindingUtil.setDefaultComponent was called
        // earlier, and the overload it feeds accepts a null component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Use this when the tree will live inside a parent such as a fragment container. root supplies
     * the layout params, and attachToRoot decides whether the new tree is also added to root. For
     * example, inflate(inflater, container, false) keeps the layout_width and layout_height of the
     * layout's root element but leaves adding the view to the caller.
     */
    @NonNull
    public static ActivityLivePlayerFullScreenBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityLivePlayerFullScreenBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.activity_live_player_full_screen through
        // DataBindingUtil and returns the binding the library creates for that layout. The
        // explicit type argument gives the right return type without a cast.
        return ViewDataBinding.<ActivityLivePlayerFullScreenBinding>inflateInternal(inflater, R.layout.activity_live_player_full_screen, root, attachToRoot, component);
    }

    /**
     * No-parent variant reached from inflate(inflater). It is the same as the four-argument form
     * with root null and attachToRoot false.
     */
    @Deprecated
    @NonNull
    public static ActivityLivePlayerFullScreenBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With root null, attachToRoot has to be false, because there is no parent to attach to.
        // The inflated root keeps no layout params derived from a parent.
        return ViewDataBinding.<ActivityLivePlayerFullScreenBinding>inflateInternal(inflater, R.layout.activity_live_player_full_screen, null, false, component);
    }

    public static ActivityLivePlayerFullScreenBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated form that the one-argument bind delegates to with the default component. It hands
     * the lookup to the inherited ViewDataBinding.bind, keyed on this class's layout id.
     */
    @Deprecated
    public static ActivityLivePlayerFullScreenBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The layout id here matches the one used by inflate. The inherited bind looks up the
        // binding for that id, so the cast to this class holds whenever the lookup returns.
        return (ActivityLivePlayerFullScreenBinding)bind(component, view, R.layout.activity_live_player_full_screen);
    }
}
