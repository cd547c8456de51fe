/*
 * Shows a device's maintenance schedule (enabled flag, weekday and time of day), lets the user
 * edit it, and writes it back to the device. initData picks the transport: LAN devices load at
 * once, Ali-platform devices first initialise a PanelDevice, and others load through
 * LtProtocolUtil. realLoadData sends a get request, and the reply reaches loadConfigToUI, which
 * fills the views and keeps the raw XML in mDeviceXml. saveConfig edits that kept XML and sends it
 * as a set request, so a save only works after a load has succeeded. On the LAN and LT paths, set
 * replies come back through the observers that realLoadData registered, and those observers close
 * the screen.
 */
package com.bravavio.ac18pro.module.maintain;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.cache.AbilityCache;
import com.bravavio.ac18pro.databinding.ActivityMaintainConfigBinding;
import com.bravavio.ac18pro.module.lan_device.util.LanDeviceManager;
import com.bravavio.ac18pro.util.device.bean.EventMsg;
import com.bravavio.ac18pro.util.protocol.LtProtocolUtil;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil;
import com.bravavio.ac18pro.util.protocol.dom4j.TopseeXmlHelper;
import com.bravavio.ac18pro.util.protocol.livedata.EventBusManager;
import com.bravavio.ac18pro.view.dialog.TimeDialog;
import com.bravavio.ac18pro.view.toast.ToastTools;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.aliyun.alink.linksdk.tools.AError;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.util.LogUtils;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.v3.BottomMenu;

