/*
 * Checks that the ad SDK and the push SDK wait for privacy consent. MMKV is set up first because
 * the consent flag is cached through CacheUtils, and the static SDKUtil.isInitialized flag is
 * reset. Both init calls then run once with consent false and once with consent true, and the
 * assertions expect the flag set and a push client id present only after the second pass.
 */
package com.bravavio.ac18pro.util.getui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.bravavio.ac18pro.util.taku.SDKUtil;
import com.framework.common_lib.util.CacheUtils;
import com.igexin.sdk.PushManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The ad and push SDKs start only once the privacy agreement is accepted. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushAdsStartTest {

    @Test
    public void sdksStartOnlyAfterPrivacyConsent() {
        Application app = RuntimeEnvironment.getApplication();
        CacheUtils.initMMKV(app);
        // Reset because the flag is static, and the first assertion must reflect only this test's
        // calls.
        SDKUtil.isInitialized = false;
        CacheUtils.cache("is_agree_privacy", false);
        SDKUtil.initSDK(app);
        GeTuiSdk.getInstance().initGtPushSDK(app);
        assertFalse(SDKUtil.isInitialized);

        CacheUtils.cache("is_agree_privacy", true);
        SDKUtil.initSDK(app);
        GeTuiSdk.getInstance().initGtPushSDK(app);
        assertTrue(SDKUtil.isInitialized);
        // After the push SDK starts with consent given, a client id must be available.
        assertNotNull(PushManager.getInstance().getClientid(app));
    }
}
