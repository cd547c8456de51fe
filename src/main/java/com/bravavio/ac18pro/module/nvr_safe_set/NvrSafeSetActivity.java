/*
 * Arms or disarms alarms on the channels of a multi-channel device by sending per-channel
 * detection configs through PrivateProtocolUtil2 and writing the AlarmFreq property through
 * PanelDevice. Loading is a chain of callbacks. realLoadData builds a row for each online channel
 * whose channel state is normal, and realQueryCapability asks each of those channels for its
 * capabilities. The channels that answer are then asked for their person and motion detection
 * configs, and checkFinish reads AlarmFreq and draws the rows once both batches are done. Arming
 * or disarming sends an edited config for each checked row with its audio action turned on or off;
 * once every reply is counted, checkSetFinish updates AlarmFreq for the checked channels and
 * redraws. The stages are linked only through the shared counter fields, the row lists and the
 * sent-config maps.
 */
package com.bravavio.ac18pro.module.nvr_safe_set;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.bean.tsl.SetPropertyParams;
import com.bravavio.ac18pro.cache.AbilityCache;
import com.bravavio.ac18pro.databinding.ActivityNvrSafeSetBinding;
import com.bravavio.ac18pro.module.nvr_sub_ipc_info.nvr_alarm_push_setting.bean.AlarmFreqBean;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil2;
import com.bravavio.ac18pro.util.protocol.bean.AbilitySetResponse;
import com.bravavio.ac18pro.util.protocol.bean.NetSDK_MotionDetectAlarm;
import com.bravavio.ac18pro.util.protocol.bean.NetSDK_PersonDetectAlarm;
import com.bravavio.ac18pro.util.video_thumb.VideoThumbCache;
import com.bravavio.ac18pro.view.toast.ToastTools;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONPath;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.facebook.drawee.view.SimpleDraweeView;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.util.LogUtils;
import com.google.gson.GsonBuilder;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;

import ipc.android.sdk.com.NetSDK_SysControlString;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Rows in rootContainer and entries in mInfoList are created together in realLoadData, and each
 * row's ItemViewHolder tag points at its IpcItemInfo. Walks over the views and walks over the list
 * therefore see the same objects and state.
 */
public class NvrSafeSetActivity extends BaseActivity<ActivityNvrSafeSetBinding, NvrSafeSetViewModel> {
    public static final String TAG = NvrSafeSetActivity.class.getSimpleName();

    /**
     * Log tag for the channel-status and capability-query traces, kept apart from TAG.
     */
    private static final String TAG_SIZE = "size";

    /**
     * Extra key shared by startActivity and initData; the device only arrives if both use it.
     */
    private static final String intent_key_device = "device";

    //操作：布防-1  撤防-0
    String mDeployOrRemoval = "1";

    //布防-1  撤防-0
    private int isDeployOrRemoval = 1;

    //查询操作的回调计数器
    int queryPdCount = 0;
    /**
     * queryMdCount and queryPdCount each count replies in one batch of detection-config queries,
     * and queryFinishCount counts finished batches, where 2 means both are done. setPdCount plus
     * setMdCount counts replies to set commands. checkSetFinish resets all of them.
     */
    int queryMdCount = 0;
    int queryFinishCount = 0;
    int setPdCount = 0;
    int setMdCount = 0;

    /**
     * Device passed in by startActivity. Its channel list drives the rows, and its iotId addresses
     * the PanelDevice and the capability cache.
     */
    private CommonDevice mCommonDevice;
    /**
     * Created in loadData, and every query and set command goes through it. It stays null when
     * initData exits early, which is why onDestroy checks it before releasing.
     */
    private PanelDevice panelDevice;
    /**
     * Created only after the online and capability checks in initData pass; onDestroy shuts it
     * down when present.
     */
    private ExecutorService executorService;

    /**
     * 每个ipc通道条目的信息：通道号、是否支持布防、是否被选中，以及能力集和各项侦测配置
     */
    public class IpcItemInfo {
        int channel = 0;//通道号
        boolean support = true;//messagecode=1020返回的能力集中是否包含移动侦测或人形侦测能力，没有返回或解析异常时认为本通道不支持
        /**
         * Toggled by row taps and by select-all; deploy and Removal act only on rows where this is
         * true.
         */
        boolean isChecked = false;
        /**
         * Parsed reply to capability query 1020. Stays null when no usable reply arrived, and both
         * select-all and checkFinish treat null as a row that cannot be used.
         */
        NetSDK_SysControlString mSysCtrlStr = null;
        /**
         * After parsing, at most one of mdSupport and pdSupport is true, because a reported
         * person-detect function clears mdSupport.
         */
        boolean mdSupport = false;
        boolean pdSupport = false;
        /**
         * Null until the config query reply arrives. After a successful set reply it is replaced
         * by the config that was sent, so UpdateUi shows the new state.
         */
        NetSDK_MotionDetectAlarm mMotionDetectAlarmCfg = null;
        NetSDK_PersonDetectAlarm mPersonDetectAlarmCfg = null;

        @Override
        public String toString() {
            return "IpcItemInfo{" +
                    "channel=" + channel +
                    ", support=" + support +
                    ", isChecked=" + isChecked +
                    ", mSysCtrlStr=" + mSysCtrlStr +
                    ", mdSupport=" + mdSupport +
                    ", pdSupport=" + pdSupport +
                    ", mMotionDetectAlarmCfg=" + mMotionDetectAlarmCfg +
                    ", mPersonDetectAlarmCfg=" + mPersonDetectAlarmCfg +
                    '}';
        }
    }

