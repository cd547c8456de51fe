/*
 * Connects the full-screen live player layout to typed view references and keeps the minimal
 * rebind state that the data binding runtime expects. A static table gives each view resource id a
 * slot index. The public constructor has the runtime walk the view tree and place the views into
 * an array of 143 slots. The private constructor then casts each slot to its concrete widget type
 * and passes them to the superclass in the superclass's parameter order. The layout has no
 * variables and no observed fields. A single dirty flag, shared by invalidateAll,
 * hasPendingBindings and executeBindings under a lock on this, is the only binding state, and a
 * rebind only clears it.
 */
package com.bravavio.ac18pro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravavio.ac18pro.R;

/**
 * Supplies the concrete construction and rebind behaviour for the view fields declared in
 * ActivityLivePlayerFullScreenBinding; this class declares no view fields of its own, only the
 * dirty flag.
 */
public class ActivityLivePlayerFullScreenBindingImpl extends ActivityLivePlayerFullScreenBinding {

    /**
     * Null tells mapBindings that this layout has no included sub-layouts, so no slots are
     * reserved for nested bindings and no child binding needs executing.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view resource id (key) to its slot in the bindings array (value). Slot 0 is never
     * listed here because it holds the root view. Every other index from 1 to 142 appears exactly
     * once, which is why the array size passed to mapBindings is 143.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot numbering starts at 1. The view pager placed here is read back as bindings[1] and
        // becomes the next-to-last argument of the super call.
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
        // The toolbar goes into slot 23, and its left button into slot 24. A new view needs the
        // next free index, and the array size must grow with it.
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
        // Slot 44 is read back as a ConstraintLayout in the super call. The declared widget type
        // of a view must match the cast applied to its slot, or construction fails with a
        // ClassCastException.
        sViewsWithIds.put(R.id.clPtzRootView, 44);
        sViewsWithIds.put(R.id.llSomeTips, 45);
        sViewsWithIds.put(R.id.ilG4ChargeLayout, 46);
        sViewsWithIds.put(R.id.tvG4Flow, 47);
        sViewsWithIds.put(R.id.tvG4DueTime, 48);
        sViewsWithIds.put(R.id.tvG4Charge, 49);
        sViewsWithIds.put(R.id.ilCloudChargeLayout, 50);
        sViewsWithIds.put(R.id.tvCloudDueTime, 51);
        sViewsWithIds.put(R.id.tvCloudExpValue, 52);
        sViewsWithIds.put(R.id.tvCloudCharge, 53);
        sViewsWithIds.put(R.id.rlSpeech, 54);
        sViewsWithIds.put(R.id.tvLiveTalkTips, 55);
        sViewsWithIds.put(R.id.ivTalkSwitchButton, 56);
        sViewsWithIds.put(R.id.tvTalkSwitchButton, 57);
        sViewsWithIds.put(R.id.btnLiveTalk, 58);
        sViewsWithIds.put(R.id.btnLiveTalkPhone, 59);
        sViewsWithIds.put(R.id.tvLiveTalkPhoneTime, 60);
        sViewsWithIds.put(R.id.tvLiveTalkPhone, 61);
        sViewsWithIds.put(R.id.llVoiceVolumeSet, 62);
        sViewsWithIds.put(R.id.sbVoice, 63);
        sViewsWithIds.put(R.id.tvVoiceValue, 64);
        sViewsWithIds.put(R.id.flPtzContainer, 65);
        sViewsWithIds.put(R.id.tvAddPrePoint, 66);
        sViewsWithIds.put(R.id.llSetTabBar, 67);
        sViewsWithIds.put(R.id.commonTabLayout, 68);
        sViewsWithIds.put(R.id.clCloudView, 69);
        sViewsWithIds.put(R.id.llAdvanceLayout, 70);
        sViewsWithIds.put(R.id.spinnerLayout, 71);
        sViewsWithIds.put(R.id.editableSpinner, 72);
        // The id name spinner_arrow is used exactly as it appears in the resources. Slot 73 is
        // cast to ImageView.
        sViewsWithIds.put(R.id.spinner_arrow, 73);
        sViewsWithIds.put(R.id.btnAdvanceCall, 74);
        sViewsWithIds.put(R.id.cbLowPower, 75);
        sViewsWithIds.put(R.id.cbLensCover, 76);
        sViewsWithIds.put(R.id.cbHumanTrack, 77);
        sViewsWithIds.put(R.id.tvAdvanceSet, 78);
        sViewsWithIds.put(R.id.tvResetPtz, 79);
        sViewsWithIds.put(R.id.clLiveZoomLayout, 80);
        sViewsWithIds.put(R.id.ivBgSpeedLeft, 81);
        sViewsWithIds.put(R.id.tvChangeSpeed, 82);
        sViewsWithIds.put(R.id.ivZoomIn, 83);
        sViewsWithIds.put(R.id.ivZoomOut, 84);
        sViewsWithIds.put(R.id.clLiveFocusLayout, 85);
        sViewsWithIds.put(R.id.ivBgSpeedRight, 86);
        sViewsWithIds.put(R.id.tvFouc, 87);
        sViewsWithIds.put(R.id.ivFocusIn, 88);
        sViewsWithIds.put(R.id.ivFocusOut, 89);
        sViewsWithIds.put(R.id.directionView, 90);
        sViewsWithIds.put(R.id.llDirectSpeech, 91);
        sViewsWithIds.put(R.id.sbSpeed, 92);
        sViewsWithIds.put(R.id.tvSpeedValue, 93);
        sViewsWithIds.put(R.id.llOnVifPrePoint, 94);
        sViewsWithIds.put(R.id.tvOnVifSetPrePoint, 95);
        sViewsWithIds.put(R.id.tvOnVifCallPrePoint, 96);
        sViewsWithIds.put(R.id.tvOnVifDeletePrePoint, 97);
        sViewsWithIds.put(R.id.clPrePointSetView, 98);
        sViewsWithIds.put(R.id.llPointEditMenuBar, 99);
        sViewsWithIds.put(R.id.tvSetHomeIcon, 100);
        sViewsWithIds.put(R.id.tvDeleteHomeIcon, 101);
        sViewsWithIds.put(R.id.tvPointRename, 102);
        sViewsWithIds.put(R.id.tvDeletePoint, 103);
        sViewsWithIds.put(R.id.tvPointConfigFinish, 104);
        sViewsWithIds.put(R.id.llPrePointMenuBar, 105);
        sViewsWithIds.put(R.id.tvPointSweep, 106);
        sViewsWithIds.put(R.id.tvPointAutoStart, 107);
        sViewsWithIds.put(R.id.tvPointConfig, 108);
        // Slot 109 is the only RecyclerView in the table. Its cast in the super call must stay
        // RecyclerView.
        sViewsWithIds.put(R.id.gridViewPrePoint, 109);
        sViewsWithIds.put(R.id.clSweepLayout, 110);
        sViewsWithIds.put(R.id.tvSweepTips, 111);
        sViewsWithIds.put(R.id.llSweepSpeed, 112);
        sViewsWithIds.put(R.id.tvInSpeed, 113);
        sViewsWithIds.put(R.id.tvDeSpeed, 114);
        sViewsWithIds.put(R.id.directionViewSweep, 115);
        sViewsWithIds.put(R.id.tvSetOutLine, 116);
        sViewsWithIds.put(R.id.tvSetLeftOutLineBack, 117);
        sViewsWithIds.put(R.id.tvSetRightOutLineBack, 118);
        sViewsWithIds.put(R.id.tvSweepFinish, 119);
        sViewsWithIds.put(R.id.tvSweepNext, 120);
        sViewsWithIds.put(R.id.tvSweepStart, 121);
        sViewsWithIds.put(R.id.rlPlayerSet, 122);
        sViewsWithIds.put(R.id.tvLightSet, 123);
        sViewsWithIds.put(R.id.tvTitleSet, 124);
        sViewsWithIds.put(R.id.tvHumanDetect, 125);
        sViewsWithIds.put(R.id.tvAudioSet, 126);
        sViewsWithIds.put(R.id.tvStepOverSet, 127);
        sViewsWithIds.put(R.id.tvDeviceUpdate, 128);
        sViewsWithIds.put(R.id.tvDefence, 129);
        sViewsWithIds.put(R.id.tvVDirection, 130);
        sViewsWithIds.put(R.id.tvHDirection, 131);
        sViewsWithIds.put(R.id.tvUnBindDevice, 132);
        sViewsWithIds.put(R.id.llBottomControl, 133);
        sViewsWithIds.put(R.id.llAlarmWarning, 134);
        sViewsWithIds.put(R.id.llPlayBack, 135);
        sViewsWithIds.put(R.id.llMic, 136);
        sViewsWithIds.put(R.id.ivSpeech, 137);
        sViewsWithIds.put(R.id.tvSpeech, 138);
        sViewsWithIds.put(R.id.llCloud, 139);
        sViewsWithIds.put(R.id.ivCloud, 140);
        sViewsWithIds.put(R.id.ivVideoSet, 141);
        // This is the highest index, 142. Adding an entry at 143 without raising the size argument
        // in the public constructor would make the array one slot too small for it.
        sViewsWithIds.put(R.id.ivPtzSet, 142);
    }

    /**
     * Takes the inflated root and hands the work to mapBindings, which fills an Object array with
     * the root at index 0 and each view whose id is in sViewsWithIds at its mapped index. The
     * private constructor then unpacks that array.
     */
    public ActivityLivePlayerFullScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 143 must be one more than the largest slot index in sViewsWithIds. For example,
        // ivPtzSet maps to 142, so the array needs indices 0 through 142.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 143, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the filled array and converts it into typed superclass fields. Callers reach it
     * only through the public constructor, so the array length and slot layout always follow
     * sViewsWithIds.
     */
    private ActivityLivePlayerFullScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count passed to ViewDataBinding, meaning no observable fields
        // are tracked, which matches onFieldChange always returning false. Arguments follow the
        // superclass parameter order, not slot order. For example, the first argument is
        // bindings[74], the advance-call view typed as TextView, and bindings[0] is the root typed
        // as RelativeLayout. Swapping two slots of the same type would silently bind the wrong
        // view, while swapping slots of different types would throw ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[74]
            , (android.widget.ImageView) bindings[58]
            , (android.widget.ImageView) bindings[59]
            , (com.bravavio.ac18pro.view.checkbox.IconStateCheckBox) bindings[77]
            , (com.bravavio.ac18pro.view.checkbox.IconStateCheckBox) bindings[76]
            , (com.bravavio.ac18pro.view.checkbox.IconStateCheckBox) bindings[75]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[69]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[85]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[80]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[98]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[44]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[110]
            , (com.flyco.tablayout.CommonTabLayout) bindings[68]
            , (com.bravavio.ac18pro.view.ptz.DirectionView2) bindings[90]
            , (com.bravavio.ac18pro.view.ptz.DirectionView) bindings[29]
            , (com.bravavio.ac18pro.view.ptz.DirectionView) bindings[115]
            , (android.widget.EditText) bindings[72]
            , (android.widget.RelativeLayout) bindings[65]
            , (androidx.recyclerview.widget.RecyclerView) bindings[109]
            , (android.widget.LinearLayout) bindings[50]
            , (android.widget.LinearLayout) bindings[46]
            , (android.widget.ImageView) bindings[81]
            , (android.widget.ImageView) bindings[86]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[140]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[88]
            , (android.widget.ImageView) bindings[89]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[142]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[137]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[56]
            , (android.widget.LinearLayout) bindings[141]
            , (android.widget.ImageView) bindings[83]
            , (android.widget.ImageView) bindings[84]
            , (android.widget.LinearLayout) bindings[70]
            , (android.widget.LinearLayout) bindings[134]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[133]
            , (android.widget.LinearLayout) bindings[139]
            , (android.widget.LinearLayout) bindings[91]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[136]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[94]
            , (android.widget.LinearLayout) bindings[135]
            , (android.widget.LinearLayout) bindings[99]
            , (android.widget.LinearLayout) bindings[105]
            , (com.bravavio.ac18pro.view.img.RedDotImageView) bindings[26]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[67]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.LinearLayout) bindings[112]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[30]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[10]
            , (android.widget.LinearLayout) bindings[62]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (com.google.android.material.button.MaterialButton) bindings[24]
            , (com.bravavio.ac18pro.view.timer_view.CustomRecordTimerView) bindings[3]
            , (android.widget.RelativeLayout) bindings[122]
            , (android.widget.RelativeLayout) bindings[54]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.xw.repo.BubbleSeekBar) bindings[92]
            , (com.xw.repo.BubbleSeekBar) bindings[63]
            , (android.widget.ImageView) bindings[73]
            , (android.widget.LinearLayout) bindings[71]
            , (com.google.android.material.textview.MaterialTextView) bindings[25]
            , (com.bravavio.ac18pro.view.textview.IconStateTextView) bindings[66]
            , (com.bravavio.ac18pro.view.textview.IconStateTextView) bindings[78]
            , (android.widget.TextView) bindings[126]
            , (android.widget.TextView) bindings[82]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[114]
            , (android.widget.TextView) bindings[129]
            , (android.widget.TextView) bindings[101]
            , (android.widget.TextView) bindings[103]
            , (android.widget.TextView) bindings[128]
            , (android.widget.TextView) bindings[87]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[131]
            , (android.widget.TextView) bindings[125]
            , (android.widget.TextView) bindings[113]
            , (android.widget.TextView) bindings[123]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[60]
            , (com.bravavio.ac18pro.view.LineWaveVoiceView) bindings[55]
            , (android.widget.TextView) bindings[96]
            , (android.widget.TextView) bindings[97]
            , (android.widget.TextView) bindings[95]
            , (com.bravavio.ac18pro.view.textview.IconStateTextView) bindings[107]
            , (com.bravavio.ac18pro.view.textview.IconStateTextView) bindings[108]
            , (android.widget.TextView) bindings[104]
            , (android.widget.TextView) bindings[102]
            , (com.bravavio.ac18pro.view.textview.IconStateTextView) bindings[106]
            , (com.bravavio.ac18pro.view.textview.IconStateTextView) bindings[79]
            , (android.widget.TextView) bindings[100]
            , (android.widget.TextView) bindings[117]
            , (android.widget.TextView) bindings[116]
            , (android.widget.TextView) bindings[118]
            , (android.widget.TextView) bindings[138]
            , (android.widget.TextView) bindings[93]
            , (android.widget.TextView) bindings[127]
            , (android.widget.TextView) bindings[119]
            , (android.widget.TextView) bindings[120]
            , (android.widget.TextView) bindings[121]
            , (android.widget.TextView) bindings[111]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[124]
            , (android.widget.TextView) bindings[132]
            , (android.widget.TextView) bindings[130]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[64]
            , (com.bravavio.ac18pro.view.live_player_view.LivePlayerViewPager) bindings[1]
            , (com.bravavio.ac18pro.view.zoom_view.ZoomView) bindings[2]
            );
        // Clears the tag on the superclass rootView field, which comes from bindings[0]. This step
        // must run before setRootTag: when rootView and root are the same view, doing it
        // afterwards would erase the binding that setRootTag just stored.
        this.rootView.setTag(null);
        // Stores this binding on root so that binding lookups from the root view can find it
        // later.
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so a first executeBindings pass runs
        // after construction. The field already starts with all bits set, but this call also
        // requests the rebind.
        invalidateAll();
    }

    /**
     * Resets the flags to exactly 0x1 and then asks for a rebind. After this call
     * hasPendingBindings returns true until executeBindings runs.
     */
    @Override
    public void invalidateAll() {
        // Uses the same monitor as hasPendingBindings and executeBindings, so a flag write here is
        // never lost to a clear happening at the same moment.
        synchronized(this) {
                // Bit 0 is the only bit this binding sets itself. Any nonzero value counts as
                // pending, including the all-ones starting value.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock so that scheduling the rebind does not hold the monitor that
        // executeBindings needs.
        requestRebind();
    }

    /**
     * Reports whether a rebind is still owed. For example, right after construction the flags are
     * 0x1, so this returns true; after executeBindings sets them to 0, it returns false.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The check happens inside the lock so the read sees the latest value written by
            // invalidateAll or executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // No included child bindings exist (sIncludes is null), so there is nothing beyond this
        // binding's own flags to check.
        return false;
    }

    /**
     * Ignores both the id and the value and keeps neither. It returns true for any id, so callers
     * cannot use the result to detect an id the layout does not declare.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The result is fixed at true. No branch in this method can change it.
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Observed-field changes never trigger a rebind here. With a local field count of 0, the
     * runtime has no registered field for which this callback would be meaningful.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells the runtime the change needs no rebind, whatever localFieldId or
        // fieldId is passed.
        return false;
    }

    /**
     * Performs the rebind pass, which here assigns no view properties. Its only effect is clearing
     * the dirty flags, so after it runs hasPendingBindings returns false until invalidateAll is
     * called again.
     */
    @Override
    public void executeBindings() {
        // Takes the same lock as invalidateAll, so clearing the flags cannot overwrite a
        // concurrent invalidation halfway through.
        synchronized(this) {
            // Setting the flags to 0 marks every pending change as handled. This applies equally
            // to the all-ones starting value and to the 0x1 set by invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
