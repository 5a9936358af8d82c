/*
 * Shows the phrase list kept in one of two files, picked by the "SearchPhrase" intent extra, and
 * lets a PhraseEditFragment add, change or remove entries. A tap on a row opens the editor with
 * that row's index, and the toolbar button opens it with -1 for a new phrase. savePhrase and
 * deletePhrase change the in-memory list, write it back to its file and refresh the adapter, so
 * file and screen stay in step. closePhraseEditor removes the fragment that openPhraseEditor added
 * and hides the keyboard.
 */
package jp.dranelix.app.memoflowy;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import jp.dranelix.app.workflowylibrary.PhraseList;
import jp.dranelix.app.workflowylibrary.PhraseListAdapter;

/**
 * 定型文（検索用定型文）の一覧。行のタップで編集、＋で追加、ハンドルのドラッグで並べ替え
 */
public class MFPhraseListActivity extends AppCompatActivity
{
    /**
     * Set from the "SearchPhrase" extra, which defaults to false; it picks both the data file and
     * the toolbar title.
     */
    private boolean searchMode;
    private PhraseList phraseList;
    private PhraseListAdapter adapter;
    /**
     * The fragment shown now, or null once it is closed; closePhraseEditor removes this reference,
     * so it must follow an openPhraseEditor call.
     */
    private PhraseEditFragment editor;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mfphrase_list);
        searchMode = getIntent().getBooleanExtra("SearchPhrase", false);
        phraseList = new PhraseList(searchMode ? "SearchPhrases.dat" : "Phrases.dat");
        // Loaded before the adapter is built, so the list shows the saved phrases on its first
        // draw.
        phraseList.load(this);

        //  ツールバー
        int base_color = AppPreferences.getBaseColor(this);
        // The title and the add button use this colour so their text stays readable on the base
        // colour.
        int contrast_color = AppPreferences.toContrastColor(base_color);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setBackgroundColor(base_color);
        TextView title = (TextView) findViewById(R.id.toolbar_title);
        title.setText(searchMode ? R.string.Title_SearchPhraseList : R.string.Title_PhraseList);
        title.setTextColor(contrast_color);
        TextView add = (TextView) findViewById(R.id.toolbar_btn_right);
        add.setTextColor(contrast_color);
        add.setOnClickListener(new View.OnClickListener()
        {
            // -1 asks the editor for a new phrase; savePhrase treats any negative index as an add.
            @Override
            public void onClick(View v) { openPhraseEditor(-1); }
        });

        //  リスト
        adapter = new PhraseListAdapter(this, phraseList);
        ListView lv = (ListView) findViewById(R.id.listView);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) { openPhraseEditor(position); }
        });
    }

    /**
     * Each call builds a new fragment and adds it into PhraseEditLayout, overwriting the previous
     * editor reference.
     */
    private void openPhraseEditor(int index)
    {
        editor = new PhraseEditFragment();
        editor.setPhraseIndex(index);
        getFragmentManager().beginTransaction().add(R.id.PhraseEditLayout, editor).commit();
    }

    public void closePhraseEditor()
    {
        // Removes the fragment stored by openPhraseEditor, then clears the field.
        getFragmentManager().beginTransaction().remove(editor).commit();
        editor = null;
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(findViewById(R.id.listView).getWindowToken(), 0);
    }

    public boolean isSearchMode()
    {
        return searchMode;
    }

    public PhraseList getPhraseList()
    {
        return phraseList;
    }

    /**
     * A negative index appends; any other index replaces the phrase at that position. Example:
     * savePhrase(-1, "a", "b") adds one entry, then the file is saved and the rows are redrawn.
     */
    public void savePhrase(int index, String name, String text)
    {
        if (index < 0) {
            phraseList.addPhrase(name, text);
        } else {
            phraseList.replacePhrase(index, name, text);
        }
        phraseList.save(this);
        adapter.notifyDataSetChanged();
    }

    public void deletePhrase(int index)
    {
        // The index is a row position, as passed to openPhraseEditor.
        phraseList.removePhrase(index);
        phraseList.save(this);
        adapter.notifyDataSetChanged();
    }
}
