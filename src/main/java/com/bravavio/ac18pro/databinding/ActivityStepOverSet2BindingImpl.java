/*
 * Maps the inflated activity_step_over_set2 tree into a 39-slot array, hands the slots to the
 * parent constructor as typed fields, and tracks rebinding through a dirty-flag word. The static
 * tables fix which slot each view lands in. Slot 0 is the root RelativeLayout, slot 1 the top bar
 * that hosts the toolbar include, slot 2 that include's binding, and slots 3 to 38 the views found
 * by id. The layout has no variables or expressions of its own, so a rebind here only clears the
 * flags and forwards the pass to the contained toolbar binding. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each act on both this binding and the toolbar.
 */
package com.bravavio.ac18pro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityStepOverSet2BindingImpl extends ActivityStepOverSet2Binding  {

    /**
     * Describes the single include: it lives inside the view at slot 1, is named toolbar_normal,
     * and its binding goes into slot 2. The 39 is the size of the bindings array and must equal
     * the count passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(39);
        sIncludes.setIncludes(1, 
            new String[] {"toolbar_normal"},
            new int[] {2},
            new int[] {com.bravavio.ac18pro.R.layout.toolbar_normal});
        // Maps each view id to its slot. For example, R.id.btn_ok maps to 3, so mapBindings stores
        // that view in bindings[3], and the private constructor casts it to MaterialButton and
        // passes it as btnOk. Adding a view means giving it a free slot here and raising the 39 in
        // both places it appears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.btn_ok, 3);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.scrollContainer, 4);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llBasicSet, 5);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.sbEnableRegionInvade, 6);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tv_sensitivity, 7);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.md_sense_seek_bar, 8);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llDefenceTime, 9);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tvDefenceTimeChoice, 10);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llDrawRectSet, 11);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llWarningPushSet, 12);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tvPushTimeChoice, 13);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llHumanAutoZoom, 14);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.sb_enable_human_auto_zoom, 15);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llAutoZoom, 16);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.sb_enable_auto_zoom, 17);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llCarModeSet, 18);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tvCarModeTitle, 19);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llOpenCarMode, 20);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.sbEnableCarMode, 21);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tvCarModeSensitivity, 22);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.sbCarModeSensitivity, 23);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tvCarModeSensitivitySeekBarValue, 24);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llRedBlueLightSet, 25);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.sbEnableRedBlueLight, 26);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llRedBlueTimeSet, 27);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tvRedBlueTimeChoice, 28);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llAudioWarningSet, 29);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.sbEnableAudioSet, 30);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llAudioTimes, 31);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tvAudioTimesChoice, 32);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llAudioInterval, 33);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tvAudioIntervalChoice, 34);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llAudioTimeSet, 35);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tvAudioTimeChoice, 36);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llAudioFileSet, 37);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.wait_spin_view, 38);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * mapBindings walks the tree under root and fills a 39-slot array, guided by sIncludes and
     * sViewsWithIds. That array then feeds the private constructor.
     */
    public ActivityStepOverSet2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to its view type, in the parent constructor's parameter order. The 1 is the
     * count of observed local fields: the toolbar binding, which onFieldChange handles as local
     * field id 0.
     */
    private ActivityStepOverSet2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.bravavio.ac18pro.databinding.ToolbarNormalBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[12]
            , (com.xw.repo.BubbleSeekBar) bindings[8]
            , (com.xw.repo.BubbleSeekBar) bindings[23]
            , (com.suke.widget.SwitchButton) bindings[30]
            , (com.suke.widget.SwitchButton) bindings[17]
            , (com.suke.widget.SwitchButton) bindings[21]
            , (com.suke.widget.SwitchButton) bindings[15]
            , (com.suke.widget.SwitchButton) bindings[26]
            , (com.suke.widget.SwitchButton) bindings[6]
            , (android.widget.ScrollView) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[7]
            , (com.bravavio.ac18pro.view.loading.LoadingSpinView) bindings[38]
            );
        // Marks the toolbar binding as contained in this one, so its rebind requests are routed
        // through this binding, whose executeBindings runs it.
        setContainedBinding(this.idToolbarNormal);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tags on the root and on topBar, which mapBindings used to find these views
        // since they are not listed in sViewsWithIds. This leaves the tags free for app code.
        this.mboundView0.setTag(null);
        this.topBar.setTag(null);
        // Stores this binding on the root view, so a later lookup of the binding for that view
        // returns this instance.
        setRootTag(root);
        // Marks everything dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns only flag 1 (0x2), replacing rather than adding to any pending bits. That flag
        // has no field behind it; it only makes mDirtyFlags nonzero so that hasPendingBindings
        // reports work.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The toolbar keeps its own flags, so it has to be invalidated separately or its views
        // would not be rebound.
        idToolbarNormal.invalidateAll();
        // Schedules executeBindings rather than running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that writes them, then defers to the toolbar, so
        // pending work in either binding counts.
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner to the toolbar binding as well, so both bindings use the same owner.
        idToolbarNormal.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the toolbar binding. Any other id is not observed here and reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeIdToolbarNormal((com.bravavio.ac18pro.databinding.ToolbarNormalBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIdToolbarNormal(com.bravavio.ac18pro.databinding.ToolbarNormalBinding IdToolbarNormal, int fieldId) {
        // field id 0 means all properties changed
        if (fieldId == 0) {
            // ORs in flag 0 (0x1) without clearing other bits, and returning true tells the base
            // class that a rebind is needed. A single-property change (fieldId other than 0)
            // returns false and leaves the flags untouched.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Clears the flags before running the toolbar's bindings, so a change that arrives during
        // the pass sets a fresh bit instead of being wiped afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // This layout binds no expressions, so the whole pass is running the contained toolbar
        // binding.
        executeBindingsOn(idToolbarNormal);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): idToolbarNormal
        flag 1 (0x2L): null
    flag mapping end*/
}
