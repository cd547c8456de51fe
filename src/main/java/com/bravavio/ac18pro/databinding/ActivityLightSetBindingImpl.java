/*
 * Binds the activity_light_set layout: it maps the inflated views into the fields of the abstract
 * parent and coordinates the included toolbar binding. The static tables tell mapBindings which
 * slot of a 36-element array each view goes into. The private constructor then casts those slots
 * into fields, tags the root and schedules a first pass. The layout binds no expressions of its
 * own, so mDirtyFlags only records whether a pass is pending; each pass clears it and forwards the
 * work to the toolbar binding. mDirtyFlags is read and written under the instance lock.
 */
package com.bravavio.ac18pro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravavio.ac18pro.R;

public class ActivityLightSetBindingImpl extends ActivityLightSetBinding {

    /**
     * Describes included layouts for each parent slot; 36 is the total slot count, and it must
     * match the count given to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(36);
        // Slot 0, the root, includes toolbar_normal, and that binding lands in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_normal"},
            new int[] {1},
            new int[] {R.layout.toolbar_normal});
        // Maps each view id to its slot, covering slots 2 to 35. For example, R.id.btn_save goes
        // to slot 34, which the constructor casts to MaterialButton for btnSave, so these numbers
        // and the casts below must change together.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_light, 2);
        sViewsWithIds.put(R.id.ll_light_switch, 3);
        sViewsWithIds.put(R.id.rgLightOpenTimeMode, 4);
        sViewsWithIds.put(R.id.iv_auto, 5);
        sViewsWithIds.put(R.id.iv_timing, 6);
        sViewsWithIds.put(R.id.ll_timing_open_close, 7);
        sViewsWithIds.put(R.id.open_light_edit, 8);
        sViewsWithIds.put(R.id.close_light_edit, 9);
        sViewsWithIds.put(R.id.viewLine2, 10);
        sViewsWithIds.put(R.id.iv_always_open, 11);
        sViewsWithIds.put(R.id.viewLine1, 12);
        sViewsWithIds.put(R.id.iv_always_close, 13);
        sViewsWithIds.put(R.id.ll_auto_open_close, 14);
        sViewsWithIds.put(R.id.env_bright_seek_bar, 15);
        sViewsWithIds.put(R.id.tvEnvBrightSeekBarValue, 16);
        sViewsWithIds.put(R.id.close_light_sense_seek_bar, 17);
        sViewsWithIds.put(R.id.tvCloseLightSenseSeekBarValue, 18);
        sViewsWithIds.put(R.id.ircut_led_mode_layout, 19);
        sViewsWithIds.put(R.id.rgChoiceLightMode, 20);
        sViewsWithIds.put(R.id.iv_intelligent_double_light, 21);
        sViewsWithIds.put(R.id.iv_infrared_mode, 22);
        sViewsWithIds.put(R.id.iv_white_light_mode, 23);
        sViewsWithIds.put(R.id.sub_bright_sense_seek_bar, 24);
        sViewsWithIds.put(R.id.tvSubBrightSeekBarValue, 25);
        sViewsWithIds.put(R.id.le_ircut_led_mode, 26);
        sViewsWithIds.put(R.id.le_ircut_led_option, 27);
        sViewsWithIds.put(R.id.le_led_brightness_value, 28);
        sViewsWithIds.put(R.id.tv_led_brightness_remind, 29);
        sViewsWithIds.put(R.id.le_led_brightness_developer_model, 30);
        sViewsWithIds.put(R.id.led_switch_layout, 31);
        sViewsWithIds.put(R.id.sb_led_switch, 32);
        sViewsWithIds.put(R.id.id_settings_group_content, 33);
        sViewsWithIds.put(R.id.btn_save, 34);
        sViewsWithIds.put(R.id.wait_spin_view, 35);
    }
    /**
     * -1L sets all 64 bits, so the binding reports pending work until the first executeBindings;
     * bit 0x1 marks a toolbar change and bit 0x2 an invalidateAll.
     */
    private long mDirtyFlags = -1L;
    /**
     * The root RelativeLayout from slot 0, kept so its tag can be cleared.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Cleared under the lock before the work, so a change that arrives during the pass
            // sets the flags again instead of being lost.
            mDirtyFlags = 0L;
        }
        // There is nothing else to bind at this level; this runs any pending bindings of the
        // included toolbar.
        executeBindingsOn(idToolbarNormal);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks its own flags first, then the toolbar's, so pending work in either one makes
            // this binding report pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (idToolbarNormal.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with 0x2; the toolbar is also invalidated, so the next pass
                // redoes both.
                mDirtyFlags = 2L;
        }
        idToolbarNormal.invalidateAll();
        // Schedules a pass instead of binding immediately.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared for this layout, so the value is not stored and every id
        // reports true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the toolbar binding follows the same lifecycle as this one.
        idToolbarNormal.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the toolbar binding, the only observed field (the parent was given a
        // count of 1); any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeIdToolbarNormal((com.bravavio.ac18pro.databinding.ToolbarNormalBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIdToolbarNormal(com.bravavio.ac18pro.databinding.ToolbarNormalBinding IdToolbarNormal, int fieldId) {
        // field id 0 stands for "all properties changed"
        if (fieldId == 0) {
            synchronized(this) {
                    // ORs in bit 0x1 and keeps existing bits; after an invalidateAll (0x2) this
                    // gives 0x3.
                    mDirtyFlags |= 0x1L;
            }
            // True tells ViewDataBinding that the change needs a rebind.
            return true;
        }
        return false;
    }

    public ActivityLightSetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root tree and fills a 36-slot array using sIncludes and
        // sViewsWithIds; a view with neither an id entry nor an include gets no slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private ActivityLightSetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares 1 observed local field, then casts the slots in the parent's parameter order; a
        // slot whose view does not match its cast throws ClassCastException here.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[34]
            , (android.widget.TextView) bindings[9]
            , (com.xw.repo.BubbleSeekBar) bindings[17]
            , (com.xw.repo.BubbleSeekBar) bindings[15]
            , (android.widget.LinearLayout) bindings[33]
            , (com.bravavio.ac18pro.databinding.ToolbarNormalBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.RadioButton) bindings[13]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[22]
            , (android.widget.RadioButton) bindings[21]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[23]
            , (com.bravavio.ac18pro.view.editext.SjLineEdit) bindings[26]
            , (com.bravavio.ac18pro.view.editext.SjLineEdit) bindings[27]
            , (com.bravavio.ac18pro.view.editext.SjLineEdit) bindings[30]
            , (com.bravavio.ac18pro.view.editext.SjLineEdit) bindings[28]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.RadioGroup) bindings[20]
            , (android.widget.RadioGroup) bindings[4]
            , (com.suke.widget.SwitchButton) bindings[32]
            , (com.xw.repo.BubbleSeekBar) bindings[24]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[25]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[10]
            , (com.bravavio.ac18pro.view.loading.LoadingSpinView) bindings[35]
            );
        // Must follow the parent constructor, which stores idToolbarNormal; it registers the
        // toolbar as a child so its rebind requests go through this binding.
        setContainedBinding(this.idToolbarNormal);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that inflation left on the root view, now that its slot has been read.
        this.mboundView0.setTag(null);
        // Tags the root with this binding, so a later lookup on that view finds it instead of
        // creating another.
        setRootTag(root);
        // Replaces the initial -1L with 0x2 and schedules the first pass.
        invalidateAll();
    }

}
