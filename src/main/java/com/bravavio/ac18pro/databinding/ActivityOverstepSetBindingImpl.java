/*
 * Binds the views of a settings layout that holds switches, check boxes, a seek bar, a player view
 * and line-drawing controls. A static table gives each identified view, and the binding of the
 * included toolbar layout, a slot in a 43-entry array. The constructor has mapBindings fill that
 * array from the root view and passes the entries to the parent class. The layout declares no
 * variables or expressions, so the dirty flags only record a full refresh (0x2) or a toolbar
 * change (0x1). The refresh, pending-check, lifecycle and execute methods each handle the local
 * flags and then forward to the toolbar binding.
 */
package com.bravavio.ac18pro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityOverstepSetBindingImpl extends ActivityOverstepSetBinding {

    /**
     * Says which included layouts sit inside which view. The size 43 must cover every slot index
     * used below, which runs from 0 to 42.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the bindings array. Each slot must be unique and below 43, or
     * mapBindings would overwrite one view with another or index past the array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(43);
        // The include lives inside the view at slot 1, and its binding takes slot 2. The
        // constructor therefore casts bindings[2] to ToolbarNormalBinding and bindings[1] to the
        // RelativeLayout that holds it.
        sIncludes.setIncludes(1, new String[]{"toolbar_normal"}, new int[]{2}, new int[]{com.bravavio.ac18pro.R.layout.toolbar_normal});
        sViewsWithIds = new android.util.SparseIntArray();
        // Worked example: a view found under R.id.btn_ok lands in bindings[3], which the
        // constructor casts to MaterialButton.
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.btn_ok, 3);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.scrollContainer, 4);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tabsLayout, 5);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.sb_enable_day_step, 6);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.sb_enable_night_step, 7);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tv_sensitivity, 8);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.md_sense_seek_bar, 9);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.cb_car, 10);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.cb_no_car, 11);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.cb_human, 12);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.rl_draw_rect_area, 13);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.video_player_frag, 14);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.boundaryLineView, 15);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.btnDeleteBoundLine, 16);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.btnChangeDirection, 17);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.btnAddLine, 18);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tip_draw_lines, 19);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.btn_clear_lines, 20);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.draw_human_rect_layout, 21);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.sb_draw_rect_enable, 22);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.sb_draw_target_enable, 23);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.sb_light_twinkle_enable, 24);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.sb_notify_alarm_server_enable, 25);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.track_human_layout, 26);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.sb_track_human, 27);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.change_time_track_layout, 28);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.sb_change_track, 29);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.sb_enable_day, 30);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.sb_enable_night, 31);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.id_input_group, 32);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.sb_enable_audio_day, 33);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.ll_audio_day_night, 34);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.sb_enable_audio_night, 35);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.ll_audio_upload, 36);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.btn_change_audio, 37);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.flexible_time_segment, 38);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.iv_time_segment, 39);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.id_time_frags_container, 40);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.add_time_frag, 41);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.wait_spin_view, 42);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * mapBindings walks the view tree under root once and collects views into an Object array of
     * 43 entries, using sIncludes and sViewsWithIds. The private constructor then takes that
     * array.
     */
    public ActivityOverstepSetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }
    private ActivityOverstepSetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, and that one field is the toolbar binding
        // (local field 0 in onFieldChange). Each argument is a slot cast to the view type the
        // layout declares for it. If a view type changes in the layout without a matching cast
        // here, construction fails with ClassCastException.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[41]
            , (com.bravavio.ac18pro.view.stepover.BoundaryLineView) bindings[15]
            , (android.widget.Button) bindings[18]
            , (com.google.android.material.button.MaterialButton) bindings[37]
            , (android.widget.Button) bindings[17]
            , (com.google.android.material.button.MaterialButton) bindings[20]
            , (android.widget.Button) bindings[16]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (android.widget.CheckBox) bindings[10]
            , (android.widget.CheckBox) bindings[12]
            , (android.widget.CheckBox) bindings[11]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[36]
            , (com.xw.repo.BubbleSeekBar) bindings[9]
            , (android.widget.RelativeLayout) bindings[13]
            , (com.suke.widget.SwitchButton) bindings[29]
            , (com.suke.widget.SwitchButton) bindings[22]
            , (com.suke.widget.SwitchButton) bindings[23]
            , (com.suke.widget.SwitchButton) bindings[33]
            , (com.suke.widget.SwitchButton) bindings[35]
            , (com.suke.widget.SwitchButton) bindings[30]
            , (com.suke.widget.SwitchButton) bindings[6]
            , (com.suke.widget.SwitchButton) bindings[31]
            , (com.suke.widget.SwitchButton) bindings[7]
            , (com.suke.widget.SwitchButton) bindings[24]
            , (com.suke.widget.SwitchButton) bindings[25]
            , (com.suke.widget.SwitchButton) bindings[27]
            , (android.widget.ScrollView) bindings[4]
            , (com.bravavio.ac18pro.view.tabs.CustomTabsLayout) bindings[5]
            , (android.widget.TextView) bindings[19]
            , (com.bravavio.ac18pro.databinding.ToolbarNormalBinding) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.TextView) bindings[8]
            , (com.bravavio.ac18pro.view.live_player_view.LivePlayerView) bindings[14]
            , (com.bravavio.ac18pro.view.loading.LoadingSpinView) bindings[42]
            );
        // Slot 0 is the root RelativeLayout. Its tag, which was used during mapping, is cleared
        // once the view is captured.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the toolbar as a child binding, so its changes arrive through onFieldChange.
        setContainedBinding(this.toolbar);
        // topBar is the slot 1 holder of the include, and its mapping tag is cleared the same way.
        this.topBar.setTag(null);
        // Stores this binding on the root view, so a later lookup from that view returns this
        // instance.
        setRootTag(root);
        // Until this call, mDirtyFlags holds all ones from its initializer. invalidateAll narrows
        // it to 0x2 and schedules the first rebind.
        invalidateAll();
    }

    /**
     * Sets only the full-refresh bit 0x2, replacing any pending toolbar bit. It then invalidates
     * the toolbar itself and requests a rebind. The lock guards mDirtyFlags against
     * onChangeToolbar running at the same time.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true if any local flag is set. Otherwise it defers to the toolbar, so a change
     * pending only inside the toolbar still counts.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * The layout has no variables, so every id is accepted, the value is discarded and true is
     * returned.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * The toolbar receives the same owner, so both bindings follow one lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local field 0 is the toolbar binding registered in the constructor. Any other id returns
     * false, meaning nothing here needs rebinding.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.bravavio.ac18pro.databinding.ToolbarNormalBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 sets the 0x1 bit and returns true. Any other field id from the toolbar
     * leaves the flags unchanged.
     */
    private boolean onChangeToolbar(com.bravavio.ac18pro.databinding.ToolbarNormalBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * The flags are cleared under the lock before any work, so a change arriving during the
     * toolbar rebind sets fresh bits and is not lost. No values are set on this layout's own
     * views; only the toolbar's pending bindings run.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        androidx.databinding.ViewDataBinding.executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
        flag mapping end*/
}
