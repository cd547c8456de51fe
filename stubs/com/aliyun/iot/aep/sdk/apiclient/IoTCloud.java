// Stand-in for the Aliyun IoT cloud behind IoTAPIClient and PanelDevice: keeps its state in
// memory and answers each API path from what it was sent before (bindings, shares, device
// properties and services, events and the messages, pictures and cloud recordings they leave,
// notice settings, OTA). It serves one identity: the account last signed in on the account host.
package com.aliyun.iot.aep.sdk.apiclient;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestWrapper;
import com.bravavio.ac18pro.util.date.DeviceTimeZoneUtil;
import com.framework.common_lib.net.http.CustomRequestInterceptor;

import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class IoTCloud {
    /** Something listening to one device's pushes (PanelDevice.subAllEvents). */
    public interface Listener {
        void onNotify(String iotId, String topic, Object data);
    }

    private static final IoTCloud instance = new IoTCloud();
    private static final Charset GBK = Charset.forName("GBK");
    public String identityId = "self";
    final Map<String, JSONObject> devices = new LinkedHashMap<>();
    final List<JSONObject> events = new ArrayList<>();
    final List<JSONObject> messages = new ArrayList<>();
    final List<JSONObject> shares = new ArrayList<>();
    final Map<String, List<Listener>> listeners = new LinkedHashMap<>();
    Object userNoticeMode = "MESSAGE";

    public static IoTCloud get() {
        return instance;
    }

    public synchronized IoTResponse handle(IoTRequestWrapper w) {
        String path = w.request.getPath();
        JSONObject p = new JSONObject(w.request.getParams() == null ? new LinkedHashMap<>() : w.request.getParams());
        Object data;
        try {
            if (path.startsWith("/uc/") || path.startsWith("/awss/") || path.equals("/account/unregister")) {
                data = account(path, p);
            } else if (path.startsWith("/thing/") || path.equals("/subdevices/list")) {
                data = thing(path, p);
            } else if (path.startsWith("/vision/customer/")) {
                data = vision(path.substring(17), p);
            } else if (path.startsWith("/living/message/") || path.startsWith("/message/center/")) {
                data = message(path, p);
            } else if (path.startsWith("/living/ota/")) {
                data = ota(path.substring(12), p);
            } else {
                return new IoTResponse(w.payload.getId(), 404, "request path not found: " + path, null);
            }
        } catch (CloudError e) {
            return new IoTResponse(w.payload.getId(), e.code, e.getMessage(), null);
        }
        return new IoTResponse(w.payload.getId(), 200, "success", data);
    }

    static class CloudError extends RuntimeException {
        final int code;

        CloudError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** The device the signed-in identity owns or was shared, else an error. */
    JSONObject device(String iotId) {
        JSONObject d = devices.get(iotId);
        if (d == null || !(identityId.equals(d.getString("owner")) || d.getJSONArray("sharedTo").contains(identityId))) {
            throw new CloudError(6205, "device not found or not bound: " + iotId);
        }
        return d;
    }

    boolean owns(JSONObject d) {
        return identityId.equals(d.getString("owner"));
    }

    static JSONObject page(List<?> all, int pageNo, int pageSize) {
        JSONObject r = new JSONObject();
        if (pageSize <= 0) pageSize = Math.max(1, all.size());
        int from = Math.max(0, (pageNo - 1) * pageSize);
        r.put("total", all.size());
        r.put("pageNo", pageNo);
        r.put("pageSize", pageSize);
        r.put("data", new JSONArray(new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + pageSize, all.size())))));
        return r;
    }

    private Object account(String path, JSONObject p) {
        switch (path) {
            case "/awss/time/window/user/bind": {
                String pk = p.getString("productKey"), dn = p.getString("deviceName");
                String iotId = iotId(pk, dn);
                JSONObject d = devices.get(iotId);
                if (d != null && !owns(d)) throw new CloudError(2064, "device is bound to another account");
                if (d == null) {
                    d = new JSONObject();
                    d.put("iotId", iotId);
                    d.put("productKey", pk);
                    d.put("deviceName", dn);
                    d.put("nickName", dn);
                    d.put("nodeType", "DEVICE");
                    d.put("status", 1);
                    d.put("owned", 1);
                    d.put("owner", identityId);
                    d.put("sharedTo", new JSONArray());
                    // the device reports its serial number (its device name) and model (its product key) once bound
                    d.put("props", new JSONObject(new LinkedHashMap<>(Map.of("SN", new JSONObject(Map.of("value", dn, "time", System.currentTimeMillis())),
                            "Model", new JSONObject(Map.of("value", pk, "time", System.currentTimeMillis()))))));
                    d.put("services", new JSONObject());
                    d.put("order", devices.size());
                    d.put("statusTime", System.currentTimeMillis());
                    devices.put(iotId, d);
                }
                d.put("gmtModified", System.currentTimeMillis());
                return iotId;
            }
            case "/uc/setDeviceNickName":
                device(p.getString("iotId")).put("nickName", p.getString("nickName"));
                return null;
            case "/uc/unbindAccountAndDev": {
                JSONObject d = device(p.getString("iotId"));
                if (owns(d)) unbind(d);
                else d.getJSONArray("sharedTo").remove(identityId);
                return null;
            }
            case "/account/unregister":
                for (JSONObject d : new ArrayList<>(devices.values())) {
                    if (owns(d)) unbind(d);
                    else d.getJSONArray("sharedTo").remove(identityId);
                }
                return null;
            case "/uc/listBindingByAccount": {
                List<JSONObject> mine = new ArrayList<>();
                for (JSONObject d : devices.values()) {
                    if (owns(d) || d.getJSONArray("sharedTo").contains(identityId)) mine.add(listed(d));
                }
                mine.sort((a, b) -> a.getIntValue("order") - b.getIntValue("order"));
                return page(mine, p.getIntValue("pageNo"), p.getIntValue("pageSize"));
            }
            case "/uc/listBindingByDev": {
                JSONObject d = device(p.getString("iotId"));
                List<JSONObject> users = new ArrayList<>();
                if (!p.containsKey("owned") || p.getIntValue("owned") == 1) users.add(user(d.getString("owner"), 1));
                if (!p.containsKey("owned") || p.getIntValue("owned") == 0) {
                    for (Object id : d.getJSONArray("sharedTo")) users.add(user((String) id, 0));
                }
                return page(users, p.getIntValue("pageNo"), p.getIntValue("pageSize"));
            }
            case "/uc/shareDevicesAndScenes": {
                String batchId = UUID.randomUUID().toString().replace("-", "");
                for (Object iotId : p.getJSONArray("iotIdList")) {
                    JSONObject d = device((String) iotId);
                    if (!owns(d)) throw new CloudError(2070, "only the owner can share " + iotId);
                    JSONObject s = new JSONObject();
                    s.put("batchId", batchId);
                    s.put("recordId", UUID.randomUUID().toString().replace("-", ""));
                    s.put("iotId", iotId);
                    s.put("deviceName", d.getString("deviceName"));
                    s.put("productKey", d.getString("productKey"));
                    s.put("nickName", d.getString("nickName"));
                    s.put("initiatorIdentityId", identityId);
                    s.put("targetIdentityId", p.getString("targetIdentityId"));
                    s.put("status", -1);
                    s.put("gmtCreate", System.currentTimeMillis());
                    shares.add(s);
                }
                return null;
            }
            case "/uc/getShareNoticeList": {
                List<JSONObject> mine = new ArrayList<>();
                for (JSONObject s : shares) {
                    if (identityId.equals(s.getString("targetIdentityId")) || identityId.equals(s.getString("initiatorIdentityId"))) mine.add(s);
                }
                return page(mine, p.getIntValue("pageNo"), p.getIntValue("pageSize"));
            }
            case "/uc/confirmShare": {
                boolean agree = p.getIntValue("agree") == 1;
                for (JSONObject s : shares) {
                    if (s.getString("batchId").equals(p.getString("batchId")) && identityId.equals(s.getString("targetIdentityId"))
                            && s.getIntValue("status") == -1) {
                        s.put("status", agree ? 1 : 2);
                        JSONObject d = devices.get(s.getString("iotId"));
                        if (agree && d != null && !d.getJSONArray("sharedTo").contains(identityId)) d.getJSONArray("sharedTo").add(identityId);
                    }
                }
                return null;
            }
            case "/uc/unbindByManager":
                for (Object iotId : p.getJSONArray("iotIdList")) {
                    JSONObject d = device((String) iotId);
                    if (!owns(d)) throw new CloudError(2070, "only the owner can unshare " + iotId);
                    d.getJSONArray("sharedTo").remove(p.getString("targetIdentityId"));
                }
                return null;
            case "/uc/sortDevices": {
                Object list = p.get("sortDeviceDTOList");
                JSONArray sorts = list instanceof JSONArray ? (JSONArray) list : JSON.parseArray(JSON.toJSONString(list));
                for (int i = 0; i < sorts.size(); i++) {
                    JSONObject s = sorts.getJSONObject(i);
                    device(s.getString("iotId")).put("order", s.getIntValue("toOrder"));
                }
                return null;
            }
            default:
                throw new CloudError(404, "request path not found: " + path);
        }
    }

    /** A device the account host hands over from one identity to another: the receiver owns it, shared with no one. */
    public synchronized void handOver(String iotId, String from, String to) {
        JSONObject d = devices.get(iotId);
        if (d != null && from.equals(d.getString("owner"))) {
            d.put("owner", to);
            d.getJSONArray("sharedTo").clear();
        }
    }

    private void unbind(JSONObject d) {
        devices.remove(d.getString("iotId"));
        // A gateway's sub devices go with it.
        for (JSONObject s : new ArrayList<>(devices.values())) if (d.getString("iotId").equals(s.getString("parentIotId"))) unbind(s);
        JSONObject v = new JSONObject();
        v.put("operation", "Unbind");
        v.put("iotId", d.getString("iotId"));
        JSONObject n = new JSONObject();
        n.put("value", v);
        notify(d.getString("iotId"), "/thing/notify", n);
    }

    /**
     * A camera joins a gateway (an NVR) as its next channel: the gateway becomes a GATEWAY node,
     * the camera a sub device bound to the gateway's owner, and the gateway reports its channel
     * list and each channel's alarm push interval (AlarmFreq, 0 = off) as properties.
     */
    public synchronized String addSubDevice(String gatewayIotId, String productKey, String deviceName) {
        JSONObject g = devices.get(gatewayIotId);
        String me = identityId;
        identityId = g.getString("owner");
        String iotId = (String) account("/awss/time/window/user/bind", new JSONObject(Map.of("productKey", productKey, "deviceName", deviceName)));
        identityId = me;
        devices.get(iotId).put("subDevice", true);
        devices.get(iotId).put("parentIotId", gatewayIotId);
        g.put("nodeType", "GATEWAY");
        JSONArray channels = listProp(g, "ChannelList"), freq = listProp(g, "AlarmFreq");
        channels.add(new JSONObject(Map.of("ChannelNumber", channels.size() + 1, "ChannelState", 1, "DeviceName", deviceName,
                "ProductKey", productKey, "Protocol", "WTD")));
        freq.add(new JSONObject(Map.of("channel", freq.size(), "frequency", 0)));
        return iotId;
    }

    private static JSONArray listProp(JSONObject d, String name) {
        JSONObject v = d.getJSONObject("props").getJSONObject(name);
        if (v == null) d.getJSONObject("props").put(name, v = new JSONObject(Map.of("value", new JSONArray(), "time", System.currentTimeMillis())));
        return v.getJSONArray("value");
    }

    /** The camera on a gateway's channel (numbered from 0 in the XML header), else the device itself. */
    private JSONObject onChannel(JSONObject d, String ch) {
        JSONObject list = d.getJSONObject("props").getJSONObject("ChannelList");
        for (Object o : list == null ? new JSONArray() : list.getJSONArray("value")) {
            JSONObject c = (JSONObject) JSON.toJSON(o);
            if (ch.equals(String.valueOf(c.getIntValue("ChannelNumber") - 1))) {
                return devices.getOrDefault(iotId(c.getString("ProductKey"), c.getString("DeviceName")), d);
            }
        }
        return d;
    }

    private JSONObject listed(JSONObject d) {
        JSONObject r = new JSONObject(new LinkedHashMap<>(d));
        r.remove("props");
        r.remove("services");
        r.remove("sharedTo");
        r.put("owned", owns(d) ? 1 : 0);
        r.put("identityId", identityId);
        return r;
    }

    private static JSONObject user(String identity, int owned) {
        JSONObject u = new JSONObject();
        u.put("identityId", identity);
        u.put("identityAlias", identity);
        u.put("owned", owned);
        return u;
    }

    // ---- device: properties, services, status, events ----

    public synchronized boolean isBound(String iotId) {
        try {
            device(iotId);
            return true;
        } catch (CloudError e) {
            return false;
        }
    }

    public synchronized void subscribe(String iotId, Listener l) {
        listeners.computeIfAbsent(iotId, k -> new ArrayList<>()).add(l);
    }

    public synchronized void unsubscribe(String iotId, Listener l) {
        List<Listener> ls = listeners.get(iotId);
        if (ls != null) ls.remove(l);
    }

    private void notify(String iotId, String topic, Object data) {
        List<Listener> ls = listeners.get(iotId);
        if (ls != null) for (Listener l : new ArrayList<>(ls)) l.onNotify(iotId, topic, data);
    }

    /** The device's answer to one of the PanelDevice or /thing calls: {code, data, message}. */
    public synchronized String call(String iotId, String method, Object args) {
        JSONObject r = new JSONObject();
        JSONObject p = new JSONObject();
        p.put("iotId", iotId);
        try {
            if (method.equals("/thing/properties/set")) p.put("items", args);
            else if (method.equals("/thing/service/invoke")) p.putAll((JSONObject) args);
            r.put("data", thing(method, p));
            r.put("code", 200);
        } catch (CloudError e) {
            r.put("code", e.code);
            r.put("message", e.getMessage());
        }
        return r.toJSONString();
    }

    private Object thing(String path, JSONObject p) {
        JSONObject d = device(p.getString("iotId"));
        long now = System.currentTimeMillis();
        switch (path) {
            case "/thing/properties/get":
                return d.getJSONObject("props");
            case "/thing/properties/set": {
                Object items = p.get("items");
                JSONObject set = items instanceof String ? JSON.parseObject((String) items) : (JSONObject) JSON.toJSON(items);
                JSONObject changed = new JSONObject();
                for (Map.Entry<String, Object> e : set.entrySet()) {
                    JSONObject v = new JSONObject();
                    v.put("value", e.getValue());
                    v.put("time", now);
                    d.getJSONObject("props").put(e.getKey(), v);
                    changed.put(e.getKey(), v);
                }
                JSONObject n = new JSONObject();
                n.put("iotId", d.getString("iotId"));
                n.put("items", changed);
                notify(d.getString("iotId"), "/thing/properties", n);
                return null;
            }
            case "/thing/service/invoke": {
                String id = p.getString("identifier");
                Object a = p.get("args");
                JSONObject args = a instanceof String ? JSON.parseObject((String) a) : a == null ? new JSONObject() : (JSONObject) JSON.toJSON(a);
                if ("MSG_EXCHANGE".equals(id)) return exchange(d, args);
                // Any other service keeps its arguments as the device's state for that service
                // and answers with that state.
                JSONObject state = d.getJSONObject("services").getJSONObject(id);
                if (state == null) d.getJSONObject("services").put(id, state = new JSONObject());
                state.putAll(args);
                if ("PTZActionControl".equals(id)) ptz(d, state);
                return state;
            }
            case "/thing/status/get": {
                JSONObject s = new JSONObject();
                s.put("status", d.getIntValue("status"));
                s.put("time", d.getLongValue("statusTime"));
                return s;
            }
            case "/thing/info/get":
                return listed(d);
            case "/thing/events/get": {
                JSONArray r = new JSONArray();
                for (JSONObject e : events) if (e.getString("iotId").equals(d.getString("iotId"))) r.add(e);
                return r;
            }
            case "/subdevices/list": {
                List<JSONObject> subs = new ArrayList<>();
                for (JSONObject s : devices.values()) {
                    if (d.getString("iotId").equals(s.getString("parentIotId"))) subs.add(listed(s));
                }
                return page(subs, p.getIntValue("pageNo"), p.getIntValue("pageSize"));
            }
            default:
                throw new CloudError(404, "request path not found: " + path);
        }
    }

    /**
     * The camera's pan-tilt head: a move turns it by its step (Pan, Tilt), a preset keeps the
     * position under its number and name (PresetList), a call turns back to it, a delete forgets
     * it, 133/134 set and clear the home one (IsHome); cruise (116/117) and line scan (112/113) set PtzStatus (2, 3; 0 idle).
     */
    private void ptz(JSONObject d, JSONObject s) {
        int a = s.getIntValue("ActionType"), step = s.getIntValue("Step");
        JSONObject props = d.getJSONObject("props");
        JSONArray presets = props.containsKey("PresetList") ? props.getJSONObject("PresetList").getJSONArray("value") : new JSONArray();
        if (a <= 3) s.put(a < 2 ? "Pan" : "Tilt", s.getIntValue(a < 2 ? "Pan" : "Tilt") + (a == 0 || a == 3 ? -step : step));
        presets.removeIf(p -> (a == 101 || a == 107) && ((JSONObject) p).getIntValue("PresetNum") == step);
        for (Object p : presets) {
            if (a == 102 && ((JSONObject) p).getIntValue("PresetNum") == step) s.putAll(Map.of("Pan", ((JSONObject) p).get("Pan"), "Tilt", ((JSONObject) p).get("Tilt")));
        }
        if (a == 101) presets.add(new JSONObject(new LinkedHashMap<>(Map.of("PresetNum", step, "PresetName", java.util.Objects.toString(s.get("Name"), ""),
                "Pan", s.getIntValue("Pan"), "Tilt", s.getIntValue("Tilt"), "IsHome", 0))));
        // the home position: 133 makes the preset of that number the home one, 134 clears it
        if (a == 133 || a == 134) for (Object p : presets) ((JSONObject) p).put("IsHome", a == 133 && ((JSONObject) p).getIntValue("PresetNum") == step ? 1 : 0);
        JSONObject v = new JSONObject();
        v.put("PresetList", presets);
        if (a == 112 || a == 113 || a == 116 || a == 117) v.put("PtzStatus", a == 112 ? 3 : a == 116 ? 2 : 0);
        for (Map.Entry<String, Object> e : v.entrySet()) props.put(e.getKey(), new JSONObject(Map.of("value", e.getValue(), "time", System.currentTimeMillis())));
    }

    private static final Pattern HEADER = Pattern.compile("<MESSAGE_HEADER([^>]*)/?>", Pattern.DOTALL);
    private static final Pattern BODY = Pattern.compile("<MESSAGE_BODY>\\s*(.*?)\\s*</MESSAGE_BODY>", Pattern.DOTALL);

    private static String attr(String s, String name) {
        Matcher m = Pattern.compile(name + "\\s*=\\s*\"([^\"]*)\"").matcher(s);
        return m.find() ? m.group(1) : "";
    }

    /** Get code of the setting that a set code writes (the device's own pairs, else set - 20). */
    private static int getCode(int set) {
        int[][] pairs = {{1103, 1106}, {681, 680}, {670, 650}, {829, 808}, {828, 807}, {833, 811}, {523, 501},
                {527, 502}, {528, 502}, {1122, 1121}, {1124, 1123}, {228, 206}};
        for (int[] pair : pairs) if (pair[0] == set) return pair[1];
        return set - 20;
    }

    private static final String ALL_DAYS = "<TimeSpanCfg day0=\"16777215\" day1=\"16777215\" day2=\"16777215\" day3=\"16777215\""
            + " day4=\"16777215\" day5=\"16777215\" day6=\"16777215\"/>";
    private static final String NO_AUDIO = "<AudioPlayAction Enable=\"0\" EnableNight=\"0\" Times=\"1\" Intervel=\"1\" FileName=\"\" enable_flag=\"0\"/>";
    /** What a camera answers for a setting it was never sent: its factory values (audio 502, picture and
     * light 504, OSD 505, video and its encoding 501, network 300 (wired by DHCP), maintenance 206, motion recording 700, motion detection 802, line crossing 807 and person detection 808, all disarmed). */
    private static final Map<Integer, String> FACTORY = Map.of(502, "<Audio><Capture Channels=\"1\" BitsPerSample=\"16\" "
            + "SampleRate=\"8000\" Volume=\"80\" VolumePlay=\"70\" amplify=\"0\" ra_answer=\"0\" aec_enable=\"0\" "
            + "mute_ptz_turn=\"0\"/><Encode Enable=\"1\" SampleRate=\"8000\" EncodeType=\"1\" BitRate=\"128000\"/></Audio>",
            504, "<Capture Brightness=\"50\" Contrast=\"50\" Saturation=\"50\" Sharpness=\"50\" TVSystem=\"0\" HFlip=\"0\" VFlip=\"0\" WDRMode=\"0\" "
            + "IrcutMode=\"0\" IrcutNightStartTime=\"18:00:00\" IrcutNightEndTime=\"06:00:00\" led_mode=\"0\" IrcutOpenLedDelay=\"8\" light_off_sensitivity=\"50\" led_brightness_value=\"50\"/>",
            505, "<Overlay Enable=\"1\" Transparency=\"0\" RealTransparency=\"0\" time24or12=\"0\" ovlayfps=\"0\" Week=\"0\" Fontsize=\"0\" Style=\"0\">"
            + "<TimeOverlay PosX=\"0\" PosY=\"0\" Format=\"YYYY-MM-DD hh:mm:ss\" PosType=\"0\"/>"
            + "<TitleOverlay PosX=\"0\" PosY=\"1\" PosType=\"0\" TitleType=\"0\" TitleUtf8=\"\" Title=\"\"/></Overlay>",
            501, "<Video><Capture Brightness=\"50\" Contrast=\"50\" Saturation=\"50\" Sharpness=\"50\" HFlip=\"0\" VFlip=\"0\" forct_antiflicker=\"0\" IrcutMode=\"0\" IrcutKeepColor=\"0\" IrcutSensitivity=\"50\"/>"
            + "<Encode><EncodeConfig Stream=\"1\" Resolution=\"1920X1080\" EncodeFormat=\"H264\" BitRateControl=\"VBR\" Initquant=\"30\" BitRate=\"2048\" BitRateQuality=\"0\" FrameRate=\"25\"/>"
            + "<EncodeConfig Stream=\"2\" Resolution=\"640X360\" EncodeFormat=\"H264\" BitRateControl=\"VBR\" Initquant=\"30\" BitRate=\"512\" BitRateQuality=\"0\" FrameRate=\"15\"/></Encode>"
            + "<Overlay Enable=\"1\" Transparency=\"0\"><TimeOverlay PosX=\"0\" PosY=\"0\" Format=\"YYYY-MM-DD hh:mm:ss\"/><TitleOverlay PosX=\"0\" PosY=\"1\" Title=\"\" TitleUtf8=\"\"/></Overlay></Video>",
            300, "<NetworkConfig>"
            + "<LANConfig MacAddress=\"02:00:00:00:00:01\" DHCP=\"1\" dhcpOffTime=\"255\" ALLNET=\"0\" IPAddress=\"192.168.1.20\" Netmask=\"255.255.255.0\" Gateway=\"192.168.1.1\" DNS1=\"192.168.1.1\" DNS2=\"192.168.1.1\" hostname=\"IPCAM\" MTU=\"1500\"/>"
            + "<WIFIConfig Version=\"2.0\" Enable=\"0\" DHCP=\"1\" IPAddress=\"\" Netmask=\"\" Gateway=\"\" OperationMode=\"managed\" MacAddress=\"\" ChannelNumber=\"0\" Region=\"CN\" ESSID=\"\" ESSID_UTF8=\"\" BitRate=\"0\" MacMode=\"0\">"
            + "<WirelessEncrypt Enable=\"1\" EncryptType=\"wpa\"><WEPEncrypt AuthMode=\"\" KeyIndex=\"0\" EncryptType=\"\" KeyMode=\"\" KeyValue=\"\"/>"
            + "<WPAEncrypt EncryptType=\"AES\" AuthMode=\"WPA2PSK\" KeyValue=\"\"/></WirelessEncrypt>"
            + "<PingWatchConfig Enable=\"0\" PingAddress=\"\" Interval=\"0\" MaxFail=\"0\"/></WIFIConfig>"
            + "<WIFIApConfig Version=\"2.0\" Enable=\"0\" IPAddress=\"\" Netmask=\"\" MacAddress=\"\" ChannelNumber=\"0\" Region=\"\" ESSID=\"\" BitRate=\"\" MacMode=\"\">"
            + "<WirelessEncrypt Enable=\"0\" EncryptType=\"wpa\"><WEPEncrypt AuthMode=\"\" KeyIndex=\"0\" EncryptType=\"\" KeyMode=\"\" KeyValue=\"\"/>"
            + "<WPAEncrypt EncryptType=\"aes\" AuthMode=\"WPA2PSK\" KeyValue=\"\"/></WirelessEncrypt></WIFIApConfig>"
            + "<AlarmServerConfig url=\"\" withattachment=\"0\" Username=\"\" EncryptPwd=\"\"/><ADSLConfig Enable=\"0\" Username=\"\" EncryptPwd=\"\"/>"
            + "<DDNSConfig Enable=\"0\" Server=\"\" Domain=\"\" Username=\"\" EncryptPwd=\"\" FreshInterval=\"600\" DdnsTypeList=\"\"/><UPNPConfig Enable=\"0\"/>"
            + "<G3Config Enable=\"0\" Type=\"0\" DialNumber=\"\" APN=\"\" Username=\"\" EncryptPwd=\"\" DialOption=\"0\" CenterNumber=\"\" SMSC=\"\"/>"
            + "<PPTPConfig Enable=\"0\" Server=\"\" Username=\"\" EncryptPwd=\"\" MTU=\"1460\"/><P2PConfig Enable=\"1\" Type=\"10\" Authcode=\"\"/></NetworkConfig>",
            206, "<MaintainConfig Enable=\"0\" Day=\"7\" Time=\"03:00:00\"/>",
            700, "<RecordConfig><Common LocalEnable=\"1\" StorageSequence=\"0\" RemoteEnable=\"1\" MountParam=\"\" StoragePolicy=\"0\" RecordFileSize=\"10\" timelapseEnable=\"0\" recordFileKeeyDays=\"0\"/>"
            + "<ScheduleRecord Stream=\"0\" FileFormat=\"0\" MediaType=\"0\" LocalStore=\"0\" RemoteStore=\"0\" JpegInterval=\"0\" FtpUpload=\"0\" EmailUpload=\"0\"><EnableTimeList/></ScheduleRecord>"
            + "<MotionDetectRecord Stream=\"0\" FileFormat=\"0\" MediaType=\"0\" PreRecordTime=\"5\" RecordTime=\"60\" LocalStore=\"1\" RemoteStore=\"1\" FtpUpload=\"0\" EmailUpload=\"0\"/>"
            + "<MotionDetectCapture PreTakeTime=\"0\" sendoutInterval=\"0\" TotalTakeTime=\"0\" LocalStore=\"0\" RemoteStore=\"0\" FtpUpload=\"0\" EmailUpload=\"0\" Stream=\"0\"/></RecordConfig>",
            802, "<MotionDetectAlarm Enable=\"0\" Sensitivity=\"50\" AlarmThreshold=\"50\"><AlarmAction>" + NO_AUDIO + "</AlarmAction></MotionDetectAlarm>",
            807, "<VideoGate Enable=\"1\" arming_flag=\"0\" Type=\"0\"><Line1 fromx=\"20\" fromy=\"50\" tox=\"80\" toy=\"50\" EnableDay=\"0\""
                    + " EnableNight=\"0\" sensitivity=\"40\" type=\"0\" direction=\"0\"/>" + ALL_DAYS
                    + "<AlarmAction drawrect=\"0\" draw_target=\"0\" alarm_led=\"0\" alarm_push=\"0\">" + NO_AUDIO + "</AlarmAction></VideoGate>",
            808, "<VideoPD Enable=\"1\" EnableDay=\"0\" EnableNight=\"0\" Sensitivity=\"4\" Type=\"16\" arming_flag=\"0\"><Polygon PointCnt=\"4\">"
                    + "<Point x=\"0\" y=\"0\"/><Point x=\"100\" y=\"0\"/><Point x=\"100\" y=\"100\"/><Point x=\"0\" y=\"100\"/></Polygon>" + ALL_DAYS
                    + "<SensitivityList><Sensitivity t=\"4\" v=\"40\"/></SensitivityList><AlarmAction drawrect=\"0\" alarm_led=\"0\" alarm_push=\"0\">"
                    + NO_AUDIO + "</AlarmAction></VideoPD>");

    /**
     * The private XML protocol over MSG_EXCHANGE (GBK text in base64 chunks msg0..msg3): a SET
     * message keeps its body under the get code, a GET message answers the kept body, a factory
     * reset (1002) forgets them, the system version (1012) tells the firmware, 1031 what the encoder
     * can do, 1037 the 4G modem's state, 1050 the Wi-Fi networks in reach, the card (1014) is
     * formatted by 1017, 1147 calibrates the pan-tilt head.
     */
    private JSONObject exchange(JSONObject d, JSONObject args) {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        for (int i = 0; i < 4; i++) {
            String part = args.getString("msg" + i);
            if (part != null) bytes.writeBytes(Base64.getMimeDecoder().decode(part));
        }
        String req = new String(bytes.toByteArray(), GBK);
        Matcher h = HEADER.matcher(req), b = BODY.matcher(req);
        String head = h.find() ? h.group(1) : "";
        String type = attr(head, "Msg_type"), ch = attr(head, "Msg_channel");
        int code = attr(head, "Msg_code").isEmpty() ? 0 : Integer.parseInt(attr(head, "Msg_code"));
        JSONObject kept = d.getJSONObject("services").getJSONObject("MSG_EXCHANGE");
        if (kept == null) d.getJSONObject("services").put("MSG_EXCHANGE", kept = new JSONObject());
        String body = "";
        // the PTZ directions are set (1103) and read (1106) by control messages
        if (type.contains("SET") || code == 1103) {
            if (b.find()) kept.put(ch + "/" + getCode(code), b.group(1).replace("REQUEST_PARAM", "RESPONSE_PARAM"));
        } else if (type.contains("GET") || code == 1106) {
            body = kept.getString(ch + "/" + code);
            if (body == null && code == 306) {
                // the Wi-Fi part of the network config
                Matcher w = Pattern.compile("<WIFIConfig.*</WIFIConfig>").matcher(kept.getString(ch + "/300") != null ? kept.getString(ch + "/300") : FACTORY.get(300));
                body = w.find() ? w.group() : "";
            }
            // privacy masks (509): none at the factory
            if (body == null && code == 509) body = "<Mask><MainStream Area1Width=\"0\"/><SubStream Area1Width=\"0\"/></Mask>";
            if (body == null) body = code == 1106 ? "<RESPONSE_PARAM level_direction=\"0\" vert_direction=\"0\" auto_home=\"0\" auto_calibration=\"0\""
                    + " low_power_control=\"0\"/>" : FACTORY.getOrDefault(code, "");
        } else if (code == 1021 && b.find()) {
            body = b.group(1).contains("OEMMP3") ? voices(d) : recordSearch(d.getString("iotId"), b.group(1));
        } else if ((code == 1022 || code == 1024) && b.find()) {
            // An upload's header keeps the file in the camera's mp3 folder; 1024 deletes a file.
            JSONArray files = d.getJSONObject("services").getJSONArray("voices");
            if (files == null) d.getJSONObject("services").put("voices", files = new JSONArray());
            String path = code == 1022 ? "/tmp/oem/mp3/" + new java.io.File(attr(b.group(1), "FilePath")).getName() : attr(b.group(1), "FileName");
            files.removeIf(f -> ((JSONObject) f).getString("FilePath").equals(path));
            if (code == 1022) files.add(new JSONObject().fluentPut("FilePath", path).fluentPut("UnicodeDesc", attr(b.group(1), "UnicodeDesc")).fluentPut("FileLength", 0L));
        } else if (type.equals("MEDIA_DATA_MESSAGE") && b.find()) {
            // A chunk of the file whose header came last: the camera holds it up to the chunk's end.
            JSONArray files = d.getJSONObject("services").getJSONArray("voices");
            if (files != null && !files.isEmpty()) files.getJSONObject(files.size() - 1).put("FileLength",
                    Long.parseLong(attr(b.group(1), "StartPos")) + Long.parseLong(attr(b.group(1), "DataLen")));
        } else if (code == 1031) {
            // what the encoder can do: resolution, codec, stream, bit rate default/min/max, frame rate default/min/max, control, default
            body = "<RESPONSE_PARAM><VideoCap CapList=\"1920X1080,H264,0,2048,512,4096,25,1,25,VBR,1;1920X1080,H265,0,1536,512,4096,25,1,25,VBR,0;"
                    + "640X360,H264,1,512,128,1024,15,1,25,VBR,1\"/></RESPONSE_PARAM>";
        } else if (code == 1037) {
            // the 4G modem on the SIM card in use (its work4gcard property: 0 first, 1 second)
            JSONObject card = d.getJSONObject("props").getJSONObject("work4gcard");
            int slot = card == null ? 0 : card.getIntValue("value");
            // Fixed modem identity and signal; only the slot changes the ICCID, IMSI and operator.
            body = "<Network4GStatus Manufacturer=\"Quectel\" Model=\"EC200\" ICCID=\"8986090000000000000" + (slot + 1) + "\" IMEI=\"860000000000001\""
                    + " IMSI=\"46000000000000" + slot + "\" WorkMode=\"LTE\" Operator=\"" + (slot == 0 ? "46011" : "46000")
                    + "\" nSvrStatus=\"2\" nDialStatus=\"1\" nSimStatus=\"1\" nSignalLevel=\"4\"/>";
        } else if (code == 1050) {
            // the networks the camera's radio sees, told as a WifiList event
            JSONArray aps = new JSONArray();
            // Always these same two networks, whatever a real camera's radio would find.
            aps.add(new JSONObject(Map.of("WifiSsid", "Home-5G", "WifiSignal", 80)));
            aps.add(new JSONObject(Map.of("WifiSsid", "Office", "WifiSignal", 55)));
            notify(d.getString("iotId"), "/thing/events", new JSONObject(Map.of("iotId", d.getString("iotId"), "identifier", "WifiList",
                    "value", new JSONObject(Map.of("Channel", ch, "WifiList", aps)), "time", System.currentTimeMillis())));
        } else if (code == 1020) {
            // the ability set: the abilities the (channel's) camera reported (ExtraCapabilities), else its factory ones (its card)
            JSONObject caps = onChannel(d, ch).getJSONObject("props").getJSONObject("ExtraCapabilities");
            String abilities = caps == null ? "storage_support" : caps.getString("value");
            body = "<RESPONSE_PARAM SystemConfigString=\"" + abilities.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;") + "\"/>";
        } else if (code == 1012) {
            // the system version (of the channel's camera on a gateway): model, firmware version, build
            JSONObject t = onChannel(d, ch);
            // KernelVersion and the build number are fixed; only model and version follow the
            // device.
            body = "<RESPONSE_PARAM KernelVersion=\"3.10\" FileSystemVersion=\"" + t.getString("productKey") + " " + version(t) + " build 1\"/>";
        } else if (code == 1098) {
            // the channel's camera against the firmware published for its product: 2 newer, -1 latest
            JSONObject t = onChannel(d, ch), f = firmware.get(t.getString("productKey"));
            boolean newer = f != null && !f.getString("version").equals(version(t));
            body = "<RESPONSE_PARAM Result=\"" + (newer ? 2 : -1) + "\" LatestVersion=\"" + (newer ? f.getString("version") : version(t)) + "\"/>";
        } else if (code == 1099 && b.find()) {
            // the cameras of the channels marked in ChannelMask take the published firmware
            String mask = attr(b.group(1), "ChannelMask");
            for (int i = 0; i < mask.length(); i++) {
                JSONObject t = onChannel(d, String.valueOf(i)), f = firmware.get(t.getString("productKey"));
                if (mask.charAt(i) == '1' && t != d && f != null) t.getJSONObject("props").put("IpcVersion", new JSONObject(Map.of("value", f.getString("version"))));
            }
            body = "<RESPONSE_PARAM Result=\"0\"/>";
        } else if (code == 1014) {
            // the card: 30 GB with recordings on it until it is formatted (1017)
            int used = d.containsKey("sdUsed") ? d.getIntValue("sdUsed") : 12288;
            body = "<RESPONSE_PARAM><DeviceInfo DevName=\"mmcblk0p1\" Status=\"1\" Mounted=\"1\" Total=\"30720\" Used=\"" + used
                    + "\" Free=\"" + (30720 - used) + "\" Percent=\"" + used * 100 / 30720 + "\"/></RESPONSE_PARAM>";
        } else if (code == 1017) {
            d.put("sdUsed", 0);
        } else if (code == 1147) {
            // PTZ calibration: the head runs to its limits and stops at its origin
            JSONObject ptz = d.getJSONObject("services").getJSONObject("PTZActionControl");
            // The head is put at its origin at once, with no run to its limits over time as a real
            // camera would make.
            if (ptz != null) ptz.putAll(Map.of("Pan", 0, "Tilt", 0));
        } else if (code == 1002) {
            // A factory reset forgets what was set; retain="network" keeps the network settings (3xx).
            boolean net = b.find() && b.group(1).contains("retain=\"network\"");
            kept.keySet().removeIf(k -> !(net && k.matches(".*/3\\d\\d")));
        }
        String resp = "<?xml version=\"1.0\" encoding=\"GB2312\" ?><XML_TOPSEE>\n<MESSAGE_HEADER\nMsg_type=\"" + type
                + "\"\nMsg_code=\"" + code + "\"\nMsg_flag=\"0\"\nMsg_channel=\"" + ch + "\"/>\n<MESSAGE_BODY>" + body
                + "</MESSAGE_BODY>\n</XML_TOPSEE>";
        byte[] raw = resp.getBytes(GBK);
        JSONObject out = new JSONObject();
        for (int i = 0, at = 0; i < 4; i++, at += 1500) {
            int len = Math.max(0, Math.min(1500, raw.length - at));
            out.put("msg" + i, Base64.getEncoder().encodeToString(java.util.Arrays.copyOfRange(raw, Math.min(at, raw.length), Math.min(at, raw.length) + len)));
        }
        return out;
    }

    /** The camera's alarm voices (1021 of OEMMP3): its two factory files, then those uploaded to it. */
    private static String voices(JSONObject d) {
        List<Object> files = new ArrayList<>(List.of(new JSONObject(Map.of("FilePath", "/opt/ch/alarm.mp3")), new JSONObject(Map.of("FilePath", "/opt/ch/warning.mp3"))));
        JSONArray kept = d.getJSONObject("services").getJSONArray("voices");
        if (kept != null) files.addAll(kept);
        StringBuilder out = new StringBuilder("<RESPONSE_PARAM FileCount=\"" + files.size() + "\">");
        for (Object f : files) {
            out.append("<RECORD_FILE FilePath=\"").append(((JSONObject) f).getString("FilePath")).append("\" FileLength=\"").append(((JSONObject) f).containsKey("FileLength") ? ((JSONObject) f).getLongValue("FileLength") : 8000)
                    .append("\" FileDuration=\"2\" UnicodeDesc=\"")
                    .append(((JSONObject) f).getString("UnicodeDesc") == null ? "" : ((JSONObject) f).getString("UnicodeDesc")).append("\"/>");
        }
        return out.append("</RESPONSE_PARAM>").toString();
    }

    /** A device's iotId, as the cloud makes it from its product key and name. */
    public static String iotId(String productKey, String deviceName) {
        return UUID.nameUUIDFromBytes((productKey + "&" + deviceName).getBytes()).toString().replace("-", "");
    }

    /** A camera's clock keeps the zone the app gives a camera that reports none: the phone's, cut to whole hours. */
    public static TimeZone cameraZone() {
        return DeviceTimeZoneUtil.getTimeZone(DeviceTimeZoneUtil.getFallbackOffsetHours());
    }

    /**
     * The record search (1021) of the device's card: the last seven days (in the zone the app
     * gives a camera that reports none: the phone's, cut to whole hours) hold a 20-minute
     * recording at the top of every hour, and the minute of each event the device reported an
     * alarm recording, up to the search's end time; SearchMode 10 lists those days.
     */
    private String recordSearch(String iotId, String req) {
        String mode = attr(req, "SearchMode"), start = attr(req, "StartTime"), end = attr(req, "EndTime");
        StringBuilder out = new StringBuilder("<RESPONSE_PARAM SearchMode=\"" + mode + "\" Page=\"0\" PageTotal=\"1\">");
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd");
        day.setTimeZone(cameraZone());
        long today = day.parse(day.format(new java.util.Date()), new java.text.ParsePosition(0)).getTime();
        if ("1".equals(mode) && start.length() >= 8) {
            long d = day.parse(start.substring(0, 8), new java.text.ParsePosition(0)).getTime();
            boolean kept = d <= today && today - d < 7 * 86400000L;
            int last = end.startsWith(start.substring(0, 8)) && end.length() >= 14
                    ? Integer.parseInt(end.substring(9, 11)) * 60 + Integer.parseInt(end.substring(12, 14)) : 1439;
            char[] minutes = new char[1440];
            for (int i = 0; i < 1440; i++) minutes[i] = kept && i % 60 < 20 ? 'A' : 'C';
            for (JSONObject e : events) {
                long m = (e.getLongValue("time") - d) / 60000;
                if (kept && e.getString("iotId").equals(iotId) && m >= 0 && m < 1440) minutes[(int) m] = 'B';
            }
            for (int i = last + 1; i < 1440; i++) minutes[i] = 'C';
            out.append("<RECORD_DISTRIBUTE Distribute=\"").append(minutes).append("\"/>");
        } else if ("10".equals(mode)) {
            for (int i = 6; i >= 0; i--) {
                long d = today - i * 86400000L;
                out.append("<DATE UtcTime=\"").append(d / 1000).append("\" DateStr=\"").append(day.format(d)).append("\"/>");
            }
        }
        return out.append("</RESPONSE_PARAM>").toString();
    }

    /**
     * A device of the signed-in identity reports an event (e.g. identifier "AlarmEvent" with
     * AlarmType and Data). The cloud keeps it for the event query, leaves a push message and a
     * picture, keeps a 20 s cloud recording around it while cloud recording is on, and pushes it
     * to the device's listeners.
     */
    public synchronized void reportEvent(String iotId, String identifier, JSONObject value) {
        JSONObject d = device(iotId);
        long now = System.currentTimeMillis();
        String eventId = UUID.randomUUID().toString().replace("-", "");
        // the picture sits on the replacement servers (LocalHosts serves it)
        String pic = System.getProperty(CustomRequestInterceptor.HOST_SETTING) + "/vision/pic/" + eventId + ".jpg";
        JSONObject e = new JSONObject();
        e.put("iotId", iotId);
        e.put("eventId", eventId);
        e.put("identifier", identifier);
        e.put("eventType", value.getIntValue("AlarmType") == 0 ? 1 : value.getIntValue("AlarmType"));
        // the camera tells the time on its clock
        e.put("eventTime", DeviceTimeZoneUtil.getDateFormat("yyyy-MM-dd HH:mm:ss", cameraZone()).format(now));
        e.put("eventTimeUTC", String.valueOf(now));
        e.put("time", now);
        e.put("eventDesc", identifier);
        e.put("eventData", value.toJSONString());
        e.put("eventPicId", eventId);
        e.put("eventPicUrl", pic);
        e.put("eventPicThumbUrl", pic);
        e.put("fileName", recording(d) ? "rec_" + eventId + ".mp4" : null);
        events.add(e);
        JSONObject ext = new JSONObject();
        ext.put("iotId", iotId);
        ext.put("nickName", d.getString("nickName"));
        JSONObject param = new JSONObject();
        param.put("eventId", eventId);
        param.put("alarmType", value.getIntValue("AlarmType"));
        param.put("eventType", e.getIntValue("eventType"));
        param.put("eventTimeUtc", now);
        param.put("eventTimestamp", (int) (now / 1000));
        ext.put("extParam", param.toJSONString());
        JSONObject m = new JSONObject();
        m.put("id", (long) messages.size() + 1);
        m.put("messageId", eventId);
        m.put("eventId", eventId);
        m.put("iotId", iotId);
        m.put("type", "NOTICE");
        m.put("messageType", "device");
        // The product's push rule titles the message by its event type; without one, by the device's name.
        m.put("title", eventTitles.getOrDefault(d.getString("productKey") + "/" + e.getIntValue("eventType"), d.getString("nickName")));
        m.put("body", identifier);
        m.put("gmtCreate", now);
        m.put("gmtModified", now);
        m.put("isRead", 0);
        m.put("nickName", d.getString("nickName"));
        m.put("picUrl", pic);
        m.put("eventType", e.getIntValue("eventType"));
        m.put("extData", ext);
        messages.add(m);
        JSONObject n = new JSONObject();
        n.put("iotId", iotId);
        n.put("productKey", d.getString("productKey"));
        n.put("deviceName", d.getString("deviceName"));
        n.put("identifier", identifier);
        n.put("value", value);
        n.put("time", now);
        notify(iotId, "/thing/events", n);
    }

    /** Whether the picture at that path is one that an event left. */
    public synchronized boolean hasPicture(String path) {
        for (JSONObject e : events) if (e.getString("eventPicUrl").endsWith(path)) return true;
        return false;
    }

    /** The push rules of products: "productKey/eventType" -> the title of that event's messages. */
    final Map<String, String> eventTitles = new LinkedHashMap<>();

    public synchronized void titleEvents(String productKey, int eventType, String title) {
        eventTitles.put(productKey + "/" + eventType, title);
    }

    private boolean recording(JSONObject d) {
        JSONObject s = d.getJSONObject("services").getJSONObject("recordSwitch");
        return s != null && s.getBooleanValue("switchOn");
    }

    private Object vision(String path, JSONObject p) {
        JSONObject d = device(p.getString("iotId"));
        String iotId = d.getString("iotId");
        switch (path) {
            case "event/query": {
                List<JSONObject> found = new ArrayList<>();
                for (int i = events.size() - 1; i >= 0; i--) {
                    JSONObject e = events.get(i);
                    long t = e.getLongValue("time");
                    if (e.getString("iotId").equals(iotId) && t >= p.getLongValue("beginTime") && t <= p.getLongValue("endTime")
                            && (p.getIntValue("eventType") == 0 || p.getIntValue("eventType") == e.getIntValue("eventType"))) found.add(e);
                }
                int size = p.getIntValue("pageSize"), from = p.getIntValue("pageStart") * size;
                JSONObject r = new JSONObject();
                r.put("eventList", new JSONArray(new ArrayList<>(found.subList(Math.min(from, found.size()), Math.min(from + size, found.size())))));
                r.put("nextValid", from + size < found.size());
                return r;
            }
            case "pic/getbyevent": {
                JSONArray pics = new JSONArray();
                JSONArray ids = p.getJSONArray("eventIds");
                for (JSONObject e : events) {
                    if (e.getString("iotId").equals(iotId) && ids != null && ids.contains(e.getString("eventId"))) {
                        JSONObject pic = new JSONObject();
                        pic.put("iotId", iotId);
                        pic.put("eventId", e.getString("eventId"));
                        pic.put("alarmPicId", e.getString("eventPicId"));
                        pic.put("picUrl", e.getString("eventPicUrl"));
                        pic.put("thumbUrl", e.getString("eventPicThumbUrl"));
                        pic.put("pictureTime", e.getString("eventTime"));
                        pic.put("pictureTimeUTC", e.getString("eventTimeUTC"));
                        pics.add(pic);
                    }
                }
                JSONObject r = new JSONObject();
                r.put("pictureList", pics);
                return r;
            }
            case "record/query": {
                List<JSONObject> found = new ArrayList<>();
                for (JSONObject e : records(iotId)) {
                    if (e.getLongValue("beginTime") < p.getLongValue("endTime") && e.getLongValue("endTime") > p.getLongValue("beginTime")) found.add(e);
                }
                int size = p.getIntValue("pageSize"), from = p.getIntValue("pageStart") * size;
                JSONObject r = new JSONObject();
                r.put("recordFileList", new JSONArray(new ArrayList<>(found.subList(Math.min(from, found.size()), Math.min(from + size, found.size())))));
                r.put("nextValid", from + size < found.size());
                return r;
            }
            case "monthrecord/query": {
                String month = p.getString("month");
                TimeZone zone = cameraZone();
                Calendar c = Calendar.getInstance(zone);
                c.clear();
                c.set(Integer.parseInt(month.substring(0, 4)), Integer.parseInt(month.substring(4, 6)) - 1, 1);
                char[] flags = new char[c.getActualMaximum(Calendar.DAY_OF_MONTH)];
                java.util.Arrays.fill(flags, '0');
                for (JSONObject r : records(iotId)) {
                    Calendar t = Calendar.getInstance(zone);
                    t.setTimeInMillis(r.getLongValue("beginTime") * 1000);
                    if (t.get(Calendar.YEAR) == c.get(Calendar.YEAR) && t.get(Calendar.MONTH) == c.get(Calendar.MONTH)) flags[t.get(Calendar.DAY_OF_MONTH) - 1] = '1';
                }
                JSONObject r = new JSONObject();
                r.put("recordFlags", new String(flags));
                return r;
            }
            case "record/switch/set": {
                JSONObject s = new JSONObject();
                s.put("iotId", iotId);
                s.put("switchOn", p.getBooleanValue("switchOn"));
                s.put("excludeEventList", p.get("excludeEventList"));
                d.getJSONObject("services").put("recordSwitch", s);
                return null;
            }
            case "record/switch/get": {
                JSONObject s = d.getJSONObject("services").getJSONObject("recordSwitch");
                if (s == null) {
                    s = new JSONObject();
                    s.put("iotId", iotId);
                    s.put("switchOn", false);
                }
                return s;
            }
            case "bizevent/config/set": {
                JSONObject s = new JSONObject(new LinkedHashMap<>(p));
                d.getJSONObject("services").put("bizEvent" + p.getIntValue("alarmType"), s);
                return null;
            }
            default:
                throw new CloudError(404, "request path not found: /vision/customer/" + path);
        }
    }

    /** The cloud recordings kept for a device's events (20 s from each event, times in seconds). */
    private List<JSONObject> records(String iotId) {
        List<JSONObject> r = new ArrayList<>();
        // The *UTC fields are ISO times in UTC, as the players parse them.
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        f.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        for (JSONObject e : events) {
            if (!e.getString("iotId").equals(iotId) || e.getString("fileName") == null) continue;
            long begin = e.getLongValue("time") / 1000;
            JSONObject rec = new JSONObject();
            rec.put("fileName", e.getString("fileName"));
            rec.put("beginTime", begin);
            rec.put("endTime", begin + 20);
            rec.put("beginTimeUTC", f.format(begin * 1000));
            rec.put("endTimeUTC", f.format((begin + 20) * 1000));
            rec.put("recordType", 1);
            rec.put("streamType", 0);
            rec.put("fileSize", 0);
            rec.put("snapshotUrl", e.getString("eventPicUrl"));
            r.add(rec);
        }
        return r;
    }

    /** Why a player cannot play a device's live video or cloud recording, or null if it can. */
    public synchronized String unplayable(String iotId, String fileName) {
        if (!isBound(iotId)) return "device not bound: " + iotId;
        if (devices.get(iotId).getIntValue("status") != 1) return "device offline: " + iotId;
        if (fileName != null && recordLengthMs(iotId, fileName) == 0) return "no such recording: " + fileName;
        return null;
    }

    public synchronized long recordLengthMs(String iotId, String fileName) {
        if (!isBound(iotId)) return 0;
        for (JSONObject r : records(iotId)) {
            if (r.getString("fileName").equals(fileName)) return (r.getLongValue("endTime") - r.getLongValue("beginTime")) * 1000;
        }
        return 0;
    }

    private Object message(String path, JSONObject p) {
        switch (path) {
            case "/living/message/device/notice/user/config/get":
                return userNoticeMode;
            case "/living/message/device/notice/user/config/set":
                userNoticeMode = p.getString("noticeMode");
                return null;
            case "/message/center/device/notice/list": {
                JSONObject d = device(p.getString("iotId"));
                // Each event of the device's product (its push rules), pushed as on a new device,
                // with the switches set since.
                Map<String, Object> all = new LinkedHashMap<>();
                for (Map.Entry<String, String> t : eventTitles.entrySet()) {
                    if (t.getKey().startsWith(d.getString("productKey") + "/")) all.put(t.getValue(), true);
                }
                JSONObject kept = d.getJSONObject("services").getJSONObject("notice");
                if (kept != null) all.putAll(kept);
                JSONArray r = new JSONArray();
                for (Map.Entry<String, Object> e : all.entrySet()) {
                    JSONObject n = new JSONObject();
                    n.put("eventId", e.getKey());
                    n.put("eventName", e.getKey());
                    n.put("noticeEnabled", e.getValue());
                    r.add(n);
                }
                return r;
            }
            case "/message/center/device/notice/set": {
                JSONObject d = device(p.getString("iotId"));
                JSONObject kept = d.getJSONObject("services").getJSONObject("notice");
                if (kept == null) d.getJSONObject("services").put("notice", kept = new JSONObject());
                kept.put(p.getString("eventId"), p.getBooleanValue("noticeEnabled"));
                return null;
            }
            case "/message/center/query/push/message": {
                JSONArray ids = p.getJSONArray("iotIds");
                List<JSONObject> found = new ArrayList<>();
                for (int i = messages.size() - 1; i >= 0; i--) {
                    JSONObject m = messages.get(i);
                    long t = m.getLongValue("gmtCreate");
                    if ((ids == null || ids.isEmpty() || ids.contains(m.getString("iotId"))) && isBound(m.getString("iotId"))
                            && (!p.containsKey("startCreateTime") || t >= p.getLongValue("startCreateTime"))
                            && (!p.containsKey("endCreateTime") || t <= p.getLongValue("endCreateTime"))) found.add(m);
                }
                int size = p.getIntValue("maxResults"), from = Math.max(0, p.getIntValue("nextToken")) * size;
                JSONObject r = new JSONObject();
                r.put("data", new JSONArray(new ArrayList<>(found.subList(Math.min(from, found.size()), Math.min(from + size, found.size())))));
                r.put("nextToken", from + size < found.size() ? p.getIntValue("nextToken") + 1 : -1);
                return r;
            }
            default:
                throw new CloudError(404, "request path not found: " + path);
        }
    }

    /** Firmware published for a product: {version, details}; devices below it may upgrade. */
    final Map<String, JSONObject> firmware = new LinkedHashMap<>();

    public synchronized void publishFirmware(String productKey, String version, String details) {
        JSONObject f = new JSONObject();
        f.put("version", version);
        f.put("details", details);
        firmware.put(productKey, f);
    }

    private static String version(JSONObject d) {
        JSONObject v = d.getJSONObject("props").getJSONObject("IpcVersion");
        return v == null ? "V1.0.0" : v.getString("value");
    }

    /**
     * OTA against the published firmware: a device whose version (its IpcVersion property, V1.0.0
     * as it leaves the factory) differs
     * is TO_BE_UPGRADED; a confirmed upgrade advances 25 % each time its progress is read, then
     * sets the new version.
     */
    private Object ota(String path, JSONObject p) {
        if (path.equals("devices/list")) {
            JSONArray r = new JSONArray();
            for (JSONObject d : devices.values()) {
                if (!owns(d)) continue;
                JSONObject f = firmware.get(d.getString("productKey"));
                JSONObject info = new JSONObject();
                info.put("iotId", d.getString("iotId"));
                info.put("moduleCode", "default");
                info.put("deviceVersion", version(d));
                info.put("upgradeEnable", f != null && !f.getString("version").equals(version(d)) ? "1" : "0");
                JSONObject item = new JSONObject();
                item.put("deviceInfo", new JSONArray(java.util.Collections.singletonList(info)));
                r.add(item);
            }
            return r;
        }
        JSONObject d = device(p.getString("iotId"));
        JSONObject f = firmware.get(d.getString("productKey"));
        JSONObject job = d.getJSONObject("services").getJSONObject("ota");
        JSONObject r = new JSONObject();
        r.put("iotId", d.getString("iotId"));
        r.put("currentVersion", version(d));
        r.put("firmwareVersion", f == null ? version(d) : f.getString("version"));
        r.put("details", f == null ? "" : f.getString("details"));
        boolean newer = f != null && !f.getString("version").equals(version(d));
        switch (path) {
            case "firmware/file/get":
                r.put("status", job != null ? "UPGRADING" : newer ? "TO_BE_UPGRADED" : "SUCCEEDED");
                return r;
            case "confirm":
                if (!newer) throw new CloudError(6660, "no firmware to upgrade to");
                job = new JSONObject();
                job.put("step", 0);
                d.getJSONObject("services").put("ota", job);
                return null;
            case "progress/get":
                if (job == null) {
                    r.put("step", newer ? 0 : 100);
                    r.put("status", newer ? "TO_BE_UPGRADED" : "SUCCEEDED");
                    return r;
                }
                job.put("step", job.getIntValue("step") + 25);
                r.put("step", job.getIntValue("step"));
                r.put("status", job.getIntValue("step") >= 100 ? "SUCCEEDED" : "UPGRADING");
                if (job.getIntValue("step") >= 100) {
                    d.getJSONObject("services").remove("ota");
                    JSONObject v = new JSONObject();
                    v.put("value", f.getString("version"));
                    v.put("time", System.currentTimeMillis());
                    d.getJSONObject("props").put("IpcVersion", v);
                }
                return r;
            default:
                throw new CloudError(404, "request path not found: /living/ota/" + path);
        }
    }
}
