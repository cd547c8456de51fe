// Stand-in for the account and device API behind http/BaseUrl_X_HttpInterface (plain JSON) and
// http/anjia/SecureBaseUrl_X_HttpInterface (/api/app/..., bodies RC4+Base64 with the client key):
// accounts, captchas, sessions, shares, friends, transfers, app data, engineer binding.
package com.bravavio.ac18pro.hosts;

import com.aliyun.iot.aep.sdk.apiclient.IoTCloud;
import com.bravavio.ac18pro.util.jaldezo.RC4_Base64_encode_decode;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class AccountHost implements HttpHandler {
    public static final int TOKEN_EXPIRED = 100000004;
    /** thirdLogin's answer to a WeChat user with no account bound. */
    private static final int WX_NOT_BOUND = 100102008;
    /** Life of an access token; the refresh token gets a new one. */
    public static long tokenTtlMs = 2 * 3600 * 1000L;

    static class Account {
        String name;
        String password;
        String openId = UUID.randomUUID().toString().replace("-", "");
        final JsonObject appData = new JsonObject();
        final List<String> transferIn = new ArrayList<>();
    }

    static class Session {
        Account account;
        long expiresAt;
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accounts = new ConcurrentHashMap<>();
    private final Map<String, String> captchas = new ConcurrentHashMap<>();
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final Map<String, Account> refreshTokens = new ConcurrentHashMap<>();
    // iotId -> (friend openId -> privilege)
    private final Map<String, Map<String, String>> shares = new ConcurrentHashMap<>();
    private final Map<String, Account> owners = new ConcurrentHashMap<>();
    private final Map<String, Account> engineers = new ConcurrentHashMap<>();
    private final Map<String, String> authCodes = new ConcurrentHashMap<>();
    private final Map<String, Long> bindTimes = new ConcurrentHashMap<>();
    // WeChat user (told by the code of a sign-in, as WeChat's server does) -> the account bound to it
    private final Map<String, Account> weChat = new ConcurrentHashMap<>();

    /** The code last sent for action and account: the text message a user would read. */
    public String captcha(String action, String accountName) {
        return captchas.get(action + ":" + accountName);
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        boolean secure = path.startsWith("/api/app/");
        String text = LocalHosts.body(ex);
        JsonObject in = LocalHosts.json(secure && !text.isEmpty() ? RC4_Base64_encode_decode.decodeDevAnJia(text) : text);
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                in.addProperty(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        String op = path.replaceFirst("^/(api/(users/|app/)?)?", "");
        JsonObject out = answer(op, in, ex.getRequestHeaders().getFirst("AnjToken"));
        if (out == null) {
            LocalHosts.notFound(ex);
            return;
        }
        String json = LocalHosts.GSON.toJson(out);
        LocalHosts.reply(ex, secure ? RC4_Base64_encode_decode.encodeDevAnJia(json) : json);
    }

    private JsonObject answer(String op, JsonObject in, String token) {
        String name = LocalHosts.str(in, "accountName");
        Account acc = accounts.get(name);
        switch (op) {
            case "account/captcha": {
                String action = LocalHosts.str(in, "action");
                if (name.isEmpty() || ("REGISTER".equals(action) == (acc != null))) {
                    return fail(acc == null ? "account does not exist" : "account already exists");
                }
                String code = String.format("%06d", random.nextInt(1000000));
                captchas.put(action + ":" + name, code);
                System.out.println("[account host] " + action + " code for " + name + ": " + code);
                return ok(null);
            }
            case "account/checkCaptcha":
                return code(name, LocalHosts.str(in, "action"), in, false) ? ok(null) : fail("wrong captcha");
            case "account/register":
                if (acc != null) {
                    return fail("account already exists");
                }
                if (!code(name, "REGISTER", in, true) || LocalHosts.str(in, "password").isEmpty()) {
                    return fail("wrong captcha");
                }
                acc = new Account();
                acc.name = name;
                acc.password = LocalHosts.str(in, "password");
                accounts.put(name, acc);
                String wxUser = WeChat.userOf(LocalHosts.str(in, "wxCode"));
                if (wxUser != null) {
                    weChat.put(wxUser, acc);
                }
                return ok(null);
            case "account/login":
                if (acc == null || !acc.password.equals(LocalHosts.str(in, "password"))) {
                    return fail("wrong account or password");
                }
                return ok(session(acc));
            case "account/refreshToken": {
                Account owner = refreshTokens.remove(LocalHosts.str(in, "refreshToken"));
                return owner == null ? expired() : ok(session(owner));
            }
            case "account/changePassword":
                if (acc == null || !code(name, "PASSWORD", in, true)) {
                    return fail("wrong captcha");
                }
                Account changed = acc;
                changed.password = LocalHosts.str(in, "password");
                sessions.values().removeIf(x -> x.account == changed);
                return ok(null);
            case "account/thirdLogin": {
                String user = WeChat.userOf(LocalHosts.str(in, "code"));
                Account bound = user == null ? null : weChat.get(user);
                if (bound == null) {
                    JsonObject r = fail("no account is bound to this sign-in");
                    r.addProperty("code", WX_NOT_BOUND);
                    return r;
                }
                return ok(session(bound));
            }
            case "smartiot/api/v1/getCurrentPackage.json": {
                JsonObject r = new JsonObject();
                r.addProperty("code", 404);
                r.addProperty("message", "no data plan for iccid " + LocalHosts.str(in, "iccid"));
                return r;
            }
            default:
                break;
        }
        Session s = token == null ? null : sessions.get(token);
        if (s == null || s.expiresAt < System.currentTimeMillis()) {
            return op.startsWith("account/") || op.startsWith("device/") || op.startsWith("friend/")
                    || op.startsWith("appData/") || op.startsWith("engineer/") ? expired() : null;
        }
        Account me = s.account;
        String iotId = LocalHosts.str(in, "iotId");
        String deviceId = LocalHosts.str(in, "deviceId");
        switch (op) {
            case "account/logout":
                sessions.remove(token);
                return ok(null);
            case "account/unregister":
                if (!code(me.name, "UNREGISTER", in, true)) {
                    return fail("wrong captcha");
                }
                if (!me.password.equals(LocalHosts.str(in, "password"))) {
                    return fail("wrong password");
                }
                accounts.remove(me.name);
                sessions.values().removeIf(x -> x.account == me);
                return ok(null);
            case "account/setAccountInfo":
                if (!name.isEmpty() && !name.equals(me.name)) {
                    if (accounts.putIfAbsent(name, me) != null) {
                        return fail("account already exists");
                    }
                    accounts.remove(me.name);
                    me.name = name;
                }
                if (!LocalHosts.str(in, "password").isEmpty()) {
                    me.password = LocalHosts.str(in, "password");
                }
                return ok(null);
            case "device/iccidStatus": {
                String iccid = LocalHosts.str(in, "iccid");
                if (iccid.isEmpty()) {
                    return fail("device " + deviceId + " has no iccid");
                }
                return ok(iccid(iccid));
            }
            case "device/queryUserBindingDevice": {
                JsonObject d = new JsonObject();
                JsonArray types = new JsonArray();
                JsonArray ids = new JsonArray();
                synchronized (me.transferIn) {
                    if (!me.transferIn.isEmpty()) {
                        types.add("transfer");
                    }
                    me.transferIn.forEach(ids::add);
                    me.transferIn.clear();
                }
                d.add("types", types);
                d.add("deviceIds", ids);
                return ok(d);
            }
            case "device/transfer":
            case "device/transferV2": {
                Account to = accounts.get(name);
                if (to == null || to == me || deviceId.isEmpty()) {
                    return fail("no such account");
                }
                synchronized (to.transferIn) {
                    to.transferIn.add(deviceId);
                }
                // an old device (the first transfer) is moved on the Aliyun cloud by the server; a new one is unbound by the app
                if (op.equals("device/transfer")) {
                    IoTCloud.get().handOver(deviceId, me.openId, to.openId);
                }
                return ok(null);
            }
            case "device/share": {
                String friend = LocalHosts.str(in, "friendOpenId");
                if (byOpenId(friend) == null || iotId.isEmpty()) {
                    return fail("no such friend");
                }
                owners.putIfAbsent(iotId, me);
                shares.computeIfAbsent(iotId, k -> new ConcurrentHashMap<>()).put(friend, LocalHosts.str(in, "privilege"));
                JsonObject d = new JsonObject();
                d.addProperty("identityId", friend);
                return ok(d);
            }
            case "device/sharedToMe": {
                String wanted = LocalHosts.str(in, "iotIds");
                JsonArray list = new JsonArray();
                shares.forEach((id, friends) -> {
                    if (friends.containsKey(me.openId) && (wanted.isEmpty() || wanted.contains(id))) {
                        JsonObject d = friend(owners.get(id));
                        d.addProperty("iotId", id);
                        d.addProperty("privilege", friends.get(me.openId));
                        list.add(d);
                    }
                });
                return ok(list);
            }
            case "device/sharedInfo": {
                JsonArray list = new JsonArray();
                shares.getOrDefault(iotId, Map.of()).forEach((openId, privilege) -> {
                    JsonObject d = friend(byOpenId(openId));
                    d.addProperty("privilege", privilege);
                    list.add(d);
                });
                return ok(list);
            }
            case "friend/add": {
                Account f = accounts.get(name.isEmpty() ? LocalHosts.str(in, "friendAccountName") : name);
                return f == null || f == me ? fail("no such account") : ok(friend(f));
            }
            case "device/bindNotify": {
                JsonObject result = LocalHosts.json(LocalHosts.str(in, "result"));
                if ("true".equals(LocalHosts.str(result, "status"))) {
                    owners.put(LocalHosts.str(result, "deviceId"), me);
                }
                return ok(null);
            }
            case "device/realId": {
                JsonObject d = new JsonObject();
                d.addProperty("deviceId", deviceId);
                return ok(d);
            }
            case "device/cloudStorage/status":
            case "device/cloudStorage/statusV2": {
                // No storage plan is ever sold here: only a device the storage host holds storage for is enabled.
                JsonArray list = new JsonArray();
                String[] iot = ids(LocalHosts.str(in, "iotIds").isEmpty() ? iotId : LocalHosts.str(in, "iotIds"));
                String[] dev = ids(LocalHosts.str(in, "deviceIds").isEmpty() ? deviceId : LocalHosts.str(in, "deviceIds"));
                for (int i = 0; i < Math.max(iot.length, dev.length); i++) {
                    JsonObject d = new JsonObject();
                    d.addProperty("iotId", i < iot.length ? iot[i] : "");
                    d.addProperty("deviceId", i < dev.length ? dev[i] : "");
                    d.addProperty("status", i < dev.length && LocalHosts.cloud.storage.containsKey(dev[i]));
                    list.add(d);
                }
                return ok(list);
            }
            case "device/getExInfo": {
                JsonArray devices = new JsonArray();
                for (JsonElement e : in.has("devices") ? in.getAsJsonArray("devices") : new JsonArray()) {
                    JsonObject req = e.getAsJsonObject();
                    JsonObject d = new JsonObject();
                    d.addProperty("deviceId", LocalHosts.str(req, "id"));
                    JsonObject cs = new JsonObject();
                    cs.addProperty("iotId", LocalHosts.str(req, "iotId"));
                    cs.addProperty("status", false);
                    cs.addProperty("packageCount", 0);
                    cs.addProperty("trialCount", 0);
                    d.add("csInfo", cs);
                    JsonArray iccids = new JsonArray();
                    for (JsonElement c : req.has("iccids") ? req.getAsJsonArray("iccids") : new JsonArray()) {
                        iccids.add(iccid(LocalHosts.str(c.getAsJsonObject(), "iccid")));
                    }
                    d.add("iccids", iccids);
                    devices.add(d);
                }
                JsonObject d = new JsonObject();
                d.add("devices", devices);
                return ok(d);
            }
            case "appData/get": {
                JsonObject r = ok(me.appData.deepCopy());
                r.addProperty("code", 200);
                return r;
            }
            case "appData/set": {
                for (JsonElement e : in.has("datas") ? in.getAsJsonArray("datas") : new JsonArray()) {
                    e.getAsJsonObject().entrySet().forEach(kv -> me.appData.add(kv.getKey(), kv.getValue()));
                }
                JsonObject r = ok(null);
                r.addProperty("code", 200);
                return r;
            }
            case "device/getEngineerBindValue": {
                Account engineer = engineers.get(deviceId);
                String authCode = String.format("%08d", random.nextInt(100000000));
                authCodes.put(deviceId, authCode);
                JsonObject d = new JsonObject();
                d.addProperty("status", engineer == null ? "unbind" : "bind");
                d.addProperty("phone", engineer == null ? "" : engineer.name);
                d.addProperty("bindDatetime", engineer == null ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(bindTimes.get(deviceId))));
                d.addProperty("authCode", authCode);
                d.addProperty("userId", me.openId);
                d.addProperty("deviceId", deviceId);
                d.addProperty("ttl", 300);
                return ok(d);
            }
            case "device/engineerBindDevice":
                if (!LocalHosts.str(in, "authCode").equals(authCodes.remove(deviceId))) {
                    return fail("authorization code expired");
                }
                engineers.put(deviceId, me);
                bindTimes.put(deviceId, System.currentTimeMillis());
                return ok(null);
            case "device/deviceAssignEngineer": {
                Account engineer = accounts.get(LocalHosts.str(in, "engineerAccont"));
                if (engineer == null) {
                    return fail("no such engineer account");
                }
                engineers.put(deviceId, engineer);
                bindTimes.put(deviceId, System.currentTimeMillis());
                return ok(null);
            }
            case "engineer/workInfo": {
                JsonObject d = new JsonObject();
                d.addProperty("deviceCount", engineers.values().stream().filter(a -> a == me).count());
                return ok(d);
            }
            default:
                return null;
        }
    }

    private boolean code(String name, String action, JsonObject in, boolean consume) {
        String key = action + ":" + name;
        String code = captchas.get(key);
        boolean match = code != null && code.equals(LocalHosts.str(in, "captcha"));
        if (match && consume) {
            captchas.remove(key);
        }
        return match;
    }

    private JsonObject session(Account acc) {
        // The app never signs in to the Aliyun cloud itself: the account signed in here is the
        // identity that the cloud stand-in serves (its platform-0 devices and shares).
        IoTCloud.get().identityId = acc.openId;
        Session s = new Session();
        s.account = acc;
        s.expiresAt = System.currentTimeMillis() + tokenTtlMs;
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        sessions.put(access, s);
        refreshTokens.put(refresh, acc);
        JsonObject d = new JsonObject();
        d.addProperty("accessToken", access);
        d.addProperty("refreshToken", refresh);
        d.addProperty("openId", acc.openId);
        d.addProperty("accountName", acc.name);
        JsonObject ads = new JsonObject();
        ads.addProperty("kaiPing", false);
        ads.addProperty("henFu", false);
        d.add("adOptions", ads);
        d.add("deviceUpgrades", new JsonArray());
        return d;
    }

    private Account byOpenId(String openId) {
        return accounts.values().stream().filter(a -> a.openId.equals(openId)).findFirst().orElse(null);
    }

    private static JsonObject friend(Account a) {
        JsonObject d = new JsonObject();
        d.addProperty("friendOpenId", a == null ? "" : a.openId);
        d.addProperty("identityId", a == null ? "" : a.openId);
        d.addProperty("friendAccountName", a == null ? "" : a.name);
        d.addProperty("friendNickname", a == null ? "" : a.name);
        return d;
    }

    private static JsonObject iccid(String iccid) {
        JsonObject d = new JsonObject();
        d.addProperty("iccid", iccid);
        d.addProperty("mainIccid", iccid);
        d.addProperty("isThird", false);
        return d;
    }

    /** "[a, b]" (a List's toString) or "a,b" into its ids. */
    private static String[] ids(String list) {
        String s = list.replaceAll("[\\[\\]\" ]", "");
        return s.isEmpty() ? new String[0] : s.split(",");
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject r = new JsonObject();
        r.addProperty("code", 0);
        r.addProperty("success", true);
        r.addProperty("message", "ok");
        if (data != null) {
            r.add("data", data);
        }
        return r;
    }

    private static JsonObject fail(String message) {
        JsonObject r = new JsonObject();
        r.addProperty("code", 1);
        r.addProperty("success", false);
        r.addProperty("message", message);
        return r;
    }

    private static JsonObject expired() {
        JsonObject r = fail("token expired");
        r.addProperty("code", TOKEN_EXPIRED);
        return r;
    }
}
