/*
 * Binds a settings screen of 53 view slots to the typed fields of its base binding class,
 * including one nested toolbar binding. Static tables map each layout view id, and the single
 * included layout, to a slot index. The public constructor collects the views into an array, and
 * the private one casts each slot into a superclass field. A long of dirty bits, locked on this
 * instance, tracks pending work: invalidateAll sets it, toolbar change events OR in a bit, and
 * executeBindings clears it before running the toolbar binding.
 */
package com.bravavio.ac18pro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

// 生成绑定实现类
public class ActivityHumandetectSet2BindingImpl extends ActivityHumandetectSet2Binding {

    /**
     * Describes included layouts across all 53 slots, though only slot 1 carries an include.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 53 must equal the count passed to mapBindings, and every slot index used below, 0
        // through 52, must fall inside it.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(53);
        // The three arrays are parallel, one entry per include: the view in slot 1, the top bar,
        // includes toolbar_normal, and that binding lands in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"toolbar_normal"},
            new int[] {2},
            new int[] {com.bravavio.ac18pro.R.layout.toolbar_normal});
        // Each put routes a layout view id to the array slot that receives its view, covering
        // slots 3 to 52. Slot 0 is the root, and slots 1 and 2 are the top bar and its include.
        // Moving an entry without changing the matching cast in the private constructor puts the
        // wrong view into a field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.btn_ok, 3);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.scrollContainer, 4);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llBasicSet, 5);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llElectricVehicleCheck, 6);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.sbEnableElectricVehicleCheck, 7);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.sbEnableRegionInvade, 8);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tv_sensitivity, 9);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.mdSenseSeekBar, 10);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tvSensitivitySeekBarValue, 11);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.md_sense_seek_bar1, 12);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tvSensitivitySeekBarValueDevelop, 13);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llDefenceTime, 14);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tvDefenceTimeChoice, 15);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llDrawRectSet, 16);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llWarningPushSet, 17);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tvPushTimeChoice, 18);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llHumanAutoZoom, 19);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.sb_enable_human_auto_zoom, 20);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llAutoZoom, 21);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.sb_enable_auto_zoom, 22);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llUnMoveNotCheck, 23);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.switchUnMoveNotCheck, 24);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llTrackTime, 25);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tvTrackTimeChoice, 26);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llCarModeSet, 27);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tvCarModeTitle, 28);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llOpenCarMode, 29);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.sbEnableCarMode, 30);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tvCarModeSensitivity, 31);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.sbCarModeSensitivity, 32);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tvCarModeSensitivitySeekBarValue, 33);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.sbCarModeSensitivity1, 34);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tvCarModeSensitivitySeekBarValue1, 35);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llRedBlueLightSet, 36);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tvLightWarningTitle, 37);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llLightTwinkle, 38);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.sbEnableLightTwinkle, 39);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.sbEnableRedBlueLight, 40);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llRedBlueTimeSet, 41);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tvRedBlueTimeChoice, 42);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llAudioWarningSet, 43);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.sbEnableAudioSet, 44);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llAudioTimes, 45);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tvAudioTimesChoice, 46);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llAudioInterval, 47);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tvAudioIntervalChoice, 48);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llAudioTimeSet, 49);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tvAudioTimeChoice, 50);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llAudioFileSet, 51);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.wait_spin_view, 52);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityHumandetectSet2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The view count and both tables go to mapBindings, which returns the filled slot array
        // for the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 53, sIncludes, sViewsWithIds));
    }
    private ActivityHumandetectSet2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The literal 1 is the number of observed local fields, matching localFieldId 0 in
        // onFieldChange. The casts must follow the superclass parameter order, and each index is
        // that view's slot from the tables above; for example, bindings[3] is the btn_ok slot cast
        // to MaterialButton.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.bravavio.ac18pro.databinding.ToolbarNormalBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[51]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.LinearLayout) bindings[49]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[17]
            , (com.xw.repo.BubbleSeekBar) bindings[10]
            , (com.xw.repo.BubbleSeekBar) bindings[12]
            , (com.xw.repo.BubbleSeekBar) bindings[32]
            , (com.xw.repo.BubbleSeekBar) bindings[34]
            , (com.suke.widget.SwitchButton) bindings[44]
            , (com.suke.widget.SwitchButton) bindings[22]
            , (com.suke.widget.SwitchButton) bindings[30]
            , (com.suke.widget.SwitchButton) bindings[7]
            , (com.suke.widget.SwitchButton) bindings[20]
            , (com.suke.widget.SwitchButton) bindings[39]
            , (com.suke.widget.SwitchButton) bindings[40]
            , (com.suke.widget.SwitchButton) bindings[8]
            , (android.widget.ScrollView) bindings[4]
            , (com.suke.widget.SwitchButton) bindings[24]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[26]
            , (com.bravavio.ac18pro.view.loading.LoadingSpinView) bindings[52]
            );
        // Ties the included toolbar binding to this one as its parent.
        setContainedBinding(this.idToolbarNormal);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root and the top bar have their layout tags cleared once the views are resolved.
        this.mboundView0.setTag(null);
        this.topBar.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // Schedules the first bind right away, so no view is left unbound after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment replaces any pending bits, including the 0x1 toolbar bit, with
                // 0x2, which no other method sets. It also replaces the all-ones starting value
                // right after construction.
                mDirtyFlags = 0x2L;
        }
        // Runs outside the lock, so the toolbar's own bindings are marked to rerun as well.
        idToolbarNormal.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reading under the same lock as the writers means flags set on another thread are
            // seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the toolbar counts as pending here, even when this binding's own flags
        // are zero.
        if (idToolbarNormal.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id and value give true, and nothing is kept, because this binding has no variable
        // fields.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the toolbar binding follows the same lifecycle as the screen.
        idToolbarNormal.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the toolbar binding. Any other id returns false, which asks for no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeIdToolbarNormal((com.bravavio.ac18pro.databinding.ToolbarNormalBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIdToolbarNormal(com.bravavio.ac18pro.databinding.ToolbarNormalBinding toolbarNormal, int fieldId) {
        // Only fieldId 0 marks this binding dirty: it ORs in 0x1 and returns true. Any other
        // fieldId changes nothing and returns false.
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
            // Flags are cleared before the work runs, so a change that arrives during execution
            // sets fresh bits and is not lost. This binding has no expressions of its own.
            mDirtyFlags = 0;
        }
        // The only work left is running the toolbar binding's pending bindings.
        executeBindingsOn(idToolbarNormal);
    }
}
