/*
 * Holds typed references to the views of the activity_system_setting layout and provides static
 * factories that return this type. The bind variants wrap a view tree already inflated from this
 * layout, while the inflate variants build the tree through inflateInternal. The overloads without
 * a component argument use DataBindingUtil's default component. The constructor only stores what
 * it is given, so a concrete subclass must locate each view and pass it in the right order.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;
import com.suke.widget.SwitchButton;

/**
 * The class is abstract, so instances come from the factories below, which produce the binding for
 * this layout id.
 */
public abstract class ActivitySystemSettingBinding extends ViewDataBinding {
    @NonNull
    public final Button btnEnterGetDeviceDebug;
    @NonNull
    public final LinearLayout llAlarmSet;
    @NonNull
    public final LinearLayout llBasicSet;
    @NonNull
    public final LinearLayoutCompat llGetDeviceDebug;
    @NonNull
    public final LinearLayoutCompat llGlMsg;
    @NonNull
    public final LinearLayoutCompat llPlayerCodec;
    @NonNull
    public final LinearLayout llPrivatePermissionSet;
    @NonNull
    public final LinearLayoutCompat llShowFullScreenPreview;
    @NonNull
    public final LinearLayoutCompat llShowLogcat;
    @NonNull
    public final LinearLayoutCompat llShowPowerLevel;
    @NonNull
    public final LinearLayoutCompat llUserPermission;
    @NonNull
    public final SwitchButton switchButton;
    @NonNull
    public final SwitchButton switchButtonHideChannel;
    @NonNull
    public final SwitchButton switchPlayerCodeButton;
    @NonNull
    public final SwitchButton switchShowFullScreenPreview;
    @NonNull
    public final SwitchButton switchShowLogcat;
    @NonNull
    public final SwitchButton switchShowPower;
    @NonNull
    public final ToolbarNormalBinding toolbar;
    @NonNull
    public final TextView tvBasicSetTitle;

    /**
     * Parameters are stored in the order given, and several share a type, such as the six
     * SwitchButton and seven LinearLayoutCompat values. A caller that swaps two of them still
     * compiles but points the fields at the wrong views.
     */
    public ActivitySystemSettingBinding(Object _bindingComponent, View _root,
        int _localFieldCount, Button btnEnterGetDeviceDebug, LinearLayout llAlarmSet,
        LinearLayout llBasicSet, LinearLayoutCompat llGetDeviceDebug, LinearLayoutCompat llGlMsg,
        LinearLayoutCompat llPlayerCodec, LinearLayout llPrivatePermissionSet,
        LinearLayoutCompat llShowFullScreenPreview, LinearLayoutCompat llShowLogcat,
        LinearLayoutCompat llShowPowerLevel, LinearLayoutCompat llUserPermission,
        SwitchButton switchButton, SwitchButton switchButtonHideChannel,
        SwitchButton switchPlayerCodeButton, SwitchButton switchShowFullScreenPreview,
        SwitchButton switchShowLogcat, SwitchButton switchShowPower, ToolbarNormalBinding toolbar,
        TextView tvBasicSetTitle) {
        // _localFieldCount sizes the base class's table of observed local fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnEnterGetDeviceDebug = btnEnterGetDeviceDebug;
        this.llAlarmSet = llAlarmSet;
        this.llBasicSet = llBasicSet;
        this.llGetDeviceDebug = llGetDeviceDebug;
        this.llGlMsg = llGlMsg;
        this.llPlayerCodec = llPlayerCodec;
        this.llPrivatePermissionSet = llPrivatePermissionSet;
        this.llShowFullScreenPreview = llShowFullScreenPreview;
        this.llShowLogcat = llShowLogcat;
        this.llShowPowerLevel = llShowPowerLevel;
        this.llUserPermission = llUserPermission;
        this.switchButton = switchButton;
        this.switchButtonHideChannel = switchButtonHideChannel;
        this.switchPlayerCodeButton = switchPlayerCodeButton;
        this.switchShowFullScreenPreview = switchShowFullScreenPreview;
        this.switchShowLogcat = switchShowLogcat;
        this.switchShowPower = switchShowPower;
        this.toolbar = toolbar;
        this.tvBasicSetTitle = tvBasicSetTitle;
    }

    public static ActivitySystemSettingBinding bind(@NonNull View view) {
        // Uses the default component, which is null unless one has been set on DataBindingUtil.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySystemSettingBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // The cast relies on the layout id given here selecting this binding type.
        return (ActivitySystemSettingBinding)bind(bindingComponent, view, R.layout.activity_system_setting);
    }

    @NonNull
    public static ActivitySystemSettingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // root and attachToRoot keep the meaning they have in LayoutInflater.inflate.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySystemSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent, so the caller must attach the returned root.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySystemSettingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout and binds the new tree in one step, so the returned
        // fields are ready to use.
        return (ActivitySystemSettingBinding)inflateInternal(inflater, R.layout.activity_system_setting, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ActivitySystemSettingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // Behaves like the four-argument overload called with a null root and attachToRoot false.
        return (ActivitySystemSettingBinding)inflateInternal(inflater, R.layout.activity_system_setting, null, false, bindingComponent);
    }
}
