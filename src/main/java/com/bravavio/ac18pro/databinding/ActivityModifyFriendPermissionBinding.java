/*
 * Declares the typed view holder for the friend permission layout, exposing twenty-seven final
 * fields for its views. Among them are two TextView buttons, an EditText, an ImageView, ten layout
 * rows, four SwitchButtons, a nested ToolbarNormalBinding and seven TextViews. Callers get an
 * instance from the inflate or bind factories. The short forms supply DataBindingUtil's default
 * component and forward to the deprecated overloads, which pass
 * R.layout.activity_modify_friend_permission to ViewDataBinding's inflateInternal or bind. The
 * constructor only stores the views it is given, so every field is set once and never replaced.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.view.view_group.WrapLinearLayout;
import com.suke.widget.SwitchButton;

@SuppressWarnings("unused")
public abstract class ActivityModifyFriendPermissionBinding extends ViewDataBinding {
    /**
     * btnCancel and btnOk are TextViews, not Buttons, so only TextView methods are available on
     * them.
     */
    @NonNull
    public final TextView btnCancel;
    @NonNull
    public final TextView btnOk;
    @NonNull
    public final LinearLayout chnShareContainer;
    /**
     * A WrapLinearLayout from the project's view_group package. It is typed apart from the plain
     * LinearLayout chnShareContainer above it.
     */
    @NonNull
    public final WrapLinearLayout chnShareListContainer;
    /**
     * The only editable text field in this binding. It is paired with ivEditFriendNick below.
     */
    @NonNull
    public final EditText etShareFriendNick;
    @NonNull
    public final ImageView ivEditFriendNick;
    /**
     * Five permission rows are LinearLayoutCompat: llConfigPermission, llLivePermission,
     * llPlayBackPermission, llPtzPermission and llTalkPermission. The other row containers are
     * plain LinearLayout.
     */
    @NonNull
    public final LinearLayoutCompat llConfigPermission;
    @NonNull
    public final LinearLayout llFriendNikeNameLayout;
    @NonNull
    public final LinearLayoutCompat llLivePermission;
    @NonNull
    public final LinearLayout llPermissionSet;
    @NonNull
    public final LinearLayoutCompat llPlayBackPermission;
    @NonNull
    public final LinearLayoutCompat llPtzPermission;
    @NonNull
    public final LinearLayout llShareAccountLayout;
    @NonNull
    public final LinearLayout llShareTimeLayout;
    @NonNull
    public final LinearLayoutCompat llTalkPermission;
    /**
     * Four SwitchButton fields, for Config, PlayBack, Ptz and Talk, all from com.suke.widget. No
     * SwitchButton field exists for the Live row.
     */
    @NonNull
    public final SwitchButton switchButtonConfig;
    @NonNull
    public final SwitchButton switchButtonPlayBack;
    @NonNull
    public final SwitchButton switchButtonPtz;
    @NonNull
    public final SwitchButton switchButtonTalk;
    /**
     * Named toolbar here rather than idToolbarNormal, but it has the same ToolbarNormalBinding
     * type, reached through its own fields.
     */
    @NonNull
    public final ToolbarNormalBinding toolbar;
    /**
     * Seven TextView fields follow. No method in this class sets their text.
     */
    @NonNull
    public final TextView tvChannelTitle;
    @NonNull
    public final TextView tvDefault;
    @NonNull
    public final TextView tvShareDeviceAccount;
    @NonNull
    public final TextView tvShareDeviceId;
    @NonNull
    public final TextView tvShareDeviceName;
    @NonNull
    public final TextView tvShareDeviceTime;
    @NonNull
    public final TextView tvShareFriendsCount;

    /**
     * The twenty-seven view parameters follow the field order exactly, and each is assigned to the
     * field of the same name. _localFieldCount goes to ViewDataBinding unchanged.
     */
    public ActivityModifyFriendPermissionBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView btnCancel, TextView btnOk, LinearLayout chnShareContainer,
        WrapLinearLayout chnShareListContainer, EditText etShareFriendNick, ImageView ivEditFriendNick,
        LinearLayoutCompat llConfigPermission, LinearLayout llFriendNikeNameLayout,
        LinearLayoutCompat llLivePermission, LinearLayout llPermissionSet,
        LinearLayoutCompat llPlayBackPermission, LinearLayoutCompat llPtzPermission,
        LinearLayout llShareAccountLayout, LinearLayout llShareTimeLayout,
        LinearLayoutCompat llTalkPermission, SwitchButton switchButtonConfig,
        SwitchButton switchButtonPlayBack, SwitchButton switchButtonPtz, SwitchButton switchButtonTalk,
        ToolbarNormalBinding toolbar, TextView tvChannelTitle, TextView tvDefault,
        TextView tvShareDeviceAccount, TextView tvShareDeviceId, TextView tvShareDeviceName,
        TextView tvShareDeviceTime, TextView tvShareFriendsCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancel = btnCancel;
        this.btnOk = btnOk;
        this.chnShareContainer = chnShareContainer;
        this.chnShareListContainer = chnShareListContainer;
        this.etShareFriendNick = etShareFriendNick;
        this.ivEditFriendNick = ivEditFriendNick;
        this.llConfigPermission = llConfigPermission;
        this.llFriendNikeNameLayout = llFriendNikeNameLayout;
        this.llLivePermission = llLivePermission;
        this.llPermissionSet = llPermissionSet;
        this.llPlayBackPermission = llPlayBackPermission;
        this.llPtzPermission = llPtzPermission;
        this.llShareAccountLayout = llShareAccountLayout;
        this.llShareTimeLayout = llShareTimeLayout;
        this.llTalkPermission = llTalkPermission;
        this.switchButtonConfig = switchButtonConfig;
        this.switchButtonPlayBack = switchButtonPlayBack;
        this.switchButtonPtz = switchButtonPtz;
        this.switchButtonTalk = switchButtonTalk;
        this.toolbar = toolbar;
        this.tvChannelTitle = tvChannelTitle;
        this.tvDefault = tvDefault;
        this.tvShareDeviceAccount = tvShareDeviceAccount;
        this.tvShareDeviceId = tvShareDeviceId;
        this.tvShareDeviceName = tvShareDeviceName;
        this.tvShareDeviceTime = tvShareDeviceTime;
        this.tvShareFriendsCount = tvShareFriendsCount;
    }

    /**
     * A non-null root with attachToRoot false lends layout parameters only; the view is returned
     * unattached.
     */
    @NonNull
    public static ActivityModifyFriendPermissionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent, so no parent layout parameters apply.
     */
    @NonNull
    public static ActivityModifyFriendPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityModifyFriendPermissionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityModifyFriendPermissionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates this layout id with the supplied component, which may be null.
        return inflateInternal(inflater, R.layout.activity_modify_friend_permission, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ActivityModifyFriendPermissionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // Same as the four-argument form with a null root and no attaching.
        return inflateInternal(inflater, R.layout.activity_modify_friend_permission, null, false, bindingComponent);
    }

    @Deprecated
    public static ActivityModifyFriendPermissionBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // The cast depends on ViewDataBinding.bind returning the binding type for this layout id.
        return (ActivityModifyFriendPermissionBinding) bind(bindingComponent, view, R.layout.activity_modify_friend_permission);
    }
}
