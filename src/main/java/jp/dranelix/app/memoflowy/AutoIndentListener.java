package jp.dranelix.app.memoflowy;

import android.util.Log;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.dranelix.app.naplib.AppLog;

class AutoIndentListener implements TextView.OnEditorActionListener {

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		AppLog.debug("ここきたaaaaaaaaa");
		Log.d("EditTextAutoIndent", "onEditorAction()");
		Log.d("EditTextAutoIndent", "v:" + v);
		Log.d("EditTextAutoIndent", "actionId:" + actionId);
		Log.d("EditTextAutoIndent", "event:" + event);
		boolean consumed = false;

		// A null event, a different key or a key-up leaves consumed false, so the action is
		// reported as not handled.
		if ((event != null)&&(event.getKeyCode() == KeyEvent.KEYCODE_ENTER)&&(event.getAction() == KeyEvent.ACTION_DOWN)) {
			Log.d("EditTextAutoIndent", "Acrion!!");
			consumed = insertIndent((EditText) v);
		}

		return consumed;

	}

	public boolean insertIndent(EditText editText) {
		Log.d("EditTextAutoIndent", "insertIndent!!");

		String nextText = editText.getText().toString().substring(editText.getSelectionEnd());
		// The appended newline and space make split keep a last element, so lines[length-2] is the
		// line holding the cursor; e.g. text "ab\n  cd" before the cursor gives ["ab", "  cd", "
		// "] and lastLine "  cd".
		String textInEdit = editText.getText().toString().substring(0, editText.getSelectionStart())+"\n"+" ";
		String[] lines = textInEdit.split("\n" );
		String lastLine = lines[lines.length-2];
		Log.d("EditTextAutoIndent", "lastLine:" + lastLine + ":");

		// 行頭のインデント（空白と \ue800）を取り出す
		Pattern p = Pattern.compile("^[ \ue800]*");
		Matcher m = p.matcher(lastLine);
		String head = "";
		if(m.find()){
			head = m.group();
		}

		Log.d("EditTextAutoIndent", "head:" + head + ":");

		// The insertion goes at the selection start, so any selected text stays in place after the
		// new line.
		editText.getText().insert(editText.getSelectionStart(), "\n" + head);

		return true;
	}

}
