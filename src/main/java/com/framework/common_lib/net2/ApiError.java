/*
 * Immutable description of one failed request: a broad Category, a finer Code, the HTTP status, a
 * readable message, the original throwable, and where the request went (api, url, traceId).
 */
package com.framework.common_lib.net2;

public class ApiError {

    public enum Category {
        NETWORK,
        HTTP,
        BUSINESS,
        PARSE,
        SECURITY,
        UNKNOWN
    }

    public enum Code {
        NO_NETWORK,
        TIMEOUT,
        CONNECT_FAIL,
        DNS_FAIL,
        SSL_ERROR,
        HTTP_401,
        HTTP_403,
        HTTP_404,
        HTTP_5XX,
        BUSINESS_ERROR,
        PARSE_ERROR,
        UNKNOWN
    }

    public final Category category;
    public final Code code;
    /**
     * Holds the status code for HTTP errors; ExceptionMapper stores -1 when the failure did not
     * come from an HTTP response.
     */
    public final int httpCode;
    public final String message;
    public final Throwable cause;
    public final String api;
    public final String url;
    /**
     * ExceptionMapper always passes null here.
     */
    public final String traceId;

    public ApiError(Category category,
                    Code code,
                    int httpCode,
                    String message,
                    Throwable cause,
                    String api,
                    String url,
                    String traceId) {
        this.category = category;
        this.code = code;
        this.httpCode = httpCode;
        this.message = message;
        this.cause = cause;
        this.api = api;
        this.url = url;
        this.traceId = traceId;
    }
}
