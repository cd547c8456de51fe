/*
 * Maps a request failure to a message by its type: unknown host, timeout, refused connection, TLS,
 * HTTP status and JSON parse errors get fixed texts, and anything else shows its own message.
 */
package com.framework.common_lib.net.http;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import retrofit2.HttpException;

/**
 * Turns a failed request's throwable into the message the screens show.
 */
public class HttpExceptionMsg {
    public static String exceptionHandler(Throwable e) {
        if (e instanceof UnknownHostException) {
            return "Network unavailable, please check the network";
        }
        if (e instanceof SocketTimeoutException) {
            return "Connection timed out, please try again";
        }
        if (e instanceof ConnectException) {
            return "Cannot connect to the server";
        }
        if (e instanceof SSLException) {
            return "Secure connection failed";
        }
        if (e instanceof HttpException) {
            // The status code is shown, e.g. a 404 response gives "Server error (HTTP 404)".
            return "Server error (HTTP " + ((HttpException) e).code() + ")";
        }
        if (e instanceof JsonParseException) {
            return "Invalid data from the server";
        }
        // Fallback for every other type, including null input, which gives "Unknown error".
        return e == null || e.getMessage() == null ? "Unknown error" : e.getMessage();
    }
}
