/*
 * Concrete binding for activity_privacy_cover, with no included layouts, variables or observed
 * fields. mapBindings fills a 26-slot array: slot 0 is the root view and slots 1 to 25 follow
 * sViewsWithIds. The private constructor casts each slot into the superclass fields. dirtyFlags
 * only records whether a first bind is still pending, and executeBindings just clears it.
 */
package com.bravavio.ac18pro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.module.live_player_lt.view.AliPlayerView;
import com.bravavio.ac18pro.module.live_player_lt.view.LtMutePlayerView;
import com.bravavio.ac18pro.module.privacy_cover.view.PrivacyMaskView;
import com.bravavio.ac18pro.view.loading.LoadingSpinView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import ua.polohalo.zoomabletextureview.ZoomableTextureView;

public class ActivityPrivacyCoverBindingImpl extends ActivityPrivacyCoverBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * -1 marks every bit dirty until the first executeBindings.
     */
    private long dirtyFlags = -1L;

    static {
        // null because the layout has no include tags, so mapBindings only uses the id table.
        sIncludes = null;
        // Each id maps to the array slot the constructor reads; for example, R.id.btnSave goes to
        // slot 17, which becomes the btnSave field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.btnBack, 2);
        sViewsWithIds.put(R.id.toolbar_title, 3);
        sViewsWithIds.put(R.id.ivFullScreen, 4);
        sViewsWithIds.put(R.id.rl_draw_rect_area, 5);
        sViewsWithIds.put(R.id.video_player_frag, 6);
        sViewsWithIds.put(R.id.videoPlayerFragLt, 7);
        sViewsWithIds.put(R.id.zoomAbleTextureView, 8);
        sViewsWithIds.put(R.id.layout_bufferingTip, 9);
        sViewsWithIds.put(R.id.drawAreaView0, 10);
        sViewsWithIds.put(R.id.llMenuContainer, 11);
        sViewsWithIds.put(R.id.tvTips, 12);
        sViewsWithIds.put(R.id.tvAddCover, 13);
        sViewsWithIds.put(R.id.tvDeleteCover, 14);
        sViewsWithIds.put(R.id.tvDeleteAll, 15);
        sViewsWithIds.put(R.id.btnClearCover, 16);
        sViewsWithIds.put(R.id.btnSave, 17);
        sViewsWithIds.put(R.id.wait_spin_view, 18);
        sViewsWithIds.put(R.id.tvFullTips, 19);
        sViewsWithIds.put(R.id.llFullLeftMenu, 20);
        sViewsWithIds.put(R.id.btnFullClearCover, 21);
        sViewsWithIds.put(R.id.tvFullAddCover, 22);
        sViewsWithIds.put(R.id.tvFullDeleteCover, 23);
        sViewsWithIds.put(R.id.tvFullDeleteAll, 24);
        sViewsWithIds.put(R.id.btnFullSave, 25);
    }

    public ActivityPrivacyCoverBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 slots are the root at index 0 plus the 25 ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }

    private ActivityPrivacyCoverBindingImpl(DataBindingComponent bindingComponent0, View root0, Object[] bindings) {
        // 0 local fields because nothing is observed. Slot 0 becomes rootView and slot 1 the
        // toolbar ConstraintLayout, and the rest follow the superclass parameter order.
        super(bindingComponent0, root0, 0
                , (MaterialButton) bindings[2]
                , (AppCompatTextView) bindings[16]
                , (TextView) bindings[21]
                , (AppCompatTextView) bindings[25]
                , (AppCompatTextView) bindings[17]
                , (PrivacyMaskView) bindings[10]
                , (ImageView) bindings[4]
                , (LinearLayout) bindings[9]
                , (LinearLayout) bindings[20]
                , (LinearLayout) bindings[11]
                , (RelativeLayout) bindings[5]
                , (ConstraintLayout) bindings[0]
                , (ConstraintLayout) bindings[1]
                , (MaterialTextView) bindings[3]
                , (TextView) bindings[13]
                , (TextView) bindings[15]
                , (TextView) bindings[14]
                , (TextView) bindings[22]
                , (TextView) bindings[24]
                , (TextView) bindings[23]
                , (TextView) bindings[19]
                , (TextView) bindings[12]
                , (AliPlayerView) bindings[6]
                , (LtMutePlayerView) bindings[7]
                , (LoadingSpinView) bindings[18]
                , (ZoomableTextureView) bindings[8]
        );
        // rootView is the superclass field filled from slot 0; clearing its tag removes the marker
        // mapBindings used to find it.
        this.rootView.setTag(null);

        this.setRootTag(root0);
        // Schedules the first bind through invalidateAll.
        this.invalidateAll();
    }
    @Override
    public void executeBindings() {
        synchronized (this) {
            // With no expressions to evaluate, binding only resets the dirty state.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only one flag bit exists, since there are no variables or observed fields to track
            // separately.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object0, int fieldId) {
        // No fields are observed, so no change ever asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and ignores the value, since none is stored.
        return true;
    }

}
