/*
 * Response-side converter created by Base64ConverterFactory; it decodes with decode rather than
 * the anjia decodeDevAnJia and logs the decoded text.
 */
package com.bravavio.ac18pro.http.lt;

import com.bravavio.ac18pro.util.jaldezo.RC4_Base64_encode_decode;
import com.bravavio.ac18pro.util.log.LogUtil;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * 先使用Base64还原，
 * 然后使用RC4算法解密成最原始数据，
 * 并得到字符串，
 * 最后使用Gson解析得到所需实体対象
 *
 * @param <T>
 */
public class Base64ResponseConverter<T> implements Converter<ResponseBody, T> {

    //这里的type是对应的实体类对象,
    //比如我们的类型是Student,那么type就是Student.class
    //如果要解析的对象是List集合，那么就是
    //new TypeToken<List<Student>>(){}.getType();
    //这样获取到的type才是我们需要的泛型化的List的
    private final Type type;

    /**
     * type is the inner type of the method's Observable, as passed on by the factory.
     */
    public Base64ResponseConverter(Type type) {
        this.type = type;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        //反Base64并反RC4
        String base64_str = RC4_Base64_encode_decode.decode(value.string());
        // Logged under the request converter's tag, so both directions share one log filter. It is
        // logged before parsing, so the text is recorded even if Gson then throws.
        LogUtil.d(Base64RequestConverter.LT_OKHTTP, "convert: "+base64_str);
        //然后用Gson解析
        return new Gson().fromJson(base64_str, type);
    }
}
