/*
 * Posts a simple notification that opens a PendingIntent and is removed when tapped. On Android O
 * and later, createChannel registers a low-importance channel whose id and name are the app label,
 * and createBuilder uses that same label as the channel id. The channel therefore has to exist
 * before a notification is built and posted, which showWithIcon ensures by calling createChannel
 * first. show only supplies a default small icon, the id UiUtils.getResourceId gives for drawable
 * ic_notif, and then delegates.
 */
package jp.dranelix.app.naplib;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

public class NotificationHelper {
	public static void show(final Context context, final int id, final String ticker, final String title, final String text, @Nullable final PendingIntent pIntent) {
		showWithIcon(context, id, UiUtils.getResourceId(context, UiUtils.ResourceType.drawable, "ic_notif"), ticker, title, text, pIntent);
	}

	public static void showWithIcon(final Context context, final int id, final int icon, final String ticker, final String title, final String text, @Nullable final PendingIntent pIntent) {
		AppLog.debug("nomalMessageNotification()");

		createChannel(context);

		NotificationCompat.Builder builder = createBuilder(context);

		// アクションの設定
		// ContentIntent を生成
		final PendingIntent pendingIntent;
		// With no PendingIntent given, one is made from an empty Intent with request code 0 and no
		// flags, so the builder always gets a content intent.
		if(pIntent == null) {
			// 対象無し=空のIntent
			final Intent intent = new Intent();
			pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
		} else {
			pendingIntent = pIntent;
		}

		// ステータスバー用アイコン
		builder.setSmallIcon(icon);

		// ステータスバー用テキスト
		builder.setTicker(ticker);

		// 拡張アイコン用タイトル
		builder.setContentTitle(title);

		// 拡張アイコン用サブタイトル
		builder.setContentText(text);

		// タップすると通知を削除する
		builder.setAutoCancel(true);
		builder.setContentIntent(pendingIntent);

		final Notification notification = build(builder);

		final NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		if(notificationManager != null) {
			// Posting again with the same id replaces the earlier notification instead of adding
			// another one.
			notificationManager.notify(id, notification);
		}
		AppLog.debug("nomalMessageNotification()E");
	}

	private static Notification build( NotificationCompat.Builder builder ) {
		return builder.build();
	}

	public static void createChannel(final Context context) {
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			final String channelId = PackageUtils.getAppLabel(context);
			final NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			if(notificationManager != null) {
				// The check makes repeated calls harmless: after the first run, later calls find
				// the channel and leave it as it is.
				if(notificationManager.getNotificationChannel(channelId) == null) {
					final NotificationChannel channel = new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_LOW);
					notificationManager.createNotificationChannel(channel);
				}
			}
		}
	}

	public static NotificationCompat.Builder createBuilder(final Context context) {
		return new NotificationCompat.Builder(context, PackageUtils.getAppLabel(context));
	}
}
