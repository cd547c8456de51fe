/*
 * Gives typed access to the two id-carrying views of the item_cloud_ads_prevent_loss layout and
 * offers static ways to inflate that layout or bind a view already built from it. Calls without a
 * component use DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads.
 * Those overloads hand R.layout.item_cloud_ads_prevent_loss to ViewDataBinding, which constructs
 * the concrete subclass.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;

public abstract class ItemCloudAdsPreventLossBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout llContainerRemind;

    @NonNull
    public final LinearLayout llRemaining;

    /**
     * Stores views located by the subclass; ItemCloudAdsPreventLossBindingImpl passes 0 for
     * _localFieldCount because the layout observes no fields.
     */
    public ItemCloudAdsPreventLossBinding(Object _bindingComponent, View _root,
            int _localFieldCount, FrameLayout llContainerRemind, LinearLayout llRemaining) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llContainerRemind = llContainerRemind;
        this.llRemaining = llRemaining;
    }

    @NonNull
    public static ItemCloudAdsPreventLossBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // root may be null; in that case attachToRoot has no parent to attach to, and no parent
        // layout parameters are applied.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemCloudAdsPreventLossBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemCloudAdsPreventLossBinding>inflateInternal(inflater, R.layout.item_cloud_ads_prevent_loss, root, attachToRoot, component);
    }

    @NonNull
    public static ItemCloudAdsPreventLossBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemCloudAdsPreventLossBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Same as inflating with a null root and attachToRoot false, so the returned root view is
        // detached.
        return ViewDataBinding.<ItemCloudAdsPreventLossBinding>inflateInternal(inflater, R.layout.item_cloud_ads_prevent_loss, null, false, component);
    }

    public static ItemCloudAdsPreventLossBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemCloudAdsPreventLossBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding class by the layout id, so passing a view from a different layout
        // does not give this type.
        return (ItemCloudAdsPreventLossBinding)bind(component, view, R.layout.item_cloud_ads_prevent_loss);
    }
}
