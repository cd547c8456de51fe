/*
 * Classifies a throwable from a network call into an ApiError by checking its type against known
 * exceptions in turn; the first match wins, and anything unmatched falls back to UNKNOWN. Network
 * and SSL failures go through build, which copies the throwable's message and sets httpCode to -1.
 * A Retrofit HttpException builds its own error with the status code and a message such as "HTTP
 * 404". The caller's api and url are attached unchanged, and traceId is left null.
 */
package com.framework.common_lib.net2;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import retrofit2.HttpException;

public class ExceptionMapper {

    public static ApiError map(Throwable throwable, String api, String url) {

        // instanceof also matches subclasses, so a subtype of any listed exception gets the same
        // category and code.
        if (throwable instanceof UnknownHostException) {
            return build(ApiError.Category.NETWORK, ApiError.Code.DNS_FAIL, -1, throwable, api, url);
        }

        if (throwable instanceof SocketTimeoutException) {
            return build(ApiError.Category.NETWORK, ApiError.Code.TIMEOUT, -1, throwable, api, url);
        }

        if (throwable instanceof ConnectException) {
            return build(ApiError.Category.NETWORK, ApiError.Code.CONNECT_FAIL, -1, throwable, api, url);
        }

        if (throwable instanceof SSLHandshakeException) {
            return build(ApiError.Category.SECURITY, ApiError.Code.SSL_ERROR, -1, throwable, api, url);
        }

        if (throwable instanceof HttpException) {
            int httpCode = ((HttpException) throwable).code();
            ApiError.Code code = mapHttpCode(httpCode);
            return new ApiError(
                    ApiError.Category.HTTP,
                    code,
                    httpCode,
                    "HTTP " + httpCode,
                    throwable,
                    api,
                    url,
                    null
            );
        }

        return build(ApiError.Category.UNKNOWN, ApiError.Code.UNKNOWN, -1, throwable, api, url);
    }

    private static ApiError build(ApiError.Category category,
                                  ApiError.Code code,
                                  int httpCode,
                                  Throwable throwable,
                                  String api,
                                  String url) {
        return new ApiError(
                category,
                code,
                httpCode,
                throwable.getMessage(),
                throwable,
                api,
                url,
                null
        );
    }

    /**
     * Only 401, 403 and 404 get exact codes, and any status of 500 or above becomes HTTP_5XX.
     * Everything else, for example 400 or 429, maps to UNKNOWN while its category stays HTTP.
     */
    private static ApiError.Code mapHttpCode(int httpCode) {
        if (httpCode == 401) {
            return ApiError.Code.HTTP_401;
        }
        if (httpCode == 403) {
            return ApiError.Code.HTTP_403;
        }
        if (httpCode == 404) {
            return ApiError.Code.HTTP_404;
        }
        if (httpCode >= 500) {
            return ApiError.Code.HTTP_5XX;
        }
        return ApiError.Code.UNKNOWN;
    }
}
