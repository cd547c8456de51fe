/*
 * Binds the live-player screen's views to typed fields, with no data expressions. The static table
 * gives each view id a slot. The public constructor has mapBindings walk the inflated tree into a
 * 136-slot array. The private constructor passes each slot, cast to its view type, to the
 * superclass in that constructor's parameter order, then tags the root and calls invalidateAll,
 * whose rebind request ends in executeBindings. The layout has no variables or observed fields, so
 * the dirty flag is the only state and executeBindings just clears it.
 */
package com.bravavio.ac18pro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;

/**
 * Every view reference lives in the superclass fields set through the constructor, so this class
 * only holds the id-to-slot table and the rebind bookkeeping around mDirtyFlags.
 */
public class ActivityLivePlayerLtBindingImpl extends ActivityLivePlayerLtBinding  {

    /**
     * Stays null because the layout has no include tags, so mapBindings creates no nested binding
     * for any slot.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view's resource id to its index in the bindings array; mapBindings looks up the id
     * of each view it visits and stores the view at that index, so a view whose id is not listed
     * here is not captured at all.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots start at 1 because slot 0 holds the root view, which mapBindings finds by its tag
        // rather than by an id; the constructor reads it back as bindings[0] cast to
        // RelativeLayout.
        sViewsWithIds.put(R.id.vpPlayerList, 1);
        sViewsWithIds.put(R.id.zoomView, 2);
        sViewsWithIds.put(R.id.recordTimerView, 3);
        sViewsWithIds.put(R.id.llLayoutFullTalk, 4);
        sViewsWithIds.put(R.id.ivCloseFullTalk, 5);
        sViewsWithIds.put(R.id.tvFullTalkTips, 6);
        sViewsWithIds.put(R.id.tvFullTalkTipsPhone, 7);
        sViewsWithIds.put(R.id.ivFullTalkStart, 8);
        sViewsWithIds.put(R.id.ivFullTalkStartPhone, 9);
        sViewsWithIds.put(R.id.llVideoControl2, 10);
        sViewsWithIds.put(R.id.llRecord2, 11);
        sViewsWithIds.put(R.id.ivRecord2, 12);
        sViewsWithIds.put(R.id.llScreenShot2, 13);
        sViewsWithIds.put(R.id.ivScreenShot2, 14);
        sViewsWithIds.put(R.id.llMute2, 15);
        sViewsWithIds.put(R.id.ivMute2, 16);
        sViewsWithIds.put(R.id.llRatio2, 17);
        sViewsWithIds.put(R.id.ivRatio2, 18);
        sViewsWithIds.put(R.id.tvVideoQuality2, 19);
        sViewsWithIds.put(R.id.llFullTalk, 20);
        sViewsWithIds.put(R.id.ivFullTalk, 21);
        sViewsWithIds.put(R.id.tvFullScreenMenuTalk, 22);
        // The slot number is what the constructor indexes: mainToolbar is stored in slot 23 and
        // read back as bindings[23] cast to ConstraintLayout.
        sViewsWithIds.put(R.id.mainToolbar, 23);
        sViewsWithIds.put(R.id.mainToolbarIvLeft, 24);
        sViewsWithIds.put(R.id.toolbarTitle, 25);
        sViewsWithIds.put(R.id.llPtzSet, 26);
        sViewsWithIds.put(R.id.ivSplitScreen1, 27);
        sViewsWithIds.put(R.id.ivSplitScreen4, 28);
        sViewsWithIds.put(R.id.directionViewScreenFull, 29);
        sViewsWithIds.put(R.id.llVideoControl, 30);
        sViewsWithIds.put(R.id.llRecord, 31);
        sViewsWithIds.put(R.id.ivRecord, 32);
        sViewsWithIds.put(R.id.llScreenShot, 33);
        sViewsWithIds.put(R.id.ivScreenShot, 34);
        sViewsWithIds.put(R.id.llMute, 35);
        sViewsWithIds.put(R.id.ivMute, 36);
        sViewsWithIds.put(R.id.llRatio, 37);
        sViewsWithIds.put(R.id.ivRatio, 38);
        sViewsWithIds.put(R.id.tvVideoQuality, 39);
        sViewsWithIds.put(R.id.llDivideScreen, 40);
        sViewsWithIds.put(R.id.ivDivideScreen, 41);
        sViewsWithIds.put(R.id.llFullScreen, 42);
        sViewsWithIds.put(R.id.tvFullScreen, 43);
        sViewsWithIds.put(R.id.clPtzRootView, 44);
        sViewsWithIds.put(R.id.llSomeTips, 45);
        // viewPager2 (slot 46) and vpPlayerList (slot 1) are both ViewPager2 and appear side by
        // side near the end of the constructor list, so their position in that list decides which
        // superclass field each one fills; swapping them would still cast cleanly.
        sViewsWithIds.put(R.id.viewPager2, 46);
        sViewsWithIds.put(R.id.pageIndicator, 47);
        sViewsWithIds.put(R.id.rlSpeech, 48);
        sViewsWithIds.put(R.id.tvLiveTalkTips, 49);
        sViewsWithIds.put(R.id.ivTalkSwitchButton, 50);
        sViewsWithIds.put(R.id.tvTalkSwitchButton, 51);
        sViewsWithIds.put(R.id.btnLiveTalk, 52);
        sViewsWithIds.put(R.id.btnLiveTalkPhone, 53);
        sViewsWithIds.put(R.id.tvLiveTalkPhoneTime, 54);
        sViewsWithIds.put(R.id.tvLiveTalkPhone, 55);
        sViewsWithIds.put(R.id.llVoiceVolumeSet, 56);
        sViewsWithIds.put(R.id.sbVoice, 57);
        sViewsWithIds.put(R.id.tvVoiceValue, 58);
        sViewsWithIds.put(R.id.flPtzContainer, 59);
        sViewsWithIds.put(R.id.tvAddPrePoint, 60);
        sViewsWithIds.put(R.id.llSetTabBar, 61);
        sViewsWithIds.put(R.id.commonTabLayout, 62);
        sViewsWithIds.put(R.id.clCloudView, 63);
        sViewsWithIds.put(R.id.llAdvanceLayout, 64);
        sViewsWithIds.put(R.id.spinnerLayout, 65);
        sViewsWithIds.put(R.id.editableSpinner, 66);
        // Ids are taken exactly as declared in the layout, underscore or camel case alike; the key
        // is the R.id constant, so renaming an id in the layout means renaming the constant used
        // here.
        sViewsWithIds.put(R.id.spinner_arrow, 67);
        sViewsWithIds.put(R.id.btnAdvanceCall, 68);
        sViewsWithIds.put(R.id.cbLowPower, 69);
        sViewsWithIds.put(R.id.cbLensCover, 70);
        sViewsWithIds.put(R.id.cbHumanTrack, 71);
        sViewsWithIds.put(R.id.tvAdvanceSet, 72);
        sViewsWithIds.put(R.id.tvResetPtz, 73);
        sViewsWithIds.put(R.id.clLiveZoomLayout, 74);
        sViewsWithIds.put(R.id.ivBgSpeedLeft, 75);
        sViewsWithIds.put(R.id.tvChangeSpeed, 76);
        sViewsWithIds.put(R.id.ivZoomIn, 77);
        sViewsWithIds.put(R.id.ivZoomOut, 78);
        sViewsWithIds.put(R.id.clLiveFocusLayout, 79);
        sViewsWithIds.put(R.id.ivBgSpeedRight, 80);
        sViewsWithIds.put(R.id.tvFouc, 81);
        sViewsWithIds.put(R.id.ivFocusIn, 82);
        sViewsWithIds.put(R.id.ivFocusOut, 83);
        sViewsWithIds.put(R.id.directionView, 84);
        sViewsWithIds.put(R.id.llDirectSpeech, 85);
        sViewsWithIds.put(R.id.sbSpeed, 86);
        sViewsWithIds.put(R.id.tvSpeedValue, 87);
        sViewsWithIds.put(R.id.llOnVifPrePoint, 88);
        sViewsWithIds.put(R.id.tvOnVifSetPrePoint, 89);
        sViewsWithIds.put(R.id.tvOnVifCallPrePoint, 90);
        sViewsWithIds.put(R.id.tvOnVifDeletePrePoint, 91);
        sViewsWithIds.put(R.id.clPrePointSetView, 92);
        sViewsWithIds.put(R.id.llPointEditMenuBar, 93);
        sViewsWithIds.put(R.id.tvSetHomeIcon, 94);
        sViewsWithIds.put(R.id.tvDeleteHomeIcon, 95);
        sViewsWithIds.put(R.id.tvPointRename, 96);
        sViewsWithIds.put(R.id.tvDeletePoint, 97);
        sViewsWithIds.put(R.id.tvPointConfigFinish, 98);
        sViewsWithIds.put(R.id.llPrePointMenuBar, 99);
        sViewsWithIds.put(R.id.tvPointSweep, 100);
        sViewsWithIds.put(R.id.tvPointAutoStart, 101);
        sViewsWithIds.put(R.id.tvPointConfig, 102);
        sViewsWithIds.put(R.id.gridViewPrePoint, 103);
        sViewsWithIds.put(R.id.clSweepLayout, 104);
        sViewsWithIds.put(R.id.tvSweepTips, 105);
        sViewsWithIds.put(R.id.llSweepSpeed, 106);
        sViewsWithIds.put(R.id.tvInSpeed, 107);
        sViewsWithIds.put(R.id.tvDeSpeed, 108);
        sViewsWithIds.put(R.id.directionViewSweep, 109);
        sViewsWithIds.put(R.id.tvSetOutLine, 110);
        sViewsWithIds.put(R.id.tvSetLeftOutLineBack, 111);
        sViewsWithIds.put(R.id.tvSetRightOutLineBack, 112);
        sViewsWithIds.put(R.id.tvSweepFinish, 113);
        sViewsWithIds.put(R.id.tvSweepNext, 114);
        sViewsWithIds.put(R.id.tvSweepStart, 115);
        sViewsWithIds.put(R.id.rlPlayerSet, 116);
        sViewsWithIds.put(R.id.tvLightSet, 117);
        sViewsWithIds.put(R.id.tvTitleSet, 118);
        sViewsWithIds.put(R.id.tvHumanDetect, 119);
        sViewsWithIds.put(R.id.tvAudioSet, 120);
        sViewsWithIds.put(R.id.tvStepOverSet, 121);
        sViewsWithIds.put(R.id.tvDeviceUpdate, 122);
        sViewsWithIds.put(R.id.llBottomControl, 123);
        sViewsWithIds.put(R.id.llAlarmWarning, 124);
        sViewsWithIds.put(R.id.llPlayBack, 125);
        sViewsWithIds.put(R.id.llMic, 126);
        sViewsWithIds.put(R.id.ivSpeech, 127);
        sViewsWithIds.put(R.id.tvSpeech, 128);
        sViewsWithIds.put(R.id.llCloud, 129);
        sViewsWithIds.put(R.id.ivCloud, 130);
        sViewsWithIds.put(R.id.ivVideoSet, 131);
        sViewsWithIds.put(R.id.ivPtzSet, 132);
        sViewsWithIds.put(R.id.clUpMenu, 133);
        sViewsWithIds.put(R.id.ivTopBg, 134);
        // btnUpMenu takes the highest slot, 135; any id added here needs a slot that still fits
        // inside the array length the public constructor passes to mapBindings.
        sViewsWithIds.put(R.id.btnUpMenu, 135);
    }

    /**
     * Used when the layout is inflated or an existing view is bound: the views are collected into
     * an array first, and the private constructor then works only from that array.
     */
    public ActivityLivePlayerLtBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 136 is one more than the highest slot, so the root at slot 0 and slots 1 to 135 from
        // sViewsWithIds all fit in the returned array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 136, sIncludes, sViewsWithIds));
    }
    /**
     * Each argument is bindings[n] cast to the type of the superclass parameter at that position,
     * so this list must follow that constructor's parameter order exactly; a slot holding a view
     * of a different class fails with ClassCastException when the binding is built.
     */
    private ActivityLivePlayerLtBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of locally observed fields; nothing here is observed, which is why
        // onFieldChange has no cases. For example, the first parameter is bindings[68], the view
        // registered under btnAdvanceCall, cast to TextView.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[68]
            , (android.widget.ImageView) bindings[52]
            , (android.widget.ImageView) bindings[53]
            , (android.widget.ImageView) bindings[135]
            , (com.bravavio.ac18pro.view.checkbox.IconStateCheckBox) bindings[71]
            , (com.bravavio.ac18pro.view.checkbox.IconStateCheckBox) bindings[70]
            , (com.bravavio.ac18pro.view.checkbox.IconStateCheckBox) bindings[69]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[63]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[79]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[74]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[92]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[44]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[104]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[133]
            , (com.flyco.tablayout.CommonTabLayout) bindings[62]
            , (com.bravavio.ac18pro.view.ptz.DirectionView2) bindings[84]
            , (com.bravavio.ac18pro.view.ptz.DirectionView) bindings[29]
            , (com.bravavio.ac18pro.view.ptz.DirectionView) bindings[109]
            , (android.widget.EditText) bindings[66]
            , (android.widget.RelativeLayout) bindings[59]
            , (androidx.recyclerview.widget.RecyclerView) bindings[103]
            , (android.widget.ImageView) bindings[75]
            , (android.widget.ImageView) bindings[80]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[130]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[82]
            , (android.widget.ImageView) bindings[83]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[132]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[127]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[50]
            , (android.widget.ImageView) bindings[134]
            , (android.widget.LinearLayout) bindings[131]
            , (android.widget.ImageView) bindings[77]
            , (android.widget.ImageView) bindings[78]
            , (android.widget.LinearLayout) bindings[64]
            , (android.widget.LinearLayout) bindings[124]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[123]
            , (android.widget.LinearLayout) bindings[129]
            , (android.widget.LinearLayout) bindings[85]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[126]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[88]
            , (android.widget.LinearLayout) bindings[125]
            , (android.widget.LinearLayout) bindings[93]
            , (android.widget.LinearLayout) bindings[99]
            , (com.bravavio.ac18pro.view.img.RedDotImageView) bindings[26]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[61]
            , (android.widget.FrameLayout) bindings[45]
            , (android.widget.LinearLayout) bindings[106]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[30]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[10]
            , (android.widget.LinearLayout) bindings[56]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (com.google.android.material.button.MaterialButton) bindings[24]
            , (android.widget.LinearLayout) bindings[47]
            , (com.bravavio.ac18pro.view.timer_view.CustomRecordTimerView) bindings[3]
            , (android.widget.RelativeLayout) bindings[116]
            , (android.widget.RelativeLayout) bindings[48]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.xw.repo.BubbleSeekBar) bindings[86]
            , (com.xw.repo.BubbleSeekBar) bindings[57]
            , (android.widget.ImageView) bindings[67]
            , (android.widget.LinearLayout) bindings[65]
            , (com.google.android.material.textview.MaterialTextView) bindings[25]
            , (com.bravavio.ac18pro.view.textview.IconStateTextView) bindings[60]
            , (com.bravavio.ac18pro.view.textview.IconStateTextView) bindings[72]
            , (android.widget.TextView) bindings[120]
            , (android.widget.TextView) bindings[76]
            , (android.widget.TextView) bindings[108]
            , (android.widget.TextView) bindings[95]
            , (android.widget.TextView) bindings[97]
            , (android.widget.TextView) bindings[122]
            , (android.widget.TextView) bindings[81]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[119]
            , (android.widget.TextView) bindings[107]
            , (android.widget.TextView) bindings[117]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[54]
            , (com.bravavio.ac18pro.view.LineWaveVoiceView) bindings[49]
            , (android.widget.TextView) bindings[90]
            , (android.widget.TextView) bindings[91]
            , (android.widget.TextView) bindings[89]
            , (com.bravavio.ac18pro.view.textview.IconStateTextView) bindings[101]
            , (com.bravavio.ac18pro.view.textview.IconStateTextView) bindings[102]
            , (android.widget.TextView) bindings[98]
            , (android.widget.TextView) bindings[96]
            , (com.bravavio.ac18pro.view.textview.IconStateTextView) bindings[100]
            , (com.bravavio.ac18pro.view.textview.IconStateTextView) bindings[73]
            , (android.widget.TextView) bindings[94]
            , (android.widget.TextView) bindings[111]
            , (android.widget.TextView) bindings[110]
            , (android.widget.TextView) bindings[112]
            , (android.widget.TextView) bindings[128]
            , (android.widget.TextView) bindings[87]
            , (android.widget.TextView) bindings[121]
            , (android.widget.TextView) bindings[113]
            , (android.widget.TextView) bindings[114]
            , (android.widget.TextView) bindings[115]
            , (android.widget.TextView) bindings[105]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[118]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[58]
            , (androidx.viewpager2.widget.ViewPager2) bindings[46]
            , (androidx.viewpager2.widget.ViewPager2) bindings[1]
            , (com.bravavio.ac18pro.view.zoom_view.ZoomView) bindings[2]
            );
        // Clears the plain tag on the root view, which mapBindings read to identify slot 0 and
        // which is not needed after mapping.
        this.rootView.setTag(null);
        // Stores this binding on the root view, so DataBindingUtil.getBinding, or a later bind of
        // the same view, returns this instance instead of mapping the tree again.
        setRootTag(root);
        // Runs last so that every field is already set when the first rebind pass is scheduled.
        invalidateAll();
    }

    /**
     * Resets the dirty mask to the single invalidate-all bit, flag 0 in the mapping below, and
     * asks for a rebind; requestRebind schedules executeBindings rather than running it here.
     */
    @Override
    public void invalidateAll() {
        // Uses the same monitor as hasPendingBindings and executeBindings, so reads and writes of
        // mDirtyFlags never interleave.
        synchronized(this) {
                // Assigns rather than ORs, discarding any earlier bits; until this first runs, the
                // field still holds every bit set from its initializer.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * With no nested bindings, the dirty mask alone decides whether a scheduled pass still has
     * work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The mask is non-zero from invalidateAll until the next executeBindings, and also
            // before the constructor's invalidateAll runs, since the field starts with all bits
            // set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout has no variables, so any id is accepted and nothing is stored; the method returns
     * true for every input, including a null variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Change notices from observed fields arrive here by local index; with a local field count of
     * 0 the switch has no cases, so every call returns false and no change marks anything dirty or
     * triggers a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Bound expressions would be evaluated here; there are none, so a pass only clears the mask,
     * after which hasPendingBindings reports false.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            // Cleared under the lock, so an invalidateAll that arrives after this point sets the
            // flag again and gets its own rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
