package jp.dranelix.app.memoflowy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import jp.dranelix.app.naplib.FileUtil;
import jp.dranelix.app.workflowylibrary.WFWebView;
import jp.dranelix.app.workflowylibrary.WorkflowyScripts;

/**
 * Sends memos to the outliner page (the inbox or a multi-send slot). While the page is not loaded
 * a memo waits in SAVE_FILE_NAME or a multi-send file and goes out from sendWaiting.
 */
class InboxSender {
    private final Activity activity;
    private final WFWebView webView;
    private final AppPreferences prefs;

    InboxSender(Activity activity, WFWebView webView) {
        this.activity = activity;
        this.webView = webView;
        this.prefs = new AppPreferences(activity);
    }

    /** Sends to the inbox; a multi-send licensee picks the inbox or a slot first. sent runs after the send. */
    void send(final String text, final Runnable sent) {
        // Without the multi-send licence everything goes to slot 0, the inbox, with no dialog.
        if (!prefs.isMultiSendLicensed()) {
            send(text, 0);
            sent.run();
            return;
        }
        final List<Integer> slots = new ArrayList<>();
        List<String> names = new ArrayList<>();
        // Slot 0 is always the first row, so row 0 picks the inbox; slots holds the slot number
        // behind each row.
        slots.add(0);
        names.add(BookmarkList.getInbox(activity)[0]);
        // Slots 1 to 3 are offered only when they have a name.
        for (int i = 1; i <= 3; i++) {
            if (prefs.getMultiSendSettingName(i) != null) {
                slots.add(i);
                names.add(prefs.getMultiSendSettingName(i));
            }
        }
        // sent runs only when a row is picked; dismissing the dialog sends nothing and leaves the
        // memo as it is.
        new AlertDialog.Builder(activity).setItems(names.toArray(new String[0]), (dialog, which) -> {
            send(text, slots.get(which));
            sent.run();
        }).show();
    }

    void send(String text, int slot) {
        // The note queue does not depend on the page: the memo is queued and is also pasted or
        // saved.
        if (prefs.isMultiSendEvernoteEnabled(slot)) queueForEvernote(text, slot);
        if (webView.isPageLoaded()) {
            paste(text, slot);
            return;
        }
        // Slot 0 waits in SAVE_FILE_NAME; slot 2 waits in MULTI_SEND_PREFIX + 2, that is
        // MultiSend_2.
        String file = slot == 0 ? MFMainActivity.SAVE_FILE_NAME : MFMainActivity.MULTI_SEND_PREFIX + slot;
        // A later memo is appended on a new line, so one file holds every memo waiting for that
        // slot.
        if (FileUtil.fileExists(activity, file)) text = FileUtil.readFile(activity, file) + "\n" + text;
        FileUtil.writeFile(activity, file, text);
        NotificationHelper.showYetWrittenNotification(activity);
    }

    /** Queues the memo for the note service (MemoData) and starts WriteNoteService. */
    void queueForEvernote(String text, int slot) {
        MemoData memo = new MemoData();
        memo.setNotebook(prefs.getMultiSendEvernoteNotebook(slot));
        memo.setTitleFromText(text);
        memo.addMemo(text);
        // Casts to MFMainActivity for its location helper, so with location info on the activity
        // must be an MFMainActivity.
        if (prefs.getUseLocationInfo()) memo.location = ((MFMainActivity) activity).location.getLastLocationCoords();
        memo.save(activity);
        startNoteService();
    }

    /** WriteNoteService sends every queued memo. */
    void startNoteService() {
        activity.startService(new Intent(activity, WriteNoteService.class).putExtra("CONSUMER_KEY", activity.getString(R.string.evernote_consumer_key))
                .putExtra("CONSUMER_SECRET", activity.getString(R.string.evernote_consumer_secret)));
    }

    /** Sends the memos that waited for the page, then deletes their files. */
    void sendWaiting() {
        List<String> files = MFMainActivity.findMultiSendFiles(activity);
        // The inbox file goes first, ahead of the multi-send files.
        if (FileUtil.fileExists(activity, MFMainActivity.SAVE_FILE_NAME)) files.add(0, MFMainActivity.SAVE_FILE_NAME);
        for (String file : files) {
            // The slot number is read back from the file name: MultiSend_3 gives 3.
            int slot = file.equals(MFMainActivity.SAVE_FILE_NAME) ? 0 : Integer.parseInt(file.substring(MFMainActivity.MULTI_SEND_PREFIX.length()));
            paste(FileUtil.readFile(activity, file), slot);
            // Each file is deleted right after its paste, so it is not sent again.
            activity.deleteFile(file);
        }
        NotificationHelper.cancelYetWrittenNotification(activity);
    }

    private void paste(String text, int slot) {
        boolean top = prefs.isMultiSendPositionEnabled(slot);
        String url = slot == 0 ? BookmarkList.getInboxUrl(activity) : prefs.getMultiSendInbox(slot)[1];
        String topic = prefs.getMultiSendTopicName(slot);
        // With a topic name the memo goes in through the OPML paste script; otherwise the page
        // opens the URL and pastes at the top or bottom.
        if (!TextUtils.isEmpty(topic)) {
            webView.runScript(WorkflowyScripts.opmlPasteScript(activity, top, url, topic, text));
        } else {
            webView.gotoURL(url);
            WorkflowyScripts.pastePositionAt(activity, webView, text, top);
        }
    }
}
