/*
 * Declares the typed view holder for the rooms-list layout, with nine final fields for its views,
 * one of them a nested ToolbarNormalBinding for the included toolbar. Callers get an instance
 * through the inflate or bind factories. The shorter forms fetch DataBindingUtil's default
 * component and pass it to the deprecated overloads that take it explicitly. Those overloads hand
 * the layout id to ViewDataBinding's inflateInternal or bind. The constructor receives views that
 * are already resolved, so every field is fixed once the object is built.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.view.img.ResizableImageView;
import com.bravavio.ac18pro.view.loading.LoadingSpinView;

import deadline.statebutton.StateButton;

@SuppressWarnings("unused")
public abstract class ActivityManageRoomsListBinding extends ViewDataBinding {
    @NonNull
    public final Button addAudio;
    @NonNull
    public final StateButton btnBottom;
    @NonNull
    public final ResizableImageView emptyPic;
    @NonNull
    public final TextView emptyTip;
    @NonNull
    public final RelativeLayout emptyView;
    @NonNull
    public final LinearLayout idRoomsListContainer;
    /**
     * The toolbar is held as its own binding object, not as a View, so its views are reached
     * through this field's own members.
     */
    @NonNull
    public final ToolbarNormalBinding idToolbarNormal;
    @NonNull
    public final SwipeRefreshLayout ptrLayout;
    @NonNull
    public final LoadingSpinView waitSpinView;

    /**
     * Arguments arrive already cast to their view types, and the order of the parameters must
     * match the order in which the caller passes its resolved views. _localFieldCount tells
     * ViewDataBinding how many observed local fields to track.
     */
    public ActivityManageRoomsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button addAudio, StateButton btnBottom, ResizableImageView emptyPic, TextView emptyTip,
        RelativeLayout emptyView, LinearLayout idRoomsListContainer, ToolbarNormalBinding idToolbarNormal,
        SwipeRefreshLayout ptrLayout, LoadingSpinView waitSpinView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addAudio = addAudio;
        this.btnBottom = btnBottom;
        this.emptyPic = emptyPic;
        this.emptyTip = emptyTip;
        this.emptyView = emptyView;
        this.idRoomsListContainer = idRoomsListContainer;
        this.idToolbarNormal = idToolbarNormal;
        this.ptrLayout = ptrLayout;
        this.waitSpinView = waitSpinView;
    }

    /**
     * With a non-null root and attachToRoot false, the root only supplies layout parameters and
     * the new view is not added to it.
     */
    @NonNull
    public static ActivityManageRoomsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityManageRoomsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view that is already inflated from this layout instead of inflating a new one.
     */
    public static ActivityManageRoomsListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityManageRoomsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object bindingComponent) {
        return inflateInternal(inflater, R.layout.activity_manage_rooms_list, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ActivityManageRoomsListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // The null root and false attachToRoot give a detached view with no parent layout
        // parameters.
        return inflateInternal(inflater, R.layout.activity_manage_rooms_list, null, false, bindingComponent);
    }

    @Deprecated
    public static ActivityManageRoomsListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityManageRoomsListBinding) bind(bindingComponent, view, R.layout.activity_manage_rooms_list);
    }
}
