/*
 * Binds the human-detection settings layout: it finds 52 views by id plus the included toolbar,
 * hands them to the base class as fields, and keeps the toolbar's binding in step with its own.
 * The static tables tell mapBindings where each view lands in a 55-slot array, and the private
 * constructor then casts those slots in the base constructor's parameter order. No expressions are
 * bound here, so the dirty bits only drive rebind scheduling. Invalidation, pending checks, the
 * lifecycle owner and execution are each forwarded to the toolbar binding as well.
 */
package com.bravavio.ac18pro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;

public class ActivityHumandetectSetBindingImpl extends ActivityHumandetectSetBinding  {

    /**
     * Describes the single include: the toolbar_normal layout sits inside the view held in slot 1,
     * and its binding is stored in slot 2.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each layout view id to the bindings-array slot that mapBindings fills for it; slots 3
     * to 54 come from this table.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 55 slots in all: index 0 is the root, 1 the include's container, 2 the toolbar binding,
        // and 3 to 54 the id-mapped views below. The same count must be passed to mapBindings or
        // the slot indices stop lining up.
        sIncludes = new ViewDataBinding.IncludedLayouts(55);
        sIncludes.setIncludes(1, 
            new String[] {"toolbar_normal"},
            new int[] {2},
            new int[] {R.layout.toolbar_normal});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_ok, 3);
        sViewsWithIds.put(R.id.scrollContainer, 4);
        sViewsWithIds.put(R.id.human_set_car, 5);
        sViewsWithIds.put(R.id.sb_car, 6);
        sViewsWithIds.put(R.id.human_set_moto, 7);
        sViewsWithIds.put(R.id.sb_moto, 8);
        sViewsWithIds.put(R.id.human_set_scooter, 9);
        sViewsWithIds.put(R.id.sb_scooter, 10);
        sViewsWithIds.put(R.id.human_set_bicycle, 11);
        sViewsWithIds.put(R.id.sb_bicycle, 12);
        sViewsWithIds.put(R.id.human_set_human, 13);
        sViewsWithIds.put(R.id.sb_human, 14);
        sViewsWithIds.put(R.id.cb_car, 15);
        sViewsWithIds.put(R.id.cb_moto, 16);
        sViewsWithIds.put(R.id.cb_scooter, 17);
        sViewsWithIds.put(R.id.cb_bycycle, 18);
        sViewsWithIds.put(R.id.cb_pd_detetion, 19);
        sViewsWithIds.put(R.id.sb_enable_day, 20);
        sViewsWithIds.put(R.id.sb_enable_night, 21);
        sViewsWithIds.put(R.id.ll_br_set, 22);
        sViewsWithIds.put(R.id.sb_enable_br, 23);
        sViewsWithIds.put(R.id.tv_sensitivity, 24);
        sViewsWithIds.put(R.id.md_sense_seek_bar, 25);
        sViewsWithIds.put(R.id.id_input_group, 26);
        sViewsWithIds.put(R.id.sb_enable_audio, 27);
        sViewsWithIds.put(R.id.ll_audio_day_night, 28);
        sViewsWithIds.put(R.id.sb_enable_audio_night, 29);
        sViewsWithIds.put(R.id.ll_audio_times, 30);
        sViewsWithIds.put(R.id.tvAudioTimes, 31);
        sViewsWithIds.put(R.id.ll_audio_interval, 32);
        sViewsWithIds.put(R.id.tvAudioInterval, 33);
        sViewsWithIds.put(R.id.ll_audio_upload, 34);
        sViewsWithIds.put(R.id.btn_change_audio, 35);
        sViewsWithIds.put(R.id.sb_enable_draw_rect, 36);
        sViewsWithIds.put(R.id.rl_draw_rect_area, 37);
        sViewsWithIds.put(R.id.video_player_frag, 38);
        sViewsWithIds.put(R.id.drawAreaView0, 39);
        sViewsWithIds.put(R.id.tip_draw_lines, 40);
        sViewsWithIds.put(R.id.btn_clear_lines, 41);
        sViewsWithIds.put(R.id.rect_twinkle_layout, 42);
        sViewsWithIds.put(R.id.sb_enable_rect_twinkle, 43);
        sViewsWithIds.put(R.id.draw_human_rect_layout, 44);
        sViewsWithIds.put(R.id.sb_draw_human_rect, 45);
        sViewsWithIds.put(R.id.track_human_layout, 46);
        sViewsWithIds.put(R.id.sb_track_human, 47);
        sViewsWithIds.put(R.id.change_time_track_layout, 48);
        sViewsWithIds.put(R.id.sb_change_track, 49);
        sViewsWithIds.put(R.id.flexible_time_segment, 50);
        sViewsWithIds.put(R.id.iv_time_segment, 51);
        sViewsWithIds.put(R.id.id_time_frags_container, 52);
        sViewsWithIds.put(R.id.add_time_frag, 53);
        sViewsWithIds.put(R.id.wait_spin_view, 54);
    }
    /**
     * Root RelativeLayout taken from slot 0; it is kept here rather than as a field of the base
     * class.
     */
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    /**
     * Bit 0x1 records a toolbar change and bit 0x2 a full invalidation. Starting at -1L sets every
     * bit, so the binding reads as pending before any execution; the constructor then narrows it
     * to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ActivityHumandetectSetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns the filled 55-slot array, which the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 55, sIncludes, sViewsWithIds));
    }
    private ActivityHumandetectSetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: the toolbar binding is the single observed field, id 0,
        // handled in onFieldChange. Each cast must line up with the base constructor's parameter
        // order; a wrong slot yields a ClassCastException, or a field pointing at the wrong view
        // when the types match.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[53]
            , (com.google.android.material.button.MaterialButton) bindings[35]
            , (com.google.android.material.button.MaterialButton) bindings[41]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (android.widget.CheckBox) bindings[18]
            , (android.widget.CheckBox) bindings[15]
            , (android.widget.CheckBox) bindings[16]
            , (android.widget.CheckBox) bindings[19]
            , (android.widget.CheckBox) bindings[17]
            , (android.widget.LinearLayout) bindings[48]
            , (com.bravavio.ac18pro.view.pd_area_view.PDAreaView) bindings[39]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.RelativeLayout) bindings[50]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[52]
            , (com.bravavio.ac18pro.databinding.ToolbarNormalBinding) bindings[2]
            , (android.widget.ImageView) bindings[51]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[22]
            , (com.xw.repo.BubbleSeekBar) bindings[25]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.RelativeLayout) bindings[37]
            , (com.suke.widget.SwitchButton) bindings[12]
            , (com.suke.widget.SwitchButton) bindings[6]
            , (com.suke.widget.SwitchButton) bindings[49]
            , (com.suke.widget.SwitchButton) bindings[45]
            , (com.suke.widget.SwitchButton) bindings[27]
            , (com.suke.widget.SwitchButton) bindings[29]
            , (com.suke.widget.SwitchButton) bindings[23]
            , (com.suke.widget.SwitchButton) bindings[20]
            , (com.suke.widget.SwitchButton) bindings[36]
            , (com.suke.widget.SwitchButton) bindings[21]
            , (com.suke.widget.SwitchButton) bindings[43]
            , (com.suke.widget.SwitchButton) bindings[14]
            , (com.suke.widget.SwitchButton) bindings[8]
            , (com.suke.widget.SwitchButton) bindings[10]
            , (com.suke.widget.SwitchButton) bindings[47]
            , (android.widget.ScrollView) bindings[4]
            , (android.widget.TextView) bindings[40]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[46]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[24]
            , (com.bravavio.ac18pro.view.live_player_view.LivePlayerView) bindings[38]
            , (com.bravavio.ac18pro.view.loading.LoadingSpinView) bindings[54]
            );
        // Registers the toolbar as a child binding, so that the toolbar's rebind requests are
        // routed through this binding.
        setContainedBinding(this.idToolbarNormal);
        // The root and the include's container carried marker tags that mapBindings used to find
        // them; clearing them leaves setTag free for other use.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.topBar.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Marks everything dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are replaced rather than ORed: a full invalidation supersedes any
                // pending toolbar bit.
                mDirtyFlags = 0x2L;
        }
        // The included binding keeps its own flags, so it has to be invalidated separately.
        idToolbarNormal.invalidateAll();
        // Schedules executeBindings for a later frame instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial -1L, means work is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change inside the toolbar also counts, even when this binding's own flags are
        // zero.
        if (idToolbarNormal.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so nothing is stored and every id yields true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the toolbar binding observes under the same lifecycle as this one.
        idToolbarNormal.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the toolbar binding, is registered; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeIdToolbarNormal((com.bravavio.ac18pro.databinding.ToolbarNormalBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Worked example: after construction the flags are 0x2; a whole-binding change of the toolbar
     * ORs in 0x1, giving 0x3, and returning true tells the library a rebind is needed. Any other
     * field id returns false and leaves the flags untouched.
     */
    private boolean onChangeIdToolbarNormal(com.bravavio.ac18pro.databinding.ToolbarNormalBinding IdToolbarNormal, int fieldId) {
        // field id 0 marks a change of the whole binding
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The flags are cleared under the lock before any work starts, so a change that
            // arrives during execution sets fresh bits and is not lost.
            mDirtyFlags = 0;
        }
        // With no expressions of its own, the only work here is flushing the toolbar's pending
        // bindings.
        executeBindingsOn(idToolbarNormal);
    }
}
