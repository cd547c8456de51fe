/*
 * Holds an integer selector and up to four captured objects, and turns calls from six listener
 * interfaces into calls on handler methods of other classes, passing the captured objects first
 * and the listener's own arguments after them. Each interface method casts the slots to the types
 * its target needs, so an instance only works for the interface whose argument layout it was built
 * with. Only getThirdCardInfo reads classId; every other method always forwards to one fixed
 * target.
 */
package com.bravavio.ac18pro.module.alarm_msg;

import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.ItemMsgWarningBinding;
import com.bravavio.ac18pro.databinding.LayoutG4AdBinding;
import com.bravavio.ac18pro.module.bind_account.BindAccountActivity;
import com.bravavio.ac18pro.module.bind_account.BindAccountViewModel;
import com.bravavio.ac18pro.module.firmware_update.FirmWareUpdateActivity;
import com.bravavio.ac18pro.module.firmware_update.FirmWareUpdateViewModel;
import com.bravavio.ac18pro.module.firmware_update.bean.GetProgressFirmwareRsp;
import com.bravavio.ac18pro.module.gun_ball_live.GunBallActivity;
import com.bravavio.ac18pro.module.gun_ball_live_lt.GunBallLtActivity;
import com.bravavio.ac18pro.module.home.fragment.alarm_msg.adapter.WarningMsgAdapter;
import com.bravavio.ac18pro.module.home.fragment.alarm_msg.bean.AlarmRspData;
import com.bravavio.ac18pro.module.home.fragment.monitor.MonitorViewModel;
import com.bravavio.ac18pro.module.home.fragment.monitor.bean.ThirdCardInfoBean;
import com.bravavio.ac18pro.module.home.fragment.monitor.tool.GetAliDeviceHelper;
import com.bravavio.ac18pro.module.live_player.bean.G4DataBean;
import com.bravavio.ac18pro.module.live_player_lt.LiveLtAliActivity;
import com.bravavio.ac18pro.util.LittleScaleAnimationUtil;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.framework.common_lib.base.BaseActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

// 根据 classId 把回调分发到对应的处理方法
public final class AlarmMsgDispatchCallback implements IPanelCallback, BindAccountViewModel.IBindNotifyCallBack, FirmWareUpdateViewModel.IGetProgressFirmwareUpdate, MonitorViewModel.IThirdCardInfo, GetAliDeviceHelper.IDataCallBack, LittleScaleAnimationUtil.LittleScaleInterface {
    /**
     * Read only by getThirdCardInfo: 3 routes to GunBallActivity, 4 to GunBallLtActivity, and any
     * other value to LiveLtAliActivity.
     */
    public final int classId;
    /**
     * First object handed on in every method; in onComplete it is the AlarmMsgViewModel whose
     * method is called.
     */
    public final Object arg$0;
    /**
     * Slots arg$1 to arg$3 have no fixed type; each method casts them to its own layout, and a
     * mismatch only shows up as a ClassCastException when that method runs.
     */
    public final Object arg$1;
    public final Object arg$2;
    public final Object arg$3;

    /**
     * Forwards a panel-device init result with the stored day, device and panel device;
     * loadWarningMsgByDateDevice starts the NVR search on success and posts the result text as an
     * error otherwise.
     */
    @Override // com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback
    public void onComplete(boolean success, Object result) {
        ((AlarmMsgViewModel) this.arg$0).loadWarningMsgByDateDevice((Calendar) this.arg$1, (CommonDevice) this.arg$2, (PanelDevice) this.arg$3, success, result);
    }

    @Override // com.bravavio.ac18pro.util.LittleScaleAnimationUtil.LittleScaleInterface
    public void onAnimationEnd(View view) {
        // Passes the stored adapter, item view, message and row binding, then the view whose
        // animation ended.
        WarningMsgAdapter.$r8$lambda$U8SspUDK0t8jAga19D_7dhUAwVQ((WarningMsgAdapter) this.arg$0, (View) this.arg$1, (AlarmRspData.DataDTO) this.arg$2, (ItemMsgWarningBinding) this.arg$3, view);
    }

