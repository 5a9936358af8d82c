/*
 * Runs the main screen: a memo editor, an embedded outliner page that can replace it, five
 * configurable toolbar slots and a horizontal edit toolbar shown while editing on the page.
 * onCreate builds the views, notifications, ads and web view once, and onResume reapplies every
 * setting the settings screens may have changed. Slot taps, the swipe-up gesture, the toolbox and
 * the send button all go through runAction. Memos go out through InboxSender, and memos that
 * waited are pasted once the page reports its loading screen gone. The settings screen answers
 * with result codes that onActivityResult turns into colour pickers, tips or the tutorial.
 */
package jp.dranelix.app.memoflowy;

import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.dranelix.app.naplib.ColorPickerDialogFragment;
import jp.dranelix.app.naplib.DateTimeUtil;
import jp.dranelix.app.naplib.ItemListDialog;
import jp.dranelix.app.naplib.LocationHelper;
import jp.dranelix.app.naplib.SwipeListener;
import jp.dranelix.app.naplib.WhatsNewDialog;
import jp.dranelix.app.naplib.MovableList.MovableListView;
import jp.dranelix.app.workflowylibrary.EditButton;
import jp.dranelix.app.workflowylibrary.HorizontoolbarScrollView;
import jp.dranelix.app.workflowylibrary.KeyboardVisibility;
import jp.dranelix.app.workflowylibrary.PhraseList;
import jp.dranelix.app.workflowylibrary.ToolbarButtons.ToolbarHost;
import jp.dranelix.app.workflowylibrary.WFEditText;
import jp.dranelix.app.workflowylibrary.WFWebView;
import jp.dranelix.app.workflowylibrary.WorkflowyScripts;

import org.json.JSONObject;

/**
 * Launcher: the memo with its five toolbar slots.
 */
public class MFMainActivity extends AppCompatActivity implements ToolbarHost, WFWebView.PageListener {

    // The memo still waiting for the outliner inbox, and the prefix of pending multi-send files.
    static final String SAVE_FILE_NAME = "YetWrittenText.txt";
    /**
     * Each waiting slot has its own file; for example, slot 2 uses MultiSend_2, and InboxSender
     * parses the slot number back from the part after this prefix.
     */
    static final String MULTI_SEND_PREFIX = "MultiSend_";
    /**
     * Index i holds the view for button setting i + 1, as refreshSlots reads it.
     */
    private static final int[] SLOT_IDS = {R.id.slot1, R.id.slot2, R.id.slot3, R.id.slot4, R.id.slot5};

