/*
 * Holds direct, typed references to the views of the activity_lan_playback layout, so callers
 * reach them without looking views up by id. Instances come only from the static inflate and bind
 * methods, which hand the layout resource id to the ViewDataBinding machinery. The concrete
 * subclass then locates each view and passes all 32 references into the constructor, where they
 * are fixed as final fields. No binding variables or setters are declared, so the class serves
 * purely as a view holder.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.util.time_bar.ScalableTimebarView;
import com.bravavio.ac18pro.view.button.ImgButton;
import com.bravavio.ac18pro.view.record.RecordIndicator;

import ua.polohalo.zoomabletextureview.ZoomableTextureView;

public abstract class ActivityLanPlaybackBinding extends ViewDataBinding {
    @NonNull
    public final RecordIndicator RecordIndicator0;
    @NonNull
    public final LinearLayout btnZoomIn;
    @NonNull
    public final LinearLayout btnZoomOut;
    @NonNull
    public final Button fullscreenBack;
    @NonNull
    public final Button fullscreenMinimize;
    @NonNull
    public final RelativeLayout fullscreenToolbar;
    @NonNull
    public final TextView iconRealplay;
    @NonNull
    public final TextView idPlayTimeShow;
    @NonNull
    public final ConstraintLayout idPlayWin;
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
    public final LinearLayout idPortraitRealplayCtrl;
    @NonNull
    public final LinearLayout idPortraitSplit1;
    @NonNull
    public final RelativeLayout idRealplayPaddingArea;
    @NonNull
    public final LinearLayout idShowSpeedLayout0;
    @NonNull
    public final TextView idTimeShow;
    @NonNull
    public final ScalableTimebarView idTimebar;
    @NonNull
    public final LinearLayout idTimebarZoomLayout;
    @NonNull
    public final LinearLayout layoutBufferingTip;
    @NonNull
    public final Toolbar mainToolbar;
    @NonNull
    public final Button mainToolbarIvLeft;
    @NonNull
    public final Button mainToolbarIvRight;
    @NonNull
    public final RelativeLayout playerChannelWinLayout0;
    /**
     * Typed as the library ZoomableTextureView rather than a plain view, so callers can use its
     * own methods without a cast.
     */
    @NonNull
    public final ZoomableTextureView renderView0;
    /**
     * This is the layout's root itself, not a child. The subclass fills it from slot 0 of the
     * mapped views, the same view passed to the superclass as _root.
     */
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final LinearLayout timebarLayout;
    @NonNull
    public final RelativeLayout toolbarNormal;
    @NonNull
    public final TextView toolbarTitle;
    @NonNull
    public final TextView tvShowSpeed0;

    /**
     * Only stores references, and the caller must supply the views in exactly this parameter
     * order. _localFieldCount sizes the superclass's table of observed fields, and this layout's
     * subclass passes zero. Swapping two parameters of the same type would still compile and bind
     * the wrong view to a field.
     */
    public ActivityLanPlaybackBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecordIndicator RecordIndicator0, LinearLayout btnZoomIn, LinearLayout btnZoomOut,
        Button fullscreenBack, Button fullscreenMinimize, RelativeLayout fullscreenToolbar,
        TextView iconRealplay, TextView idPlayTimeShow, ConstraintLayout idPlayWin,
        ImgButton idPortraitCtrlBtn0, ImgButton idPortraitCtrlBtn1, ImgButton idPortraitCtrlBtn2,
        ImgButton idPortraitCtrlBtn3, ImgButton idPortraitCtrlBtn4,
        LinearLayout idPortraitRealplayCtrl, LinearLayout idPortraitSplit1,
        RelativeLayout idRealplayPaddingArea, LinearLayout idShowSpeedLayout0, TextView idTimeShow,
        ScalableTimebarView idTimebar, LinearLayout idTimebarZoomLayout,
        LinearLayout layoutBufferingTip, Toolbar mainToolbar, Button mainToolbarIvLeft,
        Button mainToolbarIvRight, RelativeLayout playerChannelWinLayout0,
        ZoomableTextureView renderView0, RelativeLayout rootView, LinearLayout timebarLayout,
        RelativeLayout toolbarNormal, TextView toolbarTitle, TextView tvShowSpeed0) {
      // The superclass must be initialised first; it keeps the component and root that the rebind
      // machinery works on.
      super(_bindingComponent, _root, _localFieldCount);
      this.RecordIndicator0 = RecordIndicator0;
      this.btnZoomIn = btnZoomIn;
      this.btnZoomOut = btnZoomOut;
      this.fullscreenBack = fullscreenBack;
      this.fullscreenMinimize = fullscreenMinimize;
      this.fullscreenToolbar = fullscreenToolbar;
      this.iconRealplay = iconRealplay;
      this.idPlayTimeShow = idPlayTimeShow;
      this.idPlayWin = idPlayWin;
      this.idPortraitCtrlBtn0 = idPortraitCtrlBtn0;
      this.idPortraitCtrlBtn1 = idPortraitCtrlBtn1;
      this.idPortraitCtrlBtn2 = idPortraitCtrlBtn2;
      this.idPortraitCtrlBtn3 = idPortraitCtrlBtn3;
      this.idPortraitCtrlBtn4 = idPortraitCtrlBtn4;
      this.idPortraitRealplayCtrl = idPortraitRealplayCtrl;
      this.idPortraitSplit1 = idPortraitSplit1;
      this.idRealplayPaddingArea = idRealplayPaddingArea;
      this.idShowSpeedLayout0 = idShowSpeedLayout0;
      this.idTimeShow = idTimeShow;
      this.idTimebar = idTimebar;
      this.idTimebarZoomLayout = idTimebarZoomLayout;
      this.layoutBufferingTip = layoutBufferingTip;
      this.mainToolbar = mainToolbar;
      this.mainToolbarIvLeft = mainToolbarIvLeft;
      this.mainToolbarIvRight = mainToolbarIvRight;
      this.playerChannelWinLayout0 = playerChannelWinLayout0;
      this.renderView0 = renderView0;
      this.rootView = rootView;
      this.timebarLayout = timebarLayout;
      this.toolbarNormal = toolbarNormal;
      this.toolbarTitle = toolbarTitle;
      this.tvShowSpeed0 = tvShowSpeed0;
    }

    /**
     * Uses the default binding component. root supplies layout parameters for the new root view,
     * and attachToRoot decides whether the view is also added to root.
     */
    @NonNull
    public static ActivityLanPlaybackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLanPlaybackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
      // Every inflate overload ends here: inflateInternal inflates this layout id and returns the
      // binding tied to the new view tree, typed by the explicit type argument.
      return ViewDataBinding.<ActivityLanPlaybackBinding>inflateInternal(inflater, R.layout.activity_lan_playback, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityLanPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
      // Delegates with the default component to the overload below, which passes a null parent and
      // attachToRoot false, so the caller must attach the returned root itself.
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLanPlaybackBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
      return ViewDataBinding.<ActivityLanPlaybackBinding>inflateInternal(inflater, R.layout.activity_lan_playback, null, false, component);
    }

    /**
     * Wraps an already inflated view tree instead of inflating a new one; view must be the root of
     * an activity_lan_playback hierarchy.
     */
    public static ActivityLanPlaybackBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLanPlaybackBinding bind(@NonNull View view, @Nullable Object component) {
      // The library bind resolves the binding for view against this layout id, and the cast relies
      // on that id mapping to a subclass of this type.
      return (ActivityLanPlaybackBinding)bind(component, view, R.layout.activity_lan_playback);
    }
  }
