/*
 * Gives typed, non-null handles on the views of the activity_add_device_by_ble layout: the search,
 * connect and disconnect controls, the device list, and the send and receive area. The static
 * inflate and bind factories pass this layout's resource id to the ViewDataBinding helpers, which
 * build the concrete subclass and hand each view to the constructor. The overloads without a
 * component fetch DataBindingUtil's default component and delegate to the deprecated overloads
 * that take it explicitly, so every path ends in inflateInternal or the inherited bind.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;

public abstract class ActivityAddDeviceByBleBinding extends ViewDataBinding {
  @NonNull
  public final Button btConnect;

  @NonNull
  public final Button btDisconnect;

  @NonNull
  public final Button btSearch;

  @NonNull
  public final Button btSend;

  @NonNull
  public final EditText etSendMsg;

  @NonNull
  public final LinearLayout llDataSendReceive;

  @NonNull
  public final LinearLayout llDeviceList;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final ListView lvDevices;

  /**
   * Holds the binding of the included toolbar layout rather than a View, so the toolbar's own
   * views are reached through this object.
   */
  @NonNull
  public final ToolbarNormalBinding toolbar;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCurConState;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReceive;

  @NonNull
  public final TextView tvSendResult;

  /**
   * Because the class is abstract, this runs only from a subclass constructor, which passes views
   * it has already found in the inflated tree. _localFieldCount tells ViewDataBinding how many
   * observed slots to track, and each argument is stored as given.
   */
  public ActivityAddDeviceByBleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btConnect, Button btDisconnect, Button btSearch, Button btSend, EditText etSendMsg,
      LinearLayout llDataSendReceive, LinearLayout llDeviceList, LinearLayout llSearch,
      ListView lvDevices, ToolbarNormalBinding toolbar, TextView tvAddress, TextView tvCurConState,
      TextView tvName, TextView tvReceive, TextView tvSendResult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btConnect = btConnect;
    this.btDisconnect = btDisconnect;
    this.btSearch = btSearch;
    this.btSend = btSend;
    this.etSendMsg = etSendMsg;
    this.llDataSendReceive = llDataSendReceive;
    this.llDeviceList = llDeviceList;
    this.llSearch = llSearch;
    this.lvDevices = lvDevices;
    this.toolbar = toolbar;
    this.tvAddress = tvAddress;
    this.tvCurConState = tvCurConState;
    this.tvName = tvName;
    this.tvReceive = tvReceive;
    this.tvSendResult = tvSendResult;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only supplies
   * layout parameters, following the LayoutInflater contract.
   */
  public static ActivityAddDeviceByBleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddDeviceByBleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddDeviceByBleBinding>inflateInternal(inflater, R.layout.activity_add_device_by_ble, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must attach getRoot() itself, for example through
   * setContentView.
   */
  public static ActivityAddDeviceByBleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddDeviceByBleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAddDeviceByBleBinding>inflateInternal(inflater, R.layout.activity_add_device_by_ble, null, false, component);
  }

  /**
   * Wraps a view tree that was already inflated from this layout instead of inflating a new one.
   */
  public static ActivityAddDeviceByBleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddDeviceByBleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the library picks the binding class from the layout id passed here.
    return (ActivityAddDeviceByBleBinding)bind(component, view, R.layout.activity_add_device_by_ble);
  }
}
