/*
 * Lets the user edit one phrase, a name plus a body, inside MFPhraseListActivity, and save, delete
 * or discard it. The host sets the entry index with setPhraseIndex before the view is built;
 * initViews then loads that entry from the host's PhraseList, or starts blank, and records the
 * starting values. Toolbar buttons and popup menus insert dates, date templates, a cursor marker,
 * saved phrases, tag marks, location marks, notes or clipboard history into the body. Date and
 * clipboard picks come back through onActivityResult. Back compares the current fields with the
 * recorded starting values to decide whether to ask before closing, and save, delete and close are
 * all passed to the host activity.
 */
package jp.dranelix.app.memoflowy;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import jp.dranelix.app.naplib.AppLog;
import jp.dranelix.app.naplib.ItemListDialog;
import jp.dranelix.app.naplib.YesNoDialogFragment;
import jp.dranelix.app.workflowylibrary.PhraseList;

public class PhraseEditFragment extends Fragment {
    /**
     * Index of the entry being edited in the host's PhraseList; -1 means a new phrase. It is read
     * once in initViews, so it must be set before onCreateView runs. savePhrase passes it on, and
     * savePhrase and confirmDelete use it to tell a new phrase from an existing one.
     */
    private int phraseIndex = -1;
    private MFEditText phraseEditText;
    private EditText nameEditText;
    /**
     * Field contents captured at the end of initViews, after the entry is loaded; onBackClick
     * compares against them to detect unsaved edits.
     */
    private String originalName, originalText;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            return;
        }
        attachHost(activity);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        attachHost(context);
    }

    private void attachHost(Context context) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_phrase_edit, container, false);
        initViews(rootView);
        updateInputButtonVisibility(rootView);
        return  rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Asks for the soft keyboard on the body field and gives it focus each time the fragment
     * resumes, so the user can type straight away.
     */
    @Override
    public void onResume() {
        super.onResume();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(phraseEditText, InputMethodManager.SHOW_IMPLICIT);
        phraseEditText.requestFocus();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop()  {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }



    /**
     * Tints the background, title and every toolbar control with the base colour and its contrast
     * colour. It wires the click handlers, then fills both fields. An existing entry is loaded
     * only when the host is MFPhraseListActivity and phraseIndex is inside the list. For example,
     * index 3 with a list of size 3 falls to the blank branch, like a new phrase.
     */
    private void initViews(View rootView) {
        int color = AppPreferences.getBaseColor(getActivity());
        int cc = AppPreferences.toContrastColor(color);
        rootView.findViewById(R.id.PhraseEditMainLayout).setBackgroundColor(color);
        TextView tv = (TextView) rootView.findViewById(R.id.PE_Title);
        tv.setTextColor(cc);
        // The title depends on whether the host is in search mode; with any other host the
        // layout's own title text is kept.
        if (getActivity() instanceof MFPhraseListActivity) {
            if (((MFPhraseListActivity) getActivity()).isSearchMode()) {
                tv.setText(R.string.Title_SearchPhraseEdit);
            } else {
                tv.setText(R.string.Title_PhraseEdit);
            }
        }


        ImageButton ib;
        ib = (ImageButton) rootView.findViewById(R.id.btnPE_Back);
        ib.setColorFilter(cc);
        ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { onBackClick(v); }
        });
        Button b;
        b = (Button) rootView.findViewById(R.id.btnPE_Save);
        b.setTextColor(cc);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { onSaveClick(v); }
        });

        View.OnClickListener ocl;

        // These fields must be looked up before the listeners below can fire and before the entry
        // is loaded into them further down.
        phraseEditText = (MFEditText) rootView.findViewById(R.id.PhraseEditText);
        nameEditText = (EditText) rootView.findViewById(R.id.PhraseNameText);


        b = (Button) rootView.findViewById(R.id.btn_Date);
        b.setTextColor(cc);
        tv = (TextView) rootView.findViewById(R.id.btn_DateText);
        tv.setTextColor(cc);
        // Each toolbar action has a button and a caption text; both get the same listener, so a
        // tap on either one runs the action.
        ocl = new View.OnClickListener() {
            @Override
            public void onClick(View v) { showDatePicker(); }
        };
        b.setOnClickListener(ocl);
        tv.setOnClickListener(ocl);

        b = (Button) rootView.findViewById(R.id.btn_Cursor);
        b.setTextColor(cc);
        tv = (TextView) rootView.findViewById(R.id.btn_CursorText);
        tv.setTextColor(cc);
        ocl = new View.OnClickListener() {
            @Override
            public void onClick(View v) { insertCursorMarker(); }
        };
        b.setOnClickListener(ocl);
        tv.setOnClickListener(ocl);

        ib = (ImageButton) rootView.findViewById(R.id.btn_ClipHistory);
        ib.setColorFilter(cc);
        tv = (TextView) rootView.findViewById(R.id.btn_ClipHistoryText);
        tv.setTextColor(cc);
        ocl = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditMenu(v);
            }
        };
        ib.setOnClickListener(ocl);
        tv.setOnClickListener(ocl);

        ib = (ImageButton) rootView.findViewById(R.id.btn_PhraseSelect);
        ib.setColorFilter(cc);
        tv = (TextView) rootView.findViewById(R.id.btn_PhraseSelectText);
        tv.setTextColor(cc);
        ocl = new View.OnClickListener() {
            @Override
            public void onClick(View v) { showPhraseSelector(); }
        };
        ib.setOnClickListener(ocl);
        tv.setOnClickListener(ocl);


        b = (Button) rootView.findViewById(R.id.btn_Tag);
        b.setTextColor(cc);
        tv = (TextView) rootView.findViewById(R.id.btn_TagText);
        tv.setTextColor(cc);
        ocl = new View.OnClickListener() {
            @Override
            public void onClick(View v) { toggleTag(); }
        };
        b.setOnClickListener(ocl);
        tv.setOnClickListener(ocl);

        if (getActivity() instanceof MFPhraseListActivity) {
            PhraseList pl = ((MFPhraseListActivity) getActivity()).getPhraseList();
            if (phraseIndex >= 0 && pl.size() > phraseIndex) {
                String[] pe = pl.getEntry(phraseIndex);
                nameEditText.setText(pe[0]);
                phraseEditText.setText(pe[1]);
            } else {
                nameEditText.getText().clear();
                phraseEditText.getText().clear();
            }
        } else {
            // Without the phrase list host there is nothing to load, so the fragment is forced
            // into new-phrase mode.
            phraseIndex = -1;
            nameEditText.getText().clear();
            phraseEditText.getText().clear();
        }

        originalName = nameEditText.getText().toString();
        originalText = phraseEditText.getText().toString();


        // Returning true consumes every touch on this view, so none of them pass through to the
        // views behind it.
        rootView.findViewById(R.id.name_ran).setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

    }

    public void setPhraseIndex(int i) {
        phraseIndex = i;
    }


    /**
     * Offers two choices: row 0 opens the date-time picker activity, and row 1 opens the template
     * menu of placeholders.
     */
    public void showDatePicker() {
        ItemListDialog.createWithListener(1, "", new String[]{
                getString(R.string.DATE),
                "{cal}",
        }, new ItemListDialog.OnItemListDialogListener() {
            @Override
            public void onItemResult(Intent data) {
                String item = data.getStringExtra("item");
                int which = data.getIntExtra("which", 0);
                int reqCode = data.getIntExtra("RequestCode", -1);
                switch(which) {
                    case 0: launchDateTimeSelector(); break;
                    case 1: showDateTemplateMenu(); break;
                }
            }
        }).show(getActivity().getFragmentManager(), "Select Cal");
    }
    public void launchDateTimeSelector() {
        Intent i = new Intent(getActivity(), MFSelectDateTimeActivity.class);
        i.putExtra("isDate", true);
        // Request code 1 is matched in onActivityResult, which replaces the body's selection with
        // the chosen date string.
        startActivityForResult(i, 1);
    }
    public void insertCursorMarker() {
        Editable ed = phraseEditText.getText();
        // A backwards selection has its start after its end; min and max put it in order.
        int selStart = phraseEditText.getSelectionStart();
        int selEnd = phraseEditText.getSelectionEnd();
        ed.replace(Math.min(selStart, selEnd), Math.max(selStart, selEnd), "\uE808");
        String text = ed.toString();
        text = text.replaceAll("\uE801", "");
        text = text.replace("\uE808", "\uE801");
        int p = text.indexOf("\uE801") + 1;
        // setText replaces the whole content, so the caret has to be set again afterwards.
        phraseEditText.setText(text);
        phraseEditText.setSelection(p);
    }
    /**
     * Inserts the chosen placeholder at the selection start, without replacing any selected text.
     */
    public void showDateTemplateMenu() {
        ItemListDialog.createWithListener(1, "", new String[]{
                "''",
                "{}",
                "{year}",
                "{month}",
                "{week}",
                "{day}",
                "{cal}",
        }, new ItemListDialog.OnItemListDialogListener() {
            @Override
            public void onItemResult(Intent data) {
                String item = data.getStringExtra("item");
                int which = data.getIntExtra("which", 0);
                int reqCode = data.getIntExtra("RequestCode", -1);
                Editable ed = phraseEditText.getText();
                int p = phraseEditText.getSelectionStart();
                ed.insert(p, item);
                // The selection is a point span, so after the insert it sits after the inserted
                // text. Subtracting the item length and adding 1 puts the caret just inside the
                // opening character. For example, "{year}" inserted at 10 leaves the caret at 16,
                // which becomes 16 - 6 + 1 = 11, just after "{". For "{cal}" the caret stays after
                // the text.
                if (!item.equalsIgnoreCase("{cal}")) {
                    p = phraseEditText.getSelectionStart() - item.length() + 1;
                    phraseEditText.setSelection(p);
                }
            }
        }).show(getActivity().getFragmentManager(), "Select Cal");
    }
    /**
     * Reads a new PhraseList from "Phrases.dat" each time it opens, not the host's list. The
     * chosen row index picks the phrase text, which is inserted at the selection start.
     */
    public void showPhraseSelector() {
        final PhraseList pl = new PhraseList("Phrases.dat");
        pl.load(getActivity());
        ItemListDialog.createWithListener(1, "", pl.getNames(), new ItemListDialog.OnItemListDialogListener() {
            @Override
            public void onItemResult(Intent data) {
                String item = data.getStringExtra("item");
                int which = data.getIntExtra("which", 0);
                int reqCode = data.getIntExtra("RequestCode", -1);
                String pt = pl.getPhraseText(which);
                Editable ed = phraseEditText.getText();
                int bi = phraseEditText.getSelectionStart();
                ed.insert(bi, pt);
            }
        }).show(getActivity().getFragmentManager(), "Select Phrase");
    }
    public void toggleTag() {
        toggleTagPrefix(phraseEditText);
    }
    /**
     * Any selection is deleted first. The character just before the caret then cycles '#' to '@'
     * and '@' back to '#'; any other character, or the start of the text, gets a new '#'. Trace:
     * "abc|" becomes "abc#|", then "abc@|", then "abc#|" again. In every branch the mark ends at
     * index p, so p + 1 puts the caret just after it.
     */
    private void toggleTagPrefix(EditText ed) {
        String hashMark = "#";
        String atMark = "@";
        Editable text = ed.getText();
        int p = Math.min(ed.getSelectionStart(), ed.getSelectionEnd());
        text.replace(p, Math.max(ed.getSelectionStart(), ed.getSelectionEnd()), "");

        // At position 0 there is no previous character to read, so a '#' is inserted directly and
        // charAt(-1) is never reached.
        if (p != 0) {
            p--;
            char c = text.charAt(p);
            if (c == '#') {
                text = text.replace(p, p + 1, "");
                text.insert(p, atMark);
            } else if (c == '@') {
                text = text.replace(p, p + 1, "");
                text.insert(p, hashMark);
            } else {
                // The character before the caret is not a tag mark, so p is moved back to the
                // caret and the '#' goes there, after that character.
                p++;
                text.insert(p, hashMark);
            }
        } else {
            text.insert(p, hashMark);
        }
        ed.setText(text);
        p++;
        ed.setSelection(p);
    }

    public void onSaveClick(View v) {
        savePhrase();
    }
    /**
     * Both fields are compared trimmed and ignoring case. A change only in case or in outer
     * whitespace therefore closes without a prompt: "Hello" edited to " hello " closes silently.
     * Any other change asks whether to save; Save goes through savePhrase and No closes without
     * saving.
     */
    public void onBackClick(View v) {
        if (!originalName.trim().equalsIgnoreCase(nameEditText.getText().toString().trim())
                || !originalText.trim().equalsIgnoreCase(phraseEditText.getText().toString().trim()) ) {
            String btnSave = getString(R.string.Save);
            String btnSkip = getString(R.string.NO);

            YesNoDialogFragment dialog = YesNoDialogFragment.newInstance(
                    this.getString(R.string.WantSaveTitle),
                    this.getString(R.string.WantSaveMessage),
                    0,
                    btnSave,
                    btnSkip,
                    0,
                    new YesNoDialogFragment.YesNoListener() {
                        @Override
                        public void onPositive() {
                            savePhrase();
                        }

                        @Override
                        public void onNegative() {
                            closeEditor();
                        }
                    }
            );
            dialog.show(getActivity().getFragmentManager(), "OK");

        } else {
            closeEditor();
        }
    }
    /**
     * Closing is left to the host; with any other host activity nothing happens here.
     */
    private void closeEditor() {
        if (getActivity() instanceof MFPhraseListActivity) {
            ((MFPhraseListActivity) getActivity()).closePhraseEditor();
        }
    }
    private void savePhrase() {
        if (!phraseEditText.getText().toString().trim().isEmpty()) {
            String name = nameEditText.getText().toString().trim();
            if (name.isEmpty()) {
                String str[] = phraseEditText.getTextString().split("\n");
                name = str[0];
                name = name.replaceAll("\uE801", "");
            }
            // The body is read through getTextString here and for the derived name, not through
            // getText as in the empty check above.
            String text = phraseEditText.getTextString();

            if (getActivity() instanceof MFPhraseListActivity) {
                ((MFPhraseListActivity) getActivity()).savePhrase(phraseIndex, name, text);
                closeEditor();
            }

        } else {
            if (phraseIndex < 0) {
                closeEditor();
            } else {
                confirmDelete();
            }
        }
    }
    /**
     * Delete removes the entry at phraseIndex through the host and then closes. No closes without
     * saving, so the stored entry stays as it was before editing.
     */
    private void confirmDelete() {
        String btnSave = getString(R.string.Delete);
        String btnSkip = getString(R.string.NO);

        YesNoDialogFragment dialog = YesNoDialogFragment.newInstance(
                getString(R.string.DelePhrase_title),
                getString(R.string.DelePhrase_message),
                0,
                btnSave,
                btnSkip,
                0,
                new YesNoDialogFragment.YesNoListener() {
                    @Override
                    public void onPositive() {
                        if (getActivity() instanceof MFPhraseListActivity) {
                            ((MFPhraseListActivity) getActivity()).deletePhrase(phraseIndex);
                        }
                        closeEditor();
                    }

                    @Override
                    public void onNegative() {
                        closeEditor();
                    }
                }
        );
        dialog.show(getActivity().getFragmentManager(), "OK");
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 comes from launchDateTimeSelector and 2 from openClipHistory. Each
        // returned string, under "key.StringData", replaces the current selection in the body, or
        // is inserted at the caret when nothing is selected. Cancelled or empty results change
        // nothing.
        switch (requestCode) {
            case 1: //日付ピッカー
                if (resultCode == Activity.RESULT_OK && data != null) {
                    Bundle extras = data.getExtras();
                    String selectDateStr = extras.getString("key.StringData");

                    int selStart = phraseEditText.getSelectionStart();
                    int selEnd = phraseEditText.getSelectionEnd();
                    // min and max order the bounds in case the selection was made backwards,
                    // because replace needs start <= end.
                    int start = Math.min(selStart, selEnd);
                    int end = Math.max(selStart, selEnd);
                    phraseEditText.getText().replace(start, end, selectDateStr);
                }
                break;
            case 2: //クリップボード履歴
                if (resultCode == Activity.RESULT_OK && data != null) {
                    Bundle extras = data.getExtras();
                    String historyText = extras.getString("key.StringData");

                    int selStart = phraseEditText.getSelectionStart();
                    int selEnd = phraseEditText.getSelectionEnd();
                    int start = Math.min(selStart, selEnd);
                    int end = Math.max(selStart, selEnd);
                    phraseEditText.getText().replace(start, end, historyText);
                }
                break;
        }
    }



    private void openClipHistory(View v) {
        Intent intent = new Intent(getActivity(), MFClipHistoryActivity.class);
        startActivityForResult(intent, 2);
    }
    /**
     * GONE rather than INVISIBLE, so the hidden text also gives up its room in the layout.
     */
    private void updateInputButtonVisibility(View rootView) {
        if (AppPreferences.isSendButtonEnabled(getActivity())) {
            rootView.findViewById(R.id.InputButtonText).setVisibility(View.VISIBLE);
        } else {
            rootView.findViewById(R.id.InputButtonText).setVisibility(View.GONE);
        }
    }
    private void openNoteInput() {
        phraseEditText.insertNoteBlock();
    }

    /**
     * The four rows are matched by index in the switch below: 0 opens clipboard history, 1 the
     * location menu, 2 the body's style menu, and 3 adds a note block.
     */
    private void showEditMenu(final View v) {
        String[] items = {
                "クリップボード履歴",
                "位置情報の追加",
                "文字修飾",
                "ノートの追加"
        };
        // The activity is captured when the menu opens, and the style menu is later shown on that
        // reference.
        final Activity activity = getActivity();
        ItemListDialog.createWithListener(1, "", items, new ItemListDialog.OnItemListDialogListener() {
            @Override
            public void onItemResult(Intent data) {
                String item = data.getStringExtra("item");
                int which = data.getIntExtra("which", 0);
                int reqCode = data.getIntExtra("RequestCode", -1);
                switch (which) {
                    case 0:
                        AppLog.debug("選択：クリップボード履歴");
                        openClipHistory(v);
                        break;

                    case 1:
                        AppLog.debug("選択：位置情報の追加");
                        insertLocation(v);
                        break;
                    case 2:
                        AppLog.debug("選択：文字修飾");
                        phraseEditText.showStyleMenu(activity);
                        break;
                    case 3:
                        AppLog.debug("選択：ノートの追加");
                        openNoteInput();
                        break;
                    default:
                        break;
                }
            }
        }).show(getActivity().getFragmentManager(), "Select Menu");
    }

    /**
     * When AdManager.isCmShown reports true, this shows a dialog asking for the add-on, and its OK
     * button starts the purchase flow. Otherwise it lists four location items, and the chosen
     * index decides which mark string the body inserts through insertText.
     */
    private void insertLocation(final View v) {
        if (AdManager.isCmShown(getActivity())) {
            String title = getString(R.string.RequiresAddonTitle);
            String msg = getString(R.string.RequiresAddon4LocationMessage);
            new AlertDialog.Builder(getActivity())
                    .setTitle(title)
                    .setMessage(msg)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            openRemoveAdsPurchase();
                        }
                    })
                    .show();
        } else {
            ItemListDialog.createWithListener(1, "", new String[] {
                            getString(R.string.Latitude),     //緯度
                            getString(R.string.Longitude),    //経度
                            getString(R.string.MapLink),      //地図リンク
                            getString(R.string.Address),      //住所　Address
                    },
                    new ItemListDialog.OnItemListDialogListener() {
                        @Override
                        public void onItemResult(Intent data) {
                            String item = data.getStringExtra("item");
                            int which = data.getIntExtra("which", 0);
                            int reqCode = data.getIntExtra("RequestCode", -1);
                            switch (which) {
                                case 0:
                                    AppLog.debug("選択：緯度");
                                    phraseEditText.insertText(getString(R.string.LatitudeMark));
                                    break;

                                case 1:
                                    AppLog.debug("選択：経度");
                                    phraseEditText.insertText(getString(R.string.LongitudeMark));
                                    break;
                                case 2:
                                    AppLog.debug("選択：地図リンク");
                                    phraseEditText.insertText(getString(R.string.MapLinkMark));
                                    break;
                                case 3:
                                    AppLog.debug("選択：住所");
                                    phraseEditText.insertText(getString(R.string.AddressMark));
                                    break;

                            }
                        }
                    }).show(getActivity().getFragmentManager(), "Select Menu");
        }
    }

    /**
     * Starts BillingActivity with the product identifier passed in the "PRODUCT_ID" extra, under
     * request code 6.
     */
    private void openRemoveAdsPurchase() {
        Intent intent = new Intent(getActivity(), BillingActivity.class);
        intent.putExtra("PRODUCT_ID", "jp.dranelix.app.memoflowy.removeads");
        startActivityForResult(intent, 6);
    }



}
