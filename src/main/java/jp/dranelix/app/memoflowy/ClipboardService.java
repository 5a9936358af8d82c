/*
 * A started, unbound service that registers itself as a listener on the system clipboard for its
 * whole lifetime and copies each new clip's text into ClipboardHistory. The monitoring mode is a
 * static value in AppPreferences that onCreate refreshes. Each clip change checks that mode and
 * the "all" preference before anything is stored.
 */
package jp.dranelix.app.memoflowy;

import android.app.Service;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.preference.PreferenceManager;

/**
 * Runs while clipboard monitoring is on and keeps each new clipboard text in ClipboardHistory:
 * mode 1 takes plain text only, mode 2 (all) takes any clip as text.
 */
public class ClipboardService extends Service implements ClipboardManager.OnPrimaryClipChangedListener {

    private ClipboardManager clipboardManager;

    @Override
    public void onCreate() {
        super.onCreate();
        AppPreferences.refreshClipboardMonitoringMode(this);
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.addPrimaryClipChangedListener(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after killing it, so monitoring
        // resumes without the activity.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Unregistering here stops clipboard callbacks into a destroyed service.
        clipboardManager.removePrimaryClipChangedListener(this);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onPrimaryClipChanged() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        ClipData clip = clipboardManager.getPrimaryClip();
        // Mode 0 means monitoring is off, so a service that is still running stores nothing.
        if (AppPreferences.clipboardMonitoringMode == 0 || clip == null || clip.getItemCount() == 0) {
            return;
        }
        if (!AppPreferences.isClipboardMonitoringAll(preferences)
                && !clip.getDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
            return;
        }
        // Only the first item is kept. coerceToText turns a URI or intent clip into text, and an
        // empty result is skipped.
        String text = clip.getItemAt(0).coerceToText(this).toString();
        if (text.length() > 0) {
            ClipboardHistory.addItem(this, text);
        }
    }
}
