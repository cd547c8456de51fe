/*
 * Converts Retrofit request and response bodies for the push host by wrapping Gson JSON in the
 * push calls of RC4_Base64_encode_decode. Requests are serialized to JSON, passed through
 * encodeDevPush and sent as application/json. Responses are read whole as a string, passed through
 * decodeDevPush and parsed into the declared type. A new Gson instance is built for each
 * conversion.
 */
package com.bravavio.ac18pro.http.lt.push;

import androidx.annotation.NonNull;

import com.bravavio.ac18pro.util.jaldezo.RC4_Base64_encode_decode;
import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Base64的工厂类 of the push host: like Base64ConverterFactory, with the push key
 * (encodeDevPush/decodeDevPush).
 */
public class PushBase64ConverterFactory extends Converter.Factory {
    public static PushBase64ConverterFactory create() {
        return new PushBase64ConverterFactory();
    }

    /**
     * Returns a converter for every type, so Retrofit never asks any converter factory registered
     * after this one.
     */
    @Override
    public Converter<Object, RequestBody> requestBodyConverter(@NonNull Type type,
                                                           @NonNull Annotation[] parameterAnnotations,
                                                           @NonNull Annotation[] methodAnnotations,
                                                           @NonNull Retrofit retrofit) {
        // The media type carries no charset, so OkHttp encodes the string as UTF-8.
        return value -> RequestBody.create(MediaType.parse("application/json"),
                RC4_Base64_encode_decode.encodeDevPush(new Gson().toJson(value)));
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(@NonNull Type type,
                                                            @NonNull Annotation[] annotations,
                                                            @NonNull Retrofit retrofit) {
        // Any exception from decodeDevPush or from Gson reaches the Retrofit call as a failure.
        return value -> new Gson().fromJson(RC4_Base64_encode_decode.decodeDevPush(value.string()), type);
    }
}
