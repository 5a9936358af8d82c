/*
 * Lists the date formats, or the time formats when the "isDate" extra is false, from a string
 * array resource, and shows each format beside the current time written in it. Tapping a row
 * returns that format wrapped in single quotes under "key.StringData" with RESULT_OK and closes
 * the activity. Leaving without a tap sets no result, so the caller gets the platform's
 * RESULT_CANCELED.
 */
package jp.dranelix.app.memoflowy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import jp.dranelix.app.naplib.DateTimeUtil;

/**
 * 日付（isDate=false なら時刻）の書式を現在値付きで一覧し、選んだ書式を引用符付きで返す
 */
public class MFSelectDateTimeActivity extends AppCompatActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_datetime_activity);
        int base_color = AppPreferences.getBaseColor(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setBackgroundColor(base_color);
        TextView title = (TextView) findViewById(R.id.toolbar_title);
        title.setTextColor(AppPreferences.toContrastColor(base_color));

        // "isDate" defaults to true, so a caller that sends no extra gets the date list; the array
        // is final so the adapter and listener below can read it.
        final String[] formats = getResources().getStringArray(
                getIntent().getBooleanExtra("isDate", true) ? R.array.INSDATA_DATE : R.array.INSDATA_TIME);
        ListView lv = (ListView) findViewById(R.id.listView2);
        lv.setAdapter(new ArrayAdapter<String>(this, R.layout.select_datetime_adapter, R.id.title, formats)
        {
            @Override
            public View getView(int position, View convertView, ViewGroup parent)
            {
                // super.getView puts the format itself into R.id.title; NowValue is then filled
                // again each time a row is bound, so it shows the time of that draw.
                View v = super.getView(position, convertView, parent);
                ((TextView) v.findViewById(R.id.NowValue)).setText(DateTimeUtil.formatNow(formats[position]));
                return v;
            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                Intent intent = new Intent();
                // The quotes match the template syntax seen in MFHinaEditActivityTest, where
                // 'yyyy' in the memo template turns into the year; format F comes back as 'F'.
                intent.putExtra("key.StringData", "'" + formats[position] + "'");
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }
}
