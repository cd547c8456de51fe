/*
 * Keeps the last device lists of three kinds, ALI, ZL and FZ, in memory in one shared instance.
 * Each list is keyed by a kind prefix plus the user name from the stored login info, so the lists
 * of different users never mix. When no login info is stored, writes are dropped, reads return
 * null, and a token-expired broadcast is sent instead. Nothing here is persisted, so the lists are
 * lost when the process ends.
 */
package com.bravavio.ac18pro.cache;

import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.module.login.bean.UserLoginInfo;
import com.bravavio.ac18pro.receiver.LoginTokenExpiredReceiver;
import com.framework.common_lib.util.CacheUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;

public class NetErrorCache {
    private static final String CACHE_KEY_ALI = "NetErrorCache_ALI";
    private static final String CACHE_KEY_ZL = "NetErrorCache_ZL";
    private static final String CACHE_KEY_FZ = "NetErrorCache_FZ";

    private static final NetErrorCache instance = new NetErrorCache();

    private final Map<String, List<CommonDevice>> aliDeviceMap;
    private final Map<String, List<CommonDevice>> zlDeviceMap;
    /**
     * Holds the FZ lists despite its name.
     */
    private final Map<String, List<CommonDevice>> deviceAll;

    private NetErrorCache() {
        aliDeviceMap = new LinkedHashMap<>();
        zlDeviceMap = new LinkedHashMap<>();
        deviceAll = new LinkedHashMap<>();
    }

    public static NetErrorCache getInstance() {
        return instance;
    }


    /**
     * Prefix and name are joined with no separator, so user bob maps to NetErrorCache_ALIbob.
     * Returns null when nothing is cached for that user.
     */
    List<CommonDevice> aliDeviceFor(String userName) {
        return aliDeviceMap.get(CACHE_KEY_ALI+userName);
    }

    List<CommonDevice> fzDeviceFor(String userName) {
        return deviceAll.get(CACHE_KEY_FZ+userName);
    }

    List<CommonDevice> zlDeviceFor(String userName) {
        return zlDeviceMap.get(CACHE_KEY_ZL+userName);
    }

    /**
     * Login info is read again on each call, so a change of user takes effect at once; the
     * callback runs synchronously on the calling thread.
     */
    private void withUserName(Consumer<String> callback) {
        UserLoginInfo userLoginInfo = CacheUtils.getParcelable("SP_KEY_USER_LOGIN_INFO",
                UserLoginInfo.class);
        if (userLoginInfo != null) {
            callback.accept(userLoginInfo.getUserName());
        } else {
            LoginTokenExpiredReceiver.sendLoginTokenExpiredReceiver();
        }
    }

    private List<CommonDevice> withUserNameGet(Function<String, List<CommonDevice>> op) {
        UserLoginInfo userLoginInfo = CacheUtils.getParcelable("SP_KEY_USER_LOGIN_INFO",
                UserLoginInfo.class);
        if (userLoginInfo != null) {
            return op.apply(userLoginInfo.getUserName());
        } else {
            LoginTokenExpiredReceiver.sendLoginTokenExpiredReceiver();
            return null;
        }
    }

    public void cacheAli(List<CommonDevice> list) {
        // The list reference is kept as given and replaces any earlier list for the same user.
        withUserName(userName->aliDeviceMap.put(CACHE_KEY_ALI+userName, list));
    }

    public void cacheFz(List<CommonDevice> list) {
        withUserName(userName->deviceAll.put(CACHE_KEY_FZ+userName, list));
    }

    public void cacheZl(List<CommonDevice> list) {
        withUserName(userName->zlDeviceMap.put(CACHE_KEY_ZL+userName, list));
    }

    /**
     * Drops the lists of every user, not only the current one.
     */
    public void clear(){
        aliDeviceMap.clear();
        zlDeviceMap.clear();
        deviceAll.clear();
    }

    public List<CommonDevice> getAliDeviceMap() {
        // Returns the stored list itself, so any changes the caller makes alter the cached copy.
        return withUserNameGet(this::aliDeviceFor);
    }

    public List<CommonDevice> getFzDeviceMap() {
        return withUserNameGet(this::fzDeviceFor);
    }

    public List<CommonDevice> getZlDeviceMap() {
        return withUserNameGet(this::zlDeviceFor);
    }
}
