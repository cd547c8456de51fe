/*
 * Fills GunBallBottomLayoutTalkBinding's view fields for a layout with no variables or
 * expressions. The public constructor maps the tree into 12 slots using the static id table, and
 * the private one casts each slot in the parent's parameter order. The dirty flags record only
 * whether executeBindings is still pending.
 */
package com.bravavio.ac18pro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravavio.ac18pro.R;

public class GunBallBottomLayoutTalkBindingImpl extends GunBallBottomLayoutTalkBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 11 here plus the root in slot 0 give the array size of 12; adding a view id means
     * taking slot 12 and raising that size.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tvLiveTalkTips, 1);
        sViewsWithIds.put(R.id.ivTalkSwitchButton, 2);
        sViewsWithIds.put(R.id.tvTalkSwitchButton, 3);
        sViewsWithIds.put(R.id.btnLiveTalk, 4);
        sViewsWithIds.put(R.id.btnLiveTalkPhone, 5);
        sViewsWithIds.put(R.id.tvLiveTalkPhoneTime, 6);
        sViewsWithIds.put(R.id.tvLiveTalkPhone, 7);
        sViewsWithIds.put(R.id.llVoiceVolumeSet, 8);
        sViewsWithIds.put(R.id.sbVoice, 9);
        sViewsWithIds.put(R.id.tvVoiceValue, 10);
        sViewsWithIds.put(R.id.ivCloseLayout, 11);
    }

    public GunBallBottomLayoutTalkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private GunBallBottomLayoutTalkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example btnLiveTalk comes first from bindings[4], and the root at bindings[0]
        // becomes rlSpeech; if a slot holds a view of another type, its cast throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.xw.repo.BubbleSeekBar) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (com.bravavio.ac18pro.view.LineWaveVoiceView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            );
        // Removes the root's layout tag; the next lines store this binding on the root and mark
        // everything dirty so a rebind is requested.
        this.rlSpeech.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits set until the constructor's invalidateAll replaces the value with 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
