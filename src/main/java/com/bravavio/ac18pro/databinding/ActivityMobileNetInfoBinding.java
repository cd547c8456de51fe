/*
 * Declares the typed view holder for the mobile network info layout, with seventeen final fields.
 * These are ten TextViews, two LinearLayouts, a StateButton, a nested ToolbarNormalBinding, a
 * SwipeRefreshLayout, a CustomTabsLayout and a LoadingSpinView. Instances come from the inflate
 * and bind factories. The short forms look up DataBindingUtil's default component and delegate to
 * the deprecated overloads, which pass the layout id to ViewDataBinding's inflateInternal or bind.
 * The constructor only stores the resolved views, and no method here writes to them, so any text
 * shown is set by callers through these fields.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.view.loading.LoadingSpinView;
import com.bravavio.ac18pro.view.tabs.CustomTabsLayout;

import deadline.statebutton.StateButton;

@SuppressWarnings("unused")
public abstract class ActivityMobileNetInfoBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final StateButton btnSave;
    /**
     * The ten TextView fields that follow are each a separate view in the layout, listed by name,
     * not in layout order.
     */
    @NonNull
    public final TextView idDialStatus;
    @NonNull
    public final TextView idIccid;
    @NonNull
    public final TextView idImei;
    @NonNull
    public final TextView idImsi;
    @NonNull
    public final TextView idManufacturer;
    @NonNull
    public final TextView idModel;
    @NonNull
    public final TextView idOperator;
    @NonNull
    public final TextView idServStatus;
    @NonNull
    public final TextView idSignalLevel;
    @NonNull
    public final TextView idSimStatus;
    /**
     * A binding object, not a View: the toolbar's views are reached through its own fields.
     */
    @NonNull
    public final ToolbarNormalBinding idToolbarNormal;
    @NonNull
    public final LinearLayout llSwitchSim;
    /**
     * A SwipeRefreshLayout. Its refresh callbacks, if any, are attached by whoever holds this
     * binding.
     */
    @NonNull
    public final SwipeRefreshLayout ptrFrameLayout;
    @NonNull
    public final CustomTabsLayout tabSimCard;
    @NonNull
    public final LoadingSpinView waitSpinView;

    /**
     * The parameters follow the alphabetical field order, not the slot order of the resolved
     * views. For example, idDialStatus is the third argument but comes from slot 13 of the mapped
     * array. Any caller must keep each view in its matching position.
     */
    public ActivityMobileNetInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout bottomLayout, StateButton btnSave, TextView idDialStatus, TextView idIccid,
        TextView idImei, TextView idImsi, TextView idManufacturer, TextView idModel, TextView idOperator,
        TextView idServStatus, TextView idSignalLevel, TextView idSimStatus,
        ToolbarNormalBinding idToolbarNormal, LinearLayout llSwitchSim,
        SwipeRefreshLayout ptrFrameLayout, CustomTabsLayout tabSimCard, LoadingSpinView waitSpinView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomLayout = bottomLayout;
        this.btnSave = btnSave;
        this.idDialStatus = idDialStatus;
        this.idIccid = idIccid;
        this.idImei = idImei;
        this.idImsi = idImsi;
        this.idManufacturer = idManufacturer;
        this.idModel = idModel;
        this.idOperator = idOperator;
        this.idServStatus = idServStatus;
        this.idSignalLevel = idSignalLevel;
        this.idSimStatus = idSimStatus;
        this.idToolbarNormal = idToolbarNormal;
        this.llSwitchSim = llSwitchSim;
        this.ptrFrameLayout = ptrFrameLayout;
        this.tabSimCard = tabSimCard;
        this.waitSpinView = waitSpinView;
    }

    /**
     * When root is non-null and attachToRoot is false, root only lends layout parameters and the
     * view stays detached.
     */
    @NonNull
    public static ActivityMobileNetInfoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the result has no parent layout parameters.
     */
    @NonNull
    public static ActivityMobileNetInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view already inflated from activity_mobile_net_info without creating new views.
     */
    public static ActivityMobileNetInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMobileNetInfoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The layout id fixes which resource is inflated; the component may be null.
        return inflateInternal(inflater, R.layout.activity_mobile_net_info, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ActivityMobileNetInfoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        return inflateInternal(inflater, R.layout.activity_mobile_net_info, null, false, bindingComponent);
    }

    @Deprecated
    public static ActivityMobileNetInfoBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast relies on ViewDataBinding.bind returning the binding for this layout id.
        return (ActivityMobileNetInfoBinding) bind(bindingComponent, view, R.layout.activity_mobile_net_info);
    }
}