    /**
     * Stored as the tag of each row view. It ties the row's views to its IpcItemInfo, so click
     * handling, UpdateUi and checkSetFinish can start from the container's children.
     */
    public class ItemViewHolder {
        IpcItemInfo info;
        SimpleDraweeView id_check_box;
        SimpleDraweeView id_status1_icon;
        TextView id_status1_txt;
        LinearLayout id_status2_layout;
        SimpleDraweeView id_status2_icon;
        TextView id_status2_txt;
    }

    //当前nvr下所有在线且通道正常的子设备信息列表
    LinkedList<IpcItemInfo> mInfoList = new LinkedList<>();

    //当前nvr下能力集查询成功的通道信息列表
    LinkedList<IpcItemInfo> mSupportInfoList = new LinkedList<>();

    //记录了发送给设备的各通道布防或撤防报警参数。数据发给设备后，用这里的值更新到mInfoList
    private Hashtable<IpcItemInfo, NetSDK_MotionDetectAlarm> sendMdParamMap = new Hashtable<>();
    /**
     * IpcItemInfo overrides only toString, so these maps key entries by object identity. A row has
     * at most one entry per map; each new send replaces it, and both maps are cleared before every
     * arm or disarm.
     */
    private Hashtable<IpcItemInfo, NetSDK_PersonDetectAlarm> sendPdParamMap = new Hashtable<>();

    /**
     * Filled in checkFinish from the device's AlarmFreq property. Entry channel - 1 holds that
     * channel's alarm frequency, and a frequency above zero is shown as armed.
     */
    private List<AlarmFreqBean> alarmBeanList;

    long mLastGetCfgTime = 0;

    /**
     * Puts the device into the intent; initData reads it back with getSerializableExtra, so
     * CommonDevice must be serializable.
     */
    public static void startActivity(Context context, CommonDevice device) {
        Intent intent = new Intent(context, NvrSafeSetActivity.class);
        intent.putExtra(intent_key_device, device);
        context.startActivity(intent);
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.activity_nvr_safe_set;
    }

    @Override
    public Class<NvrSafeSetViewModel> getViewModel() {
        return NvrSafeSetViewModel.class;
    }

    @Override
    public void initData() {
        mCommonDevice = (CommonDevice) getIntent().getSerializableExtra(intent_key_device);

        mViewBinding.toolbarTitle.setText(mCommonDevice.getNickName() + " " + getString(R.string.deploy_removal));

        checkDeviceState();
        // checkDeviceState only schedules the notice and the finish, so the same two conditions
        // are tested again here. This keeps an offline device, or one without cached capabilities,
        // from starting the load chain.
        if (mCommonDevice.getStatus() != 1 || TextUtils.isEmpty(AbilityCache.getExtraCapabilities(mCommonDevice.getIotId()))) {
            return;
        }

        executorService = Executors.newSingleThreadExecutor();

        loadData();
    }

