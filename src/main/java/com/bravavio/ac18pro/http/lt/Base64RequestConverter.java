/*
 * Request-side converter used by Base64ConverterFactory; unlike the anjia version, it logs the
 * JSON and encodes with encode instead of encodeDevAnJia.
 */
package com.bravavio.ac18pro.http.lt;

import com.bravavio.ac18pro.util.jaldezo.RC4_Base64_encode_decode;
import com.bravavio.ac18pro.util.log.LogUtil;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

/**
 * 发送请求前，先使用Gson解析成json字符串，
 * 然后使用RC4算法加密，
 * 最后使用Base64编码成最终的字符串，
 * 提交给服务器
 */
public class Base64RequestConverter implements Converter<Object, RequestBody> {

    /**
     * Public so Base64ResponseConverter can log under the same tag.
     */
    public static final String LT_OKHTTP = "ltokhttp";

    @Override
    public RequestBody convert(Object value) throws IOException {
        String json = new Gson().toJson(value);
        // Logged before encoding, so the plain JSON reaches LogUtil.d.
        LogUtil.d(LT_OKHTTP,"request convert: "+json);
        String base64_str = RC4_Base64_encode_decode.encode(json);
        return RequestBody.create(MediaType.parse("application/json"), base64_str);
    }
}
