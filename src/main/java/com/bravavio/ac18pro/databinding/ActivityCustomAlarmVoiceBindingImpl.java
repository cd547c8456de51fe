/*
 * Builds the custom alarm voice binding by mapping the layout once into 25 slots. The slots cover
 * the record and text-to-voice panels, the voice spinner, the Chronometer and a LinearTimerView.
 * After casting them into the base class, it ties the toolbar include to itself. Its dirty mask
 * only forwards invalidation, pending checks, the lifecycle owner and execution to that toolbar,
 * since no view here is bound to an expression.
 */
package com.bravavio.ac18pro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for activity_custom_alarm_voice. It has no variables: slot 0 is the root, then the included layouts, the views with ids.
 */
public class ActivityCustomAlarmVoiceBindingImpl extends ActivityCustomAlarmVoiceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 25 slots are 0 root, 1 toolbar include and 2 to 24 the 23 views with ids; this count
        // must agree with the 25 passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(25);
        // The toolbar_normal include lies under slot 0, and its binding is stored in slot 1.
        sIncludes.setIncludes(0, new String[]{"toolbar_normal"}, new int[]{1}, new int[]{com.bravavio.ac18pro.R.layout.toolbar_normal});
        sViewsWithIds = new SparseIntArray();
        // Slots follow the order below, from btn_listen in slot 2 through
        // view_bottom_line_text2_voice in slot 24; adding a view means adding a slot and raising
        // both counts.
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.btn_listen, 2);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.btn_listen1, 3);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.btn_upload, 4);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.btn_upload1, 5);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.cl_record_voice, 6);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.cl_text2_voice, 7);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.et_input_voice_text, 8);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.iv_talk, 9);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.linearTimer, 10);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llLayoutRecordVoice, 11);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llLayoutText2Voice, 12);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llReset, 13);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llReset1, 14);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llSetTabBar, 15);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llShowInputText, 16);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.rbBoyVoice, 17);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.rbGirlVoice, 18);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.spinner_voice_list, 19);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.timer, 20);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tvTempTab1, 21);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tvTempTab2, 22);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.view_bottom_line_record, 23);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.view_bottom_line_text2_voice, 24);
    }

    public ActivityCustomAlarmVoiceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings visits the inflated tree once and fills every slot before the private
        // constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivityCustomAlarmVoiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, not slot order. The toolbar in
        // slot 1 is passed 20th, after the timer in slot 20 and before tvTempTab1 in slot 21. A
        // change to a view's class in the layout must be mirrored here, or the cast throws
        // ClassCastException.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.EditText) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (io.github.renmevex.lineartimer.LinearTimerView) bindings[10]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[11]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[12]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[13]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[16]
            , (android.widget.RadioButton) bindings[17]
            , (android.widget.RadioButton) bindings[18]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[19]
            , (android.widget.Chronometer) bindings[20]
            , (com.bravavio.ac18pro.databinding.ToolbarNormalBinding) bindings[1]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[24]
            );
        ((View) bindings[0]).setTag(null);
        // Links the toolbar as a child so that a change to it reaches onFieldChange.
        setContainedBinding(this.toolbar);
        // Stores this binding on the root view so that it can be found from the view later.
        setRootTag(root);
        // Runs after the fields and links are set, so the first scheduled pass includes the
        // toolbar.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 1 stands for the whole binding; the toolbar is invalidated as well before a pass
            // is requested.
            mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The toolbar's own pending work counts too, even when this mask is zero.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables, so every id reports success and nothing is kept.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar gets the same owner so that its observers follow this screen's lifecycle.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field k is the k-th include; a change of the whole include marks it dirty.
        if (localFieldId < 1 && fieldId == 0) {
            synchronized(this) {
                // Only localFieldId 0 with fieldId 0 gets here, setting bit 0x1; every other case
                // returns false without touching the mask.
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The mask is cleared under the lock before the toolbar runs, so a flag raised during
            // the pass is not lost.
            mDirtyFlags = 0;
        }
        // This is the only work a pass does, because the layout binds no expressions of its own.
        ViewDataBinding.executeBindingsOn(toolbar);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
