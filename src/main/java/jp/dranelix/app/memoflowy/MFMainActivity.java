package jp.dranelix.app.memoflowy;

import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.dranelix.app.naplib.ColorPickerDialogFragment;
import jp.dranelix.app.naplib.ItemListDialog;
import jp.dranelix.app.naplib.SwipeListener;
import jp.dranelix.app.naplib.WhatsNewDialog;

/**
 * Launcher: the memo with its five toolbar slots.
 */
public class MFMainActivity extends AppCompatActivity {

    // The memo still waiting for the outliner inbox, and the prefix of pending multi-send files.
    static final String SAVE_FILE_NAME = "YetWrittenText.txt";
    static final String MULTI_SEND_PREFIX = "MultiSend_";
    private static final int[] SLOT_IDS = {R.id.slot1, R.id.slot2, R.id.slot3, R.id.slot4, R.id.slot5};

    private AppPreferences prefs;
    private MFEditText memo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mfmain);
        prefs = new AppPreferences(this);
        memo = (MFEditText) findViewById(R.id.memo);
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.app_name);
        memo.setTextSize(Float.parseFloat(sp.getString("FontSize", "18")));
        memo.setLineSpacing(0f, Float.parseFloat(sp.getString("LineSpacing", "1.0")));
        applyColors();

        new SwipeListener(memo, 150, 150) {
            @Override
            public boolean onSwipeUp(View view) {
                ToolbarButtons.ButtonAction action = ToolbarButtons.ButtonAction.values()[prefs.getSwipeUpSetting()];
                runAction(action);
                return action != ToolbarButtons.ButtonAction.Defalf;
            }
        };

        if (Build.VERSION.SDK_INT >= 26) {
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(
                    new NotificationChannel("channelId", getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
        boolean monitoring = prefs.getClipboardMonitoringMode() != 0;
        if (monitoring) {
            NotificationHelper.showMonitorNotification(this);
            startService(new Intent().setClassName(this, "jp.dranelix.app.memoflowy.ClipboardService"));
        } else if (sp.getBoolean("Notif_Start", false)) {
            NotificationHelper.showStartNotification(this);
        } else {
            NotificationHelper.cancelStartNotification(this);
        }

        AdManager.showAd(this, (LinearLayout) findViewById(R.id.AdMob));
        WhatsNewDialog.showWhatsNew(this, 0,
                message(R.string.WhatsNew_Install), message(R.string.WhatsNew_Update), null, R.mipmap.memoflowy);
        if (!MFTutorialActivity.isTutorialFinished(this)) {
            startActivity(new Intent(this, MFTutorialActivity.class));
        }
        if (memo.getText().length() == 0) MFHinaEditActivity.expandTemplate(this, text -> memo.setText(text));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (MFTutorialActivity.isTutorialFinished(this)) restoreButtonSettings();
        refreshSlots();
        findViewById(R.id.btn_MultiSendLicense).setVisibility(prefs.isMultiSendLicensed() ? View.GONE : View.VISIBLE);
        AdManager.updateAdVisibility(this, (LinearLayout) findViewById(R.id.AdMob));
    }

    private HashMap<String, String> message(int text) {
        HashMap<String, String> map = new HashMap<>();
        map.put("title", getString(R.string.app_name));
        map.put("message", getString(text));
        return map;
    }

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
        if (backup.getAll().isEmpty()) return;
        for (int i = 1; i <= 5; i++) {
            prefs.setButtonSetting(i, backup.getString("ButtonSetting_" + i, ""));
        }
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
        if (prefs.getMemoBackgroundColor() != -11) memo.setBackgroundColor(prefs.getMemoBackgroundColor());
        refreshSlots();
    }

    private void refreshSlots() {
        int contrastColor = AppPreferences.toContrastColor(prefs.getBaseColor());
        for (int i = 0; i < SLOT_IDS.length; i++) {
            final ToolbarButtons.ToolbarButton slot = prefs.getButtonSetting(i + 1);
            Button button = (Button) findViewById(SLOT_IDS[i]);
            button.setCompoundDrawablesWithIntrinsicBounds(0, slot.getIcon(), 0, 0);
            Drawable icon = button.getCompoundDrawables()[1];
            if (icon != null) icon.mutate().setColorFilter(contrastColor, PorterDuff.Mode.SRC_IN);
            button.setText(slot.getIcon() == 0 ? getString(slot.getSummary()) : "");
            button.setTextColor(contrastColor);
            button.setOnClickListener(v -> runAction(slot.getAction()));
        }
    }

    private void runAction(ToolbarButtons.ButtonAction action) {
        switch (action) {
            case Toolbox: showToolbox(); break;
            case Phrase: showPhrases(); break;
            case WorkFlowy: toggleWorkflowy(); break;
            case CliboardHistory: startActivityForResult(new Intent(this, MFClipHistoryActivity.class), 2); break;
            case Location: insertLocation(); break;
            case Note: memo.insertNoteBlock(); break;
            case CharacterDecoration: memo.showStyleMenu(this); break;
            case Undo: memo.saveUndoState(); break;
            case Redo: memo.restoreUndoState(); break;
            case Send: sendMemo(); break;
            case ClearMemo: memo.setText(""); break;
            case Settings: startActivityForResult(new Intent().setClassName(this, "jp.dranelix.app.memoflowy.MFSettingsActivity"), 3); break;
            default: break;
        }
    }

    // The outliner page fills these two: switch between the memo and the page, send the memo.
    void toggleWorkflowy() {
    }

    void sendMemo() {
    }

    private void showToolbox() {
        final ToolbarButtons.ToolbarButton[] tools = {ToolbarButtons.ToolbarButton.CliboardHistory,
                ToolbarButtons.ToolbarButton.Location, ToolbarButtons.ToolbarButton.CharacterDecoration,
                ToolbarButtons.ToolbarButton.Note};
        String[] items = new String[tools.length];
        for (int i = 0; i < tools.length; i++) items[i] = getString(tools[i].getLabel());
        ItemListDialog.createWithListener(1, "", items,
                data -> runAction(tools[data.getIntExtra("which", 0)].getAction()))
                .show(getFragmentManager(), "Select Menu");
    }

    // The phrase picker (workflowylibrary.ToolbarButtons.showPhraseDialog) fills this once that class compiles.
    void showPhrases() {
    }

    private void insertLocation() {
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

    public void onClickMultiSendLicense(View v) {
        Intent intent = new Intent(this, BillingActivity.class);
        intent.putExtra("PRODUCT_ID", "jp.dranelix.app.memoflowy.multisend");
        startActivityForResult(intent, 7);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2 && resultCode == RESULT_OK && data != null) {
            memo.insertText(data.getStringExtra("key.StringData"));
        }
        if (requestCode != 3) return;
        switch (resultCode) {
            case 35: case 36: case 37: pickColor(resultCode); break;
            case 101:
                new AlertDialog.Builder(this).setMessage(R.string.UserTips).setPositiveButton(R.string.OK, null).show();
                break;
            case 102: startActivity(new Intent(this, MFTutorialActivity.class)); break;
        }
    }

    /** 35: base colour, 36: outliner background, 37: memo background. */
    private void pickColor(final int resultCode) {
        int[] colors = {prefs.getBaseColor(), prefs.getWfBackgroundColor(), prefs.getMemoBackgroundColor()};
        ColorPickerDialogFragment picker = new ColorPickerDialogFragment();
        picker.setColors(colors[resultCode - 35], colors[resultCode - 35], new ColorPickerDialogFragment.ColorPickerListener() {
            @Override
            public void onColorChanged(int color) {
            }

            @Override
            public void onOk(int color) {
                if (resultCode == 35) prefs.setBaseColor(color);
                else if (resultCode == 36) prefs.setWfBackgroundColor(color);
                else prefs.setMemoBackgroundColor(color);
                applyColors();
            }

            @Override
            public void onCancel(int color) {
            }
        });
        picker.show(getFragmentManager(), "ColorPicker");
    }
}