    /**
     * When the device is offline, or has no cached capabilities, it shows a notice and closes the
     * screen 1500 ms later. When the device is online, the cached capability string is copied onto
     * the device object.
     */
    private void checkDeviceState() {
        // 1、 指令下发时，设备一定要处于在线状态。
        if (mCommonDevice.getStatus() != 1) {
            WaitDialog.show(NvrSafeSetActivity.this, getString(R.string.device_offline_tips));
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                TipDialog.dismiss();
                finish();
            }, 1500);
            return;
        }

        // 2、 若设备的能力集未获取到，提示“设备不支持！”并退出
        String extraCapabilities = AbilityCache.getExtraCapabilities(mCommonDevice.getIotId());
        if (TextUtils.isEmpty(extraCapabilities)) {
            WaitDialog.show(NvrSafeSetActivity.this, getString(R.string.device_no_support));
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                TipDialog.dismiss();
                finish();
            }, 1500);
        }

        mCommonDevice.setExtraCapabilities(extraCapabilities);
    }

    @Override
    public void initListener() {
        mViewBinding.mainToolbarIvLeft.setOnClickListener(v -> {
            finish();
        });
        mViewBinding.mainToolbarIvRight.setOnClickListener(v -> {
            // The button's current label decides the direction: while it reads select-all, rows
            // are checked; otherwise they are cleared. Only rows that are supported and have a
            // parsed capability reply change, so rows that cannot be used keep their state.
            boolean bSelected = (mViewBinding.mainToolbarIvRight.getText().toString().equals(getString(R.string.select_all)));
            for (int i = 0; i < mInfoList.size(); i++) {
                IpcItemInfo info = mInfoList.get(i);
                if (info.support && info.mSysCtrlStr != null) {
                    info.isChecked = bSelected;
                }
            }
            if (bSelected) {
                mViewBinding.mainToolbarIvRight.setText(R.string.deselect);
            } else {
                mViewBinding.mainToolbarIvRight.setText(R.string.select_all);
            }
            // UpdateUi redraws the checkboxes, and both action buttons then follow whether any row
            // is still checked.
            UpdateUi();
            mViewBinding.btnOk.setEnabled(isSomeItemSelected());
            mViewBinding.btnCancel.setEnabled(isSomeItemSelected());
        });

        mViewBinding.btnCancel.setOnClickListener(v -> {
            if (!isSomeItemSelected()) {
                return;
            }

            // Select-all and the disarm button stay disabled until checkSetFinish, or the no-send
            // path in Removal, restores them.
            mViewBinding.mainToolbarIvRight.setEnabled(false);
            mViewBinding.btnCancel.setEnabled(false);
            mViewBinding.btnCancel.setText(getString(R.string.tip_waitting));

            mDeployOrRemoval = "0";
            // The sent-config maps are emptied so the reply handlers only copy configs from this
            // round back into the rows.
            sendMdParamMap.clear();
            sendPdParamMap.clear();
            Removal();
        });
        mViewBinding.btnOk.setOnClickListener(v -> {
            saveData();
        });
    }

    /**
     * The row's ItemViewHolder comes from the view tag set in realLoadData. Unsupported rows
     * ignore taps. Otherwise the checkbox flips and only this row's icon is redrawn instead of
     * running UpdateUi over all rows.
     */
    View.OnClickListener mItemClickListener = v -> {
        ItemViewHolder holder = (ItemViewHolder) v.getTag();
        IpcItemInfo info = holder.info;

        if (!info.support) {
            return;
        }

        info.isChecked = !info.isChecked;
        if (info.isChecked) {
            holder.id_check_box.setActualImageResource(R.drawable.checked);
        } else {
            holder.id_check_box.setActualImageResource(R.drawable.unchecked);
        }

        mViewBinding.btnOk.setEnabled(isSomeItemSelected());
        mViewBinding.btnCancel.setEnabled(isSomeItemSelected());
    };

    /**
     * Returns true as soon as one checked row is found. An empty list gives false, which keeps
     * both action buttons disabled.
     */
    public boolean isSomeItemSelected() {
        boolean bRet = false;
        for (Iterator<IpcItemInfo> it = mInfoList.iterator(); it.hasNext(); ) {
            IpcItemInfo info = it.next();
            if (info.isChecked) {
                bRet = true;
                break;
            }
        }
        return bRet;
    }

    private void loadData() {
        // Select-all stays disabled until checkFinish has loaded every config and drawn the rows.
        mViewBinding.mainToolbarIvRight.setEnabled(false);

        panelDevice = new PanelDevice(mCommonDevice.getIotId());
        // If PanelDevice init fails, the screen closes with a warning; otherwise realLoadData
        // starts the query chain.
        panelDevice.init(this, (success, o) -> {
            if (!success) {
                ToastTools.showWarningTips(this, getString(R.string.data_exception_tips), 0);
                finish();
            } else {
                realLoadData();
            }
        });
    }

    private void realLoadData() {
        //开始执行查询时，必须显示spin view
        if (!mViewBinding.waitSpinView.isShown()) {
            mViewBinding.waitSpinView.show();
        }

        // The list and the views are cleared together, so each row view's tag matches exactly one
        // entry in mInfoList.
        mInfoList.clear();
        mViewBinding.rootContainer.removeAllViews();
        ArrayList<CommonDevice> subDevices = mCommonDevice.getChannelList();
        int realSize = 0;
        for (int i = 0; i < subDevices.size(); i++) {
            CommonDevice device = subDevices.get(i);
            LogUtils.dTag(TAG_SIZE, "子设备状态：" + device.getStatus() + ",通道状态：" + device.getChannelState());
            //忽略离线和通道不正常的相机
            if (device.getStatus() != 1 || device.getChannelState() != 1) {
                continue;
            }

            // Example: with three channels where the second is offline, two rows are built, for
            // the first and third channel numbers.
            IpcItemInfo info = new IpcItemInfo();
            info.channel = device.getChannelNumber();
            mInfoList.add(info);

            View itemView = LayoutInflater.from(this).inflate(R.layout.item_of_nvr_ipc_alarm_set, null);
            itemView.setOnClickListener(mItemClickListener);
            ItemViewHolder viewHolder = new ItemViewHolder();
            viewHolder.info = info;
            viewHolder.id_check_box = (SimpleDraweeView) itemView.findViewById(R.id.id_check_box);
            SimpleDraweeView id_thumbnail = (SimpleDraweeView) itemView.findViewById(R.id.id_thumbnail);
            TextView id_title = (TextView) itemView.findViewById(R.id.id_title);
            viewHolder.id_status1_icon = (SimpleDraweeView) itemView.findViewById(R.id.id_status1_icon);
            viewHolder.id_status1_txt = (TextView) itemView.findViewById(R.id.id_status1_txt);

            viewHolder.id_status2_layout = (LinearLayout) itemView.findViewById(R.id.id_status2_layout);
            viewHolder.id_status2_icon = (SimpleDraweeView) itemView.findViewById(R.id.id_status2_icon);
            viewHolder.id_status2_txt = (TextView) itemView.findViewById(R.id.id_status2_txt);

            // The cached thumbnail file is shown when it exists; otherwise a placeholder image is
            // used.
            File thumbFile = VideoThumbCache.getThumbFile(device);
            if (null == thumbFile || !thumbFile.exists()) {
                id_thumbnail.setActualImageResource(R.drawable.empty_list);
            } else {
                id_thumbnail.setImageURI(Uri.parse("file://" + thumbFile.getAbsolutePath()));
            }

            id_title.setText(getString(R.string.nvr_channel_ind) + device.getChannelNumber());

            itemView.setTag(viewHolder);
            mViewBinding.rootContainer.addView(itemView);
        }

        //依次查询各通道的侦测能力
        realSize = 0;
        // Every new IpcItemInfo starts with support true, so realSize here equals the number of
        // rows. It is the number of capability replies that realQueryCapability waits for.
        mSupportInfoList.clear();
        for (Iterator<IpcItemInfo> it = mInfoList.iterator(); it.hasNext(); ) {
            IpcItemInfo info = it.next();
            if (info.support) {
                realSize++;
            }
        }
        for (Iterator<IpcItemInfo> it = mInfoList.iterator(); it.hasNext(); ) {
            IpcItemInfo info = it.next();
            if (info.support) {
                // All queries are sent from this loop; each reply callback compares the shared
                // queryCount with realSize.
                realQueryCapability(info, panelDevice, realSize);
            }
        }
    }

    //能力集查询回调的总计数
    int queryCount = 0;

    /**
     * Sends capability query 1020 for one channel. Every reply, success or failure, increments
     * queryCount, which is shared by all channels of this load. When it reaches size, the rows in
     * mSupportInfoList go on to the config queries, or the screen closes if that list is empty.
     */
    private void realQueryCapability(IpcItemInfo info, PanelDevice panelDevice, int size) {
        LogUtils.dTag(TAG_SIZE, "---查询-----------index=" + info.channel);
        String strJson = PrivateProtocolUtil2.generateAJNormalConfigString(info.channel, "SYSTEM_CONTROL_MESSAGE", 1020, "");

        PrivateProtocolUtil2.p2PSendXml(getApplication(), info.channel + "", panelDevice,
                strJson.getBytes(), 1020, (result, response) -> {

                    LogUtils.dTag(TAG_SIZE, "---查询返回-----------index=" + (++queryCount));

                    if (result) {
                        AbilitySetResponse resp = (AbilitySetResponse) response;
                        try {
                            String strXml = resp.getMsgBody();
                            String strIotId = resp.getIotId();
                            IpcItemInfo infox = null;
                            try {
                                for (Iterator<IpcItemInfo> it = mInfoList.iterator(); it.hasNext(); ) {
                                    IpcItemInfo infotmp = it.next();
                                    // The reply's iotId field carries the channel number as text.
                                    // It is parsed and compared with each row, and the last row
                                    // with that channel is the one kept.
                                    if (infotmp.channel == Integer.parseInt(strIotId)) {
                                        infox = infotmp;
                                    }
                                }
                                if (null == infox) {
                                    return;
                                }
                                // The XML body is parsed into the row's capability object, whose
                                // SystemConfigString lists the functions the channel reports.
                                infox.mSysCtrlStr = (NetSDK_SysControlString) new NetSDK_SysControlString().fromXML(strXml);

                                // Example: a string that lists both the 18x22 motion function and
                                // the polygon person function ends with mdSupport false and
                                // pdSupport true, because the person check runs second and clears
                                // the motion flag.
                                if (infox.mSysCtrlStr.SystemConfigString.contains(NetSDK_SysControlString.FUNCTION_MD_18X22)) {
                                    infox.mdSupport = true;
                                }
                                if (infox.mSysCtrlStr.SystemConfigString.contains(NetSDK_SysControlString.FUCTION_PD_POLYGON)
                                        || infox.mSysCtrlStr.SystemConfigString.contains(NetSDK_SysControlString.FUNCTION_ALARM_PD)) {
                                    infox.mdSupport = false;
                                    infox.pdSupport = true;
                                }
                                // A channel that reports neither detection function cannot be
                                // armed, so its row is marked unsupported.
                                if (!(infox.mdSupport || infox.pdSupport)) {
                                    infox.support = false;
                                }
                            } catch (Exception e) {
                                // A parse failure marks the found row unsupported. The inner try
                                // covers the case where the failure happened before any row was
                                // found and infox is still null.
                                e.printStackTrace();

                                try {
                                    infox.support = false;
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                            }

                            // A found row joins mSupportInfoList even when it was marked
                            // unsupported above; its support flag stays false through checkFinish
                            // and UpdateUi.
                            if (infox != null) {
                                mSupportInfoList.add(infox);
                            }
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                    // Failed replies also count toward queryCount, so this check runs on the reply
                    // that brings the count to size, whatever the results were.
                    if (size == queryCount) {
                        if (mSupportInfoList.size() == 0) {
                            ToastTools.showWarningTips(this, getString(R.string.nvr_safe_get_state_failed), 0);
                            finish();
                        } else {
                            // Both query batches use the list size as their target, so each batch
                            // is done after one reply per listed row. Example: three listed rows
                            // give three person replies and three motion replies.
                            for (int j = 0; j < mSupportInfoList.size(); ++j) {
                                IpcItemInfo tmpInfo = mSupportInfoList.get(j);
                                LogUtils.dTag("mSupportInfoList", "realQueryCapability: " + tmpInfo);
                                this.getAlarmPdConfig(panelDevice, tmpInfo, mSupportInfoList.size());
                                this.getAlarmMotionDetectConfig(panelDevice, tmpInfo, mSupportInfoList.size());
                            }
                        }
                    }
                });
    }

    /**
     * Called each time a query batch finishes, and only the call made with queryFinishCount at 2
     * goes on. It reads the AlarmFreq property, then marks as unsupported each row that has no
     * capability reply or lacks the config for its detection type, so that row cannot be selected
     * or sent.
     */
    private void checkFinish() {
        //message 808和802回来后（成功或失败），将更新mInfoList，并且遍历后更新UI
        if (queryFinishCount == 2) {
            panelDevice.getProperties((success, data) -> {
                if (success) {
                    // JSONPath pulls $.data.AlarmFreq.value out of the property reply, and its
                    // text is parsed into one AlarmFreqBean per entry.
                    String alarmFreq = JSONPath.eval(data, "$.data.AlarmFreq.value").toString();
                    alarmBeanList = JSON.parseArray(alarmFreq, AlarmFreqBean.class);

                    mViewBinding.waitSpinView.hide();

                    for (Iterator<IpcItemInfo> it = mInfoList.iterator(); it.hasNext(); ) {
                        IpcItemInfo info = null;
                        boolean ret = true;
                        info = it.next();
                        if (null == info.mSysCtrlStr) {
                            ret = false;
                        } else {
                            if (info.mdSupport) {
                                if (null == info.mMotionDetectAlarmCfg) {
                                    ret = false;
                                }
                            }
                            if (info.pdSupport) {
                                if (null == info.mPersonDetectAlarmCfg) {
                                    ret = false;
                                }
                            }
                        }

                        if (!ret) {
                            info.support = false;
                        }
                    }

                    // Rows are drawn only now that the flags and alarmBeanList are final, and
                    // select-all becomes usable.
                    UpdateUi();
                    mViewBinding.mainToolbarIvRight.setEnabled(true);
                } else {
                    // Without the AlarmFreq list the armed state cannot be shown, so the screen
                    // closes with a warning.
                    ToastTools.showWarningTips(this, getString(R.string.nvr_safe_get_state_failed), 0);
                    finish();
                }
            });
        }
    }

    /**
     * Runs once replies for every set command sent by deploy or Removal have arrived. It edits the
     * AlarmFreq list in place for each checked row: arming turns a frequency of 0 into 300 and
     * keeps any other value, and disarming sets 0. The whole list is then written back as the
     * AlarmFreq property.
     */
    private void checkSetFinish() {
        // Snapshot taken before the in-place edits below, so a failed property write can restore
        // the previous list.
        final String oldFreq = JSON.toJSONString(alarmBeanList);
        for (int i = 0; i < mViewBinding.rootContainer.getChildCount(); i++) {
            //获取当前通道的报警频率配置
            ItemViewHolder viewHolder = (ItemViewHolder) mViewBinding.rootContainer.getChildAt(i).getTag();
            IpcItemInfo info = viewHolder.info;
            int channel = info.channel;
            // The list is indexed by channel - 1, so channel 4 reads entry 3.
            AlarmFreqBean alarmFreqBean = alarmBeanList.get(channel - 1);
            if (isDeployOrRemoval == 1) {
                // Example: a checked row with frequency 0 becomes 300, one with 120 stays 120, and
                // unchecked rows are left alone.
                if (info.isChecked && alarmFreqBean.getFrequency() == 0)
                    alarmFreqBean.setFrequency(300);
            } else if (isDeployOrRemoval == 0) {
                if (info.isChecked) {
                    alarmFreqBean.setFrequency(0);
                }
            }

        }

        SetPropertyParams params = new SetPropertyParams();
        params.setIotId(mCommonDevice.getIotId());
        // Gson turns the edited list into a JSON tree, which is sent as the AlarmFreq item of the
        // property write.
        params.addItem("AlarmFreq", new GsonBuilder().create().toJsonTree(alarmBeanList));
        panelDevice.setProperties(params.toJsonString(), (success, o) -> {
            //所有发送完毕，UI还原，刷新，显示提示和取消有效状态，重置相关参数
            setPdCount = 0;
            setMdCount = 0;
            if (!success) {
                // On failure the list goes back to the snapshot, so UpdateUi below shows the armed
                // state as it was before this round.
                alarmBeanList = JSON.parseArray(oldFreq, AlarmFreqBean.class);
                ToastTools.showWarningTips(this, getString(R.string.data_exception_tips), 0);
            }
            // Only the button of the running operation is restored; isDeployOrRemoval, set by
            // deploy or Removal, says which one.
            if (isDeployOrRemoval == 1) {
                LogUtils.dTag(TAG, "所有布防指令发送完毕！");
                mViewBinding.mainToolbarIvRight.setEnabled(true);
                mViewBinding.btnOk.setEnabled(true);
                mViewBinding.btnOk.setText(R.string.deploy_alarm);
                if (success) Toast.makeText(NvrSafeSetActivity.this, R.string.deploy_success, Toast.LENGTH_SHORT).show();
                mViewBinding.waitSpinView.hide();
            } else if (isDeployOrRemoval == 0) {
                LogUtils.dTag(TAG, "所有撤防指令发送完毕！");
                mViewBinding.mainToolbarIvRight.setEnabled(true);
                mViewBinding.btnCancel.setEnabled(true);
                mViewBinding.btnCancel.setText(R.string.removal_alarm);
                if (success) Toast.makeText(NvrSafeSetActivity.this, R.string.removal_success, Toast.LENGTH_SHORT).show();
                mViewBinding.waitSpinView.hide();
            }
            // Logs the person-detect state of each row that has a person config.
            for (int i = 0; i < mInfoList.size(); i++) {
                if (mInfoList.get(i) == null || mInfoList.get(i).mPersonDetectAlarmCfg == null) {
                    continue;
                }
                if (mInfoList.get(i).mPersonDetectAlarmCfg == null) {
                    continue;
                }
                LogUtils.dTag("update", "mInfoList=" + mInfoList.get(i).mPersonDetectAlarmCfg.channelNum + "," + mInfoList.get(i).mPersonDetectAlarmCfg.EnableDay);
            }
            UpdateUi();
            // The query counters are reset as well, so a later capability load or config query
            // counts from zero.
            queryCount = 0;
            queryMdCount = 0;
            queryPdCount = 0;
            queryFinishCount = 0;
        });
    }

    /**
     * Redraws every row from its IpcItemInfo. Unsupported rows hide the checkbox and show the
     * unsupported text. For the others, the first status shows armed when the channel's AlarmFreq
     * frequency is above 0. The second shows the alert sound on when motion detection is enabled
     * with its audio action, or when person detection is enabled for both day and night with its
     * audio action. Both states keep the same texts and differ only in icon.
     */
    public void UpdateUi() {
        //遍历更新所有viewholder: channel_info 、 status1 、status2 各项的UI显示
        for (int i = 0; i < mViewBinding.rootContainer.getChildCount(); i++) {
            ItemViewHolder viewHolder = (ItemViewHolder) mViewBinding.rootContainer.getChildAt(i).getTag();
            IpcItemInfo info = viewHolder.info;

            if (!info.support) {
                viewHolder.id_check_box.setVisibility(View.INVISIBLE);
                viewHolder.id_status1_txt.setText(R.string.deploy_unsupport);
            } else {
                if (info.isChecked) {
                    viewHolder.id_check_box.setActualImageResource(R.drawable.checked);
                } else {
                    viewHolder.id_check_box.setActualImageResource(R.drawable.unchecked);
                }

                try {
                    // Logging only; a null config throws here and the exception is ignored.
                    LogUtils.dTag("update", info.channel + "-mMotionDetectAlarmCfg.audioPlayAction.Enable:" + info.mMotionDetectAlarmCfg.audioPlayAction.Enable);
                    LogUtils.dTag("update", info.channel + "-mPersonDetectAlarmCfg.EnableDay:" + info.mPersonDetectAlarmCfg.EnableDay);
                    LogUtils.dTag("update", info.channel + "-mPersonDetectAlarmCfg.audioPlayAction.Enable:" + info.mPersonDetectAlarmCfg.audioPlayAction.Enable);
                } catch (Exception ignored) {
                }
                boolean alarmOpen = false;
                boolean alarmAudioOpen = false;

                //是否布防
                boolean deploy = false;
                try {
                    int channel = info.channel;
                    // A missing list or an out-of-range channel is caught, which leaves the row
                    // shown as not armed.
                    AlarmFreqBean alarmFreqBean = alarmBeanList.get(channel - 1);
                    if (alarmFreqBean.getFrequency() > 0) {
                        deploy = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                //移动侦测支持的设备
                try {
                    if (info.mdSupport) {
                        //移动侦测是否开启
                        if (!info.mMotionDetectAlarmCfg.Enable.equals("0")) {
                            if (!info.mMotionDetectAlarmCfg.audioPlayAction.Enable.equals("0")) {
                                alarmOpen = true;
                                alarmAudioOpen = true;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                //人形侦测支持的设备
                try {
                    if (info.pdSupport) {//人形侦测
                        // Day and night must both be on. Example: EnableDay "1" with EnableNight
                        // "0" leaves this check without effect, even when the audio action is on.
                        if (!info.mPersonDetectAlarmCfg.EnableDay.equals("0") && !info.mPersonDetectAlarmCfg.EnableNight.equals("0")) {
                            if (!info.mPersonDetectAlarmCfg.audioPlayAction.Enable.equals("0")) {
                                alarmOpen = true;
                                alarmAudioOpen = true;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LogUtils.dTag(TAG, "alarmOpen:" + alarmOpen + ",alarmAudioOpen:" + alarmAudioOpen + ",info:" + info.channel);
                viewHolder.id_status2_layout.setVisibility(View.VISIBLE);
                //布防报警状态
                if (deploy) {
                    viewHolder.id_status1_icon.setActualImageResource(R.drawable.deploy_alarm_enable);
                    viewHolder.id_status1_txt.setText(R.string.deploy_alarm_open);
                } else {
                    viewHolder.id_status1_icon.setActualImageResource(R.drawable.deploy_alarm_warn);
                    viewHolder.id_status1_txt.setText(R.string.deploy_alarm_open);
                }

                //布防提示音状态
                if (alarmAudioOpen) {
                    viewHolder.id_status2_icon.setActualImageResource(R.drawable.deploy_alarm_enable);
                    viewHolder.id_status2_txt.setText(R.string.deploy_audio_open);
                } else {
                    viewHolder.id_status2_icon.setActualImageResource(R.drawable.deploy_alarm_warn);
                    viewHolder.id_status2_txt.setText(R.string.deploy_audio_open);
                }

            }
        }
    }

    /**
     * 布防：禁用按钮，清空待发送参数后向选中通道发送布防指令
     */
    private void saveData() {
        if (!isSomeItemSelected()) {
            return;
        }

        // Select-all and the arm button stay disabled until checkSetFinish, or the no-send path in
        // deploy, restores them.
        mViewBinding.mainToolbarIvRight.setEnabled(false);

        mViewBinding.btnOk.setEnabled(false);
        mViewBinding.btnOk.setText(getString(R.string.tip_waitting));

        mDeployOrRemoval = "1";

        sendMdParamMap.clear();
        sendPdParamMap.clear();
        deploy();

    }

    /**
     * Arms every checked row. For each detection type the row has, the stored config is serialised
     * and parsed back, the audio action is switched on in the parsed result, and that result is
     * sent. The row's own field is only reassigned when a set reply succeeds. isDeployOrRemoval is
     * set before anything is sent because checkSetFinish reads it after all replies arrive.
     */
    public void deploy() {
        // Every checked channel is counted once per detection type it has. This count is the
        // total number of set replies waited for across both detection types.
        int realCount = 0;
        isDeployOrRemoval = 1;
        for (Iterator<IpcItemInfo> it = mInfoList.iterator(); it.hasNext(); ) {
            IpcItemInfo info = it.next();

            if (!info.isChecked) {
                continue;
            }
            if (info.mdSupport) realCount++;
            if (info.pdSupport) realCount++;
        }

        // Example: two checked rows, one motion-only and one person-only, give realCount 2. The
        // second set reply to arrive brings setPdCount + setMdCount to 2 and triggers
        // checkSetFinish.
        boolean hasSend = false;

        for (Iterator<IpcItemInfo> it = mInfoList.iterator(); it.hasNext(); ) {
            IpcItemInfo info = it.next();

            if (!info.isChecked) {
                continue;
            }

            // 移动侦测
            if (info.mdSupport) {
                NetSDK_MotionDetectAlarm alarm_temp = (NetSDK_MotionDetectAlarm) NetSDK_MotionDetectAlarm.fromXML(info.mMotionDetectAlarmCfg.toXMLString());
                alarm_temp.audioPlayAction.Enable = "1";
                alarm_temp.addHead(false);
                sendAlarmMotionDetectConfig(info, alarm_temp, realCount);
                hasSend = true;
            }

            // 人形侦测
            if (info.pdSupport) {
                NetSDK_PersonDetectAlarm alarm_temp = (NetSDK_PersonDetectAlarm) NetSDK_PersonDetectAlarm.fromXML(info.mPersonDetectAlarmCfg.toXMLString());
                alarm_temp.audioPlayAction.enable_flag = "1";
                alarm_temp.audioPlayAction.Enable = "1";
                alarm_temp.addHead(false);
                // The person config also gets the row's channel number written into it before it
                // is sent.
                alarm_temp.channelNum = "" + info.channel;
                sendPersonDetectAlarm(info, alarm_temp, realCount);
                hasSend = true;
            }
        }

        // Reached when no checked row has a detection type; no reply will come, so the UI is
        // restored here and success is shown at once.
        if (!hasSend) {
            mViewBinding.mainToolbarIvRight.setEnabled(true);

            mViewBinding.btnOk.setEnabled(true);
            mViewBinding.btnOk.setText(R.string.deploy_alarm);
            Toast.makeText(NvrSafeSetActivity.this, R.string.deploy_success, Toast.LENGTH_SHORT).show();
            mViewBinding.waitSpinView.hide();
        }
    }

    //撤防：audioPlayAction 标签里的 Enable = 0
    public void Removal() {
        // Mirrors deploy with the audio actions set to "0" and isDeployOrRemoval set to 0. As a
        // result, checkSetFinish sets each checked channel's frequency to 0 and restores the
        // disarm button.
        int realCount = 0;
        isDeployOrRemoval = 0;
        for (Iterator<IpcItemInfo> it = mInfoList.iterator(); it.hasNext(); ) {
            IpcItemInfo info = it.next();

            if (!info.isChecked) {
                continue;
            }
            if (info.mdSupport) realCount++;
            if (info.pdSupport) realCount++;
        }

        boolean hasSend = false;

        for (Iterator<IpcItemInfo> it = mInfoList.iterator(); it.hasNext(); ) {
            IpcItemInfo info = it.next();

            if (!info.isChecked) {
                continue;
            }

            // 移动侦测
            if (info.mdSupport) {
                NetSDK_MotionDetectAlarm alarm_temp = (NetSDK_MotionDetectAlarm) NetSDK_MotionDetectAlarm.fromXML(info.mMotionDetectAlarmCfg.toXMLString());
                alarm_temp.audioPlayAction.Enable = "0";
                alarm_temp.addHead(false);

                sendAlarmMotionDetectConfig(info, alarm_temp, realCount);
                hasSend = true;
            }

            // 人形侦测
            if (info.pdSupport) {
                NetSDK_PersonDetectAlarm alarm_temp = (NetSDK_PersonDetectAlarm) NetSDK_PersonDetectAlarm.fromXML(info.mPersonDetectAlarmCfg.toXMLString());
                alarm_temp.audioPlayAction.enable_flag = "0";
                alarm_temp.audioPlayAction.Enable = "0";
                alarm_temp.addHead(false);
                alarm_temp.channelNum = "" + info.channel;
                sendPersonDetectAlarm(info, alarm_temp, realCount);
                hasSend = true;
            }
        }

        // The same no-send path as in deploy, restoring the disarm button instead.
        if (!hasSend) {
            mViewBinding.mainToolbarIvRight.setEnabled(true);

            mViewBinding.btnCancel.setEnabled(true);
            mViewBinding.btnCancel.setText(R.string.removal_alarm);
            Toast.makeText(NvrSafeSetActivity.this, R.string.removal_success, Toast.LENGTH_SHORT).show();
            mViewBinding.waitSpinView.hide();
        }
    }

    /**
     * Records the outgoing config in sendPdParamMap, encodes the request as GB2312 and sends it as
     * CMD_SET_ALARM_PD. Every reply increments setPdCount, whether it succeeded or not. size is
     * the combined count of motion and person commands from deploy or Removal.
     */
    private void sendPersonDetectAlarm(IpcItemInfo info, NetSDK_PersonDetectAlarm pdAlarm, int size) {
        sendPdParamMap.put(info, pdAlarm);
        LogUtils.dTag(TAG, "sendPersonDetectAlarm channel:" + info.channel + "====reqXml:" + pdAlarm.toXMLString());

        String json = PrivateProtocolUtil2.generateAJNormalConfigString(info.channel, "SYSTEM_CONFIG_SET_MESSAGE", PrivateProtocolUtil2.Define.CMD_SET_ALARM_PD, pdAlarm.toXMLString());
        try {
            PrivateProtocolUtil2.p2PSendXml(getApplication(), info.channel + "", panelDevice,
                    json.getBytes("gb2312"), PrivateProtocolUtil2.Define.CMD_SET_ALARM_PD, (result, response) -> {
                        setPdCount++;
                        LogUtils.dTag(TAG, "发送人形检测-撤防或布防：" + result + ",size:" + size + ",setPdCount:" + setPdCount + ",chanel:" + info.channel);
                        if (result && response != null) {
                            // A successful reply carries the channel number as text, and the
                            // matching row takes the config stored for it in sendPdParamMap.
                            int nChannelID = Integer.parseInt((String) response);
                            for (int j = 0; j < mInfoList.size(); j++) {
                                IpcItemInfo ipcItemInfo = mInfoList.get(j);
                                if (ipcItemInfo.channel == nChannelID) {
                                    NetSDK_PersonDetectAlarm sendInfo = sendPdParamMap.get(ipcItemInfo);
                                    ipcItemInfo.mPersonDetectAlarmCfg = sendInfo;
                                }
                            }
                        }
                        //所有的都已经配置完毕
                        if (setPdCount + setMdCount == size) {
                            checkSetFinish();
                        }
                    });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Motion counterpart of sendPersonDetectAlarm, using message 822 and sendMdParamMap. Its
     * replies increment setMdCount and share the same completion check on the summed counters.
     */
    private void sendAlarmMotionDetectConfig(IpcItemInfo info, NetSDK_MotionDetectAlarm mdAlarm, int size) {
        sendMdParamMap.put(info, mdAlarm);
        LogUtils.dTag(TAG, "sendAlarmMotionDetectConfig channel:" + info.channel + "====reqXml:" + mdAlarm.toXMLString());
        String json = PrivateProtocolUtil2.generateAJNormalConfigString(info.channel, "SYSTEM_CONFIG_SET_MESSAGE", 822, mdAlarm.toXMLString());
        try {
            PrivateProtocolUtil2.p2PSendXml(getApplication(), info.channel + "", panelDevice,
                    json.getBytes("gb2312"), 822, (result, response) -> {
                        LogUtils.dTag(TAG, "发送移动侦测-撤防或布防：" + result + ",size:" + size + ",setMdCount:" + setMdCount + ",chanel:" + info.channel);
                        setMdCount++;
                        if (result && response != null) {
                            // The channel number in the reply selects the row whose motion config
                            // is replaced by the one recorded in sendMdParamMap.
                            int nChannelID = Integer.parseInt((String) response);
                            for (int j = 0; j < mInfoList.size(); j++) {
                                IpcItemInfo ipcItemInfo = mInfoList.get(j);
                                if (ipcItemInfo.channel == nChannelID) {
                                    NetSDK_MotionDetectAlarm sendInfo = sendMdParamMap.get(ipcItemInfo);
                                    ipcItemInfo.mMotionDetectAlarmCfg = sendInfo;
                                }
                            }
                        }
                        //所有的都已经配置完毕
                        if (setPdCount + setMdCount == size) {
                            checkSetFinish();
                        }
                    });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    // 查询ipc的移动侦测参数
    private void getAlarmMotionDetectConfig(PanelDevice panelDevice, IpcItemInfo info, int size) {
        LogUtils.dTag("mSupportInfoList", "getAlarmMotionDetectConfig: " + info);
        String json = PrivateProtocolUtil2.generateAJNormalConfigString(info.channel, "SYSTEM_CONFIG_GET_MESSAGE", 802, "");
        PrivateProtocolUtil2.p2PSendXml(getApplication(), info.channel + "", panelDevice,
                json.getBytes(), 802, (result, response) -> {
                    queryMdCount++;
                    if (result) {
                        try {
                            // A reply that cannot be cast is only logged, and a null reply leaves
                            // the field null. A motion-capable row whose config is still null is
                            // marked unsupported in checkFinish.
                            info.mMotionDetectAlarmCfg = (NetSDK_MotionDetectAlarm) response;
                            String enable = info.mMotionDetectAlarmCfg.Enable;
                            info.mMotionDetectAlarmCfg.toString();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    //所有通道的查询都已返回
                    if (queryMdCount == size) {
                        LogUtils.dTag("mSupportInfoList", "finish getAlarmMotionDetectConfig: " + info);
                        queryFinishCount++;
                        checkFinish();
                    }
                });
    }

    // 查询ipc的人形侦测参数
    private void getAlarmPdConfig(PanelDevice panelDevice, IpcItemInfo info, int size) {
        LogUtils.dTag("mSupportInfoList", "getAlarmPdConfig: " + info);
        String json = PrivateProtocolUtil2.generateAJNormalConfigString(info.channel, "SYSTEM_CONFIG_GET_MESSAGE", PrivateProtocolUtil2.Define.CMD_GET_ALARM_PD, "");
        PrivateProtocolUtil2.p2PSendXml(getApplication(), info.channel + "", panelDevice,
                json.getBytes(), PrivateProtocolUtil2.Define.CMD_GET_ALARM_PD, (result, response) -> {
                    queryPdCount++;
                    if (result) {
                        try {
                            // A reply that cannot be cast is only logged, and a null reply leaves
                            // the field null; checkFinish then marks a person-capable row with no
                            // config as unsupported.
                            info.mPersonDetectAlarmCfg = (NetSDK_PersonDetectAlarm) response;
                            String enableDay = info.mPersonDetectAlarmCfg.EnableDay;
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    //所有通道的查询都已返回
                    if (queryPdCount == size) {
                        LogUtils.dTag("mSupportInfoList", "finish getAlarmPdConfig: " + info);
                        queryFinishCount++;
                        checkFinish();
                    }
                });

    }

    /**
     * Hides the spinner and stops the executor inside a try, then releases the PanelDevice when
     * loadData created one.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            mViewBinding.waitSpinView.hide();
            if (executorService != null) {
                executorService.shutdownNow();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (null != panelDevice) {
            panelDevice.uninit();
        }
    }
}
