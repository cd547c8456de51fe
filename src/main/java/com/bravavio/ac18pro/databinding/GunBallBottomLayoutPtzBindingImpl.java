/*
 * Binds the PTZ bottom panel layout to typed view references, with no data expressions. The public
 * constructor walks the inflated view tree once through mapBindings, which fills a 61-slot array
 * from the id-to-slot table built in the static block. The private constructor then casts each
 * slot and hands it to the parent's constructor. After that the only state is mDirtyFlags:
 * invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it, each under
 * this object's lock.
 */
package com.bravavio.ac18pro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravavio.ac18pro.R;

public class GunBallBottomLayoutPtzBindingImpl extends GunBallBottomLayoutPtzBinding {

    /**
     * No include tags are bound, so mapBindings gets null here and captures only the views listed
     * in sViewsWithIds.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the bindings array; slots 1 to 60 are used, and slot 0 is left
     * for the root view, which mapBindings finds through its layout tag instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each slot number must be unique and below the array size of 61 passed in the
        // constructor, and the private constructor reads the view back at that same slot; for
        // example tvAddPrePoint lands in bindings[1], which is cast to TextView. A view whose id
        // is missing from this table is not captured.
        sViewsWithIds.put(R.id.tvAddPrePoint, 1);
        sViewsWithIds.put(R.id.llSetTabBar, 2);
        sViewsWithIds.put(R.id.llShowCloud, 3);
        sViewsWithIds.put(R.id.tvTempTab1, 4);
        sViewsWithIds.put(R.id.viewBottomLineCloud, 5);
        sViewsWithIds.put(R.id.llShowPrePoint, 6);
        sViewsWithIds.put(R.id.tvTempTab2, 7);
        sViewsWithIds.put(R.id.viewBottomLinePrePoint, 8);
        sViewsWithIds.put(R.id.clCloudView, 9);
        sViewsWithIds.put(R.id.cbLowPower, 10);
        sViewsWithIds.put(R.id.cbLensCover, 11);
        sViewsWithIds.put(R.id.cbGunBallLiangYong, 12);
        sViewsWithIds.put(R.id.cbGunBallLiangDong, 13);
        sViewsWithIds.put(R.id.cbBallGenZong, 14);
        sViewsWithIds.put(R.id.cbHumanTrack, 15);
        sViewsWithIds.put(R.id.tvAdvanceSet, 16);
        sViewsWithIds.put(R.id.tvResetPtz, 17);
        sViewsWithIds.put(R.id.clGunBallLiveZoomLayout, 18);
        sViewsWithIds.put(R.id.ivBgSpeedLeft, 19);
        sViewsWithIds.put(R.id.tvChangeSpeed, 20);
        sViewsWithIds.put(R.id.ivZoomIn, 21);
        sViewsWithIds.put(R.id.ivZoomOut, 22);
        sViewsWithIds.put(R.id.clLiveGunBallFocusLayout, 23);
        sViewsWithIds.put(R.id.ivBgSpeedRight, 24);
        sViewsWithIds.put(R.id.tvFouc, 25);
        sViewsWithIds.put(R.id.ivFocusIn, 26);
        sViewsWithIds.put(R.id.ivFocusOut, 27);
        sViewsWithIds.put(R.id.directionView, 28);
        sViewsWithIds.put(R.id.llDirectSpeech, 29);
        sViewsWithIds.put(R.id.sbSpeed, 30);
        sViewsWithIds.put(R.id.tvSpeedValue, 31);
        sViewsWithIds.put(R.id.llOnVifPrePoint, 32);
        sViewsWithIds.put(R.id.tvOnVifSetPrePoint, 33);
        sViewsWithIds.put(R.id.tvOnVifCallPrePoint, 34);
        sViewsWithIds.put(R.id.tvOnVifDeletePrePoint, 35);
        sViewsWithIds.put(R.id.clPrePointSetView, 36);
        sViewsWithIds.put(R.id.llPointEditMenuBar, 37);
        sViewsWithIds.put(R.id.tvSetHomeIcon, 38);
        sViewsWithIds.put(R.id.tvDeleteHomeIcon, 39);
        sViewsWithIds.put(R.id.tvPointRename, 40);
        sViewsWithIds.put(R.id.tvDeletePoint, 41);
        sViewsWithIds.put(R.id.tvPointConfigFinish, 42);
        sViewsWithIds.put(R.id.llPrePointMenuBar, 43);
        sViewsWithIds.put(R.id.tvPointSweep, 44);
        sViewsWithIds.put(R.id.tvPointAutoStart, 45);
        sViewsWithIds.put(R.id.tvPointConfig, 46);
        sViewsWithIds.put(R.id.gridViewPrePoint, 47);
        sViewsWithIds.put(R.id.clSweepLayout, 48);
        sViewsWithIds.put(R.id.tvSweepTips, 49);
        sViewsWithIds.put(R.id.llSweepSpeed, 50);
        sViewsWithIds.put(R.id.tvInSpeed, 51);
        sViewsWithIds.put(R.id.tvDeSpeed, 52);
        sViewsWithIds.put(R.id.directionViewSweep, 53);
        sViewsWithIds.put(R.id.tvSetOutLine, 54);
        sViewsWithIds.put(R.id.tvSetLeftOutLineBack, 55);
        sViewsWithIds.put(R.id.tvSetRightOutLineBack, 56);
        sViewsWithIds.put(R.id.tvSweepFinish, 57);
        sViewsWithIds.put(R.id.tvSweepNext, 58);
        sViewsWithIds.put(R.id.tvSweepStart, 59);
        sViewsWithIds.put(R.id.ivCloseLayout, 60);
    }

    /**
     * Takes a freshly inflated or existing root: mapBindings allocates an Object array of 61
     * entries, one for each slot 0 to 60, and passes it to the private constructor.
     */
    public GunBallBottomLayoutPtzBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 61, sIncludes, sViewsWithIds));
    }
    private GunBallBottomLayoutPtzBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order, so the first
        // view passed is bindings[14] (cbBallGenZong) and bindings[0], the root RelativeLayout, is
        // the fourteenth. The 0 is the count of observed local fields, which is why onFieldChange
        // never has anything to handle. If a slot holds a view of another type, its cast throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[14]
            , (android.widget.CheckBox) bindings[13]
            , (android.widget.CheckBox) bindings[12]
            , (com.bravavio.ac18pro.view.checkbox.IconStateCheckBox) bindings[15]
            , (android.widget.CheckBox) bindings[11]
            , (com.bravavio.ac18pro.view.checkbox.IconStateCheckBox) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[48]
            , (com.bravavio.ac18pro.view.ptz.DirectionView2) bindings[28]
            , (com.bravavio.ac18pro.view.ptz.DirectionView) bindings[53]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[47]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[60]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[50]
            , (com.xw.repo.BubbleSeekBar) bindings[30]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[33]
            , (androidx.appcompat.widget.AppCompatCheckedTextView) bindings[45]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[40]
            , (androidx.appcompat.widget.AppCompatCheckedTextView) bindings[44]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[8]
            );
        // Clears the layout tag that mapBindings used to place the root in slot 0; the next line
        // stores this binding on the root so it can be looked up from the view.
        this.flPtzContainer.setTag(null);
        setRootTag(root);
        // Runs after the field initializers, so mDirtyFlags goes from all bits set to 1 here, and
        // a rebind is requested before the constructor returns.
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
     * Dirty bits for pending bindings, guarded by this object's monitor; the all-ones start value
     * is replaced by 1 in the constructor's invalidateAll call.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
