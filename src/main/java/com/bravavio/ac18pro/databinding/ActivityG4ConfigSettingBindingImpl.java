/*
 * Fills the G4 config-setting binding's fields from an inflated view tree and relays rebinding to
 * the one included toolbar. mapBindings uses sIncludes and sViewsWithIds to place each view in a
 * 35-entry array: the root at slot 0, the toolbar binding at slot 1, and the views with ids at 2
 * through 34. The private constructor casts those slots into the abstract parent's parameter
 * order. No variables or expressions are bound, so the dirty flags only track whether the toolbar
 * needs to run. Invalidation, pending checks and the lifecycle owner are each forwarded to
 * idToolbarNormal.
 */
package com.bravavio.ac18pro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;

public class ActivityG4ConfigSettingBindingImpl extends ActivityG4ConfigSettingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views for binding
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * All bits set means pending; the constructor's invalidateAll replaces this with 0x2, and
     * executeBindings sets it to zero.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    static {
        // Capacity 35 matches the count passed to mapBindings below. The include sits in the view
        // at slot 0, the root RelativeLayout, and its binding lands in slot 1, which becomes
        // idToolbarNormal.
        sIncludes = new IncludedLayouts(35);
        sIncludes.setIncludes(
            0, new String[]{"toolbar_normal"},
            new int[]{1},
            new int[]{com.bravavio.ac18pro.R.layout.toolbar_normal});
        // Slot numbers drive the casts below: R.id.switchButtonAuto goes to slot 5, is cast to
        // SwitchButton and is passed as switchButtonAuto; R.id.wait_spin_view goes to 34 and
        // becomes waitSpinView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llMobileNet, 2);
        sViewsWithIds.put(R.id.llAutoSwitch, 3);
        sViewsWithIds.put(R.id.tvSwitch, 4);
        sViewsWithIds.put(R.id.switchButtonAuto, 5);
        sViewsWithIds.put(R.id.rlTelecom1, 6);
        sViewsWithIds.put(R.id.tvTelecom, 7);
        sViewsWithIds.put(R.id.rlTelecomStatus, 8);
        sViewsWithIds.put(R.id.tvNetStatus, 9);
        sViewsWithIds.put(R.id.ivTelecomSignal, 10);
        sViewsWithIds.put(R.id.tvTelecomStatus1, 11);
        sViewsWithIds.put(R.id.tvTelecomIccid1, 12);
        sViewsWithIds.put(R.id.ivTelecom1, 13);
        sViewsWithIds.put(R.id.rlTelecom2, 14);
        sViewsWithIds.put(R.id.tvMobile, 15);
        sViewsWithIds.put(R.id.rlMobile2, 16);
        sViewsWithIds.put(R.id.tvMobileNetStatus, 17);
        sViewsWithIds.put(R.id.ivMoblieSignal, 18);
        sViewsWithIds.put(R.id.tvTelecomStatus2, 19);
        sViewsWithIds.put(R.id.tvTelecomIccid2, 20);
        sViewsWithIds.put(R.id.ivTelecom2, 21);
        sViewsWithIds.put(R.id.llCurrentStatus, 22);
        sViewsWithIds.put(R.id.ivCurrentStatus, 23);
        sViewsWithIds.put(R.id.llCurrentInfo, 24);
        sViewsWithIds.put(R.id.id_iccid, 25);
        sViewsWithIds.put(R.id.id_imei, 26);
        sViewsWithIds.put(R.id.id_imsi, 27);
        sViewsWithIds.put(R.id.id_operator, 28);
        sViewsWithIds.put(R.id.id_serv_status, 29);
        sViewsWithIds.put(R.id.id_sim_status, 30);
        sViewsWithIds.put(R.id.id_dial_status, 31);
        sViewsWithIds.put(R.id.id_signal_level, 32);
        sViewsWithIds.put(R.id.btn_save, 33);
        sViewsWithIds.put(R.id.wait_spin_view, 34);
    }

    public ActivityG4ConfigSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Public entry point once the layout is inflated; builds the slot array and hands it on.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private ActivityG4ConfigSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 matches the single case in onFieldChange. Each slot is cast to the
        // parent's parameter type, so reordering either list breaks construction or wires the
        // wrong view.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[33]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[30]
            , (com.bravavio.ac18pro.databinding.ToolbarNormalBinding) bindings[1]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[8]
            , (com.suke.widget.SwitchButton) bindings[5]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[19]
            , (com.bravavio.ac18pro.view.loading.LoadingSpinView) bindings[34]
            );
        // Makes this binding the container of the toolbar binding before the first invalidateAll,
        // so the toolbar rebinds as part of this one.
        setContainedBinding(this.idToolbarNormal);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's mapping tag is no longer needed once the slots are filled.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting rather than or-ing 0x2 discards any pending 0x1 toolbar bit;
                // executeBindings does not read individual bits, so nothing is lost.
                mDirtyFlags = 0x2L;
        }
        idToolbarNormal.invalidateAll();
        // Schedules executeBindings for later instead of running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even with its own flags clear, this binding reports pending work when the toolbar has
        // some.
        if (idToolbarNormal.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts any id and value without storing them and reports true.
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the toolbar observing the same lifecycle as this binding.
        idToolbarNormal.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIdToolbarNormal((com.bravavio.ac18pro.databinding.ToolbarNormalBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIdToolbarNormal(com.bravavio.ac18pro.databinding.ToolbarNormalBinding IdToolbarNormal, int fieldId) {
        // Only fieldId 0, the whole-object change, marks this binding dirty with 0x1.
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
            // Cleared under the lock before forwarding, so changes raised while the toolbar binds
            // mark the flags again.
            mDirtyFlags = 0;
        }
        // Only the toolbar has bindings to execute; the flags are not consulted here.
        executeBindingsOn(idToolbarNormal);
    }
}