    @Override // com.bravavio.ac18pro.module.bind_account.BindAccountViewModel.IBindNotifyCallBack
    public void onOnNotifyCallBack(boolean success, String msg) {
        // Three stored strings travel ahead of the bind result and its message.
        BindAccountActivity.$r8$lambda$Ee2eQDfu92pRBKkDwsL_Ckfl_BI((BindAccountActivity) this.arg$0, (String) this.arg$1, (String) this.arg$2, (String) this.arg$3, success, msg);
    }

    @Override // com.bravavio.ac18pro.module.firmware_update.FirmWareUpdateViewModel.IGetProgressFirmwareUpdate
    public void onGetProgressFirmwareUpdate(boolean success, GetProgressFirmwareRsp data, String msg) {
        // The stored progress bar, text view and handler go ahead of the progress reply.
        FirmWareUpdateActivity.$r8$lambda$B9KANAIKayEbBI_5WCkdG4r2viU((FirmWareUpdateActivity) this.arg$0, (ProgressBar) this.arg$1, (TextView) this.arg$2, (Handler) this.arg$3, success, data, msg);
    }

    @Override // com.bravavio.ac18pro.module.home.fragment.monitor.tool.GetAliDeviceHelper.IDataCallBack
    public void onDeviceListCallBack(boolean success, List list, String errMsg) {
        // The activity and two stored lists go ahead of the device-list result and its error text.
        MonitorViewModel.$r8$lambda$wtMhCBY6TlMmZStd1XoUvvOitQY((MonitorViewModel) this.arg$0, (AppCompatActivity) this.arg$1, (ArrayList) this.arg$2, (List) this.arg$3, success, list, errMsg);
    }

    @Override // com.bravavio.ac18pro.module.home.fragment.monitor.MonitorViewModel.IThirdCardInfo
    public void getThirdCardInfo(boolean success, ThirdCardInfoBean data) {
        // For all three targets arg$2 is cast to CommonDevice and arg$1 to G4DataBean, matching
        // the slots the typed constructor fills.
        switch (this.classId) {
            case 3:
                GunBallActivity.$r8$lambda$wVRLoZ7xtHyei5RS4LsXbNmsmZg((GunBallActivity) this.arg$0, (CommonDevice) this.arg$2, (G4DataBean) this.arg$1, (LayoutG4AdBinding) this.arg$3, success, data);
                return;
            case 4:
                GunBallLtActivity.$r8$lambda$jrz4KJv1Fkj8fTjMQ3sJhLVZKxc((GunBallLtActivity) this.arg$0, (CommonDevice) this.arg$2, (G4DataBean) this.arg$1, (LayoutG4AdBinding) this.arg$3, success, data);
                return;
            default:
                LiveLtAliActivity.$r8$lambda$DKEr0vU_Rr5KH0_Ir7CHde_Q_oY((LiveLtAliActivity) this.arg$0, (CommonDevice) this.arg$2, (G4DataBean) this.arg$1, (LayoutG4AdBinding) this.arg$3, success, data);
                return;
        }
    }

    /**
     * Typed constructor for the third-card-info path: device is stored in arg$2 and bean in arg$1,
     * the layout getThirdCardInfo expects; i picks the activity as described for classId.
     */
    public AlarmMsgDispatchCallback(BaseActivity activity, CommonDevice device, G4DataBean bean, LayoutG4AdBinding binding, int i) {
        this.classId = i;
        this.arg$0 = activity;
        this.arg$2 = device;
        this.arg$1 = bean;
        this.arg$3 = binding;
    }

    /**
     * Stores the four objects in slot order; the caller must pass types that match the casts of
     * the one method that will be called.
     */
    public AlarmMsgDispatchCallback(int i, Object arg0, Object arg1, Object arg2, Object arg3) {
        this.classId = i;
        this.arg$0 = arg0;
        this.arg$1 = arg1;
        this.arg$2 = arg2;
        this.arg$3 = arg3;
    }
}
