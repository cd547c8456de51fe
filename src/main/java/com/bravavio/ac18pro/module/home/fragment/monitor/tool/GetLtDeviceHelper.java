/*
 * Signs the user in to the LT device service and turns the returned device list into cached
 * CommonDevice objects. Each device is registered with GlnkService and gets a DataChannel that
 * asks it for its properties once authorized. The device's compressed replies are unpacked and
 * sent by content: XML to a live-data result, JSON to property setters and channel-list builders.
 * The same CommonDevice instances are shared through CommonDeviceCacheUtil,
 * GlobalVariable.sDeviceIotIdMap and LtGlobalData, so later replies update the objects the UI
 * already holds. Refresh signals go out through the live-data buses after each parsed reply.
 */
package com.bravavio.ac18pro.module.home.fragment.monitor.tool;

import android.text.TextUtils;

import com.bravavio.ac18pro.App;
import com.bravavio.ac18pro.api.AIot99_NetAPI;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.cache.CommonDeviceCacheUtil;
import com.bravavio.ac18pro.global_data.AbilityConfig;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.http.lt.AIot99_HttpInterface;
import com.bravavio.ac18pro.http.lt.Base64ConverterFactory;
import com.bravavio.ac18pro.module.device_info.bean.LTOtaBeanReq;
import com.bravavio.ac18pro.module.home.fragment.monitor.MonitorViewModel;
import com.bravavio.ac18pro.module.home.fragment.monitor.bean.DeviceData;
import com.bravavio.ac18pro.module.home.fragment.monitor.bean.ParseChannelListRsp;
import com.bravavio.ac18pro.module.home.fragment.monitor.bean.ReqGetProperty;
import com.bravavio.ac18pro.module.live_player.LivePlayerViewModel;
import com.bravavio.ac18pro.module.live_player.bean.G4DeviceResponse;
import com.bravavio.ac18pro.module.login.bean.RespLoginData;
import com.bravavio.ac18pro.module.login.lt_bean.LTLoginAndDeviceListModel;
import com.bravavio.ac18pro.module.login.lt_bean.LTLoginRequestModel;
import com.bravavio.ac18pro.module.login.lt_bean.LTLoginRsp;
import com.bravavio.ac18pro.receiver.LoginTokenExpiredReceiver;
import com.bravavio.ac18pro.util.device.DeviceIdHelper;
import com.bravavio.ac18pro.util.device.bean.EventMsg;
import com.bravavio.ac18pro.util.getui.bean.PushCoordinator;
import com.bravavio.ac18pro.util.jaldezo.LtGlobalData;
import com.bravavio.ac18pro.util.jaldezo.LtSdkUtil;
import com.bravavio.ac18pro.util.net.AppNetUtil;
import com.bravavio.ac18pro.util.protocol.LtProtocolUtil;
import com.bravavio.ac18pro.util.protocol.livedata.EventBusManager;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONPath;
import com.framework.common_lib.net.http.RetrofitFactory;
import com.framework.common_lib.net.observer.CommonObserver;
import com.framework.common_lib.util.AppUtils;
import com.framework.common_lib.util.CacheUtils;

import glnk.client.DataChannel;
import glnk.client.DataChannelListener;
import glnk.service.GlnkService;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.ByteArrayInputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.stream.StreamResult;

import org.codehaus.jackson.map.ObjectMapper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Stateless static helper; all shared state lives in LtGlobalData, GlobalVariable and the device
 * cache.
 */
