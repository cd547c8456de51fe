/*
 * Routes callbacks from several listener interfaces to static MonitorViewModel handlers, passing
 * along the device the callback was created for. The classId fixed at construction picks the
 * handler inside each callback method, so one class stands in for many single-purpose listeners.
 * Each branch casts target back to the type its handler expects, so an instance must be built with
 * a classId and target that match the callbacks it is registered for.
 */
package com.bravavio.ac18pro.module.home.fragment.monitor;

import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.module.live_player.LivePlayerViewModel;
import com.bravavio.ac18pro.module.live_player.bean.G4DeviceResponse;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil2;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;

public final class MonitorViewModelCallback
        implements MonitorViewModel.IgetIccidByPrivateProtocal, LivePlayerViewModel.IGetG4StatusListener, PrivateProtocolUtil2.PrivateProtocolCallBack, IPanelCallback, PrivateProtocolUtil.PrivateProtocolCallBack {
    //callback需要处理的设备
    public final CommonDevice device;

    /**
     * Holds either a MonitorViewModel or an IgetIccidByPrivateProtocal, depending on the
     * constructor; typed Object so both fit.
     */
    public final Object target;

    public final int classId;

    @Override
    public void callBack(boolean b, Object o) {
        // classId 0 handles the result in the view model; any other value, such as 8 from the
        // first constructor, forwards it through the IgetIccidByPrivateProtocal target.
        switch (classId){
            case 0:
                MonitorViewModel.handleCallBack((MonitorViewModel) target, device, b, o);
                return;
            default:
                MonitorViewModel.notifyCallBack(device, (MonitorViewModel.IgetIccidByPrivateProtocal) target, b, o);
                return;
        }

    }

    @Override
    public void getIccIdStatusCallBack(G4DeviceResponse g4DeviceResponse) {
        // Values 3, 4 and 5 each pick their own status handler, any other classId falls to the
        // default one, and every branch needs a MonitorViewModel target.
        switch (classId){
            case 3:
                MonitorViewModel.onIccIdStatusPrimary((MonitorViewModel) target, device, g4DeviceResponse);
                return;
            case 4:
                MonitorViewModel.onIccIdStatusSecondary((MonitorViewModel) target, device, g4DeviceResponse);
                return;
            case 5:
                MonitorViewModel.onIccIdStatusTertiary((MonitorViewModel) target, device, g4DeviceResponse);
                return;
            default:
                MonitorViewModel.onIccIdStatusDefault((MonitorViewModel) target, device, g4DeviceResponse);
                return;
        }

    }

    @Override
    public void getIccid(String s) {
        switch (classId){
            case 1:
                MonitorViewModel.onIccIdReceived((MonitorViewModel) target, device, s);
                return;
            default:
                MonitorViewModel.onIccIdReceivedDefault((MonitorViewModel) target, device, s);
                return;
        }

    }

    @Override
    public void onComplete(boolean b, Object o) {
        // Ignores classId: every instance sends panel completion to the same handler.
        MonitorViewModel.onPanelComplete((MonitorViewModel) target, device, b, o);
    }

    /**
     * classId 8 matches none of the numbered cases, so callBack reaches notifyCallBack with the
     * given target.
     */
    public MonitorViewModelCallback(CommonDevice device, MonitorViewModel.IgetIccidByPrivateProtocal target) {
        this.classId = 8;
        this.device = device;
        this.target = target;
    }

    public MonitorViewModelCallback(MonitorViewModel target, CommonDevice device, int classId) {
        this.classId = classId;
        this.target = target;
        this.device = device;
    }
}
