package com.jaldezo.ltfbapush.net;

/**
 * Reply of a raw OkHttpRequest post: the HTTP code with the decoded body, or with the error.
 */
public interface INetworkResponse {
    void onSucceed(int code, String msg);

    void onFailure(int code, String msg);
}
