/*
 * Holds either data or an ApiError from one request; success is decided solely by error being
 * null, so success(null) still counts as success.
 */
package com.framework.common_lib.net2;

public class Result<T> {

    public final T data;
    public final ApiError error;

    private Result(T data, ApiError error) {
        this.data = data;
        this.error = error;
    }

    public static <T> Result<T> success(T data) {
        return new Result<>(data, null);
    }

    public static <T> Result<T> error(ApiError error) {
        return new Result<>(null, error);
    }

    public boolean isSuccess() {
        return error == null;
    }
}
