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

		if ((event != null)&&(event.getKeyCode() == KeyEvent.KEYCODE_ENTER)&&(event.getAction() == KeyEvent.ACTION_DOWN)) {
			Log.d("EditTextAutoIndent", "Acrion!!");
			consumed = insertIndent((EditText) v);
		}

		return consumed;

	}

	public boolean insertIndent(EditText editText2) {
		Log.d("EditTextAutoIndent", "insertIndent!!");

		String nextText = editText2.getText().toString().substring(editText2.getSelectionEnd());
		// Adds "\n " at the end so split keeps a last element even when the cursor sits just after
		// a newline; lines[length-2] is then the cursor's line. For example, "a\n  b" becomes "a\n
		// b\n ", and "  b" is picked.
		String textInEdit = editText2.getText().toString().substring(0, editText2.getSelectionStart())+"\n"+" ";
		String[] lines = textInEdit.split("\n" );
		String lastLine = lines[lines.length-2];
		Log.d("EditTextAutoIndent", "lastLine:" + lastLine + ":");

		// 行頭のインデント（空白と \ue800）を取り出す
		Pattern p = Pattern.compile("^[ \ue800]*");
		String mailForm = lastLine;
		Matcher m = p.matcher(mailForm);
		String head = "";
		if(m.find()){
			head = m.group();
		}

		Log.d("EditTextAutoIndent", "head:" + head + ":");

		editText2.getText().insert(editText2.getSelectionStart(), "\n" + head);

		return true;
	}

}
