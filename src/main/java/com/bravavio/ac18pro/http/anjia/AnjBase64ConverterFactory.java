/*
 * Supplies Retrofit with AnjBase64RequestConverter for every request body and
 * AnjBase64ResponseConverter for every response body. Neither method inspects the type or
 * annotations, so this factory claims all types. Retrofit takes the first factory that returns a
 * converter, so factories added after this one are never asked.
 */
package com.bravavio.ac18pro.http.anjia;

import androidx.annotation.NonNull;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Base64的工厂类
 */
public class AnjBase64ConverterFactory extends Converter.Factory {
    public static AnjBase64ConverterFactory create() {
        return new AnjBase64ConverterFactory();
    }

    @Override
    public Converter<Object, RequestBody> requestBodyConverter(@NonNull Type type,
                                                           @NonNull Annotation[] parameterAnnotations,
                                                           @NonNull Annotation[] methodAnnotations,
                                                           @NonNull Retrofit retrofit) {
        return new AnjBase64RequestConverter();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(@NonNull Type type,
                                                            @NonNull Annotation[] annotations,
                                                            @NonNull Retrofit retrofit) {
        // The declared return type is passed on so Gson can build generic targets.
        return new AnjBase64ResponseConverter<>(type);
    }
}
