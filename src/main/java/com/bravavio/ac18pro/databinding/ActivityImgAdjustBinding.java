/*
 * Declares the typed view handles for the image-adjustment screen, together with the factories
 * that create them from the activity_img_adjust layout. A generated subclass maps the layout once
 * and passes each view to the constructor, which stores it in a final field. Callers then read
 * those fields directly instead of searching the view tree. The bind and inflate variants without
 * a component fill in the default component from DataBindingUtil and delegate to the deprecated
 * variants that take one.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.module.live_player_lt.view.LtCommonPlayerView;
import com.bravavio.ac18pro.view.live_player_view.LivePlayerView;
import com.suke.widget.SwitchButton;
import com.xw.repo.BubbleSeekBar;

import ua.polohalo.zoomabletextureview.ZoomableTextureView;

/**
 * This class holds all {@link android.view.View}s with IDs in the passed in layout and
 * exposes them as public fields.
 * <p>
 * This class should be inflated using {@link ActivityImgAdjustBinding#inflate(LayoutInflater, ViewGroup,
 * boolean)} or {@link ActivityImgAdjustBinding#inflate(LayoutInflater)}
 * . Alternatively an inflater version is available where the data binding
 * component can be supplied via the
 * {@link ActivityImgAdjustBinding#inflate(LayoutInflater, Object)} and
 * {@link ActivityImgAdjustBinding#inflate(LayoutInflater, ViewGroup, boolean, Object)} methods.
 */
public abstract class ActivityImgAdjustBinding extends ViewDataBinding {

    /**
     * Called by the subclass with each argument already cast from the mapped views array;
     * localFieldCount is passed on to ViewDataBinding and sizes its table of observed fields.
     * Arguments are assigned by position, so two swapped views of the same type would still
     * compile and silently land in the wrong fields.
     */
    public ActivityImgAdjustBinding(Object bindingComponent, View root, int localFieldCount, TextView btnReset,
            LinearLayout drawHumanRectLayout, LinearLayout layoutBufferingTip, LinearLayout llAudioTimes,
            LinearLayout llDisFlicker, LinearLayoutCompat llTvSystemChoice, RelativeLayout rlDrawRectArea,
            BubbleSeekBar sbContrastRatioValue, BubbleSeekBar sbLightValue, BubbleSeekBar sbSaturationValue,
            BubbleSeekBar sbSharpnessValue, SwitchButton switchDisFlicker, SwitchButton switchH, SwitchButton switchV,
            ToolbarNormalBinding toolbar, TextView tvContrastRatioValue, TextView tvLightValue,
            TextView tvSaturationValue, TextView tvSharpnessValue, TextView tvTvSystemChoice,
            LivePlayerView videoPlayerFrag, LtCommonPlayerView videoPlayerFragLt,
            ZoomableTextureView zoomAbleTextureView)  {
        super(bindingComponent, root, localFieldCount);
        this.btnReset = btnReset;
        this.drawHumanRectLayout = drawHumanRectLayout;
        this.layoutBufferingTip = layoutBufferingTip;
        this.llAudioTimes = llAudioTimes;
        this.llDisFlicker = llDisFlicker;
        this.llTvSystemChoice = llTvSystemChoice;
        this.rlDrawRectArea = rlDrawRectArea;
        this.sbContrastRatioValue = sbContrastRatioValue;
        this.sbLightValue = sbLightValue;
        this.sbSaturationValue = sbSaturationValue;
        this.sbSharpnessValue = sbSharpnessValue;
        this.switchDisFlicker = switchDisFlicker;
        this.switchH = switchH;
        this.switchV = switchV;
        this.toolbar = toolbar;
        this.tvContrastRatioValue = tvContrastRatioValue;
        this.tvLightValue = tvLightValue;
        this.tvSaturationValue = tvSaturationValue;
        this.tvSharpnessValue = tvSharpnessValue;
        this.tvTvSystemChoice = tvTvSystemChoice;
        this.videoPlayerFrag = videoPlayerFrag;
        this.videoPlayerFragLt = videoPlayerFragLt;
        this.zoomAbleTextureView = zoomAbleTextureView;
    }

    /**
     * Wraps a view already inflated from this layout, using the default component.
     */
    public static ActivityImgAdjustBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityImgAdjustBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is neither attached nor given layout params from a
        // container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityImgAdjustBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // inflateInternal inflates R.layout.activity_img_adjust and returns the binding created
        // for it; the cast relies on that layout mapping to this class.
        return (ActivityImgAdjustBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_img_adjust, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityImgAdjustBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // A non-null root with attachToRoot false lets layout params come from the parent while
        // leaving attachment to the caller.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityImgAdjustBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Same inflation as the parentless variant, with the parent and the attach choice passed
        // through to the inflater.
        return (ActivityImgAdjustBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_img_adjust, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    public static ActivityImgAdjustBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // ViewDataBinding.bind builds the binding for this layout id on the given view, which is
        // expected to be the root of activity_img_adjust.
        return (ActivityImgAdjustBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.activity_img_adjust);
    }
    /**
     * Every field below is final and set exactly once in the constructor, so each one refers to
     * the same view for the binding's whole life.
     */
    @NonNull
    public final TextView btnReset;
    
    @NonNull
    public final LinearLayout drawHumanRectLayout;
    
    @NonNull
    public final LinearLayout layoutBufferingTip;
    
    @NonNull
    public final LinearLayout llAudioTimes;
    
    @NonNull
    public final LinearLayout llDisFlicker;
    
    @NonNull
    public final LinearLayoutCompat llTvSystemChoice;
    
    @NonNull
    public final RelativeLayout rlDrawRectArea;
    
    /**
     * The four seek bars and their four text views are separate fields; nothing in this class
     * links a bar to its text.
     */
    @NonNull
    public final com.xw.repo.BubbleSeekBar sbContrastRatioValue;
    
    @NonNull
    public final com.xw.repo.BubbleSeekBar sbLightValue;
    
    @NonNull
    public final com.xw.repo.BubbleSeekBar sbSaturationValue;
    
    @NonNull
    public final com.xw.repo.BubbleSeekBar sbSharpnessValue;
    
    @NonNull
    public final com.suke.widget.SwitchButton switchDisFlicker;
    
    @NonNull
    public final com.suke.widget.SwitchButton switchH;
    
    @NonNull
    public final com.suke.widget.SwitchButton switchV;
    
    /**
     * This is a child binding for the included toolbar layout, not a view; the toolbar's own views
     * are reached through its fields.
     */
    @NonNull
    public final com.bravavio.ac18pro.databinding.ToolbarNormalBinding toolbar;
    
    @NonNull
    public final TextView tvContrastRatioValue;
    
    @NonNull
    public final TextView tvLightValue;
    
    @NonNull
    public final TextView tvSaturationValue;
    
    @NonNull
    public final TextView tvSharpnessValue;
    
    @NonNull
    public final TextView tvTvSystemChoice;
    
    /**
     * Two player views are held, and the constructor requires both of them.
     */
    @NonNull
    public final com.bravavio.ac18pro.view.live_player_view.LivePlayerView videoPlayerFrag;
    
    @NonNull
    public final com.bravavio.ac18pro.module.live_player_lt.view.LtCommonPlayerView videoPlayerFragLt;
    
    @NonNull
    public final ua.polohalo.zoomabletextureview.ZoomableTextureView zoomAbleTextureView;
    
}
