/*
 * Typed field access to every id-bearing view of the activity_privacy_cover layout. It covers a
 * toolbar, a drawing area with PrivacyMaskView, AliPlayerView, LtMutePlayerView and
 * ZoomableTextureView, and two parallel sets of cover controls: the plain tv and btn views and the
 * tvFull and btnFull views. The constructor takes 26 views positionally and stores each in a final
 * field. The static inflate and bind overloads resolve R.layout.activity_privacy_cover through
 * ViewDataBinding, using DataBindingUtil's default component when none is given.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.module.live_player_lt.view.AliPlayerView;
import com.bravavio.ac18pro.module.live_player_lt.view.LtMutePlayerView;
import com.bravavio.ac18pro.module.privacy_cover.view.PrivacyMaskView;
import com.bravavio.ac18pro.view.loading.LoadingSpinView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import ua.polohalo.zoomabletextureview.ZoomableTextureView;

public abstract class ActivityPrivacyCoverBinding extends ViewDataBinding {

    /**
     * The parameter order is positional, and ActivityPrivacyCoverBindingImpl passes array slots in
     * exactly this order; reordering here without changing the subclass would hand views to the
     * wrong fields or fail on a cast.
     */
    public ActivityPrivacyCoverBinding(Object _bindingComponent, View _root, int _localFieldCount
            , MaterialButton btnBack, AppCompatTextView btnClearCover, TextView btnFullClearCover, AppCompatTextView btnFullSave, AppCompatTextView btnSave, PrivacyMaskView drawAreaView0, ImageView ivFullScreen, LinearLayout layoutBufferingTip, LinearLayout llFullLeftMenu, LinearLayout llMenuContainer, RelativeLayout rlDrawRectArea, ConstraintLayout rootView, ConstraintLayout toolbar, MaterialTextView toolbarTitle, TextView tvAddCover, TextView tvDeleteAll, TextView tvDeleteCover, TextView tvFullAddCover, TextView tvFullDeleteAll, TextView tvFullDeleteCover, TextView tvFullTips, TextView tvTips, AliPlayerView videoPlayerFrag, LtMutePlayerView videoPlayerFragLt, LoadingSpinView waitSpinView, ZoomableTextureView zoomAbleTextureView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.btnClearCover = btnClearCover;
        this.btnFullClearCover = btnFullClearCover;
        this.btnFullSave = btnFullSave;
        this.btnSave = btnSave;
        this.drawAreaView0 = drawAreaView0;
        this.ivFullScreen = ivFullScreen;
        this.layoutBufferingTip = layoutBufferingTip;
        this.llFullLeftMenu = llFullLeftMenu;
        this.llMenuContainer = llMenuContainer;
        this.rlDrawRectArea = rlDrawRectArea;
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.tvAddCover = tvAddCover;
        this.tvDeleteAll = tvDeleteAll;
        this.tvDeleteCover = tvDeleteCover;
        this.tvFullAddCover = tvFullAddCover;
        this.tvFullDeleteAll = tvFullDeleteAll;
        this.tvFullDeleteCover = tvFullDeleteCover;
        this.tvFullTips = tvFullTips;
        this.tvTips = tvTips;
        this.videoPlayerFrag = videoPlayerFrag;
        this.videoPlayerFragLt = videoPlayerFragLt;
        this.waitSpinView = waitSpinView;
        this.zoomAbleTextureView = zoomAbleTextureView;
    }

    @NonNull
    public final MaterialButton btnBack;
    @NonNull
    public final AppCompatTextView btnClearCover;
    @NonNull
    public final TextView btnFullClearCover;
    @NonNull
    public final AppCompatTextView btnFullSave;
    @NonNull
    public final AppCompatTextView btnSave;
    /**
     * The mask view for the drawing area is typed as PrivacyMaskView rather than a plain View, so
     * its own methods are callable here.
     */
    @NonNull
    public final PrivacyMaskView drawAreaView0;
    @NonNull
    public final ImageView ivFullScreen;
    @NonNull
    public final LinearLayout layoutBufferingTip;
    @NonNull
    public final LinearLayout llFullLeftMenu;
    @NonNull
    public final LinearLayout llMenuContainer;
    /**
     * rlDrawRectArea is a RelativeLayout, unlike the ConstraintLayout and LinearLayout containers
     * around it.
     */
    @NonNull
    public final RelativeLayout rlDrawRectArea;
    /**
     * The layout's top ConstraintLayout, taken from slot 0 of the mapped views; the subclass
     * clears its tag through this field.
     */
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * toolbar here is a plain ConstraintLayout, not an included ToolbarNormalBinding as in the
     * other screens, so its children are separate fields such as btnBack and toolbarTitle.
     */
    @NonNull
    public final ConstraintLayout toolbar;
    @NonNull
    public final MaterialTextView toolbarTitle;
    @NonNull
    public final TextView tvAddCover;
    @NonNull
    public final TextView tvDeleteAll;
    @NonNull
    public final TextView tvDeleteCover;
    @NonNull
    public final TextView tvFullAddCover;
    @NonNull
    public final TextView tvFullDeleteAll;
    @NonNull
    public final TextView tvFullDeleteCover;
    @NonNull
    public final TextView tvFullTips;
    /**
     * tvTips and tvFullTips are separate views, so text set on one does not appear on the other.
     */
    @NonNull
    public final TextView tvTips;
    /**
     * The layout holds two player views side by side, AliPlayerView and LtMutePlayerView, with a
     * ZoomableTextureView beside them.
     */
    @NonNull
    public final AliPlayerView videoPlayerFrag;
    @NonNull
    public final LtMutePlayerView videoPlayerFragLt;
    /**
     * The loading spinner is a LoadingSpinView rather than a platform progress widget.
     */
    @NonNull
    public final LoadingSpinView waitSpinView;
    @NonNull
    public final ZoomableTextureView zoomAbleTextureView;

    @NonNull
    public static ActivityPrivacyCoverBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes through the deprecated two-argument overload, which inflates with no parent and
        // without attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPrivacyCoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup group, boolean attachToRoot) {
        // When attachToRoot is true, group must be non-null for the inflated view to be added to
        // it.
        return inflate(inflater, group, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityPrivacyCoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object dummy){
        // A null group means the root's layout parameters from the XML are not resolved against
        // any parent.
        return (ActivityPrivacyCoverBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_privacy_cover, null, false, dummy);
    }

    public static ActivityPrivacyCoverBinding bind(@NonNull View root) {
        // The root must come from an activity_privacy_cover inflation, because the lookup goes by
        // that layout id.
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPrivacyCoverBinding bind(@NonNull View root, @Nullable Object dummy){
        // The cast assumes the binding found for R.layout.activity_privacy_cover is an
        // ActivityPrivacyCoverBinding.
        return (ActivityPrivacyCoverBinding) ViewDataBinding.bind(dummy, root, R.layout.activity_privacy_cover);
    }

    @Deprecated
    @NonNull
    public static ActivityPrivacyCoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup group, boolean attachToRoot, @Nullable Object dummy) {
        return (ActivityPrivacyCoverBinding) ViewDataBinding.inflateInternal(inflater,R.layout.activity_privacy_cover, group, attachToRoot, dummy);
    }
}
