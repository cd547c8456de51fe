// Stand-in for the GeTui callback service that the app subclasses: the stand-in SDK starts it
// with the registered client id or with a message, and it calls the matching callback. A
// notification message is shown as a notification, as the SDK does, that opens the app's launch intent.
package com.igexin.sdk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public abstract class GTIntentService extends Service {
    static final String EXTRA_CLIENT_ID = "gt_client_id";
    static final String EXTRA_MESSAGE = "gt_message";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String clientId = intent.getStringExtra(EXTRA_CLIENT_ID);
            if (clientId != null) {
                onReceiveClientId(this, clientId);
            }
            Bundle message = intent.getBundleExtra(EXTRA_MESSAGE);
            if (message != null) {
                String cid = PushManager.getInstance().getClientid(this);
                // A message with a title or text is a notification; one with a payload only is
                // a transparent (transmit) message.
                if (message.getString("title") != null || message.getString("content") != null) {
                    NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                    nm.createNotificationChannel(new NotificationChannel("getui", "Push", NotificationManager.IMPORTANCE_DEFAULT));
                    nm.notify(String.valueOf(message.getString("messageid")).hashCode(), new Notification.Builder(this, "getui")
                            .setSmallIcon(getApplicationInfo().icon).setContentTitle(message.getString("title"))
                            .setContentText(message.getString("content")).setAutoCancel(true)
                            .setContentIntent(PendingIntent.getActivity(this, 0, getPackageManager().getLaunchIntentForPackage(getPackageName()),
                                    PendingIntent.FLAG_IMMUTABLE)).build());
                    onNotificationMessageArrived(this,
                            new GTNotificationMessage(message, getPackageName(), cid));
                } else {
                    onReceiveMessageData(this, new GTTransmitMessage(message.getString("payload")));
                }
            }
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveClientId(Context context, String clientId);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);

    public abstract void onNotificationMessageArrived(Context context, GTNotificationMessage msg);

    public abstract void onNotificationMessageClicked(Context context, GTNotificationMessage msg);
}
