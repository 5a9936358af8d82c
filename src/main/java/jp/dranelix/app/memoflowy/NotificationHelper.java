/*
 * Builds and posts the app's status-bar notifications and removes them by ID. Each show method
 * creates a Notification.Builder, on API 26 and later for the channel "channelId", which must
 * already be registered for the notification to appear. It sets a tap intent that opens
 * MFMainActivity, the app name as title and a text resource, then posts under a fixed ID. The
 * start and clipboard-monitor notifications share one ID and are ongoing, so one replaces the
 * other and only cancelStartNotification removes them. The unwritten-text and unsent-Evernote
 * notifications have their own IDs and dismiss themselves when tapped.
 */
package jp.dranelix.app.memoflowy;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.preference.PreferenceManager;

import jp.dranelix.app.naplib.AppLog;

/**
 * Every method is static and takes a Context. The three notification IDs are fixed, so each show
 * call updates the notification already posted under its ID instead of adding a new one.
 */
public class NotificationHelper {

    // 起動中・クリップボード監視中の通知ID
    private static final int NOTIFICATION_ID_START = 2131634287;
    // YetWrittenText の通知ID
    private static final int NOTIFICATION_ID_YET_WRITTEN = 2131634288;
    // Evernote未送信の通知ID
    private static final int NOTIFICATION_ID_YET_EVERNOTE_SAVE = 2131634289;

    public static void showStartNotification(Context context) {
        final String CHANNEL_ID = "channelId";
        // Every method here requests the same PendingIntent: request code 0, the same target
        // activity and FLAG_UPDATE_CURRENT. A tap on any of these notifications opens
        // MFMainActivity.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
                new Intent(context, MFMainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.memoflowy);


        Notification.Builder builder;
        // The channel-ID constructor is required from API 26; the older constructor is used below
        // that.
        if (Build.VERSION.SDK_INT >= 26) {  // Android 8.0(Oreo) 以降
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setContentIntent(contentIntent);
        builder.setSmallIcon(R.drawable.notification_mf);
        builder.setContentTitle(context.getString(R.string.app_name));
        builder.setContentText(context.getString(R.string.StartMF));
        builder.setLargeIcon(bmp);
        builder.setWhen(System.currentTimeMillis());
        // Ongoing and not auto-cancel, so tapping does not dismiss it and it cannot be swiped
        // away; cancelStartNotification removes it.
        builder.setAutoCancel(false);
        builder.setOngoing(true);
        android.app.NotificationManager notificationManager = (android.app.NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(NOTIFICATION_ID_START, builder.build());
    }

    public static void showMonitorNotification(Context context) {
        final String CHANNEL_ID = "channelId";
        android.content.SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        // Defaults to false when the preference has never been set.
        Boolean notifStart = preferences.getBoolean("Notif_Start", false);

        PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
                new Intent(context, MFMainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.memoflowy);

        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {  // Android 8.0(Oreo) 以降
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setContentIntent(contentIntent);
        builder.setTicker("MemoFlowy");
        builder.setSmallIcon(R.drawable.ic_assignment_white_24dp);

        builder.setContentTitle(context.getString(R.string.app_name));
        // The content text is the same in both branches; the preference only adds the StartMF text
        // as subtext.
        if (notifStart) {
            builder.setContentText(context.getString(R.string.MonitorClipboard));
            builder.setSubText(context.getString(R.string.StartMF));
        } else {
            builder.setContentText(context.getString(R.string.MonitorClipboard));
        }
        builder.setLargeIcon(bmp);
        builder.setWhen(System.currentTimeMillis());
        builder.setAutoCancel(false);
        builder.setOngoing(true);
        android.app.NotificationManager notificationManager = (android.app.NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Same ID as the start notification, so this replaces it rather than adding a second one.
        notificationManager.notify(NOTIFICATION_ID_START, builder.build());
    }

    public static void cancelStartNotification(Context context) {
        android.app.NotificationManager notificationManager = (android.app.NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Removes whichever of the start or monitor notification is showing, since both use this
        // ID.
        notificationManager.cancel(NOTIFICATION_ID_START);
    }

    // YetWrittenText の通知
    public static void showYetWrittenNotification(Context context) {
        final String CHANNEL_ID = "channelId";
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
                new Intent(context, MFMainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.memoflowy);

        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {  // Android 8.0(Oreo) 以降
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setContentIntent(contentIntent);
        builder.setTicker("MemoFlowy");
        builder.setSmallIcon(R.drawable.notification_mf);
        builder.setContentTitle(context.getString(R.string.app_name));
        builder.setContentText(context.getString(R.string.YetWrittenText));
        builder.setLargeIcon(bmp);
        builder.setWhen(System.currentTimeMillis());
        // Auto-cancel removes this notification when the user taps it;
        // cancelYetWrittenNotification removes it without a tap.
        builder.setAutoCancel(true);
        android.app.NotificationManager notificationManager = (android.app.NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(NOTIFICATION_ID_YET_WRITTEN, builder.build());
    }

    public static void cancelYetWrittenNotification(Context context) {
        android.app.NotificationManager notificationManager = (android.app.NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(NOTIFICATION_ID_YET_WRITTEN);
    }

    // Evernote未送信通知
    public static void showEvernoteSaveNotification(Context context) {
        AppLog.debug("notificatioEvernoteSaveDataOn()");
        final String CHANNEL_ID = "channelId";
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
                new Intent(context, MFMainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.memoflowy);

        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {  // Android 8.0(Oreo) 以降
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setContentIntent(contentIntent);
        builder.setTicker("MemoFlowy");
        builder.setSmallIcon(R.drawable.notification_mf);
        builder.setContentTitle(context.getString(R.string.app_name));
        builder.setContentText(context.getString(R.string.YetEvernoteSendText));
        builder.setLargeIcon(bmp);
        builder.setWhen(System.currentTimeMillis());
        // Dismissed by a tap, or by cancelEvernoteSaveNotification.
        builder.setAutoCancel(true);
        android.app.NotificationManager notificationManager = (android.app.NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(NOTIFICATION_ID_YET_EVERNOTE_SAVE, builder.build());
    }

    public static void cancelEvernoteSaveNotification(Context context) {
        AppLog.debug("notificatioEvernoteSaveDataOff()");
        android.app.NotificationManager notificationManager = (android.app.NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancelling an ID with nothing posted has no effect, so this can be called whether or not
        // the notification is showing.
        notificationManager.cancel(NOTIFICATION_ID_YET_EVERNOTE_SAVE);
    }
}
