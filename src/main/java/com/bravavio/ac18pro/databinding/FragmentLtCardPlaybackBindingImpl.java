/*
 * Concrete binding for fragment_lt_card_playback. A static table tells ViewDataBinding.mapBindings
 * which 26 view ids to collect and where to put them, and the constructor passes those 27 slots,
 * root included, to the base class as typed views. With no layout variables or observed fields,
 * binding work is just bookkeeping. One dirty bit is set on construction and by invalidateAll,
 * requestRebind schedules executeBindings, and that call clears the bit. The flag is read and
 * written under the binding's lock.
 */
package com.bravavio.ac18pro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;

@SuppressWarnings("unchecked")
public class FragmentLtCardPlaybackBindingImpl extends FragmentLtCardPlaybackBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot indices 1 to 26, one per id. Slot 0 is reserved for the root RelativeLayout, which
        // is why no root id is listed.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textureViewPlayer, 1);
        sViewsWithIds.put(R.id.recordTimerView, 2);
        sViewsWithIds.put(R.id.tvSpeedTips, 3);
        sViewsWithIds.put(R.id.llControlRootView, 4);
        sViewsWithIds.put(R.id.viewSpace, 5);
        sViewsWithIds.put(R.id.llPtzRootView, 6);
        sViewsWithIds.put(R.id.llVideoControl, 7);
        sViewsWithIds.put(R.id.btnPortraitRecord, 8);
        sViewsWithIds.put(R.id.btnPortraitShot, 9);
        sViewsWithIds.put(R.id.btnPortraitMute, 10);
        sViewsWithIds.put(R.id.btnChangeVideoSpeed, 11);
        sViewsWithIds.put(R.id.btnStopSpeed, 12);
        sViewsWithIds.put(R.id.llTimeBarLayout, 13);
        sViewsWithIds.put(R.id.llDateSelect, 14);
        sViewsWithIds.put(R.id.ivLastDay, 15);
        sViewsWithIds.put(R.id.tvRecordDateChoice, 16);
        sViewsWithIds.put(R.id.ivNextDay, 17);
        sViewsWithIds.put(R.id.tvPlaybackTime, 18);
        sViewsWithIds.put(R.id.btnZoomIn, 19);
        sViewsWithIds.put(R.id.btnZoomOut, 20);
        sViewsWithIds.put(R.id.scalableTimeBar, 21);
        sViewsWithIds.put(R.id.llAlarmRootView, 22);
        sViewsWithIds.put(R.id.refreshLayout, 23);
        sViewsWithIds.put(R.id.lvAlarmList, 24);
        sViewsWithIds.put(R.id.emptyView, 25);
        sViewsWithIds.put(R.id.rvNvrChannelList, 26);
    }

    public FragmentLtCardPlaybackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 slots: the root plus the 26 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private FragmentLtCardPlaybackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order; for example,
        // btnChangeVideoSpeed is read from slot 11 and rootView from slot 0. Any change to the id
        // table must be mirrored here.
        super(bindingComponent, root, 0
            , (com.bravavio.ac18pro.view.button.ImgButton) bindings[11]
            , (com.bravavio.ac18pro.view.button.ImgButton) bindings[10]
            , (com.bravavio.ac18pro.view.button.ImgButton) bindings[8]
            , (com.bravavio.ac18pro.view.button.ImgButton) bindings[9]
            , (com.bravavio.ac18pro.view.button.ImgButton) bindings[12]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.TextView) bindings[25]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (com.bravavio.ac18pro.view.timer_view.CustomRecordTimerView) bindings[2]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[26]
            , (com.mcxinyu.scheduletimeruler.ScheduleTimeRulerView) bindings[21]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[5]
            );
        // The root is also the public rootView field, so its binding tag is cleared through that
        // field instead of a separate private reference.
        this.rootView.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because nothing else needs tracking.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero flags mean a rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id without storing the value, since the layout declares no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never reports a change, so no rebind follows a field update.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No expressions exist, so clearing the flags completes the pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
