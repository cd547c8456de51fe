/*
 * Adapts an IPanelCallback completion to one of two static MonitorViewModel handlers, carrying the
 * arguments each needs. Each constructor stores its arguments in shared, loosely typed fields and
 * fixes classId, and onComplete casts the fields back in the same order before calling the
 * handler. The two layouts give several fields different meanings, so what a field holds depends
 * on which constructor built the instance.
 */
package com.bravavio.ac18pro.module.home.fragment.monitor;

import android.app.Application;

import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.module.home.fragment.monitor.tool.PanelHelper;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class MonitorViewModelPanelCallback implements IPanelCallback {

    //0调用onPanelDevicesReady，其他值调用onDeviceListLoaded
    public final int classId;

    public final Object target;

    /**
     * Serializable so it can hold either a CommonDevice in layout 0 or an ArrayList in layout 1;
     * the assignments in both constructors compile only because both types implement it.
     */
    public final Serializable device;

    public final Object panelDevice;

    public final ArrayList list1;

    public final Object application;

    public final ArrayList list2;

    public final List deviceList;
    public final PanelHelper helper;

    @Override
    public final void onComplete(boolean b, Object o) {
        switch (classId){
            case 0:
                MonitorViewModel.onPanelDevicesReady((MonitorViewModel)target, deviceList, helper, (CommonDevice) device, (PanelDevice) panelDevice, list1, (Application) application, list2, b, o);
                return;
            default:
                // Layout 1: target is an AtomicInteger, device an ArrayList, panelDevice an
                // IGRealAliDevice and application another ArrayList.
                MonitorViewModel.onDeviceListLoaded((AtomicInteger) target, list1, list2, helper, (ArrayList) device, (MonitorViewModel.IGRealAliDevice) panelDevice, deviceList, (ArrayList) application, b, o);
                return;
        }

    }

    public MonitorViewModelPanelCallback(MonitorViewModel target, List deviceList, PanelHelper helper, CommonDevice device, PanelDevice panelDevice, ArrayList list1, Application application, ArrayList list2) {
        this.classId = 0;
        this.target = target;
        this.deviceList = deviceList;
        this.helper = helper;
        this.device = device;
        this.panelDevice = panelDevice;
        this.list1 = list1;
        this.application = application;
        this.list2 = list2;
    }

    public MonitorViewModelPanelCallback(AtomicInteger target, ArrayList list1, ArrayList list2, PanelHelper helper, ArrayList list, MonitorViewModel.IGRealAliDevice panelDevice, List deviceList, ArrayList application) {
        this.classId = 1;
        this.target = target;
        this.list1 = list1;
        this.list2 = list2;
        this.helper = helper;
        this.device = list;
        this.panelDevice = panelDevice;
        this.deviceList = deviceList;
        this.application = application;
    }
}
