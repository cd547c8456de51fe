/*
 * Holds the auth token in a volatile memory field backed by the private SharedPreferences file
 * auth_sp. init must run first for anything to be persisted or read back; before it, setToken,
 * getToken and clear touch only memory.
 */
package com.framework.common_lib.net.http;

import android.content.Context;
import android.text.TextUtils;

public class TokenManager {
    private static final String SP_NAME = "auth_sp";
    private static final String KEY_TOKEN = "token";

    private static Context appContext;
    private static volatile String memoryToken;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void setToken(String token) {
        memoryToken = token;
        Context context = appContext;
        if (context != null) {
            // apply writes to disk asynchronously, while the memory copy set above is visible at
            // once.
            context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
                    .edit()
                    .putString(KEY_TOKEN, token)
                    .apply();
        }
    }

    public static String getToken() {
        String token = memoryToken;
        // A null or empty cached token counts as missing, so it is re-read from preferences and
        // the result, possibly null, is cached.
        if (!TextUtils.isEmpty(token)) {
            return token;
        }
        Context context = appContext;
        if (context != null) {
            memoryToken = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString(KEY_TOKEN, null);
        }
        return memoryToken;
    }

    public static void clear() {
        memoryToken = null;
        Context context = appContext;
        if (context != null) {
            context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
                    .edit()
                    .remove(KEY_TOKEN)
                    .apply();
        }
    }
}