public class GetLtDeviceHelper {
    private static final String ATTR_TAG = "ltattr";
    private static final String TAG = "GetLtDeviceHelper";
    /**
     * Shared Jackson mapper, used only by isValidJson to test whether a string parses as JSON.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper();

    /**
     * Reports the device list through iCallBackDevice. Without a cached app login it sends the
     * login-expired broadcast and never calls back. With App.isLoginEx set and a cached LT device
     * list, it answers at once from the cache. Otherwise it sends a network request.
     */
    public static void loginLtAndGetDevices(MonitorViewModel viewModel, ICallBackDevice iCallBackDevice) {
        RespLoginData loginDataObject = CacheUtils.getObject("sp_key_loginData_obj", RespLoginData.class);
        LTLoginRequestModel ltLoginRequestModel = new LTLoginRequestModel();
        if (loginDataObject != null && loginDataObject.getData() != null) {
            RespLoginData.DataDTO dataDTO = loginDataObject.getData();
            ltLoginRequestModel.setUa(dataDTO.getOpenId());
            ltLoginRequestModel.setName(dataDTO.getAccountName());
            // The session token is the fixed prefix "A_" followed by this phone's device id.
            ltLoginRequestModel.setStoken("A_" + DeviceIdHelper.getDeviceId(AppUtils.getApp()));
            // A token from an earlier LT login is sent again when one is cached and not empty.
            LTLoginRsp ltLoginData = CacheUtils.getObject("sp_key_lt_loginData_obj", LTLoginRsp.class);
            if (ltLoginData != null) {
                String token = ltLoginData.getToken();
                if (!TextUtils.isEmpty(token)) {
                    ltLoginRequestModel.setToken(token);
                }

                // The cached list is used only once: the flag is cleared before converting, so the
                // next call goes to the network. If the cached dlist is null, the flag is still
                // cleared and the code falls through to the request.
                if (App.isLoginEx) {
                    List<LTLoginRsp.DlistDTO> dlist = ltLoginData.getDlist();
                    App.isLoginEx = false;
                    if (dlist != null) {
                        // The cached entries are first mapped to the network DTO type, so both
                        // paths share covertToCommonDevice. That method returns null for an empty
                        // list, which becomes an empty list here, so a success callback never gets
                        // null.
                        List<CommonDevice> devices = covertToCommonDevice(viewModel, covertDlistDto(dlist));
                        if (devices == null) {
                            devices = new ArrayList<>();
                        }
                        iCallBackDevice.onDevice(devices, true, "");
                        return;
                    }
                }
            }
            // Fixed request fields are set only on the network path.
            ltLoginRequestModel.setPlang(1);
            ltLoginRequestModel.setPtype(2);
            ltLoginRequestModel.setAppkey("YOUR_LT_APP_KEY");
            // The request runs on the IO scheduler with a Base64 body converter. Results are
            // observed on the main thread, so every callback below, and the device conversion with
            // its channel setup, runs on the UI thread.
            RetrofitFactory.getHttpInterface(AIot99_NetAPI.BASE_URL_A_IOT_99_WEB, AIot99_HttpInterface.class, Base64ConverterFactory.create())
                    .getUserDeviceList(ltLoginRequestModel)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonObserver<LTLoginAndDeviceListModel>() {

                        @Override
                        public void onSuccess(LTLoginAndDeviceListModel ltLoginAndDeviceListModel) {
                            int code = ltLoginAndDeviceListModel.getCode();
                            // Any 2xx code counts as success. A null dlist gives an empty list,
                            // not an error, so the UI can show "no devices" rather than a failure.
                            if (code >= 200 && code < 300) {
                                List<LTLoginAndDeviceListModel.DlistDTO> dlist = ltLoginAndDeviceListModel.getDlist();
                                if (dlist != null) {
                                    List<CommonDevice> devices = covertToCommonDevice(viewModel, dlist);
                                    if (devices == null) {
                                        devices = new ArrayList<>();
                                    }
                                    iCallBackDevice.onDevice(devices, true, "");
                                } else {
                                    List<CommonDevice> devices = new ArrayList<>();
                                    iCallBackDevice.onDevice(devices, true, "");
                                }
                            } else {
                                // These codes trigger a re-login broadcast instead of a callback,
                                // so the caller gets no onDevice answer for them.
                                if (code == 402 ||
                                        code == 403 ||
                                        code == 405 ||
                                        code == 406 ||
                                        code == 407) {
                                    //  这些情况下，都需要去重新登录
                                    LoginTokenExpiredReceiver.sendLoginTokenExpiredReceiver();
                                } else {
                                    // Other codes go back as text. For example, code 500 gives
                                    // onDevice(null, false, "500").
                                    iCallBackDevice.onDevice(null, false, "" + code);
                                }
                            }
                        }

                        @Override
                        public void onFail(String errorMsg) {
                            // Transport or parse failures pass the observer's message string
                            // through as the error text.
                            iCallBackDevice.onDevice(null, false, "" + errorMsg);
                        }

                        @Override
                        public void onStart(Disposable d) {

                        }

                        @Override
                        public void onFinish() {
                        }
                    });
        } else {
            //  如果app 登录信息是异常的
            LoginTokenExpiredReceiver.sendLoginTokenExpiredReceiver();
        }
    }

    /**
     * 为设备建立数据通道，并处理设备返回的数据
     **/
    public static void addDeviceDataChannel(MonitorViewModel viewModel,
            CommonDevice parentDevice, LTLoginAndDeviceListModel.DlistDTO dlistDTO) {
        // Held weakly because the listener lives as long as the channel stored in LtGlobalData.
        // Once the view model is collected, vmRef.get() returns null and parseIOCtrlByManu drops
        // the message.
        WeakReference<MonitorViewModel> vmRef = new WeakReference<>(viewModel);
        // Without a device number there is nothing to connect to, and no channel is registered.
        if (TextUtils.isEmpty(dlistDTO.devno)) {
            return;
        }
        // Any channel already stored for this device is stopped before a new one replaces it, so
        // reconversion does not leave an old connection running.
        DataChannel dataChannel = LtGlobalData.getDataChannel(dlistDTO);
        if (dataChannel != null) {
            dataChannel.stop();
        }
        DataChannel newDataChannel = new DataChannel();
        newDataChannel.setMetaData(dlistDTO.devno, dlistDTO.devuser, dlistDTO.devpwd, 0, 3, 2);
        newDataChannel.setDataChannelListener(new DataChannelListener() {
            @Override
            public void onConnecting() {
                super.onConnecting();
            }

            @Override
            public void onReConnecting() {
                super.onReConnecting();
            }

            @Override
            public void onConnected(int nChType, String msg, int m) {
            }

            // Called once the device accepts the credentials; nErrorCode is not checked. NVR and
            // gun-ball devices are asked for ChannelList and AlarmFreq. Every non-NVR device is
            // also sent a property request with an empty name, so a gun-ball that is not NVR gets
            // all three requests. Devices that are neither also get a firmware-version query.
            @Override
            public void onAuthorized(int nErrorCode) {
                if (dlistDTO.isNVR() || dlistDTO.isGunBall()) {
                    ReqGetProperty reqGetProperty = new ReqGetProperty();
                    reqGetProperty.setGetProperty("ChannelList");
                    String channelReq = JSON.toJSONString(reqGetProperty);
                    // Each request is serialized with fastjson and sent over this device's global
                    // channel through LtProtocolUtil. The answers come back later through
                    // onIOCtrlByManu.
                    LtProtocolUtil.getInstance().sendGlobalChanelData(dlistDTO, channelReq, 1);

                    reqGetProperty = new ReqGetProperty();
                    reqGetProperty.setGetProperty("AlarmFreq");
                    // 转换为json字符串
                    channelReq = JSON.toJSONString(reqGetProperty);
                    LtProtocolUtil.getInstance().sendGlobalChanelData(dlistDTO, channelReq, 1);
                }
                if (!dlistDTO.isNVR()) {
                    ReqGetProperty reqGetProperty = new ReqGetProperty();
                    reqGetProperty.setGetProperty("");
                    String ask_send_global_req_GetProperty = JSON.toJSONString(reqGetProperty);
                    LtProtocolUtil.getInstance().sendGlobalChanelData(dlistDTO, ask_send_global_req_GetProperty, 1);
                    //  获取固件版本信息
                    if (!dlistDTO.isGunBall()) {
                        // The channel is looked up again in LtGlobalData. That works only because
                        // the outer method registers newDataChannel right after start(), before
                        // authorization can complete.
                        DataChannel dataChannelByGid = LtGlobalData.getDataChannelByGid(dlistDTO.devno);
                        if (dataChannelByGid != null) {
                            dataChannelByGid.getFirmwareVersion();
                        }
                    }
                }
            }

            @Override
            public void onDisconnected(int result) {

            }

            // The firmware reply is attached to the parent device's DTO. A null DTO or an
            // unparseable reply leaves the earlier value unchanged.
            @Override
            public void onFirmwareVersionRsp(String json) {
                super.onFirmwareVersionRsp(json);
                LTOtaBeanReq ltOtaBeanReq = JSON.parseObject(json, LTOtaBeanReq.class);
                if (ltOtaBeanReq != null) {
                    LTLoginAndDeviceListModel.DlistDTO deviceModelDTO = parentDevice.getDeviceModelDTO();
                    if (deviceModelDTO != null) {
                        deviceModelDTO.setLtOtaBeanReq(ltOtaBeanReq);
                    }
                }
            }

            // Device replies arrive zlib-compressed. Null payloads and replies that decompress to
            // an empty string are dropped before parsing.
            @Override
            public void onIOCtrlByManu(byte[] bytes) {
                if (bytes != null) {
                    //  解压
                    String uncompress = LtProtocolUtil.getInstance().zLibUncompress(dlistDTO, bytes);
                    if (!TextUtils.isEmpty(uncompress)) {
                        parseIOCtrlByManu(vmRef.get(), parentDevice, uncompress);
                    }
                }
            }
        });
        // Start comes before registration. Callbacks that need the channel from LtGlobalData run
        // after authorization, by which time the registration below has happened.
        newDataChannel.start();
        LtGlobalData.addDeviceDataChannel(dlistDTO, newDataChannel);
    }

    // 解析解码后的数据
    private static void parseIOCtrlByManu(MonitorViewModel viewModel, CommonDevice parentDevice, String decompressedData) {
        if (viewModel == null) {
            return;
        }
        // Trimmed first so leading whitespace or newlines do not hide the XML prefix.
        decompressedData = decompressedData.trim();
        if (decompressedData.startsWith("<?xml")) {
            //  xml
            parseXmlData(decompressedData);
        } else {
            if (isValidJson(decompressedData)) {
                //  json
                EventBusManager.getJsonLiveData().postValue(new DeviceData(parentDevice, decompressedData));

                //  集合枪球通用判断
                if (parentDevice.isGunBall()) {
                    // Gun-ball devices do not take their channels from a ChannelList reply. A
                    // two-channel list is built from the parent's current status, so both channels
                    // follow the parent's online state.
                    LtDevSetProprety(decompressedData, parentDevice);//  属性参数
                    parseLtNvrProperty(parentDevice, createGunballJson(parentDevice));
                    if (parentDevice.isIs4GDevice()) {
                        //  集合枪球查询iccid
                        getLtIccidInfo(viewModel, parentDevice);
                    }
                } else if (parentDevice.isNVR()) {
                    //  NVR
                    if (decompressedData.contains("ChannelList")) {
                        // NVR replies are read only for the keys they carry, so one message can
                        // update both the channel list and the alarm frequency.
                        parseLtNvrProperty(parentDevice, decompressedData);
                    }
                    if (decompressedData.contains("AlarmFreq")) {
                        LtDevNvrAlarmPushProprety(decompressedData, parentDevice);
                    }
                } else {
                    LtDevSetProprety(decompressedData, parentDevice);//  属性参数

                    if (parentDevice.isIs4GDevice()) {
                        //  查询iccid
                        getLtIccidInfo(viewModel, parentDevice);
                    }
                }
                // After any valid JSON reply, a list refresh is signalled with the value 60;
                // parseLtNvrProperty posts 59 for channel-list changes.
                com.bravavio.ac18pro.util.live_event_bus.EventBusManager.devListFreshLiveData.postValue(60);
            }
        }
    }

    /**
     * Asks the live-player view model for the SIM status. Nothing is sent when either view model
     * is missing. The answer is applied to the device captured here, even if the list has been
     * rebuilt since.
     */
    private static void getLtIccidInfo(MonitorViewModel mainViewModel, CommonDevice parentDevice) {
        if (parentDevice == null || mainViewModel == null) {
            return;
        }
        //  浪涛
        LivePlayerViewModel livePlayerViewModel = mainViewModel.livePlayerViewModel;
        if (livePlayerViewModel == null) {
            return;
        }
        // The result is tied to parentDevice captured here.
        livePlayerViewModel.getIccIdStatus(parentDevice, data -> {
            lambdaGetLtIccidInfo(mainViewModel, parentDevice, data);
        });
    }

    /**
     * Forwards the SIM status result to the monitor view model for the given device.
     */
    private static void lambdaGetLtIccidInfo(MonitorViewModel mainViewModel, CommonDevice parentDevice, G4DeviceResponse data) {
        mainViewModel.handlIccIdStatus(parentDevice, data);
    }

    /**
     * Builds a ChannelList reply with channels 0 and 1, both using the parent's status and
     * protocol ACP. For example, status 1 gives two entries with ChannelState 1. That matches the
     * two fixed channels parseLtNvrProperty expects for gun-ball devices.
     */
    private static String createGunballJson(CommonDevice parentDevice) {
        int state = parentDevice.getStatus();
        return "{\n" +
                "\t\"ChannelList\": [{\n" +
                "\t\t\"ChannelNumber\": 0,\n" +
                "\t\t\"ChannelState\": " + state + ",\n" +
                "\t\t\"Protocol\": \"ACP\"\n" +
                "\t}, {\n" +
                "\t\t\"ChannelNumber\": 1,\n" +
                "\t\t\"ChannelState\": " + state + ",\n" +
                "\t\t\"Protocol\": \"ACP\"\n" +
                "\t}]\n" +
                "}";
    }

    /**
     * Passes the current device list from GlobalVariable to the shared push coordinator. The ready
     * flag is cleared first, so onDeviceListReady starts from a not-ready state.
     * LtGlobalData.coordinator must already be set.
     */
    public static void bindDevicesToGtPush() {
        List<CommonDevice> zlDevices = GlobalVariable.getZlDevices();
        //  注册到个推
        PushCoordinator coordinator = LtGlobalData.coordinator;
        coordinator.setDeviceReady(false);
        coordinator.onDeviceListReady(zlDevices);
    }

    /**
     * Returns null for a null or empty list. For each entry it reuses the cached CommonDevice for
     * that device number, so objects already held elsewhere see the new values. It overwrites the
     * fields and works out status and device kind. It then registers the device in the id map and
     * with GlnkService, opens its data channel and writes it back to the cache. Calling it again
     * reopens every channel.
     */
    private static List<CommonDevice> covertToCommonDevice(
            MonitorViewModel viewModel,
            List<LTLoginAndDeviceListModel.DlistDTO> dlistDTOS) {
        if (dlistDTOS == null || dlistDTOS.isEmpty()) {
            return null;
        }
        List<CommonDevice> list = new ArrayList<>();
        for (int i = 0; i < dlistDTOS.size(); i++) {
            LTLoginAndDeviceListModel.DlistDTO dlistDTO = dlistDTOS.get(i);
            CommonDevice cacheDevice = CommonDeviceCacheUtil.getCommonDeviceByIotId(dlistDTO.devno);
            // 设置设备名称
            cacheDevice.setNickName(dlistDTO.devname);
            // 设置设备ID
            cacheDevice.setDeviceId(dlistDTO.devno);
            // 设置IOT ID
            cacheDevice.setIotId(dlistDTO.devno);
            // 设置通道数量
            cacheDevice.setChannelCount(dlistDTO.chanums);
            if (dlistDTO.getGMlist() != null) {
                cacheDevice.setIsForward(dlistDTO.getGMlist().getIsForward()/*转发*/);
            }
            // 设置所有者ID
            cacheDevice.setOwnerid(dlistDTO.ownerid);
            cacheDevice.setDeviceModelDTO(dlistDTO);
            cacheDevice.setOwned(dlistDTO.ownerflag);
            // 设置平台标识
            cacheDevice.setPlatform(1);
            // 从GMlist解析转发标志和在线状态，未知时为离线(3)
            if (dlistDTO.getGMlist() != null) {
                cacheDevice.isForward = dlistDTO.getGMlist().getIsForward();
                // Server online values 1, 2 and 3 all map to status 1, and any other value to 3.
                // For example, online 0 gives 3. When the server sends no value, the last status
                // in ltDeviceOnlineStatusHashMap is used, or 3 if none is known.
                Integer online = dlistDTO.getGMlist().getOnline();
                if (online != null) {
                    if (online == 1 || online == 3 || online == 2) {
                        cacheDevice.setStatus(1);
                    } else {
                        cacheDevice.setStatus(3);
                    }
                } else {
                    Integer onlneStatus = LtGlobalData.ltDeviceOnlineStatusHashMap.get(dlistDTO.devno);
                    cacheDevice.setStatus(onlneStatus != null ? onlneStatus : 3);
                }
            } else {
                Integer onlneStatus = LtGlobalData.ltDeviceOnlineStatusHashMap.get(dlistDTO.devno);
                cacheDevice.setStatus(onlneStatus != null ? onlneStatus : 3);
            }

            // gidtype 1 is an NVR. gidtype 2 is flagged both NVR and gun-ball and gets two child
            // channels. Any other value is a plain device.
            if (dlistDTO.gidtype == 1) {
                cacheDevice.setNvr(true);
                cacheDevice.setGunBallDevice(false);
            } else if (dlistDTO.gidtype == 2) {
                cacheDevice.setNvr(true);
                cacheDevice.setGunBallDevice(true);
                // Children copy the parent's status, name and DTO, so this call must stay after
                // those fields are set above.
                addGunBallDevice(cacheDevice);
            } else {
                cacheDevice.setNvr(false);
                cacheDevice.setGunBallDevice(false);
            }

            // Keyed by the device number, since iotId is set from devno.
            if (!TextUtils.isEmpty(cacheDevice.getIotId())) {
                GlobalVariable.sDeviceIotIdMap.put(cacheDevice.getIotId(), cacheDevice);
            }
            LTLoginAndDeviceListModel.DlistDTO.GMList gmList = dlistDTO.getGMlist();
            // With a server IP in GMlist, the gid is registered with that address, port, online
            // value and forward flag. Otherwise it is registered with only the forward flag, which
            // is false when GMlist is missing.
            if (gmList != null && !TextUtils.isEmpty(gmList.getSIP())) {
                GlnkService.getInstance().addGidWithSvrPort(dlistDTO.getDevno(), 1,
                        gmList.getSIP(), gmList.getSPort(), gmList.getOnline(),
                        gmList.getIsForward() == 0 ? false : true);
            } else {
                GlnkService.getInstance().addGid(dlistDTO.getDevno(), 1,
                        gmList != null && gmList.getIsForward() != 0);
            }
            // The channel listener captures this same cacheDevice, so later property replies
            // update the object stored in the cache and the returned list.
            addDeviceDataChannel(viewModel, cacheDevice, dlistDTO);
            // 更新或缓存设备
            CommonDeviceCacheUtil.updateDevice(cacheDevice);
            list.add(cacheDevice);
        }
        return list;
    }

    /**
     * Maps cached login entries to the network DTO shape. From GMlist, only the forward flag and
     * online value are copied, with no server IP or port, so these devices take the addGid path in
     * covertToCommonDevice. Null or empty input gives an empty list.
     */
    private static List<LTLoginAndDeviceListModel.DlistDTO> covertDlistDto(List<LTLoginRsp.DlistDTO> dlist) {
        List<LTLoginAndDeviceListModel.DlistDTO> list = new ArrayList<>();
        if (dlist != null && !dlist.isEmpty()) {
            for (LTLoginRsp.DlistDTO dto : dlist) {
                LTLoginAndDeviceListModel.DlistDTO dlistDTO = new LTLoginAndDeviceListModel.DlistDTO();
                dlistDTO.devno = dto.getDevno();
                dlistDTO.devname = dto.getDevname();
                dlistDTO.devuser = dto.getDevuser();
                dlistDTO.devpwd = dto.getDevpwd();
                dlistDTO.chanums = dto.getChanums();
                dlistDTO.gidtype = dto.getGidtype();
                dlistDTO.ownerflag = dto.getOwnerflag();
                dlistDTO.ownerid = dto.getOwnerid();
                LTLoginRsp.DlistDTO.GMlistDTO gmlistDTO = dto.getGMlist();
                if (gmlistDTO != null) {
                    LTLoginAndDeviceListModel.DlistDTO.GMList gmList = new LTLoginAndDeviceListModel.DlistDTO.GMList();
                    gmList.setIsForward(gmlistDTO.getIsForward());
                    gmList.setOnline(gmlistDTO.getOnline());
                    dlistDTO.setGMlist(gmList);
                }
                list.add(dlistDTO);
            }
        }
        return list;
    }

    /**
     * Applies each known key found in a JSON property reply to the device. A cheap substring test
     * runs first, then JSONPath. "$..Key" searches at any depth and returns a list, whose first
     * element is used if it has the expected type. "$.Key" reads only the top level. A substring
     * match without a real key simply yields null and changes nothing.
     */
    public static void LtDevSetProprety(String json_str, CommonDevice device) {
        if (json_str != null) {
            if (json_str.contains("NetworkType")) {
                // A network type of 2 marks the device as 4G. Other values only store the type and
                // never clear an earlier 4G flag.
                Object valueNetworkType = JSONPath.eval(JSON.parse(json_str), "$..NetworkType");
                if (valueNetworkType != null) {
                    if (valueNetworkType instanceof List) {
                        List<?> list = (List) valueNetworkType;
                        if (!list.isEmpty() && list.get(0) instanceof Integer) {
                            int networkType = (Integer) list.get(0);
                            device.setNetworkType(networkType);
                            if (networkType == 2) {
                                device.setIs4GDevice(true);
                            }
                        }
                    }
                }
            }

            if (json_str.contains("WifiQuality")) {
                // If the text matches but no top-level value exists, the whole method returns. The
                // remaining keys, the list refresh and the cache update are then skipped for this
                // message.
                Object valueWifiQuality = JSONPath.eval(json_str, "$.WifiQuality");
                if (valueWifiQuality == null) {
                    return;
                }
                int networkType = device.getNetworkType();
                // The quality level is scaled for 4G when the stored network type is 2, and for
                // Wi-Fi otherwise. For example, type 0 passes 1. NetworkType is applied earlier in
                // the same call, so a reply carrying both keys uses the new type.
                int networkType4In1 = networkType == 2 ? 2 : 1;
                int wifiQualityLevel = AppNetUtil.getWifiQualityLevel((int) valueWifiQuality, networkType4In1);
                device.setWifiQuality(wifiQualityLevel);
            }

            if (json_str.contains("DevicePower")) {
                Integer valuePower = (Integer) JSONPath.eval(json_str, "$.DevicePower");
                if (valuePower != null) {
                    device.setPowerLevel(valuePower);
                }
            }

            if (json_str.contains("MonitoringMode")) {
                Object valueMonitoringMode = JSONPath.eval(JSON.parse(json_str), "$..MonitoringMode");
                if (valueMonitoringMode != null) {
                    if (valueMonitoringMode instanceof List) {
                        List<?> list = (List) valueMonitoringMode;
                        if (!list.isEmpty() && list.get(0) instanceof Integer) {
                            device.setMonitoringMode((Integer) list.get(0));
                        }
                    }
                }
            }

            if (json_str.contains("PresetList")) {
                Object valuePresetList = JSONPath.eval(JSON.parse(json_str), "$..PresetList");
                if (valuePresetList != null) {
                    if (valuePresetList instanceof List) {
                        List<?> list = (List) valuePresetList;
                        if (!list.isEmpty()) {
                            // The first PresetList match is stored as it is, whatever its JSON
                            // type.
                            device.setPrePointList(list.get(0));
                        }
                    }
                }
            }

            if (json_str.contains("SIMInfo2")) {
                // The ICCID is read from inside the SIMInfo2 object. A non-empty value also marks
                // the device as 4G, the same as NetworkType 2.
                Object valueICCIDPlus = JSONPath.eval(json_str, "$.SIMInfo2.ICCID");
                if (valueICCIDPlus != null) {
                    String iccId = valueICCIDPlus.toString();
                    if (!TextUtils.isEmpty(iccId)) {
                        device.setIccId(iccId);
                        device.setIs4GDevice(true);
                    }
                }
            }

            if (json_str.contains("TimeZone")) {
                Object valueTimeZone = JSONPath.eval(JSON.parse(json_str), "$..TimeZone");
                if (valueTimeZone != null) {
                    if (valueTimeZone instanceof List) {
                        List<?> list = (List) valueTimeZone;
                        if (!list.isEmpty() && list.get(0) instanceof Integer) {
                            Integer timeZone = (Integer) list.get(0);
                            device.setTimeZone(timeZone);
                        }
                    }
                }
            }

            if (json_str.contains("LensCover")) {
                Object valueLensCover = JSONPath.eval(JSON.parse(json_str), "$..LensCover");
                if (valueLensCover != null) {
                    if (valueLensCover instanceof List) {
                        List<?> list = (List) valueLensCover;
                        if (!list.isEmpty() && list.get(0) instanceof Integer) {
                            device.setLensCover((Integer) list.get(0));
                        }
                    }
                }
            }

            if (json_str.contains("PtzStepInterval")) {
                Object valuePtzStepInterval = JSONPath.eval(JSON.parse(json_str), "$..PtzStepInterval");
                if (valuePtzStepInterval != null) {
                    if (valuePtzStepInterval instanceof List) {
                        List<?> list = (List) valuePtzStepInterval;
                        if (!list.isEmpty() && list.get(0) instanceof Integer) {
                            device.setPtzStepInterval((Integer) list.get(0));
                        }
                    }
                }
            }

            // When the advanced PTZ key appears together with one of the feature words but has no
            // top-level value, the method returns early, as in the WifiQuality case.
            if (json_str.contains("PTZAdvancefunctions")
                    && (json_str.contains("Wiper") || json_str.contains("Defog") || json_str.contains("PtzRestore"))) {
                Object valuePTZAdvancefunctions = JSONPath.eval(json_str, "$.PTZAdvancefunctions");
                if (valuePTZAdvancefunctions == null) {
                    return;
                }
            }

            //  设备的sd 卡状态
            if (json_str.contains("StorageStatus")) {
                Object storageStatus = JSONPath.eval(json_str, "$.StorageStatus");
                // Only an integer is stored; any other type leaves the previous SD-card status
                // unchanged.
                if (storageStatus instanceof Integer) {
                    device.setStorageStatus((Integer) storageStatus);
                }
            }

            if (json_str.contains("TrackHumanSwitch")) {
                Object valueTrackHumanSwitch = JSONPath.eval(JSON.parse(json_str), "$..TrackHumanSwitch");
                if (valueTrackHumanSwitch != null) {
                    if (valueTrackHumanSwitch instanceof List) {
                        List<?> list = (List) valueTrackHumanSwitch;
                        if (!list.isEmpty() && list.get(0) instanceof Integer) {
                            device.setOpenHumanTrack((Integer) list.get(0));
                        }
                    }
                }
            }
            if (json_str.contains("VoiceIntercomType")) {
                Integer valueVoiceIntercomType = (Integer) JSONPath.eval(json_str, "$.VoiceIntercomType");//  对讲模式
                if (valueVoiceIntercomType != null) {
                    device.setVoiceIntercomType((int) valueVoiceIntercomType);
                }
            }
            if (json_str.contains("WeakLightSwitch")) {
                Object valueWeakLightSwitch = JSONPath.eval(JSON.parse(json_str), "$..WeakLightSwitch");
                if (valueWeakLightSwitch != null) {
                    if (valueWeakLightSwitch instanceof List) {
                        List<?> list = (List) valueWeakLightSwitch;
                        if (!list.isEmpty() && list.get(0) instanceof Integer) {
                            device.setWeakLightSwitch((Integer) list.get(0));
                        }
                    }
                }
            }

            if (json_str.contains("gunball_track_mode")) {
                Integer valueGunballTrackMode = (Integer) JSONPath.eval(json_str, "$.gunball_track_mode");
                if (valueGunballTrackMode != null) {
                    device.setGunballTrackMode(valueGunballTrackMode);
                }
            }

            //  指示灯开关
            if (json_str.contains("pilotPowerLight")) {
                Integer valuePilotPowerLight = (Integer) JSONPath.eval(json_str, "$.pilotPowerLight");
                if (valuePilotPowerLight != null) {
                    device.setPilotPowerLight((int) valuePilotPowerLight);
                }
            }

            //  4G网络开关
            if (json_str.contains("work4gcard")) {
                Integer valueWork4gcard = (Integer) JSONPath.eval(json_str, "$.work4gcard");
                if (valueWork4gcard != null) device.setWorkG4CardSwitch((int) valueWork4gcard);
            }
            if (json_str.contains("SN")) {
                Object valueSN = JSONPath.eval(json_str, "$.SN");
                if (valueSN != null) {
                    device.setDeviceSN(valueSN.toString());
                }
            }

            // Stores the model string. When LtGlobalData says that model needs it, a firmware
            // query goes out on the device's channel, and the answer comes back through
            // onFirmwareVersionRsp.
            if (json_str.contains("Model")) {
                Object valueModel = JSONPath.eval(json_str, "$.Model");
                if (valueModel != null) {
                    device.setDeviceModel(valueModel.toString());
                    LTLoginAndDeviceListModel.DlistDTO deviceModelDTO = device.getDeviceModelDTO();
                    if (deviceModelDTO != null) {
                        DataChannel dataChannel = LtGlobalData.getDataChannelByGid(deviceModelDTO.devno);
                        if (dataChannel != null) {
                            String modelNumber = valueModel.toString();
                            if (LtGlobalData.needUpdateModel(modelNumber)) {
                                dataChannel.getFirmwareVersion();
                            }
                        }
                    }
                }
            }

            if (json_str.contains("IpcVersion")) {
                Object valueIpcVersion = JSONPath.eval(JSON.parse(json_str), "$..IpcVersion");
                if (valueIpcVersion != null) {
                    if (valueIpcVersion instanceof List) {
                        List<?> list = (List) valueIpcVersion;
                        // Only a string match is stored, so a numeric IpcVersion is ignored.
                        if (!list.isEmpty() && list.get(0) instanceof String) {
                            device.setIpcVersion(list.get(0).toString());
                        }
                    }
                }
            }

            if (json_str.contains("LocationInfo")) {
                Object valueLocationInfo = JSONPath.eval(json_str, "$.LocationInfo");
                if (valueLocationInfo != null) {
                    device.setLocationInfo(valueLocationInfo.toString());
                }
            }
            if (json_str.contains("UploadLocation")) {
                Object valueUploadLocation = JSONPath.eval(json_str, "$.UploadLocation");
                if (valueUploadLocation instanceof Integer) {
                    device.setUploadLocation((int) valueUploadLocation);
                }
            }
            // The local list is refreshed once per non-null message. The cache update below runs
            // even when json_str is null.
            LtSdkUtil.getInstance().reFreshLocalList();
        }
        CommonDeviceCacheUtil.updateDevice(device);
    }

    /**
     * Builds or updates a device's child channels from a ChannelList reply. Gun-ball devices keep
     * exactly two children: they are created the first time and updated in place after that, so
     * existing references stay valid. Both lists need at least two entries, which
     * createGunballJson and addGunBallDevice provide. Other devices get a freshly built child list
     * on every reply.
     */
    private static void parseLtNvrProperty(CommonDevice parentDevice, String decompressedData) {
        if (parentDevice == null) {
            return;
        }
        ParseChannelListRsp responseList = JSON.parseObject(decompressedData, ParseChannelListRsp.class);
        ArrayList<CommonDevice> newlist = new ArrayList<>();
        List<ParseChannelListRsp.ChannelListDTO> channelList = responseList.getChannelList();
        if (channelList == null) {
            return;
        }
        if (parentDevice.isGunBall()) {
            //  集合枪球情况，固定两个通道
            ArrayList<CommonDevice> parentDeviceChannelList = parentDevice.getChannelList();
            if (parentDeviceChannelList == null) {
                //  初始化
                parentDeviceChannelList = new ArrayList<>();
                for (int i = 0; i < 2; i++) {
                    ParseChannelListRsp.ChannelListDTO channelListDTO = channelList.get(i);
                    Integer channelState = channelListDTO.getChannelState();
                    CommonDevice combinedChannelDevice = new CommonDevice();
                    combinedChannelDevice.setPlatform(1);
                    combinedChannelDevice.setNvr(true);
                    combinedChannelDevice.setChannelNumber(i);
                    combinedChannelDevice.setChannelState(channelState);
                    combinedChannelDevice.setStatus(channelState);
                    combinedChannelDevice.setGunBallDevice(true);
                    parentDeviceChannelList.add(combinedChannelDevice);
                }
                parentDevice.setChannelList(parentDeviceChannelList);
            } else {
                for (int i = 0; i < 2; i++) {
                    // addGunBallDevice has usually created these two children during conversion,
                    // so this update branch is the usual path.
                    CommonDevice combinedChannelDevice = parentDeviceChannelList.get(i);
                    ParseChannelListRsp.ChannelListDTO channelListDTO = channelList.get(i);
                    Integer channelState = channelListDTO.getChannelState();
                    combinedChannelDevice.setPlatform(1);
                    combinedChannelDevice.setNvr(true);
                    combinedChannelDevice.setChannelNumber(i);
                    combinedChannelDevice.setChannelState(channelState);
                    combinedChannelDevice.setStatus(channelState);

                    combinedChannelDevice.setGunBallDevice(true);
                }
            }
        } else {
            // Each child uses the list index as its channel number but takes the server's
            // ChannelNumber for its name. For example, parent "Yard" with ChannelNumber 3 at index
            // 0 gives "Yard_3" on channel 0.
            for (int i = 0; i < channelList.size(); i++) {
                ParseChannelListRsp.ChannelListDTO channelListDTO = channelList.get(i);
                Integer channelNumber = channelListDTO.getChannelNumber();
                Integer channelState = channelListDTO.getChannelState();
                String protocol = channelListDTO.getProtocol();
                CommonDevice channelDevice = new CommonDevice();
                channelDevice.setPlatform(1);
                int channelCount = responseList.getChannelList().size();
                channelDevice.setDeviceModelDTO(parentDevice.getDeviceModelDTO());
                channelDevice.setChannelCount(channelCount);
                channelDevice.setSubDevice(true);
                channelDevice.setIotId(parentDevice.getIotId());
                channelDevice.setChannelNumber(i);
                channelDevice.setStatus(channelState);
                channelDevice.setChannelState(channelState);
                channelDevice.setDeviceId(parentDevice.getIotId());
                channelDevice.setParentDevice(parentDevice);
                channelDevice.setNvr(true);
                channelDevice.setGunBallDevice(parentDevice.isGunBall());
                channelDevice.setNickName(parentDevice.getNickName() + "_" + channelNumber);
                boolean isSupport = false;
                if (TextUtils.isEmpty(protocol)) {
                    isSupport = false;
                } else {
                    // Support is a case-insensitive check for "acp" or "wtd" in the protocol. For
                    // example, "ACP" gives true, and an empty or missing protocol gives false.
                    isSupport = protocol.toLowerCase().
                            contains("acp") || protocol.toLowerCase().contains("wtd");
                }
                channelDevice.isSupport = isSupport;
                channelDevice.setParentDevice(parentDevice);
                // A pre-connection is opened only when the parent supports "connpre" and this
                // channel has no pre-player yet. Because the children are rebuilt, the lookup is
                // made with the new channel object.
                if (AbilityConfig.isSupport(parentDevice, "connpre")
                        && LtSdkUtil.getInstance().getPreGlnkPlayer(channelDevice) == null) {
                    LtSdkUtil.getInstance().createPreConnect(channelDevice);
                }
                newlist.add(channelDevice);
            }
            parentDevice.setChannelList(newlist);
        }
        // A refresh with the value 59 is signalled only when the reply listed at least one
        // channel.
        if (!channelList.isEmpty()) {
            com.bravavio.ac18pro.util.live_event_bus.EventBusManager.devListFreshLiveData.postValue(59);
        }
    }

    /**
     * Returns false for null, empty or whitespace-only input. Otherwise the text is parsed with
     * Jackson, and any exception means false.
     */
    public static boolean isValidJson(String jsonString) {
        if (jsonString == null || jsonString.trim().isEmpty()) {
            return false;
        }
        try {
            MAPPER.readTree(jsonString);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Gives a gun-ball device two children, channels 0 and 1. Each copies the parent's id, status,
     * name, owner, platform and DTO, and points back to the parent. Any existing channel list is
     * replaced.
     */
    private static void addGunBallDevice(CommonDevice gunball) {
        //  主设备 ID 不变
        ArrayList<CommonDevice> list = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            CommonDevice dto = new CommonDevice();
            dto.setNvr(true);
            dto.setIotId(gunball.getIotId());
            dto.setDeviceId(gunball.getIotId());
            dto.setStatus(gunball.getStatus());
            dto.setChannelNumber(i);
            dto.setChannelState(gunball.getStatus());
            dto.setNickName(gunball.getNickName());
            dto.setNodeType(gunball.getNodeType());
            dto.setParentDevice(gunball);
            dto.setOwnerid(gunball.getOwnerid());
            dto.setPlatform(gunball.getPlatform());
            dto.setGunBallDevice(true);
            dto.setDeviceModelDTO(gunball.getDeviceModelDTO());
            list.add(dto);
        }
        gunball.setChannelList(list);
    }

    /**
     * Joins "AJ/", the user account and the current time in milliseconds, with no separator before
     * the time. For example, ua "u1" at time 12345 gives "AJ/u112345".
     */
    public static String getMyMobileToken(String ua) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("AJ");
        stringBuilder.append("/");
        stringBuilder.append(ua);
        ua = stringBuilder.toString();
        stringBuilder = new StringBuilder();
        stringBuilder.append(ua);
        stringBuilder.append(System.currentTimeMillis());
        return stringBuilder.toString();
    }

    // xml数据解析
    public static void parseXmlData(String originalRsp) {
        try {
            DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
            // 不加载外部实体
            try {
                // External general and parameter entities are turned off, and entity references
                // are left unexpanded. If the parser rejects these features, it continues with its
                // defaults.
                dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (ParserConfigurationException ignored) {
                // 解析器不支持这些特性时按默认配置解析
            }
            dbFactory.setExpandEntityReferences(false);
            DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
            Document doc = dBuilder.parse(new ByteArrayInputStream(originalRsp.getBytes()));

            // 获取消息头 <MESSAGE_HEADER>
            Node rootNode = doc.getElementsByTagName("MESSAGE_HEADER").item(0);
            Element headerElement = (Element) rootNode;
            String msg_code = headerElement.getAttribute("Msg_code");
            String msg_flag = headerElement.getAttribute("Msg_flag");
            // An empty attribute becomes -1, which the masks below turn into fixed values.
            int cmd = TextUtils.isEmpty(msg_code) ? -1 : Integer.parseInt(msg_code);
            int flag = TextUtils.isEmpty(msg_flag) ? -1 : Integer.parseInt(msg_flag);
            String response = null;
            try {
                NodeList messageBodyList = doc.getElementsByTagName("MESSAGE_BODY");
                if (messageBodyList.getLength() > 0) {
                    Element messageBodyElement = (Element) messageBodyList.item(0);
                    // 遍历 MESSAGE_BODY 元素的子节点
                    NodeList contentList = messageBodyElement.getChildNodes();
                    for (int i = 0; i < contentList.getLength(); i++) {
                        Node node = contentList.item(i);
                        if (node.getNodeType() == Node.ELEMENT_NODE) {
                            Element contentElement = (Element) node;
                            // 将内容节点转换成字符串
                            StringWriter stringWriter = new StringWriter();
                            // The first child element is serialized back to text without an XML
                            // declaration. The loop stops there, so later siblings are ignored.
                            javax.xml.transform.Transformer transformer = javax.xml.transform.TransformerFactory.newInstance().newTransformer();
                            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
                            PrintWriter printWriter = new PrintWriter(stringWriter);
                            transformer.transform(new javax.xml.transform.dom.DOMSource(contentElement), new StreamResult(printWriter));
                            String subXml = stringWriter.toString();
                            response = subXml;
                            break; // 只处理第一个内容节点
                        }
                    }

                    EventMsg.LanSettingExchangeResult lanSettingExchangeResult = new EventMsg.LanSettingExchangeResult();
                    // lUser is set to -1.
                    lanSettingExchangeResult.lUser = -1L;
                    // The code keeps its low 24 bits and the flag keeps only its top byte. For
                    // example, a missing code (-1) gives 0x00ffffff, and a missing flag (-1) gives
                    // 0xff000000.
                    lanSettingExchangeResult.cmd = cmd & 0x00ffffff;
                    lanSettingExchangeResult.flag = flag & 0xff000000;
                    lanSettingExchangeResult.response = null;
                    if (response != null) {
                        lanSettingExchangeResult.response = response;
                    }
                    // The full original XML is passed along too, so subscribers can read parts
                    // beyond the first body element.
                    lanSettingExchangeResult.originalRsp = originalRsp;
                    // Set on the main thread, one by one: postValue keeps only the last of answers that come together.
                    com.blankj.utilcode.util.ThreadUtils.runOnUiThread(() -> EventBusManager.getXmlLiveData().setValue(lanSettingExchangeResult));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the top-level AlarmFreq value as text on the device. A missing value or a null device
     * leaves it unchanged. Unlike LtDevSetProprety, no cache update is made here.
     */
    private static void LtDevNvrAlarmPushProprety(String json_str, CommonDevice device) {
        if (device == null) {
            return;
        }
        if (json_str != null) {
            if (json_str.contains("AlarmFreq")) {
                Object value = JSONPath.eval(json_str, "$.AlarmFreq");
                if (value == null) {
                    return;
                }
                device.alarmFreq = value.toString();
            }
        }
    }

    /**
     * On success, result is true with a non-null list and an empty message. On failure, result is
     * false, the list is null, and errorMsg holds the server code or the transport error text.
     */
    public static interface ICallBackDevice {
        void onDevice(List<CommonDevice> devices, boolean result, String errorMsg);
    }
}
