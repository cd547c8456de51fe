// Stand-in for the cloud-storage API behind module/playback_lt/fragment/cloud/net/ApiService
// (/storageapi/Device/ListStatus): checks the request's signature and hands each device bound on
// the AIot99 host a storage token; bodies are RC4+Base64 (GLNK_RC4_KEY). The glnk SDK's cloud search
// reads /storageapi/Record/<gid>/<yyyyMMdd>/<part>: the day's periods (part 1) or the days with any.
package com.bravavio.ac18pro.hosts;

import com.aliyun.iot.aep.sdk.apiclient.IoTCloud;
import com.bravavio.ac18pro.module.playback_lt.fragment.cloud.net.ApiService;
import com.bravavio.ac18pro.module.playback_lt.fragment.cloud.net.CtSignUtil;
import com.bravavio.ac18pro.util.jaldezo.RC4_Base64_encode_decode;
import com.framework.common_lib.net.http.CustomRequestInterceptor;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class CloudStorageHost implements HttpHandler {
    /** Life of the storage tokens handed out. */
    public static long tokenSeconds = 3600;
    private final AIot99Host aiot;
    /** Devices that have cloud storage, with their recordings {start, end} in epoch seconds. No plan is sold here. */
    public final Map<String, List<long[]>> storage = new ConcurrentHashMap<>();

    CloudStorageHost(AIot99Host aiot) {
        this.aiot = aiot;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String[] rec = ex.getRequestURI().getPath().split("/");
        if (rec.length == 6 && rec[2].equals("Record")) {
            StringBuilder out = new StringBuilder();
            Set<String> days = new TreeSet<>();
            // the camera's clock keeps the app's zone for a camera that reports none (whole hours)
            TimeZone zone = IoTCloud.cameraZone();
            Calendar b = Calendar.getInstance(zone), e = Calendar.getInstance(zone);
            SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd");
            day.setTimeZone(zone);
            for (long[] r : storage.getOrDefault(rec[3], List.of())) {
                b.setTimeInMillis(r[0] * 1000);
                e.setTimeInMillis(r[1] * 1000);
                if (rec[5].equals("7")) {
                    days.add(String.format("%d %d %d 0 0 0%n", b.get(Calendar.YEAR), b.get(Calendar.MONTH) + 1, b.get(Calendar.DATE)));
                } else if (rec[5].equals("1") && day.format(b.getTime()).equals(rec[4])) {
                    out.append(String.format("%d %d %d %d %d %d%n", b.get(Calendar.HOUR_OF_DAY), b.get(Calendar.MINUTE),
                            b.get(Calendar.SECOND), e.get(Calendar.HOUR_OF_DAY), e.get(Calendar.MINUTE), e.get(Calendar.SECOND)));
                }
            }
            days.forEach(out::append);
            LocalHosts.reply(ex, out.toString());
            return;
        }
        if (!ex.getRequestURI().getPath().equals("/storageapi/Device/ListStatus")) {
            LocalHosts.notFound(ex);
            return;
        }
        JsonObject in = LocalHosts.json(RC4_Base64_encode_decode.decode(LocalHosts.body(ex)));
        Map<String, String> signed = new TreeMap<>();
        in.entrySet().forEach(e -> signed.put(e.getKey(), LocalHosts.str(in, e.getKey())));
        String sign = signed.remove("Sign");
        long now = System.currentTimeMillis() / 1000;
        JsonObject r = new JsonObject();
        r.addProperty("Tick", now);
        JsonArray data = new JsonArray();
        if (sign == null || !sign.equals(CtSignUtil.GenerateSign(signed, ApiService.appKey))) {
            r.addProperty("code", 403);
            r.addProperty("msg", "bad sign");
        } else {
            r.addProperty("code", 200);
            r.addProperty("msg", "ok");
            for (String gid : LocalHosts.str(in, "GidList").split(",")) {
                if (!aiot.devices.containsKey(gid)) {
                    continue;
                }
                JsonObject token = new JsonObject();
                token.addProperty("Bucket", "cloud-" + gid.toLowerCase());
                token.addProperty("AccessKeyId", UUID.randomUUID().toString());
                token.addProperty("SecretAccessKey", UUID.randomUUID().toString());
                token.addProperty("SessionToken", UUID.randomUUID().toString());
                token.addProperty("CreateTime", now);
                token.addProperty("Expiration", now + tokenSeconds);
                // the storage's host name (the app resolves it): the replacement servers' host
                token.addProperty("EndPoint", "https://" + java.net.URI.create(System.getProperty(CustomRequestInterceptor.HOST_SETTING)).getHost());
                token.addProperty("Gid", gid);
                JsonObject d = new JsonObject();
                d.addProperty("devno", gid);
                d.addProperty("status", 0);
                d.addProperty("config_prefix", gid + "/config");
                d.addProperty("owsp_prefix", gid + "/owsp");
                d.add("Token", token);
                data.add(d);
            }
        }
        r.add("Data", data);
        LocalHosts.reply(ex, RC4_Base64_encode_decode.encode(LocalHosts.GSON.toJson(r)));
    }
}
