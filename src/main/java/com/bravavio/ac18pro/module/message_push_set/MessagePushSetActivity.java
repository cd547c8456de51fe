/*
 * Shows a device's push-notification switches and sends each toggle to the server. On start, the
 * device from the Intent is checked: if it is offline or reports no extra capabilities, a dialog
 * shows and the screen closes after 1.5 seconds; otherwise capability flags are read from its
 * capability string. Notice lists are then requested from the view model, one per channel for a
 * two-channel gun-ball device or one for the device itself. Each list that arrives through
 * LiveData becomes switch rows, filtered by those flags, and toggling a row sends the new state
 * for the bean's iotId.
 */
package com.bravavio.ac18pro.module.message_push_set;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.cache.AbilityCache;
import com.bravavio.ac18pro.databinding.ActivityMsgPushSetBinding;
import com.bravavio.ac18pro.module.message_push_set.bean.NoticeSetBean;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.util.LogUtils;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.suke.widget.SwitchButton;

import ipc.android.sdk.com.NetSDK_SysControlString;

import java.util.ArrayList;

public class MessagePushSetActivity extends BaseActivity<ActivityMsgPushSetBinding, MessagePushSetViewModel> {
    public static final String TAG = "MessagePushSetActivity";
    /**
     * Extra key under which startActivity stores the device and initData reads it back, so both
     * sides must use this same key.
     */
    private final static String intent_key_device = "device";
    private CommonDevice mCommonDevice;

    /**
     * initData reads the extra back with getSerializableExtra and casts it, so the device travels
     * as a Serializable extra.
     */
    public static void startActivity(Context context, CommonDevice device) {
        Intent intent = new Intent(context, MessagePushSetActivity.class);
        intent.putExtra(intent_key_device, device);
        context.startActivity(intent);
    }

    /**
     * Capability flags are filled by checkDeviceState from the device's capability string. They
     * stay false when the device is offline or reports an empty string, and then no switch row
     * passes the filter in addNoticeSwitches.
     */
    private boolean activeCallSupport;
    private boolean pdSuppport;
    private boolean mdSupport;
    private boolean alarmCoverSupport;
    private boolean bycycleSupport;
    private boolean scooterSupport;
    private boolean motoSupport;
    private boolean carSupport;
    private boolean isMtuValue;
    private boolean isPowerDisplaySupport;
    private boolean isToxicGasSupport;

    @Override
    public void initData() {
        mViewBinding.toolbar.toolbarTitle.setText(getString(R.string.alarm_push_set));
        // The Intent must carry the device, because checkDeviceState and the channel checks below
        // dereference it straight away.
        mCommonDevice=(CommonDevice) getIntent().getSerializableExtra(intent_key_device);
        checkDeviceState();
        // A gun-ball device with exactly two channels gets one request per channel, so each
        // channel's beans carry that channel's iotId. Any other device, including a gun-ball with
        // a different channel count, is queried by its own iotId.
        if (mCommonDevice.isGunBall() && mCommonDevice.getChannelList() != null && mCommonDevice.getChannelList().size() == 2) {
            mViewModel.getDeviceNoticeList(mCommonDevice.getChannelList().get(0).getIotId());
            mViewModel.getDeviceNoticeList(mCommonDevice.getChannelList().get(1).getIotId());
        } else {
            mViewModel.getDeviceNoticeList(mCommonDevice.getIotId());
        }

    }

