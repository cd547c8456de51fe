package com.bravavio.ac18pro.util.getui;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.module.home.HomeActivity;

public class NotificationHelper {
    /**
     * Uses a fixed id of 1, so each call replaces the previous notification. Posts on channel
     * "channel_id", created here on API 26 and later. Request code 0 with the same intent
     * means every call reuses one PendingIntent to HomeActivity.
     */
    public static void sendNotification(Context context, String title, String message) {
        // 创建一个Intent
        Intent intent = new Intent(context, HomeActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(
                context,
                0,
                intent,
                // FLAG_IMMUTABLE 是 Android 12 (API level 31) 引入的一个新的 PendingIntent 标志
                // FLAG_IMMUTABLE 标志之后，PendingIntent 将是不可变的，这提高了应用的安全性，
                // 防止 PendingIntent 被恶意修改。
                PendingIntent.FLAG_IMMUTABLE
        );

        // 构建通知
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "channel_id")
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(title)
                .setContentText(message)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);  // 点击通知后自动清除

        // 显示通知
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel("channel_id",
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        notificationManager.notify(1, builder.build());
    }
}
