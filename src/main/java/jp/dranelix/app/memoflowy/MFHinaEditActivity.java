/*
 * Edits the memo template stored in Hinagata.txt, together with the "use template" switch kept in
 * AppPreferences. Both are loaded in onCreate and saved in onPause, so any way of leaving the
 * screen keeps the edit. The static helpers let other screens read the template and expand it into
 * an empty memo.
 */
package jp.dranelix.app.memoflowy;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import jp.dranelix.app.naplib.DateTimeUtil;
import jp.dranelix.app.naplib.FileUtil;

/**
 * メモの雛形の編集。画面を離れる時に雛形と使用スイッチを保存する
 */
public class MFHinaEditActivity extends AppCompatActivity
{
    static final String FILE_NAME = "Hinagata.txt";
    private AppPreferences preferences;
    private EditText editText;
    private CompoundButton useSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mfhina_edit);
        int base_color = AppPreferences.getBaseColor(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The built-in title is hidden because the layout's toolbar_title view is used instead,
        // coloured to contrast with the base colour.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setBackgroundColor(base_color);
        ((TextView) findViewById(R.id.toolbar_title)).setTextColor(AppPreferences.toContrastColor(base_color));

        preferences = new AppPreferences(this);
        editText = (EditText) findViewById(R.id.HinagataText);
        editText.setText(loadTemplate(this));
        useSwitch = (CompoundButton) findViewById(R.id.UseHinagata);
        useSwitch.setChecked(preferences.isUseHinagata());
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        FileUtil.writeFile(this, FILE_NAME, editText.getText().toString());
        preferences.setUseHinagata(useSwitch.isChecked());
    }

    static String loadTemplate(Context context)
    {
        String text = FileUtil.readFile(context, FILE_NAME);
        // A null read becomes an empty template, so neither the editor nor expandTemplate ever
        // gets null.
        return (text == null) ? "" : text;
    }

    /**
     * スイッチがオンなら雛形を展開（{cal}は日付選択）して callback に渡す。空のメモの開始時に呼ぶ
     */
    public static void expandTemplate(Activity activity, DateTimeUtil.ResultCallback callback)
    {
        // With the switch off the callback is never called and the memo stays as it is.
        if (new AppPreferences(activity).isUseHinagata()) {
            DateTimeUtil.showDatePicker(activity, loadTemplate(activity), callback);
        }
    }
}
