// Stand-in for the AIot99 (LT) platform behind http/lt/AIot99_HttpInterface: /anjia/apiv2/* with
// RC4+Base64 bodies (GLNK_RC4_KEY), push registration /pda_more_api.php (push key) and the
// firmware match /g_version_match.php (fields encoded with the 2014 key). Keeps sessions, the
// devices each account bound, shares, push switches, bind records, the firmware published for each camera and a cell
// database that locates a device by the cell it reports.
package com.bravavio.ac18pro.hosts;

import com.bravavio.ac18pro.api.AIot99_NetAPI;
import com.bravavio.ac18pro.util.jaldezo.RC4_Base64_encode_decode;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class AIot99Host implements HttpHandler {
    static class Device {
        String gid;
        String name;
        String owner;
        String pwd = UUID.randomUUID().toString().substring(0, 8);
        int did;
        int type;
        int chanums;
        int timezone;
        int pushflag = 1;
        final Set<String> friends = ConcurrentHashMap.newKeySet();
        final List<JsonObject> records = new ArrayList<>();
    }

    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final Map<String, String> names = new ConcurrentHashMap<>();
    private final Map<String, String> pushOn = new ConcurrentHashMap<>();
    private final Map<String, String> pushClients = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> pushRegistrations = new ConcurrentHashMap<>();
    private final Map<String, String> firmware = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> cells = new ConcurrentHashMap<>();
    final Map<String, Device> devices = new ConcurrentHashMap<>();

    /** What the push server holds for an account: its push client and the devices it wants pushes of. */
    public JsonObject pushRegistration(String account) {
        return pushRegistrations.get(account);
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String text = LocalHosts.body(ex);
        String out;
        if (path.equals("/g_version_match.php")) {
            out = LocalHosts.GSON.toJson(firmware(LocalHosts.json(text)));
        } else if (path.equals("/pda_more_api.php")) {
            JsonObject in = LocalHosts.json(RC4_Base64_encode_decode.decodeDevPush(text));
            pushRegistrations.put(LocalHosts.str(in, "account"), in);
            out = RC4_Base64_encode_decode.encodeDevPush(LocalHosts.GSON.toJson(code(200, "ok")));
        } else {
            JsonObject r = answer(ex.getRequestMethod(), path.substring(path.lastIndexOf('/') + 1),
                    LocalHosts.json(RC4_Base64_encode_decode.decode(text)));
            if (r == null) {
                LocalHosts.notFound(ex);
                return;
            }
            out = RC4_Base64_encode_decode.encode(LocalHosts.GSON.toJson(r));
        }
        LocalHosts.reply(ex, out);
    }

    private JsonObject answer(String method, String op, JsonObject in) {
        String ua = LocalHosts.str(in, "ua");
        String gid = LocalHosts.str(in, "gid").isEmpty() ? LocalHosts.str(in, "DevNo") : LocalHosts.str(in, "gid");
        Device dev = devices.get(gid);
        switch (op) {
            case "Login":
            case "LoginEx": {
                if (ua.isEmpty()) {
                    return code(401, "no user");
                }
                String token = UUID.randomUUID().toString().replace("-", "");
                sessions.put(token, ua);
                names.put(ua, LocalHosts.str(in, "name"));
                JsonObject r = list(ua);
                r.addProperty("token", token);
                r.addProperty("PushOn", pushOn.getOrDefault(ua, "1"));
                return r;
            }
            case "GetUserDeviceList": {
                String token = LocalHosts.str(in, "token");
                // A token from an earlier login must still be known; the app signs in again on 402.
                if (ua.isEmpty() || !token.isEmpty() && !ua.equals(sessions.get(token))) {
                    return code(402, "token expired");
                }
                return list(ua);
            }
            case "Device":
                if ("POST".equals(method)) {
                    if (gid.isEmpty()) {
                        return code(400, "no gid");
                    }
                    if (dev != null && !dev.owner.equals(ua)) {
                        return code(409, "device is bound to another account");
                    }
                    dev = dev != null ? dev : new Device();
                    dev.gid = gid;
                    dev.owner = ua;
                    dev.did = dev.did != 0 ? dev.did : devices.size() + 1;
                    dev.name = LocalHosts.str(in, "dname");
                    dev.type = in.has("gidtype") ? in.get("gidtype").getAsInt() : 0;
                    dev.chanums = in.has("dchanums") ? in.get("dchanums").getAsInt() : -1;
                    dev.timezone = in.has("timezone") ? in.get("timezone").getAsInt() : 0;
                    devices.put(gid, dev);
                    JsonObject rec = new JsonObject();
                    rec.addProperty("type", 2);
                    rec.addProperty("username", names.getOrDefault(ua, ua));
                    rec.addProperty("addTM", System.currentTimeMillis() / 1000);
                    rec.addProperty("address", "");
                    synchronized (dev.records) {
                        dev.records.add(rec);
                    }
                    JsonObject r = code(200, "ok");
                    r.addProperty("devid", dev.did);
                    r.addProperty("devpwd", dev.pwd);
                    r.addProperty("comid", AIot99_NetAPI.COMPANY_ID);
                    return r;
                }
                if (dev == null || !dev.owner.equals(ua) && !dev.friends.contains(ua)) {
                    return code(404, "no such device");
                }
                if ("DELETE".equals(method)) {
                    if (dev.owner.equals(ua)) {
                        devices.remove(gid);
                    } else {
                        dev.friends.remove(ua);
                    }
                } else if (dev.owner.equals(ua)) {
                    dev.name = LocalHosts.str(in, "devname");
                } else {
                    return code(404, "no such device");
                }
                return code(200, "ok");
            case "ShareList": {
                JsonArray list = new JsonArray();
                if (dev != null && dev.owner.equals(ua)) {
                    for (String friend : dev.friends) {
                        JsonObject s = new JsonObject();
                        s.addProperty("devno", gid);
                        s.addProperty("userid", friend);
                        list.add(s);
                    }
                }
                JsonObject r = code(200, "ok");
                r.add("shareList", list);
                return r;
            }
            case "Share":
                if (dev == null || !dev.owner.equals(LocalHosts.str(in, "ownerUA")) || ua.isEmpty()) {
                    return code(404, "no such device");
                }
                if ("DELETE".equals(method)) {
                    dev.friends.remove(ua);
                } else {
                    dev.friends.add(ua);
                }
                return code(200, "ok");
            case "DivertGid": {
                String to = LocalHosts.str(in, "toUA");
                if (dev == null || !dev.owner.equals(ua) || to.isEmpty()) {
                    return code(404, "no such device");
                }
                dev.owner = to;
                dev.friends.remove(to);
                return code(200, "ok");
            }
            case "SetDevicePushFlag": {
                Device d = devices.get(LocalHosts.str(in, "devno"));
                if (d == null) {
                    return code(404, "no such device");
                }
                d.pushflag = in.has("pushflag") ? in.get("pushflag").getAsInt() : d.pushflag;
                return code(200, "ok");
            }
            case "GetPushOn": {
                JsonObject r = code(200, "ok");
                r.addProperty("PushOn", pushOn.getOrDefault(ua, "1"));
                return r;
            }
            case "SetPushOn":
                pushOn.put(ua, LocalHosts.str(in, "pushon"));
                return code(200, "ok");
            case "UpdatePushRegister":
                pushClients.put(ua, LocalHosts.str(in, "token"));
                return code(200, "ok");
            case "Quit":
                pushClients.remove(ua);
                return code(200, "ok");
            case "GetDeviceLocation": {
                // A device is located by the cell it reports (MCC/MNC/LAC/CellId) in the cell database.
                JsonObject cell = cells.get(LocalHosts.str(in, "MCC") + "/" + LocalHosts.str(in, "MNC") + "/"
                        + LocalHosts.str(in, "LAC") + "/" + LocalHosts.str(in, "CellId"));
                if (cell == null) {
                    return code(404, "no location for cell " + LocalHosts.str(in, "CellId"));
                }
                JsonObject r = cell.deepCopy();
                r.addProperty("updateTM", System.currentTimeMillis() / 1000);
                return r;
            }
            case "GetDeviceResetRecords": {
                JsonArray list = new JsonArray();
                if (dev != null) {
                    synchronized (dev.records) {
                        dev.records.forEach(list::add);
                    }
                }
                JsonObject r = code(200, "ok");
                r.add("list", list);
                return r;
            }
            case "GetGidLog": {
                JsonObject r = code(dev == null ? 404 : 200, dev == null ? "no such device" : "ok");
                r.addProperty("total", 0);
                r.add("list", new JsonArray());
                return r;
            }
            default:
                return null;
        }
    }

    /** The channel count a device was bound with (-1 for a camera, 0 if unknown): the camera stand-in lists an NVR's channels by it. */
    public static int chanums(String gid) {
        Device d = LocalHosts.aiot == null ? null : LocalHosts.aiot.devices.get(gid);
        return d == null ? 0 : d.chanums;
    }

    /** Devices the user owns (ownerflag 1) and those shared with the user (ownerflag 0). */
    private JsonObject list(String ua) {
        JsonArray dlist = new JsonArray();
        for (Device d : devices.values()) {
            if (d.owner.equals(ua) || d.friends.contains(ua)) {
                JsonObject o = new JsonObject();
                o.addProperty("devno", d.gid);
                o.addProperty("devname", d.name);
                o.addProperty("devuser", "admin");
                o.addProperty("devpwd", d.pwd);
                o.addProperty("did", d.did);
                o.addProperty("chanums", d.chanums);
                o.addProperty("gidtype", d.type);
                o.addProperty("timezone", d.timezone);
                o.addProperty("pushflag", d.pushflag);
                o.addProperty("ownerflag", d.owner.equals(ua) ? 1 : 0);
                o.addProperty("ownerid", d.owner);
                dlist.add(o);
            }
        }
        JsonObject r = code(200, "ok");
        r.add("dlist", dlist);
        r.add("stodevlist", new JsonArray());
        return r;
    }

    /** Enters a cell in the cell database: where it is, how far it reaches (m), its address. */
    public void addCell(int mcc, int mnc, int lac, int cellId, double lat, double lon, int radius, String address) {
        JsonObject c = code(200, "ok");
        c.addProperty("lat", String.valueOf(lat));
        c.addProperty("lon", String.valueOf(lon));
        c.addProperty("radius", radius);
        c.addProperty("address", address);
        cells.put(mcc + "/" + mnc + "/" + lac + "/" + cellId, c);
    }

    /** The location push switch the device holds (1 on), or -1 for no such device. */
    public int pushflag(String gid) {
        Device d = devices.get(gid);
        return d == null ? -1 : d.pushflag;
    }

    /** Publishes a firmware version for the camera of that id. */
    public void publishFirmware(String gid, String version) {
        firmware.put(gid, version);
    }

    /** The firmware published for the camera of that id, or null: what the camera stand-in downloads when it upgrades. */
    public static String published(String gid) {
        return LocalHosts.aiot == null ? null : LocalHosts.aiot.firmware.get(gid);
    }

    /** A firmware published for the camera other than the hardware version it reports is newer; else "up to date". */
    private JsonObject firmware(JsonObject in) {
        String version = LocalHosts.str(in, "AppCom").isEmpty() ? "" : RC4_Base64_encode_decode.decode3(LocalHosts.str(in, "AppCom"));
        String gid = LocalHosts.str(in, "DevGID").isEmpty() ? "" : RC4_Base64_encode_decode.decode3(LocalHosts.str(in, "DevGID"));
        String hd = LocalHosts.str(in, "HDVersion").isEmpty() ? "" : RC4_Base64_encode_decode.decode3(LocalHosts.str(in, "HDVersion"));
        boolean newer = firmware.containsKey(gid) && !firmware.get(gid).equals(hd);
        JsonObject r = new JsonObject();
        r.addProperty("re", RC4_Base64_encode_decode.encode3(newer ? "1" : "0"));
        r.addProperty("version", RC4_Base64_encode_decode.encode3(newer ? firmware.get(gid) : version));
        r.addProperty("downurl", "");
        r.addProperty("file_size", "0");
        return r;
    }

    private static JsonObject code(int code, String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("msg", msg);
        return r;
    }
}
