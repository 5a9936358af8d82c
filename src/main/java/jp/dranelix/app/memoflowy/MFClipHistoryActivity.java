/*
 * Shows the saved clipboard history as a tappable list and hands the chosen entry back to the
 * screen that started this one for a result. onCreate builds the toolbar, starts the ad banner,
 * tints everything from the stored base color, and then fills the list from ClipboardHistory. A
 * tap puts that string into the result intent under "key.StringData" with RESULT_OK and closes the
 * screen. Leaving through the back arrow finishes without setting a result.
 */
package jp.dranelix.app.memoflowy;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

/**
 * クリップボード履歴を一覧表示し、選択された文字列を呼び出し元に返す画面
 */
public class MFClipHistoryActivity extends AppCompatActivity
{

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Must come before every findViewById below, because all the views come from this layout.
        setContentView(R.layout.activity_mfclip_history);

        //  ツールバー
        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        // Registering the toolbar first is what lets the getSupportActionBar calls that follow
        // return it.
        setSupportActionBar(myToolbar);

        // ツールバーとして設定されたViewをToolbarクラスのメソッドから設定
        TextView title_TextView = (TextView) findViewById(R.id.toolbar_title);
        title_TextView.setText(R.string.Title_ClipboardHistory);

        // ActionBar（ツールバー）の途中タイトルが表示されないようにする
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // デフォルトで指定されている戻る矢印を表示する
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // 戻る矢印のクリックを有効化する
        getSupportActionBar().setHomeButtonEnabled(true);
        // 戻る矢印の設定（同時に有効化）
        myToolbar.setNavigationOnClickListener(
                new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // Closes without calling setResult, so the caller receives RESULT_CANCELED
                        // and no string.
                        finish();
                    }
                }
        );

        //  広告表示開始
        AdManager.showAd(this, (LinearLayout) findViewById(R.id.AdMob));

        //  色設定
        applyToolbarColors();

        //  クリップボード履歴読み込み
        loadClipHistory();

        findViewById(R.id.toolbar_btn_right).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Confirming and clearing the history are left to ClipboardHistory, with this
                // activity as the context.
                ClipboardHistory.confirmClear(MFClipHistoryActivity.this);
            }
        });
    }

    @Override
    public void onResume()
    {
        // Runs on every return to the screen, so the ad's visibility is checked again each time
        // and not only at creation.
        super.onResume();

        // 広告の表示状態を更新する
        AdManager.updateAdVisibility(this, (LinearLayout) findViewById(R.id.AdMob));
    }

    /*
     *  クリップボード履歴読み込み
     */
    private void loadClipHistory()
    {
        final List<String> history;
        // Kept final so the click listener reads the same list the adapter was filled from, in the
        // same order; a list position therefore maps straight to history.get(position).
        history = ClipboardHistory.loadHistory(this);

        //  リストビュー設定
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.cell_clip_history);
        adapter.addAll(history);
        ListView lv = (ListView) findViewById(R.id.listView);
        lv.setAdapter(adapter);

        //  タッチ操作
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l)
            {
                // クリックされた項目を取得
                Intent intent = new Intent();
                String       insert = history.get(position);

                // 戻り値を設定
                Bundle bundle = new Bundle();
                // The caller has to read the string back under this same key.
                bundle.putString("key.StringData", insert);
                intent.putExtras(bundle);
                setResult(Activity.RESULT_OK, intent);

                // 終了
                finish();
            }
        });
    }

    /*
     *  テーマカラーを適用する
     */
    private void applyToolbarColors()
    {
        // テーマカラー設定
        int base_color = AppPreferences.getBaseColor(this);
        // The contrast color goes on every text and on the arrow so they stay readable over the
        // base color, which is used for the toolbar and the page background.
        int contrast_color = AppPreferences.toContrastColor(base_color);

        // メニューに設定
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(base_color);
        toolbar.setTitleTextColor(contrast_color);

        // 戻る矢印の設定（反転して設定）
        Drawable drawable = toolbar.getNavigationIcon();
        // The arrow exists only because onCreate called setDisplayHomeAsUpEnabled(true) before
        // this method; getNavigationIcon depends on that order.
        drawable.setColorFilter(contrast_color, PorterDuff.Mode.SRC_IN);

        //  メイン背景
        findViewById(R.id.MainLayout).setBackgroundColor(base_color);

        // ツールバーのタイトルの色
        TextView title_TextView = (TextView) findViewById(R.id.toolbar_title);
        title_TextView.setTextColor(contrast_color);

        //  ツールバーのボタンの色
        TextView rightButton = (TextView) findViewById(R.id.toolbar_btn_right);
        rightButton.setTextColor(contrast_color);
        TextView rightButton2 = (TextView) findViewById(R.id.toolbar_btn_right2);
        rightButton2.setTextColor(contrast_color);
    }

}
