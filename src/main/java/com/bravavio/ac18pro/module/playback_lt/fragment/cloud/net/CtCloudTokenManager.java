/*
 * Supplies per-GID cloud storage credentials as a JSON string, cached in memory by a holder-class
 * singleton. getCtInfoToken returns a cached token while its Expiration is more than 600 seconds
 * away. Otherwise it queries ApiService for that single GID with storage type "0" and decodes the
 * RC4/Base64 reply. parseToken then finds the entry whose Devno equals the GID and resolves its
 * endpoint host to an IP, using ipMap or a lookup on a new thread. getToken builds the JSON from
 * the entry and that IP. Both maps are read and written only under the instance lock.
 */
package com.bravavio.ac18pro.module.playback_lt.fragment.cloud.net;

import android.text.TextUtils;

import com.bravavio.ac18pro.module.playback_lt.fragment.cloud.bean.CtCloundSysInfoRsp;
import com.bravavio.ac18pro.util.jaldezo.RC4_Base64_encode_decode;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CtCloudTokenManager {

    public interface JsonCallback {
        void onResult(String json);
        void onError(String error);
    }

    private static final String TAG = CtCloudTokenManager.class.getSimpleName();
    /**
     * The holder class is initialized on the first getInstance call, and JVM class initialization
     * makes that creation happen once.
     */
    public static class Holder {
        private static final CtCloudTokenManager INSTANCE = new CtCloudTokenManager();

        private Holder() {}
    }
    /**
     * tokenMap maps a GID to the JSON string built by getToken; ipMap maps an endpoint host to its
     * resolved IP.
     */
    private HashMap tokenMap = new HashMap();
    private HashMap ipMap = new HashMap();

    private CtCloudTokenManager() {}

    public static CtCloudTokenManager getInstance() {
        return CtCloudTokenManager.Holder.INSTANCE;
    }

    public void getCtInfoToken( String mGid, JsonCallback jsonCallback) {
        String Token;
        // The lock covers only the lookup, so two concurrent callers for the same GID can both
        // miss and both issue a query.
        synchronized (this) { Token = (String) tokenMap.get(mGid); }
        if (!TextUtils.isEmpty(Token)) {
            // The cached string is getToken's JSON, whose Expiration field is read back here and
            // compared with epoch seconds. At expiration = now + 900 the gap is 900 > 600, so the
            // cache is used; at now + 600 it is dropped and refetched.
            Integer expiration = JSON.parseObject(Token, CtCloundSysInfoRsp.DataDTO.TokenDTO.class).getExpiration();
            int tmpinterval = (int)(System.currentTimeMillis() / 1000);
            if(expiration - tmpinterval > 600)
            {
                if(jsonCallback != null)
                    jsonCallback.onResult(Token);
                return;
            }else
                synchronized (this) { tokenMap.remove(mGid); }
        }

        List<String> Gids = new ArrayList<>();
         List<String> StorageTypes = new ArrayList<>() ;
        Gids.add(mGid);
        // One GID with one storage type gives a single batch, so the response is one body rather
        // than a comma-joined list.
        StorageTypes.add("0");
        // A fresh ApiService, and with it a fresh OkHttpClient, is built on every cache miss.
        ApiService apiService = new ApiService();
        apiService.queryDevices(Gids, StorageTypes, new ApiService.ApiCallback() {
            @Override
            public void onSuccess(String data) {
                // This runs on OkHttp's callback thread, so parseToken and the caller's callback
                // run there too unless DNS resolution is needed.
                String result = RC4_Base64_encode_decode.decode(data);

                if(!TextUtils.isEmpty(result))
                    parseToken(mGid, result, jsonCallback);
                else
                    jsonCallback.onError("get Token fail");
            }

            @Override
            public void onError(String e) {
                jsonCallback.onError(e);
            }
        });
    }

    private void parseToken(String mGid, String data, JsonCallback jsonCallback) {
                CtCloundSysInfoRsp rsp = JSON.parseObject(data, CtCloundSysInfoRsp.class);
                // A reply that fails to parse or has no data array is reported as "parse fail".
                if(rsp == null || rsp.getData() == null)
                {
                    if(jsonCallback!= null)
                        jsonCallback.onError("parse fail");
                    return;
                }

                boolean found = false;
                for(CtCloundSysInfoRsp.DataDTO datadto: rsp.getData())
                {
                    if(datadto != null && !TextUtils.isEmpty(datadto.getDevno()))
                    {
                        if(mGid.equals(datadto.getDevno()))
                        {
                            found = true;
                            String url = datadto.getToken().getEndPoint().replace("https://", "");
                            String ip;
                            synchronized (this) { ip = (String) ipMap.get(url); }

                            if(!TextUtils.isEmpty(ip))
                            {
                                // If several entries match the GID, onResult fires once per match,
                                // and the last token stored stays in the cache.
                                String Token = getToken(ip, datadto);
                                jsonCallback.onResult(Token);
                                // The token is cached only after the callback returns, so a
                                // callback that throws leaves nothing cached.
                                synchronized (this) { tokenMap.put(mGid, Token); }
                                continue;
                            }

                            // 域名解析需在子线程中进行
                            new Thread(new Runnable() {
                                @Override
                                public void run() {

                                    try {
                                        InetAddress inetAddress = InetAddress.getByName(url);
                                        String ip_devdiv = inetAddress.getHostAddress();
                                        if(ip_devdiv!= null && !TextUtils.isEmpty(ip_devdiv))
                                        {
                                            String Token = getToken(ip_devdiv, datadto);
                                            jsonCallback.onResult(Token);
                                            synchronized (CtCloudTokenManager.this) {
                                                tokenMap.put(mGid, Token);
                                                // The host's IP is cached together with the token,
                                                // so later refreshes for any GID on the same
                                                // endpoint skip the DNS lookup.
                                                ipMap.put(url, ip_devdiv);
                                            }
                                        }
                                        else
                                        {
                                            jsonCallback.onError("ip_devdiv fail");
                                        }
                                    } catch (UnknownHostException e) {
                                        e.printStackTrace();
                                        // Neither map is updated on failure, so the next call
                                        // tries the lookup again.
                                        jsonCallback.onError("域名解析出错");
                                    }
                                }
                            }).start();
                        }
                    }
                }
                // found is true as soon as a match is seen, even though the result may still be
                // pending on the resolver thread.
                if(!found && jsonCallback != null)
                    jsonCallback.onError("parse fail");
                    return;
        }

    /**
     * Produces the token format that tokenMap stores and getCtInfoToken parses. EndPoint is the
     * host without its scheme, and _ip is the address resolved for it.
     */
    private String getToken(String ip, CtCloundSysInfoRsp.DataDTO datadto) {
        JSONObject obj = new JSONObject();
        obj.put("Bucket", datadto.getToken().getBucket());
        obj.put("SessionToken", datadto.getToken().getSessionToken());
        obj.put("Expiration", datadto.getToken().getExpiration());
        obj.put("AccessKeyId", datadto.getToken().getAccessKeyId());
        obj.put("SecretAccessKey", datadto.getToken().getSecretAccessKey());
        obj.put("config_prefix", datadto.getConfigPrefix());
        obj.put("Gid", datadto.getDevno());
        obj.put("owsp_prefix", datadto.getOwspPrefix());
        obj.put("_ip", ip);
        obj.put("EndPoint", datadto.getToken().getEndPoint().replace("https://", ""));
        return obj.toJSONString();
    }
}
