/*
 * Fills the parent binding's view fields by walking the inflated tree once, then runs a binding
 * cycle that has no work to do. A static table maps each view id in the layout to a slot from 1 to
 * 57. mapBindings fills a 58-slot array with the root in slot 0, and the private constructor casts
 * each slot to its field's type in the parent's parameter order. The dirty flags start with all
 * bits set, are reset to 1 by invalidateAll during construction, and are cleared by
 * executeBindings. Nothing is re-evaluated because no variable or field is observed here.
 */
package com.bravavio.ac18pro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravavio.ac18pro.R;

/**
 * Concrete subclass that supplies the view references the parent constructor requires.
 */
public class ActivityLanDeviceRealPlayerBindingImpl extends ActivityLanDeviceRealPlayerBinding {

    /**
     * Null because the layout has no included layouts, so mapBindings creates no nested bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view's resource id to its slot in the bindings array. A view that has no entry here
     * and is not the root is not captured.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Example: the view with id toolbar goes to slot 1, and the private constructor passes
        // bindings[1] as the toolbar field. Every index has to be unique and below the 58 passed
        // to mapBindings.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.main_toolbar_iv_left, 2);
        sViewsWithIds.put(R.id.toolbar_title, 3);
        sViewsWithIds.put(R.id.main_toolbar_iv_right, 4);
        sViewsWithIds.put(R.id.playerRootView, 5);
        // Example: tv_show_timestamp maps to slot 6, which the constructor casts to TextView and
        // passes as tvShowTimestamp.
        sViewsWithIds.put(R.id.tv_show_timestamp, 6);
        sViewsWithIds.put(R.id.zoomAbleTextureView, 7);
        sViewsWithIds.put(R.id.layout_bufferingTip, 8);
        sViewsWithIds.put(R.id.id_get_timeout_layout, 9);
        // This id is used exactly as the layout names it, capital letter included, and the field
        // shares that name.
        sViewsWithIds.put(R.id.RecordIndicator0, 10);
        sViewsWithIds.put(R.id.id_show_speed_layout0, 11);
        sViewsWithIds.put(R.id.tv_show_speed0, 12);
        sViewsWithIds.put(R.id.line_wave_animation, 13);
        sViewsWithIds.put(R.id.playerCtrl, 14);
        sViewsWithIds.put(R.id.id_portrait_ctrl_btn0, 15);
        sViewsWithIds.put(R.id.id_portrait_ctrl_btn1, 16);
        sViewsWithIds.put(R.id.id_portrait_ctrl_btn2, 17);
        sViewsWithIds.put(R.id.id_portrait_ctrl_btn3, 18);
        sViewsWithIds.put(R.id.id_portrait_ctrl_btn4, 19);
        sViewsWithIds.put(R.id.clLanPtzRootView, 20);
        sViewsWithIds.put(R.id.tabLayoutPtzTitle, 21);
        sViewsWithIds.put(R.id.tabItemCloud, 22);
        sViewsWithIds.put(R.id.tabItemPreset, 23);
        sViewsWithIds.put(R.id.clPageCloud, 24);
        sViewsWithIds.put(R.id.directionView, 25);
        sViewsWithIds.put(R.id.ivBgSpeedLeft, 26);
        sViewsWithIds.put(R.id.tvChangeSpeed, 27);
        sViewsWithIds.put(R.id.ivZoomIn, 28);
        sViewsWithIds.put(R.id.ivZoomOut, 29);
        sViewsWithIds.put(R.id.ivBgSpeedRight, 30);
        sViewsWithIds.put(R.id.tvFouc, 31);
        sViewsWithIds.put(R.id.ivFocusIn, 32);
        sViewsWithIds.put(R.id.ivFocusOut, 33);
        sViewsWithIds.put(R.id.clPagePreset, 34);
        sViewsWithIds.put(R.id.llPresetLine1, 35);
        sViewsWithIds.put(R.id.tvPresetCall1, 36);
        sViewsWithIds.put(R.id.tvPresetCall2, 37);
        sViewsWithIds.put(R.id.tvPresetCall3, 38);
        sViewsWithIds.put(R.id.llPresetLine2, 39);
        sViewsWithIds.put(R.id.tvPresetCall4, 40);
        sViewsWithIds.put(R.id.tvPresetCall5, 41);
        sViewsWithIds.put(R.id.tvPresetCallMore, 42);
        sViewsWithIds.put(R.id.tvEditPreset, 43);
        sViewsWithIds.put(R.id.llMoreSetting, 44);
        sViewsWithIds.put(R.id.btnPlayBack, 45);
        sViewsWithIds.put(R.id.btn_talk_f, 46);
        sViewsWithIds.put(R.id.btnSettings, 47);
        sViewsWithIds.put(R.id.llVideoControl2, 48);
        sViewsWithIds.put(R.id.llRecord2, 49);
        sViewsWithIds.put(R.id.ivRecord2, 50);
        sViewsWithIds.put(R.id.llScreenShot2, 51);
        sViewsWithIds.put(R.id.ivScreenShot2, 52);
        sViewsWithIds.put(R.id.llMute2, 53);
        sViewsWithIds.put(R.id.ivMute2, 54);
        sViewsWithIds.put(R.id.llRatio2, 55);
        sViewsWithIds.put(R.id.ivRatio2, 56);
        // 57 is the highest slot, which is why the array size is 58: slots 1 to 57 plus the root
        // in slot 0.
        sViewsWithIds.put(R.id.tvVideoQuality2, 57);
    }

    public ActivityLanDeviceRealPlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the whole array in one pass over root. Adding a view means raising
        // 58, adding a table entry and adding a constructor cast together.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 58, sIncludes, sViewsWithIds));
    }
    private ActivityLanDeviceRealPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed fields, then each slot cast to the type of the matching parent
        // parameter. The order is the parent's parameter order, not slot order; for example
        // bindings[10] comes first because RecordIndicator0 sorts first.
        super(bindingComponent, root, 0
            , (com.bravavio.ac18pro.view.record.RecordIndicator) bindings[10]
            , (com.bravavio.ac18pro.view.button.ImgButton) bindings[45]
            , (com.bravavio.ac18pro.view.button.ImgButton) bindings[47]
            , (android.widget.Button) bindings[46]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.bravavio.ac18pro.view.ptz.PanControlView) bindings[25]
            , (android.widget.LinearLayout) bindings[9]
            , (com.bravavio.ac18pro.view.button.ImgButton) bindings[15]
            , (com.bravavio.ac18pro.view.button.ImgButton) bindings[16]
            , (com.bravavio.ac18pro.view.button.ImgButton) bindings[17]
            , (com.bravavio.ac18pro.view.button.ImgButton) bindings[18]
            , (com.bravavio.ac18pro.view.button.ImgButton) bindings[19]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[54]
            , (android.widget.ImageView) bindings[56]
            , (android.widget.ImageView) bindings[50]
            , (android.widget.ImageView) bindings[52]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.LinearLayout) bindings[8]
            , (com.bravavio.ac18pro.view.LineWaveVoiceView) bindings[13]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.LinearLayout) bindings[53]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[55]
            , (android.widget.LinearLayout) bindings[49]
            , (android.widget.LinearLayout) bindings[51]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[48]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.google.android.material.tabs.TabItem) bindings[22]
            , (com.google.android.material.tabs.TabItem) bindings[23]
            , (com.google.android.material.tabs.TabLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[57]
            , (ua.polohalo.zoomabletextureview.ZoomableTextureView) bindings[7]
            );
        // Clears the tag the layout placed on the root for mapping, now that mapping has used it.
        this.clRootView.setTag(null);
        // Stores this binding on the root view so it can be retrieved later from the view alone.
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so hasPendingBindings returns true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, and any nonzero value counts as pending.
                mDirtyFlags = 0x1L;
        }
        // Asks the base class to schedule executeBindings instead of running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that invalidateAll and executeBindings use when
        // writing them.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with 0 local fields there is nothing observed whose change could need a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the flags: no view is updated because there are no binding expressions
            // to evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
