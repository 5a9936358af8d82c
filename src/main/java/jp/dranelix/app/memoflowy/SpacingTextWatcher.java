package jp.dranelix.app.memoflowy;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.dranelix.app.naplib.UndoTextWatcher;

class SpacingTextWatcher implements TextWatcher {

    private Button button = null;
    private UndoTextWatcher undoWatcher = null;

    private boolean formatEnabled = true;

    public void setFormatEnabled(boolean b) {
        //  Update Enabled flag
        formatEnabled = b;
    } //  setFormatEnabled()

    public void bind(Button button_, UndoTextWatcher undoWatcher_) {
        //  Bind button
        button = button_;
        undoWatcher = undoWatcher_;

        updateButtonState();
    } //  bind

    private void updateButtonState() {
        //  Update button state based on the undo watcher
        if ((button != null) && (undoWatcher != null)) {
            button.setEnabled(undoWatcher.canUndo());
        }
    } //  updateButtonState

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        //  Update button state
        updateButtonState();
    } //  beforeTextChanged

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}  //  onTextChanged

    @Override
    public void afterTextChanged(Editable s) {
        if (formatEnabled == false) {
            //  Do nothing
            return;
        }
        //  Own replacements don't re-enter this watcher
        formatEnabled = false;

        //  Show each space as the display mark \uE800 (MFEditText maps it back)
        Pattern p = Pattern.compile(" ", Pattern.CASE_INSENSITIVE | Pattern.MULTILINE);
        Matcher m = p.matcher(s);

        while (m.find()) {
            String match = m.group();
            match = match.replace(" ", "\uE800");
            s = s.replace(m.start(), m.end(), match);
        } //  while

        //  Put a space between the characters of each match
        p = Pattern.compile(" ", Pattern.CASE_INSENSITIVE | Pattern.MULTILINE);
        m = p.matcher(s);

        while (m.find()) {
            String match = m.group();
            match = match.replace("", " ");
            s = s.replace(m.start(), m.end(), match);
        } //  while
        formatEnabled = true;
    } //  afterTextChanged
} //  SpacingTextWatcher