    /**
     * Package-private because InboxSender reaches it through a cast of its activity to read the
     * last coordinates.
     */
    LocationHelper location;
    private AppPreferences prefs;
    private MFEditText memo;
    private WFWebView webView;
    private HorizontoolbarScrollView editToolbar;
    private InboxSender sender;
    /**
     * Both feed showEditToolbar: the edit toolbar shows only when the cursor is in a page item,
     * the keyboard is open and the page is visible.
     */
    private boolean cursorIn, keyboardOpen;
    /**
     * Starts as null, so the first onResume always applies the setting whatever its value.
     */
    private Boolean locationUsed; // "use location" as the screen last applied it

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mfmain);
        prefs = new AppPreferences(this);
        memo = (MFEditText) findViewById(R.id.memo);
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // The layout's own toolbar_title view replaces the built-in title.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.app_name);
        applyColors();
        location = new LocationHelper(this);
        location.setStatusView((LinearLayout) findViewById(R.id.LocationStatus), (ImageView) findViewById(R.id.LocationIcon),
                (TextView) findViewById(R.id.LocationAddress), R.drawable.ic_location_on_black_36dp, android.R.color.holo_blue_dark, android.R.color.darker_gray);

        // Swiping up on the memo runs the action chosen in settings.
        new SwipeListener(memo, 150, 150) {
            @Override
            public boolean onSwipeUp(View view) {
                // The setting is stored as an ordinal of ButtonAction, so it must stay within
                // values() and follows the enum's declaration order.
                ToolbarButtons.ButtonAction action = ToolbarButtons.ButtonAction.values()[prefs.getSwipeUpSetting()];
                runAction(action);
                // Only Defalf returns false, reporting the swipe as not handled.
                return action != ToolbarButtons.ButtonAction.Defalf;
            }
        };

        // Notification channels exist from API 26 on; older versions skip this step.
        if (Build.VERSION.SDK_INT >= 26) {
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(
                    new NotificationChannel("channelId", getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
        // When clipboard monitoring is on, its notification and service take precedence over the
        // start-notification setting.
        boolean monitoring = prefs.getClipboardMonitoringMode() != 0;
        if (monitoring) {
            NotificationHelper.showMonitorNotification(this);
            startService(new Intent(this, ClipboardService.class));
        } else if (sp.getBoolean("Notif_Start", false)) {
            NotificationHelper.showStartNotification(this);
        } else {
            NotificationHelper.cancelStartNotification(this);
        }

        AdManager.showAd(this, (LinearLayout) findViewById(R.id.AdMob));
        WhatsNewDialog.showWhatsNew(this, 0,
                message(R.string.WhatsNew_Install), message(R.string.WhatsNew_Update), null, R.mipmap.memoflowy);
        // The tutorial opens over this screen on every launch until it is marked finished.
        if (!MFTutorialActivity.isTutorialFinished(this)) {
            startActivity(new Intent(this, MFTutorialActivity.class));
        }
        // The template goes in only when the memo starts empty, and the date picker's result
        // replaces the text.
        if (memo.getText().length() == 0) MFHinaEditActivity.expandTemplate(this, text -> memo.setText(text));

        webView = (WFWebView) findViewById(R.id.webview);
        // The handler is created here on the main thread, so it posts back to that thread.
        webView.setHandler(new Handler());
        webView.setListener(this);
        webView.setProgressBar((ProgressBar) findViewById(R.id.WFProgress));
        // The page opens at the inbox, so waiting memos can be pasted there once it has loaded.
        webView.loadUrl(BookmarkList.getInboxUrl(this));
        sender = new InboxSender(this, webView);
        // Memo files still queued for the note service from an earlier run start that service
        // again.
        if (MemoData.filterDataFileNames(fileList()).length > 0) sender.startNoteService();
        editToolbar = (HorizontoolbarScrollView) findViewById(R.id.Horizontoolbar);
        KeyboardVisibility.addKeyboardListener(findViewById(R.id.MainLayout), opened -> {
            keyboardOpen = opened;
            showEditToolbar();
        });
        // The bookmark button only responds while the page is shown; in memo mode its label is
        // empty.
        findViewById(R.id.toolbar_btn_right).setOnClickListener(v -> {
            if (webView.isShown()) showBookmarks();
        });
        findViewById(R.id.toolbar_btn_right2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                runAction(ToolbarButtons.ButtonAction.Send);
            }
        });
        new WorkflowyScripts(this).checkForUpdate();
        // Only a fresh start imports the launch link, so recreating the activity does not import
        // it a second time; later links arrive through onNewIntent.
        if (savedInstanceState == null) importLink(getIntent());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Slot settings backed up before the tutorial are put back only once the tutorial is
        // finished.
        if (MFTutorialActivity.isTutorialFinished(this)) restoreButtonSettings();
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        // Size and spacing are stored as strings; text that is not a number falls back to 18 and
        // 1.2.
        memo.setTextSize(parseFloat(sp.getString("FontSize", "18"), 18f));
        memo.setLineSpacing(0f, parseFloat(sp.getString("LineSpacing", "1.2"), 1.2f));
        refreshSlots();
        findViewById(R.id.toolbar_btn_right2).setVisibility(AppPreferences.isSendButtonEnabled(sp) ? View.VISIBLE : View.GONE);
        // Location settings apply when they differ from what the screen last applied
        boolean useLocation = prefs.getUseLocationInfo();
        // The status row needs location to be both used and shown.
        findViewById(R.id.LocationStatus).setVisibility(useLocation && prefs.getShowLocationInfo() ? View.VISIBLE : View.GONE);
        // Trace: on the first resume locationUsed is null, so with useLocation false,
        // Boolean.FALSE.equals(null) is false; the service is switched off and false is recorded.
        // Later resumes with the same value skip the call.
        if (!Boolean.valueOf(useLocation).equals(locationUsed)) location.setLocationServiceEnabled(locationUsed = useLocation);
        // The licence button hides once multi-send has been bought.
        findViewById(R.id.btn_MultiSendLicense).setVisibility(prefs.isMultiSendLicensed() ? View.GONE : View.VISIBLE);
        AdManager.updateAdVisibility(this, (LinearLayout) findViewById(R.id.AdMob));
        webView.setTopicDragEnable(prefs.isTopicDragEnabled());
        List<View> buttons = new ArrayList<>();
        // The edit toolbar is rebuilt from MFEditButtons.dat on every resume, so switches changed
        // in MFButtonListActivity show up on return.
        for (EditButton button : new MemoflowyEditButtonList(this, "MFEditButtons.dat").getButtons()) {
            if (button.shown) buttons.add(button.function.create(this, prefs.getBaseColor(), prefs.getHorizontalToolbarButtonSize(), this));
        }
        editToolbar.setButtons(buttons);
    }

    /** A setting that doesn't read as a number keeps its default. */
    private static float parseFloat(String text, float defaultValue) {
        // Example: "abc" gives the default, while "16" gives 16.0.
        try {
            return Float.parseFloat(text);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * Builds the title-and-message map that WhatsNewDialog takes for the install and update texts.
     */
    private HashMap<String, String> message(int text) {
        HashMap<String, String> map = new HashMap<>();
        map.put("title", getString(R.string.app_name));
        map.put("message", getString(text));
        return map;
    }

    /**
     * Returns a new mutable list in fileList order, so InboxSender can insert the inbox file at
     * the front.
     */
    static List<String> findMultiSendFiles(Context context) {
        List<String> files = new ArrayList<>();
        for (String name : context.fileList()) {
            if (name.startsWith(MULTI_SEND_PREFIX)) files.add(name);
        }
        return files;
    }

    /** Puts back the slots that backupAndResetButtonSettings saved before the tutorial. */
    private void restoreButtonSettings() {
        SharedPreferences backup = getSharedPreferences("ButtonSettingData", MODE_PRIVATE);
        // With no backup there is nothing to restore.
        if (backup.getAll().isEmpty()) return;
        for (int i = 1; i <= 5; i++) {
            // All five slots are written back; a missing key becomes an empty setting.
            prefs.setButtonSetting(i, backup.getString("ButtonSetting_" + i, ""));
        }
        // Clearing the backup makes the restore happen only once.
        backup.edit().clear().apply();
    }

    private void applyColors() {
        int baseColor = prefs.getBaseColor();
        int contrastColor = AppPreferences.toContrastColor(baseColor);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(baseColor);
        toolbar.setTitleTextColor(contrastColor);
        ((TextView) findViewById(R.id.toolbar_title)).setTextColor(contrastColor);
        ((TextView) findViewById(R.id.toolbar_btn_right)).setTextColor(contrastColor);
        ((TextView) findViewById(R.id.toolbar_btn_right2)).setTextColor(contrastColor);
        findViewById(R.id.MainLayout).setBackgroundColor(baseColor);
        // A stored memo colour of -11 leaves the memo's background as it is.
        if (prefs.getMemoBackgroundColor() != -11) memo.setBackgroundColor(prefs.getMemoBackgroundColor());
        // The slot icons and labels are re-tinted to contrast with the new base colour.
        refreshSlots();
    }

    private void refreshSlots() {
        int contrastColor = AppPreferences.toContrastColor(prefs.getBaseColor());
        for (int i = 0; i < SLOT_IDS.length; i++) {
            // Final so that the click listener below runs this slot's action.
            final ToolbarButtons.ToolbarButton slot = prefs.getButtonSetting(i + 1);
            Button button = (Button) findViewById(SLOT_IDS[i]);
            button.setCompoundDrawablesWithIntrinsicBounds(0, slot.getIcon(), 0, 0);
            // Index 1 of the compound drawables is the top icon set just above; it can be null
            // when the slot has no icon.
            Drawable icon = button.getCompoundDrawables()[1];
            // mutate gives this button its own drawable state, so the tint does not spread to
            // other users of the same icon resource.
            if (icon != null) icon.mutate().setColorFilter(contrastColor, PorterDuff.Mode.SRC_IN);
            button.setText(slot.getSummary());
            button.setTextColor(contrastColor);
            button.setOnClickListener(v -> runAction(slot.getAction()));
        }
    }

    /**
     * Request codes 2 and 3 are matched in onActivityResult. Defalf and any other unlisted action
     * fall to default and do nothing.
     */
    private void runAction(ToolbarButtons.ButtonAction action) {
        switch (action) {
            case Toolbox: showToolbox(); break;
            case Phrase: showPhrases(); break;
            case WorkFlowy: toggleWorkflowy(); break;
            case CliboardHistory: startActivityForResult(new Intent(this, MFClipHistoryActivity.class), 2); break;
            case Location: insertLocation(); break;
            case Note: memo.insertNoteBlock(); break;
            case CharacterDecoration: memo.showStyleMenu(this); break;
            case Undo: memo.undo(); break;
            case Redo: memo.redo(); break;
            case Send: sendMemo(); break;
            case ClearMemo: memo.setText(""); break;
            case Settings: startActivityForResult(new Intent(this, MFSettingsActivity.class), 3); break;
            default: break;
        }
        // A tutorial page that closed so the user could try a button comes back after the next action
        if (!MFTutorialActivity.isTutorialFinished(this)) startActivity(new Intent(this, MFTutorialActivity.class));
    }

    /** Switches between the memo and the outliner page. */
    void toggleWorkflowy() {
        // page is true when the page is hidden now, so each call flips both views. For example,
        // from memo mode the page shows, the memo goes and the right button reads Bookmarks.
        boolean page = webView.getVisibility() != View.VISIBLE;
        webView.setVisibility(page ? View.VISIBLE : View.GONE);
        memo.setVisibility(page ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.toolbar_btn_right)).setText(page ? getString(R.string.Bookmarks) : "");
        showEditToolbar();
    }

    void sendMemo() {
        // Location marks are filled in before the empty check, and a memo of only whitespace is
        // not sent.
        String text = fillLocationMarks(memo.getTextString());
        if (text.trim().isEmpty()) return;
        // The memo is cleared and the template expanded again only after the send. With multi-send
        // that waits for the slot choice, and dismissing the dialog keeps the memo.
        sender.send(text, () -> { memo.setText(""); MFHinaEditActivity.expandTemplate(this, memo::setText); });
    }

    private void showEditToolbar() {
        editToolbar.setVisibility(cursorIn && keyboardOpen && webView.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
    }

    /** The bookmark list: a tap goes there, a long press makes it the inbox; rows can be dragged and deleted. */
    private void showBookmarks() {
        // The dialog is built before the listeners that dismiss it, so they can capture it.
        final BookmarkList bookmarks = new BookmarkList();
        bookmarks.load(this);
        MovableListView list = new MovableListView(this, null);
        list.setAdapter(new BookmarkAdapter(this, bookmarks, false));
        final AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string.Bookmarks).setView(list)
                .setPositiveButton(R.string.AddBookmark, (d, which) -> bookmark(webView))
                .setNegativeButton(R.string.CANCEL, null).show();
        list.setOnItemClickListener((parent, view, position, id) -> {
            dialog.dismiss();
            webView.gotoURL(bookmarks.getUrl(position));
        });
        list.setOnItemLongClickListener((parent, view, position, id) -> {
            dialog.dismiss();
            BookmarkList.setInboxEntry(this, bookmarks.getEntry(position));
            // Returning true consumes the long press, so the tap listener does not fire as well.
            return true;
        });
    }

    /**
     * This screen gives the toolbar only its web view; the other host hooks below are empty or
     * return null.
     */
    @Override public WFWebView getWebView() { return webView; }
    @Override public WFEditText getEditText() { return null; }
    @Override public Boolean[] getCheckedOptions() { return new Boolean[]{true, true, true, true}; }
    @Override public void moveTo(WFWebView webView, boolean longClick) {}
    @Override public void copyTo(WFWebView webView, boolean longClick) {}
    @Override public void exportText(WFWebView webView) {}
    @Override public void openSearchSettings() {}
    @Override public void editSearchPhrases() {}
    @Override public void runScript() {}

    @Override
    public void bookmark(WFWebView webView) {
        BookmarkList bookmarks = new BookmarkList();
        bookmarks.load(this);
        // The page's current title and outliner URL become a new entry, which is saved at once.
        bookmarks.addBookmark(webView.getTitle(), webView.getWorkFlowyUrl());
        bookmarks.save(this);
    }

    /** The edit-toolbar button list, add-on gated as in the settings. */
    @Override
    public void openSettings() {
        // While ads are still shown the add-on has not been bought, so the dialog offers
        // BillingActivity under request code 1. onActivityResult does not handle that code; the
        // gate simply lifts on the next call after the purchase.
        if (AdManager.isCmShown(this)) {
            new AlertDialog.Builder(this).setTitle(R.string.RequiresAddonTitle).setMessage(R.string.RequiresAddon4HTButtonMessage)
                    .setPositiveButton("OK", (dialog, which) -> startActivityForResult(new Intent(this, BillingActivity.class), 1))
                    .show();
        } else {
            // The list goes as a Serializable extra along with its file name; MFButtonListActivity
            // saves edits to that file and onResume reads them back.
            startActivity(new Intent(this, MFButtonListActivity.class).putExtra("ButtonFileName", "MFEditButtons.dat")
                    .putExtra("ButtonList", (Serializable) new MemoflowyEditButtonList(this, "MFEditButtons.dat").getButtons()));
        }
    }

    @Override
    public void editPhrases() {
        startActivity(new Intent(this, MFPhraseListActivity.class).putExtra("SearchPhrase", false));
    }

    @Override public void onShareUrl(WFWebView view, String url) {}
    @Override public void onUrlChanged(WebView view, String url) {}
    @Override public void onTitleChanged(WebView view, String title) {}
    @Override public void onCompletedVisible(WFWebView view, boolean isVisible) {}

    /** The item menu of a long-pressed bullet: the picked script runs on that item. */
    @Override
    public void onBulletHold(final WFWebView view, final String id) {
        // scripts and labels are parallel arrays: the picked row index selects from both, so their
        // orders must match.
        final String[] scripts = {"completeItByIdBase", "indentByIdBase", "outdentByIdBase", "moveTopicUpByIdBase",
                "moveTopicDownByIdBase", "duplicateByIdBase", "deleteItemByIdBase", "editNoteByIdBase"};
        int[] labels = {R.string.WFButton_Complete, R.string.WFButton_Indent, R.string.WFButton_Outdent, R.string.WFButton_TopicUp,
                R.string.WFButton_TopicDown, R.string.WFButton_Duplicate, R.string.WFButton_Delete, R.string.WFButton_Note};
        String[] items = new String[labels.length];
        for (int i = 0; i < labels.length; i++) items[i] = getString(labels[i]);
        // The script body comes from the WorkflowyScripts settings and is called with the item id
        // as a quoted literal; for id abc the call ends in ("abc"). A missing which reads as 0,
        // the first script.
        ItemListDialog.createWithListener(1, "", items, data -> view.runScript(
                WorkflowyScripts.getSetting(this, scripts[data.getIntExtra("which", 0)]) + "(" + JSONObject.quote(id) + ")"))
                .show(getFragmentManager(), "Bullet Menu");
    }

    @Override
    public void onLoadingScreenOff(WFWebView view) {
        // The stored style script is injected first, then the memos that waited for the page are
        // pasted.
        view.runScript(prefs.getStyleInjectionScript());
        sender.sendWaiting();
    }

    @Override
    public void onCursorState(WFWebView view, CursorState state) {
        // Any state other than CursorOut counts as the cursor being in an item.
        cursorIn = state != CursorState.CursorOut;
        showEditToolbar();
    }

    private void showToolbox() {
        // A fixed toolbox of four tools; the picked row index selects the tool, and its action
        // goes through runAction.
        final ToolbarButtons.ToolbarButton[] tools = {ToolbarButtons.ToolbarButton.CliboardHistory,
                ToolbarButtons.ToolbarButton.Location, ToolbarButtons.ToolbarButton.CharacterDecoration,
                ToolbarButtons.ToolbarButton.Note};
        String[] items = new String[tools.length];
        for (int i = 0; i < tools.length; i++) items[i] = getString(tools[i].getLabel());
        ItemListDialog.createWithListener(1, "", items,
                data -> runAction(tools[data.getIntExtra("which", 0)].getAction()))
                .show(getFragmentManager(), "Select Menu");
    }

    /** The phrase picker; the pick goes through the date-template engine and in at the caret. */
    void showPhrases() {
        final PhraseList phraseList = new PhraseList("Phrases.dat");
        phraseList.load(this);
        // A picked phrase goes through the date picker, and the result is inserted at the cursor;
        // the second listener opens the phrase editor.
        jp.dranelix.app.workflowylibrary.ToolbarButtons.showPhraseDialog(this, R.string.Title_PhraseList, phraseList.getNames(),
                (dialog, which) -> DateTimeUtil.showDatePicker(this, phraseList.getPhraseText(which), memo::insertText),
                (dialog, which) -> editPhrases(), null);
    }

    private void insertLocation() {
        // Location needs the remove-ads add-on. Request code 6 is not handled on return; the check
        // simply passes on the next tap after the purchase.
        if (AdManager.isCmShown(this)) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.RequiresAddonTitle)
                    .setMessage(R.string.RequiresAddon4LocationMessage)
                    .setPositiveButton("OK", (dialog, which) -> startActivityForResult(new Intent(this, BillingActivity.class)
                            .putExtra("PRODUCT_ID", "jp.dranelix.app.memoflowy.removeads"), 6))
                    .show();
        } else {
            memo.showLocationMenu(this);
        }
    }

    /** The location marks become the current fix's values; with no fix they stay. */
    String fillLocationMarks(String text) {
        // fix[0] is the latitude and fix[1] the longitude.
        double[] fix = location.getLastLocationCoords();
        if (fix == null) return text;
        // Example: with a fix of 35.5 and 139.7, the latitude mark becomes 35.5, the longitude
        // mark 139.7 and the map link mark a maps query for 35.5,139.7.
        String lat = String.valueOf(fix[0]), lng = String.valueOf(fix[1]), address = getString(R.string.AddressMark);
        // The address lookup runs only when the text contains the address mark; otherwise the
        // replace has nothing to match.
        return text.replace(getString(R.string.LatitudeMark), lat).replace(getString(R.string.LongitudeMark), lng)
                .replace(getString(R.string.MapLinkMark), "http://maps.google.com/maps?q=" + lat + "," + lng)
                .replace(address, text.contains(address) ? LocationHelper.lookupAddress(this, fix[0], fix[1]) : "");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Location starts once the request with this code returns and the permission check now
        // passes.
        if (requestCode == 24173 && LocationHelper.checkLocationPermission(this, false)) location.setLocationServiceEnabled(true);
    }

    public void onClickMultiSendLicense(View v) {
        Intent intent = new Intent(this, BillingActivity.class);
        intent.putExtra("PRODUCT_ID", "jp.dranelix.app.memoflowy.multisend");
        // BillingActivity records the licence, and onResume then hides this button.
        startActivityForResult(intent, 7);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 2101 and 2 are checked for any request; only code 3, the settings screen, goes on
        // to the result-code switch.
        if (requestCode == 2101 && resultCode == RESULT_OK) location.setLocationServiceEnabled(true);
        if (requestCode == 2 && resultCode == RESULT_OK && data != null) {
            // The picked clipboard entry arrives under key.StringData and goes in at the cursor.
            memo.insertText(data.getStringExtra("key.StringData"));
        }
        if (requestCode != 3) return;
        switch (resultCode) {
            // Codes 35 to 37 pick a colour, 101 shows tips and 102 reopens the tutorial; any other
            // code does nothing.
            case 35: case 36: case 37: pickColor(resultCode); break;
            case 101:
                new AlertDialog.Builder(this).setMessage(R.string.UserTips).setPositiveButton(R.string.OK, null).show();
                break;
            case 102: startActivity(new Intent(this, MFTutorialActivity.class)); break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        importLink(intent);
    }

    /** An exported link (app name://import?phrases=… or ?bookmark=…) imports what it carries. */
    private void importLink(Intent intent) {
        Uri uri = intent.getData();
        // An intent without data is a plain launch, so there is nothing to import.
        if (uri == null) return;
        // A link can carry both parameters; each one present is imported.
        if (uri.getQueryParameter("phrases") != null) PhraseList.importPhrases(this, uri.getQueryParameter("phrases"));
        if (uri.getQueryParameter("bookmark") != null) BookmarkList.importJson(this, uri.getQueryParameter("bookmark"));
    }

    /** 35: base colour, 36: outliner background, 37: memo background. */
    private void pickColor(final int resultCode) {
        // The index is resultCode - 35; for example, 36 gives 1, and that colour's current value
        // is passed as both colour arguments.
        int[] colors = {prefs.getBaseColor(), prefs.getWfBackgroundColor(), prefs.getMemoBackgroundColor()};
        ColorPickerDialogFragment picker = new ColorPickerDialogFragment();
        picker.setColors(colors[resultCode - 35], colors[resultCode - 35], new ColorPickerDialogFragment.ColorPickerListener() {
            // There is no live preview: only onOk stores the colour.
            @Override
            public void onColorChanged(int color) {
            }

            @Override
            public void onOk(int color) {
                if (resultCode == 35) prefs.setBaseColor(color);
                else if (resultCode == 36) {
                    prefs.setWfBackgroundColor(color);
                    // The style is injected again at once, so the page takes the new background
                    // without reloading.
                    webView.runScript(prefs.getStyleInjectionScript());
                }
                else prefs.setMemoBackgroundColor(color);
                // applyColors redraws the toolbar, layout, memo and slot icons with the new
                // values.
                applyColors();
            }

            @Override
            public void onCancel(int color) {
            }
        });
        picker.show(getFragmentManager(), "ColorPicker");
    }
}
