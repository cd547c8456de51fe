/*
 * CacheUtils is set up over MMKV before each test and checked for each stored type and for the
 * defaults it gives on missing or removed keys. TokenManager is checked for keeping the token both
 * in memory and in the "auth_sp" preferences, which the test reads directly.
 */
package com.framework.common_lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.framework.common_lib.net.http.TokenManager;
import com.framework.common_lib.util.CacheUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CacheAndTokenTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Every CacheUtils call in these tests needs this initialisation to run first.
        CacheUtils.initMMKV(context);
    }

    @Test
    public void cacheReadsBackEveryStoredType() {
        Bundle login = new Bundle();
        login.putString("userName", "alice");
        CacheUtils.cache("flag", true);
        CacheUtils.cache("count", 3);
        CacheUtils.cache("text", "hello");
        CacheUtils.cache("login", login);
        // Objects go through cacheObject and come back through getObject with a class. A Map read
        // back this way still holds its entry.
        CacheUtils.cacheObject("obj", Collections.singletonMap("k", "v"));

        assertTrue(CacheUtils.getBoolean("flag"));
        assertEquals(3, CacheUtils.getInt("count", 1));
        assertEquals("hello", CacheUtils.getString("text"));
        // A Bundle is stored as a Parcelable and rebuilt from the class that is passed in.
        assertEquals("alice", CacheUtils.getParcelable("login", Bundle.class).getString("userName"));
        assertEquals("v", CacheUtils.getObject("obj", Map.class).get("k"));
    }

    @Test
    public void missingOrRemovedKeysGiveTheDefaults() {
        CacheUtils.cache("text", "hello");
        CacheUtils.cacheObject("obj", Collections.singletonMap("k", "v"));
        // removeKey works for both a plain string and a stored object.
        CacheUtils.removeKey("text");
        CacheUtils.removeKey("obj");

        assertNull(CacheUtils.getString("text"));
        assertNull(CacheUtils.getObject("obj", Map.class));
        assertNull(CacheUtils.getParcelable("none", Bundle.class));
        // A missing boolean gives false unless a default is passed, and a missing int gives the
        // default it is passed.
        assertFalse(CacheUtils.getBoolean("none"));
        assertTrue(CacheUtils.getBoolean("none", true));
        assertEquals(1, CacheUtils.getInt("none", 1));
    }

    @Test
    public void tokenIsKeptInItsPreferencesAndClearedFromBoth() {
        // The same preferences file and the key "token" that TokenManager writes, opened here to
        // check what is stored.
        SharedPreferences sp = context.getSharedPreferences("auth_sp", Context.MODE_PRIVATE);
        TokenManager.init(context);
        TokenManager.setToken("abc");
        assertEquals("abc", TokenManager.getToken());
        assertEquals("abc", sp.getString("token", null));

        // clear empties both the value in memory and the stored preference.
        TokenManager.clear();
        assertNull(TokenManager.getToken());
        assertNull(sp.getString("token", null));

        // A token saved by an earlier run is read back once memory holds none.
        sp.edit().putString("token", "saved").commit();
        // Once memory holds no token, getToken falls back to the value in the preferences.
        assertEquals("saved", TokenManager.getToken());
    }
}
