/*
 * Concrete binding for activity_lan_playback: it finds the layout's views once, passes them up as
 * typed fields, and runs the dirty-flag cycle the library expects. sViewsWithIds gives each view
 * id a slot, and mapBindings walks the inflated tree into a 32-slot array, with slot 0 the root
 * and slots 1 to 31 the ids. The private constructor casts each slot into its field. No variables
 * or observed fields exist, so the flag cycle carries a single bit: invalidateAll sets it and
 * requests a rebind, and executeBindings only clears it, always under the binding's monitor.
 */
package com.bravavio.ac18pro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;

public class ActivityLanPlaybackBindingImpl extends ActivityLanPlaybackBinding  {

    /**
     * No included layouts are mapped, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are the slot each view lands in within the bindings array.
        // These numbers fix the indexes the private constructor reads, so changing one means
        // changing the matching cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_normal, 1);
        sViewsWithIds.put(R.id.main_toolbar, 2);
        sViewsWithIds.put(R.id.main_toolbar_iv_left, 3);
        sViewsWithIds.put(R.id.toolbar_title, 4);
        sViewsWithIds.put(R.id.main_toolbar_iv_right, 5);
        sViewsWithIds.put(R.id.fullscreen_toolbar, 6);
        sViewsWithIds.put(R.id.fullscreen_back, 7);
        sViewsWithIds.put(R.id.fullscreen_minimize, 8);
        sViewsWithIds.put(R.id.id_play_win, 9);
        sViewsWithIds.put(R.id.player_channel_win_layout0, 10);
        sViewsWithIds.put(R.id.render_view0, 11);
        sViewsWithIds.put(R.id.layout_bufferingTip, 12);
        sViewsWithIds.put(R.id.RecordIndicator0, 13);
        sViewsWithIds.put(R.id.id_show_speed_layout0, 14);
        sViewsWithIds.put(R.id.tv_show_speed0, 15);
        sViewsWithIds.put(R.id.id_realplay_padding_area, 16);
        sViewsWithIds.put(R.id.icon_realplay, 17);
        sViewsWithIds.put(R.id.id_play_time_show, 18);
        sViewsWithIds.put(R.id.id_time_show, 19);
        sViewsWithIds.put(R.id.id_portrait_realplay_ctrl, 20);
        sViewsWithIds.put(R.id.id_portrait_split_1, 21);
        sViewsWithIds.put(R.id.id_portrait_ctrl_btn0, 22);
        sViewsWithIds.put(R.id.id_portrait_ctrl_btn1, 23);
        // Slots 24 to 26 hold btn4, btn2 and btn3, not in name order. The constructor follows the
        // slots, so idPortraitCtrlBtn2 reads bindings[25] and idPortraitCtrlBtn4 reads
        // bindings[24].
        sViewsWithIds.put(R.id.id_portrait_ctrl_btn4, 24);
        sViewsWithIds.put(R.id.id_portrait_ctrl_btn2, 25);
        sViewsWithIds.put(R.id.id_portrait_ctrl_btn3, 26);
        sViewsWithIds.put(R.id.timebar_layout, 27);
        sViewsWithIds.put(R.id.id_timebar, 28);
        sViewsWithIds.put(R.id.id_timebar_zoom_layout, 29);
        sViewsWithIds.put(R.id.btn_zoom_in, 30);
        sViewsWithIds.put(R.id.btn_zoom_out, 31);
    }

    public ActivityLanPlaybackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 32 is the array length: slot 0 for the root plus the 31 ids above, the highest being 31
        // for btn_zoom_out.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private ActivityLanPlaybackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed local fields, then the views in the abstract constructor's parameter
        // order, not slot order. For example, the first view argument is RecordIndicator0 from
        // bindings[13], and the next two are the zoom layouts from slots 30 and 31.
        super(bindingComponent, root, 0
            , (com.bravavio.ac18pro.view.record.RecordIndicator) bindings[13]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[8]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (com.bravavio.ac18pro.view.button.ImgButton) bindings[22]
            , (com.bravavio.ac18pro.view.button.ImgButton) bindings[23]
            , (com.bravavio.ac18pro.view.button.ImgButton) bindings[25]
            , (com.bravavio.ac18pro.view.button.ImgButton) bindings[26]
            , (com.bravavio.ac18pro.view.button.ImgButton) bindings[24]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[19]
            , (com.bravavio.ac18pro.util.time_bar.ScalableTimebarView) bindings[28]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[5]
            , (android.widget.RelativeLayout) bindings[10]
            , (ua.polohalo.zoomabletextureview.ZoomableTextureView) bindings[11]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[15]
            );
        // Clears the root's view tag after mapping; setRootTag then records this binding on the
        // root so later lookups from the view return it.
        this.rootView.setTag(null);
        setRootTag(root);
        // Must come last, because it needs the fields assigned; it replaces the all-ones initial
        // flags with the single bit 0x1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since 0x1 is the only flag this layout defines.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings through the library instead of running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a rebind is still due; once executeBindings zeroes the flags,
            // this returns false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every variable id as set and stores nothing, since no variable fields or setters
        // exist here.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed, so no change can call for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the flags; there are no expressions to evaluate, so a rebind changes no
            // view.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
