/*
 * Holds app-wide LiveData channels. Screenshot paths are exposed only as read-only LiveData, so
 * they enter only through postScreenshot. The two public StickyLiveEvent channels set values
 * directly when posted from the main thread.
 */
package com.bravavio.ac18pro.util.live_event_bus;

import androidx.lifecycle.LiveData;

import com.bravavio.ac18pro.bean.device.CommonDevice;

public class EventBusManager {
    private static final SingleLiveEvent<String> screenshotLiveData = new SingleLiveEvent<>();

    public static final StickyLiveEvent<Integer> devListFreshLiveData = new StickyLiveEvent<>();
    public static final StickyLiveEvent<CommonDevice> devFreshLiveData = new StickyLiveEvent<>();

    public static LiveData<String> getScreenshotLiveData() {
        return screenshotLiveData;
    }

    public static void postScreenshot(String path) {
        screenshotLiveData.postValue(path);
    }

}
