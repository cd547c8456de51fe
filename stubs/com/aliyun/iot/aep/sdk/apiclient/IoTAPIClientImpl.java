// Stand-in for the Aliyun IoT AEP SDK's API client. Requests go, one after another on a worker
// thread as with the real client, to IoTCloud (the stand-in for the cloud); trackers and the
// callback are told on that thread, so callers post to the main thread themselves.
package com.aliyun.iot.aep.sdk.apiclient;

import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestPayload;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestWrapper;
import com.aliyun.iot.aep.sdk.apiclient.tracker.Tracker;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class IoTAPIClientImpl implements IoTAPIClient {
    private static final IoTAPIClientImpl instance = new IoTAPIClientImpl();
    private final List<Tracker> trackers = new CopyOnWriteArrayList<>();
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "IoTAPIClient");
        t.setDaemon(true);
        return t;
    });

    public static IoTAPIClientImpl getInstance() {
        return instance;
    }

    public void registerTracker(Tracker tracker) {
        trackers.add(tracker);
    }

    public void clearTracker() {
        trackers.clear();
    }

    @Override
    public void send(IoTRequest request, IoTCallback callback) {
        for (Tracker t : trackers) t.onSend(request);
        worker.execute(() -> {
            IoTRequestWrapper wrapper = new IoTRequestWrapper(request,
                    new IoTRequestPayload(UUID.randomUUID().toString(), request.getAPIVersion(), request.getParams()));
            for (Tracker t : trackers) t.onRealSend(wrapper);
            IoTResponse response;
            try {
                response = IoTCloud.get().handle(wrapper);
            } catch (RuntimeException e) {
                for (Tracker t : trackers) t.onRawFailure(wrapper, e);
                for (Tracker t : trackers) t.onFailure(request, e);
                if (callback != null) callback.onFailure(request, e);
                return;
            }
            for (Tracker t : trackers) t.onRawResponse(wrapper, response);
            for (Tracker t : trackers) t.onResponse(request, response);
            if (callback != null) callback.onResponse(request, response);
        });
    }
}
