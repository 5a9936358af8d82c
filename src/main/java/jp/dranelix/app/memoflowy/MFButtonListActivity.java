/*
 * Receives a serialized copy of the edit-toolbar button list and the name of the file it came
 * from. Each button is shown as a row with its icon, label and a switch, in a ListView under a
 * title header that cannot be selected. Every toggle rewrites the whole list to that file, and
 * MFMainActivity rebuilds its edit toolbar from the same file in onResume.
 */
package jp.dranelix.app.memoflowy;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import java.util.List;

import jp.dranelix.app.workflowylibrary.ButtonList;
import jp.dranelix.app.workflowylibrary.EditButton;

/**
 * Edit-toolbar buttons with an on/off switch each; every change is saved to "ButtonFileName".
 */
public class MFButtonListActivity extends Activity {

    private String fileName;
    private List<EditButton> buttons;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fileName = getIntent().getStringExtra("ButtonFileName");
        // The intent extra holds the list as a Serializable and the cast is unchecked; edits go to
        // this copy before being saved.
        buttons = (List<EditButton>) getIntent().getSerializableExtra("ButtonList");
        final int color = AppPreferences.getBaseColor(this);

        ListView list = new ListView(this);
        TextView title = new TextView(this);
        title.setText(R.string.pref_ButtonSetting_Title);
        title.setTextSize(20);
        title.setPadding(24, 24, 24, 24);
        list.addHeaderView(title, null, false);
        // Resource id 0 is never inflated, because getView is overridden and inflates
        // cell_wf_button itself.
        list.setAdapter(new ArrayAdapter<EditButton>(this, 0, buttons) {
            @Override
            public View getView(int position, View view, ViewGroup parent) {
                if (view == null) {
                    view = getLayoutInflater().inflate(R.layout.cell_wf_button, parent, false);
                }
                final EditButton button = getItem(position);
                // A full button is built only to borrow its drawable, background and colour filter
                // for the row image.
                ImageButton sample = button.function.create(getContext(), color, 40, null);
                ImageView image = (ImageView) view.findViewById(R.id.Cell_WFButton_Image);
                image.setImageDrawable(sample.getDrawable());
                image.setBackground(sample.getBackground());
                image.setColorFilter(sample.getColorFilter());
                ((TextView) view.findViewById(R.id.Cell_WFButton_Name)).setText(button.function.label);
                Switch sw = (Switch) view.findViewById(R.id.Cell_WFButton_SW);
                // Rows are recycled, so the old listener, which is bound to another button, is
                // removed before setChecked. Otherwise setting the state would flip that other
                // button and save it.
                sw.setOnCheckedChangeListener(null);
                sw.setChecked(button.shown);
                sw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton v, boolean checked) {
                        button.shown = checked;
                        ButtonList.saveFile(MFButtonListActivity.this, fileName, buttons);
                    }
                });
                return view;
            }
        });
        setContentView(list);
    }
}