import ipc.android.sdk.impl.FunclibAgent;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class MaintainConfigActivity extends BaseActivity<ActivityMaintainConfigBinding, MaintainConfigViewModel> {

    public static final String TAG = "MaintainConfigActivity";

    /**
     * Read from the launch intent in initData; every request built here takes its channel,
     * platform and handles from it.
     */
    private CommonDevice mCommonDevice;
    /**
     * Created only for Ali-platform devices, and saveConfig's non-LT branch sends only once this
     * is initialised.
     */
    private PanelDevice panelDevice;
    /**
     * Kept so that a repeated realLoadData call reuses the one observer instead of adding another
     * to the shared XML LiveData.
     */
    private Observer<EventMsg.LanSettingExchangeResult> currentActiveObserver;
    private static final String intent_key_device = "device";

    /**
     * An NVR whose isSupport flag is false gets a toast and no screen. For any other device that
     * is not on the LAN, the extra capabilities are looked up in AbilityCache by IoT id.
     */
    public static void startActivity(Context context, CommonDevice device) {
        if (device.isNVR()){
            if (!device.isSupport){
                Toast.makeText(context, context.getString(R.string.device_no_support), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        Intent intent = new Intent(context, MaintainConfigActivity.class);
        intent.putExtra(intent_key_device, device);
        if (!device.isLanDevice()){//组装ExtraCapabilities
            device.setExtraCapabilities(AbilityCache.getExtraCapabilities(device.getIotId()));
        }
        context.startActivity(intent);
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.activity_maintain_config;
    }

    @Override
    public Class<MaintainConfigViewModel> getViewModel() {
        return MaintainConfigViewModel.class;
    }
    /**
     * The last configuration XML received from the device; it is null until loadConfigToUI runs,
     * and saveConfig uses it as the template for the set message.
     */
    private String mDeviceXml;


    @Override
    public void initData() {
        mCommonDevice = (CommonDevice) getIntent().getSerializableExtra(intent_key_device);
        mViewBinding.toolbar.toolbarTitle.setText(getResources().getString(R.string.static_time_maintain));

        checkAbility();
        if (mCommonDevice.isLanDevice() ){
            realLoadData();
        }else {
            // P2P sends need an initialised PanelDevice, so loading waits for init; if init fails
            // the screen shows a toast and closes.
            if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI){
                panelDevice = new PanelDevice(mCommonDevice.getIotId());
                panelDevice.init(this, (istrue, error) -> {
                    if(istrue){
                        realLoadData();
                    }else {
                        Toast.makeText(MaintainConfigActivity.this, getString(R.string.data_exception_tips), Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
            }else {
                realLoadData();
            }

        }


    }

    private void checkAbility() {
    }

    @Override
    public void initListener() {

        mViewBinding.toolbar.mainToolbarIvLeft.setOnClickListener(view -> {
            finish();
        });
        mViewBinding.btnSave.setOnClickListener(view -> {
            saveConfig();
        });
        mViewBinding.llMaintainTime.setOnClickListener(view -> {
            // The label is expected to read "HH:mm:ss", for example "03:30:00" parses to 3, 30 and
            // 0. Text without three numeric parts throws, which shows a warning and closes the
            // screen.
            String startTimeString = mViewBinding.tvMaintainTimeChoice.getText().toString();
            try {
                String[] startTimes =startTimeString.split(":");
                int startHour = Integer.parseInt(startTimes[0].trim());
                int startMinute = Integer.parseInt(startTimes[1].trim());
                int startSecond = Integer.parseInt(startTimes[2].trim());
                // Today's date only gives the Calendar a full date so the chosen time can be
                // formatted; the +1 on the month is undone by month-1 below.
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DAY_OF_MONTH);

                new TimeDialog.Builder(this)
                        .setHour(startHour)
                        .setMinute(startMinute)
                        .setSecond(startSecond)
                        .setListener((dialog, hour, minute, second) ->  {
                            Calendar startDateCalendar = Calendar.getInstance();
                            startDateCalendar.set(year,month-1,day,hour,minute,second);
                            // The pattern zero-pads each field, so hour 3, minute 5, second 0
                            // becomes "03:05:00". That is the form the parser above reads and the
                            // form saveConfig sends as Time.
                            String startTime = new SimpleDateFormat("HH:mm:ss").format(startDateCalendar.getTimeInMillis());
                            LogUtils.dTag(TAG,"start by time:"+startTime);
                            mViewBinding.tvMaintainTimeChoice.setText(startTime);
                            dialog.dismiss();
                        })
                        .setTitle(getString(R.string.time_title))
                        .setConfirm(getString(R.string.ok))
                        .setCancel(getString(R.string.cancel))
                        .show();
            }catch (Exception exception){
                ToastTools.showWarningTips(MaintainConfigActivity.this,
                        getString(R.string.data_exception_tips)+":"+exception.getLocalizedMessage(),Toast.LENGTH_SHORT);
                finish();
            }
        });
        mViewBinding.llMaintainDate.setOnClickListener(view -> {
            // There are eight entries, Monday through Sunday and then AllDay. The chosen label
            // text, not its index, is put into the view, and getMyWeek turns that text back into
            // the device code 0–7.
            String[] actions = {getString(R.string.Monday),getString(R.string.Tuesday),getString(R.string.Wednesday)
                    ,getString(R.string.Thursday),getString(R.string.Friday),getString(R.string.Saturday),getString(R.string.Sunday)
                    ,getString(R.string.AllDay)};
            BottomMenu.show(this, getString(R.string.select_date),actions, new OnMenuItemClickListener() {
                @Override
                public void onClick(String text, int index) {
                    mViewBinding.tvMaintainDateChoice.setText(text);
                }
            });
        });

    }

    private void saveConfig() {
        // There is nothing to edit until a load has stored the device's XML.
        if (TextUtils.isEmpty(mDeviceXml)){
            Toast.makeText(this, getString(R.string.data_exception_tips), Toast.LENGTH_SHORT).show();
            return;
        }
        String maintainEnable ;
        if (mViewBinding.sbEnableMaintain.isChecked()){
            maintainEnable = "1";
        }else {
            maintainEnable = "0";
        }
        String maintainDate = getMyWeek(mViewBinding.tvMaintainDateChoice.getText().toString());
        String maintainTime = mViewBinding.tvMaintainTimeChoice.getText().toString();


        // Starts from the XML the device returned, so only the header fields and the three
        // MaintainConfig attributes set below differ from what was read.
        TopseeXmlHelper xmlHelper = new TopseeXmlHelper(mDeviceXml);

        xmlHelper.setHeaderAttr("Msg_type","SYSTEM_CONFIG_SET_MESSAGE");
        xmlHelper.setHeaderAttr("Msg_code","228");
        xmlHelper.setHeaderAttr("Msg_flag","0");
        // numbered as generateAJNormalConfigString numbers it for the 206 get
        xmlHelper.setHeaderAttr("Msg_channel", (mCommonDevice.getChannelNumber() == -1 ? -1 : mCommonDevice.getChannelNumber() - 1) + "");
        xmlHelper.setAttr("//MaintainConfig","Enable",maintainEnable);
        xmlHelper.setAttr("//MaintainConfig","Day",maintainDate);
        xmlHelper.setAttr("//MaintainConfig","Time",maintainTime);

        String saveXml = xmlHelper.toXml();


        // On the LT platform the reply arrives through currentActiveObserver, which hides the
        // spinner, shows the success toast and closes the screen.
        if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_LANG_TAO){
            mViewBinding.waitSpinView.show();
            LtProtocolUtil.getInstance().sendGlobalChanelData(mCommonDevice.getDeviceModelDTO(),saveXml,0);
        }else {
            // The Ali path sends GB2312 bytes. Its callback hides the spinner and then either
            // closes the screen on success or shows the AError message and code when one is given.
            if (panelDevice!=null && panelDevice.isInit()){
                mViewBinding.waitSpinView.show();
                try {
                    PrivateProtocolUtil.p2PSendXml(panelDevice, saveXml.getBytes("gb2312"), PrivateProtocolUtil.Define.CMD_SET_SYSTEM_MAINTAIN_CONFIG, (istrue, xmlResult) -> {

                        mViewBinding.waitSpinView.hide();

                        if(istrue){//设置成功
                            Toast.makeText(this, "设置成功！", Toast.LENGTH_SHORT).show();
                            finish();
                        }else{//设置失败
                            if(xmlResult instanceof AError) {
                                AError err = (AError) xmlResult;
                                Toast.makeText(this, "设置出错！(" + err.getMsg() + "[" + err.getCode() + "])", Toast.LENGTH_SHORT).show();
                            }else{
                                Toast.makeText(this, "设置出错！", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                } catch (UnsupportedEncodingException e) {
                    // getBytes declares this checked exception, so it is rethrown unchecked.
                    throw new RuntimeException(e);
                }
            }

        }
    }

    /**
     * Compares the label with each localized day name and returns the device day code: Monday "0"
     * through Sunday "6", and AllDay "7". Text that matches no name, such as an unfilled label,
     * also gives "0", the same as Monday.
     */
    private String getMyWeek(String mWeek) {
        String week="0";
        if (getString(R.string.Monday).equals(mWeek)){
            week = "0";
        }else if (getString(R.string.Tuesday).equals(mWeek)){
            week = "1";
        }else if (getString(R.string.Wednesday).equals(mWeek)){
            week = "2";
        }else if (getString(R.string.Thursday).equals(mWeek)){
            week = "3";
        }else if (getString(R.string.Friday).equals(mWeek)){
            week = "4";
        }else if (getString(R.string.Saturday).equals(mWeek)){
            week = "5";
        }else if (getString(R.string.Sunday).equals(mWeek)){
            week = "6";
        }else if (getString(R.string.AllDay).equals(mWeek)){
            week = "7";
        }
        return week;
    }

    /**
     * Builds the get request for the device's channel, but only the non-LAN paths send it. LAN
     * devices instead ask FunclibAgent for config 504 through their user handle and receive the
     * answer on lanSettingExchangeLiveData.
     */
    private void realLoadData() {
        mViewBinding.waitSpinView.show();
        String sendStr = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(),"SYSTEM_CONFIG_GET_MESSAGE",PrivateProtocolUtil.Define.CMD_GET_SYSTEM_MAINTAIN_CONFIG,"");
        LogUtils.dTag(TAG,"messages:"+sendStr);
        if (mCommonDevice.isLanDevice()){
            // The observer is bound to this activity's lifecycle and handles both replies: a get
            // reply fills the views, and a set reply shows a success toast and closes the screen.
            LanDeviceManager.lanSettingExchangeLiveData.observe(this, result -> {
                if (result != null){
                    switch (result.cmd){
                        case PrivateProtocolUtil.Define.CMD_GET_SYSTEM_MAINTAIN_CONFIG:
                            mViewBinding.waitSpinView.hide();
                            loadConfigToUI(result.originalRsp);
                            break;
                        case PrivateProtocolUtil.Define.CMD_SET_SYSTEM_MAINTAIN_CONFIG:
                            mViewBinding.waitSpinView.hide();
                            Toast.makeText(this, getString(R.string.save_device_config_success), Toast.LENGTH_SHORT).show();
                            finish();
                            break;
                    }
                }
            });
            mViewBinding.waitSpinView.show();
            FunclibAgent.getInstance().GetDevConfig(mCommonDevice.getUserHandle(),504);
        }else {
            if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI){
                // The Ali reply goes to loadConfigToUI only when it succeeded and carries a
                // result.
                PrivateProtocolUtil.p2PSendXmlUnified(panelDevice, sendStr.getBytes(), PrivateProtocolUtil.Define.CMD_GET_SYSTEM_MAINTAIN_CONFIG, (istrue, xmlResult) -> {
                    if(istrue && xmlResult != null){
                        mViewBinding.waitSpinView.hide();
                        loadConfigToUI(xmlResult.toString());
                    }

                });
            }else {
                // Registers the observer only on the first load so that each reply is handled
                // once.
                if (currentActiveObserver == null) {
                    currentActiveObserver = result -> {
                        if (result != null){
                            switch (result.cmd){
                                case PrivateProtocolUtil.Define.CMD_GET_SYSTEM_MAINTAIN_CONFIG:
                                    mViewBinding.waitSpinView.hide();
                                    loadConfigToUI(result.originalRsp);
                                    break;
                                case PrivateProtocolUtil.Define.CMD_SET_SYSTEM_MAINTAIN_CONFIG:
                                    mViewBinding.waitSpinView.hide();
                                    Toast.makeText(this, getString(R.string.save_device_config_success), Toast.LENGTH_SHORT).show();
                                    finish();
                                    break;
                            }
                        }
                    };
                    EventBusManager.getXmlLiveData().observe(MaintainConfigActivity.this, currentActiveObserver);
                }
                LtProtocolUtil.getInstance().sendGlobalChanelData(mCommonDevice.getDeviceModelDTO(),sendStr,0);
            }
        }
    }

    /**
     * Stores the raw reply for saveConfig and then reads the Enable, Day and Time attributes of
     * MaintainConfig. A missing attribute leaves its view unchanged. Enable 1 checks the switch
     * and any other number unchecks it. Day codes 0–7 select the matching label and other codes
     * change nothing. Time is shown exactly as sent.
     */
    private void loadConfigToUI(String xmlResult) {
        mDeviceXml = xmlResult;
        TopseeXmlHelper xmlHelper = new TopseeXmlHelper(xmlResult);
        String maintainState = xmlHelper.getValue("//MaintainConfig/@Enable");
        String maintainDate = xmlHelper.getValue("//MaintainConfig/@Day");
        String maintainTime = xmlHelper.getValue("//MaintainConfig/@Time");

        if (maintainState != null){
            int enable = Integer.parseInt(maintainState);
            mViewBinding.sbEnableMaintain.setChecked(enable == 1);
        }
        if (maintainDate != null){
            switch (Integer.parseInt(maintainDate)){
                case 0:
                    mViewBinding.tvMaintainDateChoice.setText(getResources().getString(R.string.Monday));
                    break;
                case 1:
                    mViewBinding.tvMaintainDateChoice.setText(getResources().getString(R.string.Tuesday));
                    break;
                case 2:
                    mViewBinding.tvMaintainDateChoice.setText(getResources().getString(R.string.Wednesday));
                    break;
                case 3:
                    mViewBinding.tvMaintainDateChoice.setText(getResources().getString(R.string.Thursday));
                    break;
                case 4:
                    mViewBinding.tvMaintainDateChoice.setText(getResources().getString(R.string.Friday));
                    break;
                case 5:
                    mViewBinding.tvMaintainDateChoice.setText(getResources().getString(R.string.Saturday));
                    break;
                case 6:
                    mViewBinding.tvMaintainDateChoice.setText(getResources().getString(R.string.Sunday));
                    break;
                case 7:
                    mViewBinding.tvMaintainDateChoice.setText(getResources().getString(R.string.AllDay));
                    break;
            }
        }
        if (maintainTime != null){
            mViewBinding.tvMaintainTimeChoice.setText(maintainTime);
        }


    }
}