    /**
     * Returns at once in every branch. The delayed finish only keeps the dialog on screen for 1500
     * ms, so initData goes on to request the notice lists in the meantime.
     */
    private void checkDeviceState(){
        // status 1 means the device is online
        if(mCommonDevice.getStatus()!= 1){
            WaitDialog.show(MessagePushSetActivity.this, getString(R.string.device_offline_tips));
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    TipDialog.dismiss();
                    finish();
                }
            }, 1500);

        }else{
            // Example: if the string contains FUNCTION_ALARM_PD but not FUNCTION_MD_18X22,
            // pdSuppport becomes true and mdSupport false, so a human-detection row can show but a
            // motion row cannot.
            String strExEnable= AbilityCache.getExtraCapabilities(mCommonDevice.getIotId());
            if(TextUtils.isEmpty(strExEnable)){
                WaitDialog.show(MessagePushSetActivity.this, getString(R.string.device_no_support));
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        TipDialog.dismiss();
                        finish();
                    }
                }, 1500);
            }else{
                // contains is a plain substring test, so each flag is true when its constant
                // appears anywhere in the capability string.
                activeCallSupport=strExEnable.contains(NetSDK_SysControlString.FUNCTION_ACTIVE_CALL);
                pdSuppport=strExEnable.contains(NetSDK_SysControlString.FUNCTION_ALARM_PD);
                mdSupport=strExEnable.contains(NetSDK_SysControlString.FUNCTION_MD_18X22);
                alarmCoverSupport=strExEnable.contains(NetSDK_SysControlString.FUNCTION_ALARM_COVER);
                bycycleSupport=strExEnable.contains(NetSDK_SysControlString.FUNCTION_ALARM_VEHICLE_BICYCLE);
                carSupport=strExEnable.contains(NetSDK_SysControlString.FUNCTION_ALARM_VEHICLE_CAR);
                motoSupport=strExEnable.contains(NetSDK_SysControlString.FUNCTION_ALARM_VEHICLE_MOTO);
                scooterSupport=strExEnable.contains(NetSDK_SysControlString.FUNCTION_ALARM_VEHICLE_ELECTRICBICYCLE);
                isMtuValue=strExEnable.contains(NetSDK_SysControlString.FUNCTION_SET_MTU);
                isToxicGasSupport=strExEnable.contains(NetSDK_SysControlString.FUNCTION_ALARM_TOXIC_GAS);
                isPowerDisplaySupport=strExEnable.contains(NetSDK_SysControlString.FUNCTION_POWER_DISPLAY);
            }
            // Runs for every online device, so an empty capability string is stored on the device
            // object as well.
            mCommonDevice.setExtraCapabilities(strExEnable);
        }
    }

    @Override
    public void initListener() {
        mViewBinding.toolbar.mainToolbarIvLeft.setOnClickListener(this::onBackClick);


    }

    @Override
    public Class<MessagePushSetViewModel> getViewModel() {
        return MessagePushSetViewModel.class;
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    public void registerViewModelObserver() {
        // Fires for each list the view model posts, including a reload after a failed toggle, and
        // each one rebuilds that channel's rows.
        mViewModel.getNoticeSetBeanSuccess.observe(MessagePushSetActivity.this, noticeSetBeans -> {
            addNoticeSwitches(noticeSetBeans);
        });

        mViewModel.getNoticeSetBeanFailed.observe(MessagePushSetActivity.this, tips -> {
            onNoticeSetFailed(tips);
        });

    }

    @Override
    public int getViewLayoutId() {
        return R.layout.activity_msg_push_set;
    }


    private static void onNoticeSetFailed(String tips) {

    }

    /**
     * Called once per list response, so it runs twice for a gun-ball device. One channel can show
     * the "no push set" toast while the other adds rows. A list fetched again after a failed switch
     * replaces the rows of its iotId.
     */
    private void addNoticeSwitches(ArrayList<NoticeSetBean> noticeSetBeans) {
        // A null or empty list only shows a toast and leaves any rows already shown untouched.
        if (noticeSetBeans == null || noticeSetBeans.size() == 0) {
            Toast.makeText(MessagePushSetActivity.this, getString(R.string.this_d_no_push_set), Toast.LENGTH_SHORT).show();
        } else {
            // Walks backwards so that removeViewAt does not shift children not yet visited. Each
            // row is identified by the bean tagged on its switch and compared with the iotId of
            // the new list's first bean; the view model gives every bean in one list the same
            // iotId. Rows of the other channel stay in place.
            for (int index = mViewBinding.noticeListContainer.getChildCount() - 1; index >= 0; index--) {
                NoticeSetBean shown = (NoticeSetBean) mViewBinding.noticeListContainer.getChildAt(index).findViewById(R.id.sb_switch).getTag();
                if (shown != null && shown.getIotId().equals(noticeSetBeans.get(0).getIotId())) {
                    mViewBinding.noticeListContainer.removeViewAt(index);
                }
            }
            for (int index = 0; index < noticeSetBeans.size(); index++) {
                NoticeSetBean bean = noticeSetBeans.get(index);
                LayoutInflater inflater = LayoutInflater.from(MessagePushSetActivity.this);
                // Inflated with a null parent, so the row is attached only if one of the event
                // checks below adds it.
                View switchView = inflater.inflate(R.layout.item_title_switch_, null);
                TextView title = switchView.findViewById(R.id.tv_title);

                SwitchButton switchButton = switchView.findViewById(R.id.sb_switch);
                // Uses the same two-channel test as initData. The title gets a channel label for
                // the second channel and a different one for the first; a bean matching neither
                // keeps the layout's default title.
                if (mCommonDevice.isGunBall() && mCommonDevice.getChannelList() != null && mCommonDevice.getChannelList().size() == 2) {
                    ArrayList<CommonDevice> channel_list = mCommonDevice.getChannelList();
                    if (bean.getIotId().equals(channel_list.get(1).getIotId())) {
                        title.setText("枪-" + bean.getEventName());
                    } else if (bean.getIotId().equals(channel_list.get(0).getIotId())) {
                        title.setText("球-" + bean.getEventName());
                    }
                } else {
                    title.setText(bean.getEventName());
                }

                // The checked state is set before the listener is attached, so displaying the
                // server's state does not send a request back.
                switchButton.setChecked(bean.getNoticeEnabled());
                // The tag carries the bean to onNoticeSwitchChanged and to the removal loop above.
                switchButton.setTag(bean);
                switchButton.setOnCheckedChangeListener((view, isChecked) -> {
                    onNoticeSwitchChanged(view, isChecked);
                });

                // only show switches for events the device supports
                if(activeCallSupport && bean.getEventName().equals(getString(R.string.push_active_call))){
                    // A row is added only when its flag is set and its event name equals the
                    // matching localized string. For example, a bean named like push_human on a
                    // device with pdSuppport true is shown, but the same bean is dropped when
                    // pdSuppport is false, and a name matching none of these strings is never
                    // shown. Matching therefore depends on the server's names equalling the app's
                    // strings in the current locale.
                    mViewBinding.noticeListContainer.addView(switchView);
                }
                else if(pdSuppport && bean.getEventName().equals(getString(R.string.push_human))){
                    mViewBinding.noticeListContainer.addView(switchView);
                }
                else if(mdSupport && bean.getEventName().equals(getString(R.string.push_motion))){
                    mViewBinding.noticeListContainer.addView(switchView);
                }
                else if(alarmCoverSupport && bean.getEventName().equals(getString(R.string.push_video_blocking))){
                    mViewBinding.noticeListContainer.addView(switchView);
                }
                else if(bycycleSupport && bean.getEventName().equals(getString(R.string.push_bike))){
                    mViewBinding.noticeListContainer.addView(switchView);
                }
                else if(scooterSupport && bean.getEventName().equals(getString(R.string.push_ebike))){
                    mViewBinding.noticeListContainer.addView(switchView);
                }
                else if(motoSupport && bean.getEventName().equals(getString(R.string.push_moto))){
                    mViewBinding.noticeListContainer.addView(switchView);
                }
                else if(carSupport&&bean.getEventName().equals(getString(R.string.push_car))){
                    mViewBinding.noticeListContainer.addView(switchView);
                }

            }

        }

    }

    /**
     * Sends the new state for the channel the bean belongs to. In gun-ball mode, a bean whose
     * iotId matches neither channel sends nothing. When the request fails, the list is fetched
     * again and its rows show the server's state.
     */
    private void onNoticeSwitchChanged(SwitchButton view, boolean isChecked) {
        // The bean is the one tagged on this switch in addNoticeSwitches, so its iotId names the
        // channel the row was fetched for.
        NoticeSetBean bean = (NoticeSetBean) view.getTag();
        LogUtils.dTag(TAG, "====>开关：eventId:" + bean.getEventId() + ",check:" + isChecked + ",iotId:" + bean.getIotId());

        // This two-channel test must match the ones in initData and addNoticeSwitches; otherwise
        // beans fetched per channel would be sent under a different iotId.
        if (mCommonDevice.isGunBall() && mCommonDevice.getChannelList() != null && mCommonDevice.getChannelList().size() == 2) {
            ArrayList<CommonDevice> channelList = mCommonDevice.getChannelList();
            CommonDevice gunDevice = channelList.get(1); //第二路是枪
            CommonDevice ballDevice = channelList.get(0); //第一路是球

            if (gunDevice.getIotId().equals(bean.getIotId())) { //- 如果是枪，那么就直接拿枪IOT
                mViewModel.setDeviceNotice(gunDevice.getIotId(), bean.getEventId(), isChecked);
            } else if (ballDevice.getIotId().equals(bean.getIotId())) { //- 如果是球，那么直接拿球的IOT
                mViewModel.setDeviceNotice(ballDevice.getIotId(), bean.getEventId(), isChecked);
            }
        } else {
            // The bean's iotId equals the device's here, because initData fetched the list with
            // this same id.
            mViewModel.setDeviceNotice(mCommonDevice.getIotId(), bean.getEventId(), isChecked);
        }
    }

}
