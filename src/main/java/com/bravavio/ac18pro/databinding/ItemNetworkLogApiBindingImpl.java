/*
 * Binds six values of a network-log API row onto its views: a loading flag, a response status, a
 * response body, a duration, an expanded flag and an ApiInfo. Each setter stores its value, sets
 * one bit in mDirtyFlags under the object lock and asks for a rebind. executeBindings later takes
 * and clears all bits at once, then writes only the views whose source bits are set. Bit 0x40 is
 * the full-refresh bit, which invalidateAll sets from the constructor so the first pass writes
 * every view. The views come from mapBindings, which fills a 14-slot array by layout position and
 * by the ids in sViewsWithIds.
 */
package com.bravavio.ac18pro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravavio.ac18pro.R;

public class ItemNetworkLogApiBindingImpl extends ItemNetworkLogApiBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The two views that take no binding expression are found by id and placed in slots 12 and
        // 13, which are the indexes the private constructor reads them back from.
        sViewsWithIds.put(R.id.llParamsContainer, 12);
        sViewsWithIds.put(R.id.btnCopyResponse, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView8;

    public ItemNetworkLogApiBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 14 sizes the bindings array and must cover the highest index the private constructor
        // reads, which is 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ItemNetworkLogApiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields; none is registered, which is why
        // onFieldChange has no case to handle.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[13]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            );
        // Each view that receives a binding has its tag reset to null once it has been located.
        this.btnExecute.setTag(null);
        this.ivArrow.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.tvDesc.setTag(null);
        this.tvDuration.setTag(null);
        this.tvMethod.setTag(null);
        this.tvName.setTag(null);
        this.tvResponseBody.setTag(null);
        this.tvResponseStatus.setTag(null);
        this.tvUrl.setTag(null);
        // Links the root view to this binding, so a later lookup on that view finds this object.
        setRootTag(root);
        // Schedules the first pass, so the views show values for null variables before any setter
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. The value 0x40 alone matches every base mask
                // tested in executeBindings (0x41, 0x42, 0x44, 0x48, 0x50 and 0x60), so every view
                // is rewritten.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This stays true from any setter or invalidateAll call until executeBindings clears
            // the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id matches the one the setter sends to notifyPropertyChanged: 5 loading, 7
        // responseStatus, 6 responseBody, 3 durationMs, 4 expanded, 1 apiInfo. A value of the
        // wrong type throws ClassCastException at the cast.
        if (5 == variableId) {
            setLoading((java.lang.Boolean) variable);
        }
        else if (7 == variableId) {
            setResponseStatus((java.lang.String) variable);
        }
        else if (6 == variableId) {
            setResponseBody((java.lang.String) variable);
        }
        else if (3 == variableId) {
            setDurationMs((java.lang.Long) variable);
        }
        else if (4 == variableId) {
            setExpanded((java.lang.Boolean) variable);
        }
        else if (1 == variableId) {
            setApiInfo((com.bravavio.ac18pro.module.networklog.ApiInfo) variable);
        }
        else {
            // Unknown ids change nothing and return false.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter follows this order: store the value, set its bit under the lock so a concurrent
     * clear cannot lose it, notify listeners with the variable id, then schedule a rebind. A null
     * loading value is later read as false through safeUnbox.
     */
    public void setLoading(@Nullable java.lang.Boolean Loading) {
        this.mLoading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    /**
     * Bit 0x2 drives both the tvResponseStatus text and the visibility of the container in slot 8.
     */
    public void setResponseStatus(@Nullable java.lang.String ResponseStatus) {
        this.mResponseStatus = ResponseStatus;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    /**
     * Bit 0x4 affects only tvResponseBody.
     */
    public void setResponseBody(@Nullable java.lang.String ResponseBody) {
        this.mResponseBody = ResponseBody;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    /**
     * Bit 0x8 drives tvDuration, and a null duration is shown as an empty string.
     */
    public void setDurationMs(@Nullable java.lang.Long DurationMs) {
        this.mDurationMs = DurationMs;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    /**
     * Bit 0x10 drives the arrow rotation and the visibility of tvDesc and of the layout in slot 6.
     */
    public void setExpanded(@Nullable java.lang.Boolean Expanded) {
        this.mExpanded = Expanded;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    /**
     * Bit 0x20 rewrites name, method, description and url together, and a null ApiInfo sets all
     * four texts to null.
     */
    public void setApiInfo(@Nullable com.bravavio.ac18pro.module.networklog.ApiInfo ApiInfo) {
        this.mApiInfo = ApiInfo;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields there is nothing to match, so a change is never reported.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and zeroed inside the lock, so a setter that runs during this pass
        // sets a fresh bit and triggers another pass rather than being lost. The variables are
        // read once into locals after that.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean loading = mLoading;
        java.lang.String responseStatus = mResponseStatus;
        java.lang.String responseBody = mResponseBody;
        java.lang.Long durationMs = mDurationMs;
        java.lang.Boolean expanded = mExpanded;
        com.bravavio.ac18pro.module.networklog.ApiInfo apiInfo = mApiInfo;

        boolean notLoading = false;
        java.lang.String loadingBtnExecuteText = null;
        int responseStatusVisibility = 0;
        boolean durationMsIsNull = false;
        float expandedArrowRotation = 0.0f;
        int expandedVisibility = 0;
        java.lang.String apiInfoMethod = null;
        java.lang.String apiInfoDescription = null;
        java.lang.String apiInfoName = null;
        java.lang.String apiInfoUrl = null;
        java.lang.String durationMsText = null;
        java.lang.String tvDurationText = null;

        // The mask 0x41 is the loading bit plus the full-refresh bit. Each block below uses the
        // same pattern of its own bit OR 0x40.
        if ((dirtyFlags & 0x41L) != 0) {
            // read androidx.databinding.ViewDataBinding.safeUnbox(loading)
            boolean loadingUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(loading);
            if((dirtyFlags & 0x41L) != 0) {
                if(loadingUnboxed) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            // read loading ? @string/network_log_executing : @string/network_log_run
            loadingBtnExecuteText = btnExecute.getResources().getString(loadingUnboxed ? R.string.network_log_executing : R.string.network_log_run);
            // read !androidx.databinding.ViewDataBinding.safeUnbox(loading)
            notLoading = androidx.databinding.ViewDataBinding.safeUnbox(!loadingUnboxed);
        }
        // A null status gives GONE for the slot-8 container, while any non-null status, even an
        // empty one, gives VISIBLE.
        if ((dirtyFlags & 0x42L) != 0) {
            // read responseStatus != null
            boolean responseStatusNotNull = (responseStatus) != (null);
            if((dirtyFlags & 0x42L) != 0) {
                if(responseStatusNotNull) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            // read responseStatus != null ? View.VISIBLE : View.GONE
            responseStatusVisibility = responseStatusNotNull ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Only the null test is done here. The text is built in the 0x8000 block, and that bit is
        // set only for a non-null duration, so the concatenation never runs on null.
        if ((dirtyFlags & 0x48L) != 0) {
            // read durationMs == null
            durationMsIsNull = (durationMs) == (null);
            if((dirtyFlags & 0x48L) != 0) {
                if(durationMsIsNull) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
        }
        // For example, expanded set to true gives a rotation of 180 and VISIBLE, while false or
        // null gives 0 and GONE.
        if ((dirtyFlags & 0x50L) != 0) {
            // read androidx.databinding.ViewDataBinding.safeUnbox(expanded)
            boolean expandedUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(expanded);
            if((dirtyFlags & 0x50L) != 0) {
                if(expandedUnboxed) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
            }
            // read androidx.databinding.ViewDataBinding.safeUnbox(expanded) ? 180.0f : 0.0f
            expandedArrowRotation = expandedUnboxed ? 180.0f : 0.0f;
            // read androidx.databinding.ViewDataBinding.safeUnbox(expanded) ? View.VISIBLE : View.GONE
            expandedVisibility = expandedUnboxed ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // When apiInfo is null the four strings stay null, so the old texts are cleared rather
            // than kept.
            if (apiInfo != null) {
                // read apiInfo.method
                apiInfoMethod = apiInfo.method;
                // read apiInfo.description
                apiInfoDescription = apiInfo.description;
                // read apiInfo.name
                apiInfoName = apiInfo.name;
                // read apiInfo.url
                apiInfoUrl = apiInfo.url;
            }
        }
        // For example, a durationMs of 250 gives "250 ms".
        if ((dirtyFlags & 0x8000L) != 0) {
            // read durationMs + " ms"
            durationMsText = durationMs + " ms";
        }
        if ((dirtyFlags & 0x48L) != 0) {
            // read durationMs == null ? "" : durationMs + " ms"
            tvDurationText = durationMsIsNull ? "" : durationMsText;
        }
        // Views are written only after every value has been computed. The button is disabled while
        // loading, and its label switches between the executing and run strings.
        if ((dirtyFlags & 0x41L) != 0) {
            this.btnExecute.setEnabled(notLoading);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnExecute, loadingBtnExecuteText);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            // View.setRotation exists from API 11 onward, so the call is skipped on older builds.
            if(getBuildSdkInt() >= 11) {
                this.ivArrow.setRotation(expandedArrowRotation);
            }
            this.mboundView6.setVisibility(expandedVisibility);
            // The visibility of tvDesc follows expanded, while its text comes separately from the
            // 0x60 block.
            this.tvDesc.setVisibility(expandedVisibility);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            this.mboundView8.setVisibility(responseStatusVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvResponseStatus, responseStatus);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDesc, apiInfoDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMethod, apiInfoMethod);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, apiInfoName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUrl, apiInfoUrl);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDuration, tvDurationText);
        }
        // The mask 0x44 is the responseBody bit plus the full-refresh bit.
        if ((dirtyFlags & 0x44L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvResponseBody, responseBody);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loading
        flag 1 (0x2L): responseStatus
        flag 2 (0x4L): responseBody
        flag 3 (0x8L): durationMs
        flag 4 (0x10L): expanded
        flag 5 (0x20L): apiInfo
        flag 6 (0x40L): null
        flags 7-10 (0x80L, 0x100L, 0x200L, 0x400L): androidx.databinding.ViewDataBinding.safeUnbox(expanded)
        flags 11-12 (0x800L, 0x1000L): androidx.databinding.ViewDataBinding.safeUnbox(loading)
        flags 13-14 (0x2000L, 0x4000L): responseStatus != null
        flags 15-16 (0x8000L, 0x10000L): durationMs == null
    flag mapping end*/
}
