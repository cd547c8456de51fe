/*
 * Signs request parameters for the cloud API. GenerateSin stamps a JSON object with Tick (epoch
 * seconds) and AppId and copies every field as a string into a sorted map. GenerateSign then joins
 * the map as key=value pairs with '&' in key order, adding AppKey. It MD5-hashes the result to
 * lowercase hex, and GenerateSin stores that hash as Sign. resolveDomain is a standalone blocking
 * DNS lookup that returns null for unknown hosts.
 */
package com.bravavio.ac18pro.module.playback_lt.fragment.cloud.net;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CtSignUtil {
    public static final String TAG = "CtSignUtil";

    /**
     * 计算MD5（十六进制字符串）
     */
    private static String CalculateMD5(String input) {
        try {
            // Each byte is masked with 0xFF so negative bytes print as two hex digits, and single
            // digits are zero-padded: byte 0x0A becomes "0a". The result is always 32 characters.
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes = md.digest(input.getBytes("utf-8"));
            StringBuilder ret = new StringBuilder();
            for (byte aByte : bytes) {
                String temp = Integer.toHexString(aByte & 0xFF);
                if (temp.length() == 1) {
                    ret.append('0');
                }
                ret.append(temp);
            }
            return ret.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            throw new RuntimeException("MD5 algorithm not found", e);
        }
    }

    /**
     * @param obj 待签名参数(sin将会被放入从其中)
     * @return 签名字符串
     */
    public static String GenerateSign(Map<String, String> obj, String appKey) {
        // The copy is what keeps AppKey out of the caller's map. TreeMap sorts keys
        // case-sensitively, so a request orders as AppId, AppKey, GidList, StorageTypeList, Tick,
        // TokenType.
        SortedMap<String, String> sortedMap = new TreeMap<>(obj);
        sortedMap.put("AppKey", appKey);
        StringBuilder tmpStr = new StringBuilder();
        for (Map.Entry<String, String> stringStringEntry : sortedMap.entrySet()) {
            if (tmpStr.length() > 0) tmpStr.append("&");
            Object value = stringStringEntry.getValue();
            if (value instanceof Double
                    || value instanceof Float
                    || value instanceof BigDecimal) {
                // 如果是浮点类型，转成整型
                long lValue = (long) (((Number) value).doubleValue() * 100);
                tmpStr.append(stringStringEntry.getKey()).append("=")
                        .append(lValue + "");
            } else {
                tmpStr.append(stringStringEntry.getKey()).append("=")
                        .append(value);
            }
        }

        // For example "AppId=x&AppKey=y&GidList=a,b&..."; this exact string is what the
        // server-side check must rebuild to match.
        String tmp1 = tmpStr.toString();

        // 计算md5
        tmp1 = CalculateMD5(tmp1);
        // 转成小写
        tmp1 = tmp1.toLowerCase();

        // 放入待签名参数中
        obj.put("Sign", tmp1);

        return tmp1;
    }

    /**
     * @param obj 待签名参数
     * @return json格式的参数
     */
    public static JSONObject GenerateSin(JSONObject obj) throws JSONException {
        TreeMap<String, String> treeMap = new TreeMap<>();

        // 加入公共参数
        obj.put("Tick", System.currentTimeMillis() / 1000);
        obj.put("AppId", ApiService.appId);

        // Every key present is signed, including Tick and AppId just added. A Sign left from an
        // earlier call would also be hashed, so each object should be signed once.
        Iterator<String> keys = obj.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = obj.get(key);
            // Appending "" turns every value into its string form, so TokenType 1 is signed as
            // "1".
            treeMap.put(key, value + "");
        }

        String sign = CtSignUtil.GenerateSign(treeMap, ApiService.appKey);
        // GenerateSign wrote Sign only into the tree map, so this line is what places it into the
        // JSON that is sent.
        obj.put("Sign", sign);

        return obj;
    }

    /**
     * This blocks on DNS, so on Android it cannot be called from the main thread.
     */
    public static String resolveDomain(String domain) {
        try {
            InetAddress inetAddress = InetAddress.getByName(domain);
            return inetAddress.getHostAddress();
        } catch (UnknownHostException e) {
            e.printStackTrace();
            return null;
        }
    }
}
