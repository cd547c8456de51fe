/*
 * Declares the views of the camera settings screen as public final fields: one delete button,
 * twenty-four setting rows, one switch and the included toolbar binding. The constructor only
 * stores what it is given, so which view lands in which field is fixed by the subclass that calls
 * it. The static inflate overloads fill in defaults and all reach inflateInternal with the
 * activity_video_camera_set layout. The bind overloads reach the library bind call with the same
 * layout. Together they give one entry point that creates a new view tree and one that attaches to
 * an existing tree.
 */
package com.bravavio.ac18pro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ActivityVideoCameraSetBinding extends androidx.databinding.ViewDataBinding {
    /**
     * This is the only field typed as a TextView. The subclass's cast for its slot has to match
     * that type.
     */
    @NonNull
    public final android.widget.TextView btnDeleteDevice;
    @NonNull
    public final android.widget.LinearLayout llAdvanceSet;
    @NonNull
    public final android.widget.LinearLayout llBasicSet;
    @NonNull
    public final android.widget.LinearLayout llBondLineSet;
    @NonNull
    public final android.widget.LinearLayout llCloudItem;
    @NonNull
    public final android.widget.LinearLayout llDeviceAudio;
    @NonNull
    public final android.widget.LinearLayout llDeviceHuman;
    @NonNull
    public final android.widget.LinearLayout llDeviceInfo;
    @NonNull
    public final android.widget.LinearLayout llDeviceMigrate;
    @NonNull
    public final android.widget.LinearLayout llDeviceRename;
    @NonNull
    public final android.widget.LinearLayout llDeviceTitle;
    @NonNull
    public final android.widget.LinearLayout llLightControl;
    @NonNull
    public final android.widget.LinearLayout llMobileNetSet;
    @NonNull
    public final android.widget.LinearLayout llMsgPush;
    @NonNull
    public final android.widget.LinearLayout llNetSet;
    @NonNull
    public final android.widget.LinearLayout llPtzConfigSet;
    @NonNull
    public final android.widget.LinearLayout llRebootDevice;
    @NonNull
    public final android.widget.LinearLayout llRecAndStoreSet;
    @NonNull
    public final android.widget.LinearLayout llRecordModeSet;
    @NonNull
    public final android.widget.LinearLayout llRestoreDevice;
    @NonNull
    public final android.widget.LinearLayout llSDCardSet;
    @NonNull
    public final android.widget.LinearLayout llSycTimeToDevice;
    @NonNull
    public final android.widget.LinearLayout llVideoEncode;
    @NonNull
    public final android.widget.LinearLayout llVideoImgSettings;
    @NonNull
    public final android.widget.LinearLayout llWifiNetSet;
    /**
     * This is the one field from an outside widget library. The other rows are platform
     * LinearLayouts.
     */
    @NonNull
    public final com.suke.widget.SwitchButton switchButton;
    /**
     * This holds a binding object for the included toolbar layout, not a view. The toolbar's own
     * views are reached through its fields.
     */
    @NonNull
    public final com.bravavio.ac18pro.databinding.ToolbarNormalBinding toolbar;
    /**
     * Takes twenty-seven views after the three base arguments. The argument order must match the
     * field order, because each argument is assigned to the field of the same name.
     */
    public ActivityVideoCameraSetBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView btnDeleteDevice
        , android.widget.LinearLayout llAdvanceSet
        , android.widget.LinearLayout llBasicSet
        , android.widget.LinearLayout llBondLineSet
        , android.widget.LinearLayout llCloudItem
        , android.widget.LinearLayout llDeviceAudio
        , android.widget.LinearLayout llDeviceHuman
        , android.widget.LinearLayout llDeviceInfo
        , android.widget.LinearLayout llDeviceMigrate
        , android.widget.LinearLayout llDeviceRename
        , android.widget.LinearLayout llDeviceTitle
        , android.widget.LinearLayout llLightControl
        , android.widget.LinearLayout llMobileNetSet
        , android.widget.LinearLayout llMsgPush
        , android.widget.LinearLayout llNetSet
        , android.widget.LinearLayout llPtzConfigSet
        , android.widget.LinearLayout llRebootDevice
        , android.widget.LinearLayout llRecAndStoreSet
        , android.widget.LinearLayout llRecordModeSet
        , android.widget.LinearLayout llRestoreDevice
        , android.widget.LinearLayout llSDCardSet
        , android.widget.LinearLayout llSycTimeToDevice
        , android.widget.LinearLayout llVideoEncode
        , android.widget.LinearLayout llVideoImgSettings
        , android.widget.LinearLayout llWifiNetSet
        , com.suke.widget.SwitchButton switchButton
        , com.bravavio.ac18pro.databinding.ToolbarNormalBinding toolbar
    ) {
        // _localFieldCount is the number of observed fields the subclass tracks. It goes straight
        // to the base class.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDeleteDevice = btnDeleteDevice;
        this.llAdvanceSet = llAdvanceSet;
        this.llBasicSet = llBasicSet;
        this.llBondLineSet = llBondLineSet;
        this.llCloudItem = llCloudItem;
        this.llDeviceAudio = llDeviceAudio;
        this.llDeviceHuman = llDeviceHuman;
        this.llDeviceInfo = llDeviceInfo;
        this.llDeviceMigrate = llDeviceMigrate;
        this.llDeviceRename = llDeviceRename;
        this.llDeviceTitle = llDeviceTitle;
        this.llLightControl = llLightControl;
        this.llMobileNetSet = llMobileNetSet;
        this.llMsgPush = llMsgPush;
        this.llNetSet = llNetSet;
        this.llPtzConfigSet = llPtzConfigSet;
        this.llRebootDevice = llRebootDevice;
        this.llRecAndStoreSet = llRecAndStoreSet;
        this.llRecordModeSet = llRecordModeSet;
        this.llRestoreDevice = llRestoreDevice;
        this.llSDCardSet = llSDCardSet;
        this.llSycTimeToDevice = llSycTimeToDevice;
        this.llVideoEncode = llVideoEncode;
        this.llVideoImgSettings = llVideoImgSettings;
        this.llWifiNetSet = llWifiNetSet;
        this.switchButton = switchButton;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ActivityVideoCameraSetBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Adds the default binding component. The next overload then uses a null parent with
        // attach set to false.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVideoCameraSetBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Adds the default component. Whether the root joins parent is left to attachToParent.
        return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityVideoCameraSetBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        // The layout id is fixed here. The component is passed through unchanged, including null.
        return androidx.databinding.ViewDataBinding.<ActivityVideoCameraSetBinding>inflateInternal(inflater, com.bravavio.ac18pro.R.layout.activity_video_camera_set, parent, attachToParent, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static ActivityVideoCameraSetBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The parent is null and attach is false, so the inflated root has no parent.
        return androidx.databinding.ViewDataBinding.<ActivityVideoCameraSetBinding>inflateInternal(inflater, com.bravavio.ac18pro.R.layout.activity_video_camera_set, null, false, bindingComponent);
    }
    public static ActivityVideoCameraSetBinding bind(@NonNull android.view.View view) {
        // Fills in the default component and defers to the two-argument bind.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityVideoCameraSetBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The lookup is done against the activity_video_camera_set layout, and the result is cast
        // to this type.
        return (ActivityVideoCameraSetBinding)bind(bindingComponent, view, com.bravavio.ac18pro.R.layout.activity_video_camera_set);
    }
}
