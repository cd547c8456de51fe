// Stand-in for the GeTui push service that the app declares (through its subclass) in the
// manifest. Messages are given to it as a start intent with string extras "taskid", "messageid",
// "title", "content", "payload", "url", "intentUri" and "appid"; once the SDK has registered it
// hands each one on to the app's GTIntentService.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getExtras() != null
                && PushManager.getInstance().getClientid(this) != null) {
            PushManager.handOn(this, new Intent().putExtra(GTIntentService.EXTRA_MESSAGE, intent.getExtras()));
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
