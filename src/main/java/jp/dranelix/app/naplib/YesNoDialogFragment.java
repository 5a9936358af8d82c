/*
 * A two-button confirmation dialog that reports the user's choice through a YesNoListener.
 * newInstance packs the texts, icon, theme and listener into the arguments Bundle. onCreateDialog
 * reads them back and connects the buttons to the listener. The dialog cannot be cancelled by back
 * or by an outside tap, and it dismisses itself whenever the fragment pauses.
 */
package jp.dranelix.app.naplib;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;

import java.io.Serializable;

//-----------------------------------------------------------------------------
// クラス名 : YesNoDialogFragment
// 機能概要 : AlertDialogFragment
// 機能説明 : "はい""いいえ"ボタンのAlertDialogFragmentクラス
//-----------------------------------------------------------------------------
public class YesNoDialogFragment extends DialogFragment {

	/**
	 * Set from the arguments in onCreateDialog; the button handlers read this field.
	 */
	private YesNoListener listener;
	
	public static YesNoDialogFragment newInstance(String title, String message,
			int icon, String yes, String no, int style, YesNoListener listener) {
	    Bundle args = createArguments(title, message, icon, yes, no, style, listener);
	    YesNoDialogFragment fragment = new YesNoDialogFragment();
	    fragment.setArguments(args);
	    return fragment;
	}
	
	/**
	 * Public so callers can build the same Bundle. A null no hides the negative button, style 0
	 * means the default theme and icon 0 means no icon.
	 */
	public static Bundle createArguments(String title, String message,
			int icon, String yes, String no, int style, YesNoListener listener) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("message", message);
        bundle.putString("positive", yes);
        bundle.putString("negative", no);
        bundle.putInt("theme", style);
        bundle.putInt("icon", icon);
        // putSerializable needs a Serializable, which is why YesNoListener extends it;
        // onCreateDialog gets it back with a cast.
        bundle.putSerializable("listener", listener);
        return bundle;
	}
	
	//-------------------------------------------------------------------------
	// メソッド名 : onAttach
	// フラグメントがActivityに紐づいた時に呼び出される
	//
	// 機能説明   : API 23以降はonAttach(Context)側で処理する
	//-------------------------------------------------------------------------
	@Override
	public void onAttach(Activity activity) {
	    AppLog.debugTagged("ADFYesNo", "onAttach()");
		super.onAttach(activity);
	    // From API 23 on, the platform also calls onAttach(Context), which does the same logging,
	    // so this version returns early there to avoid doing it twice. Before API 23 the platform
	    // has no onAttach(Context), so only this version runs.
	    if(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1){
	        return;
	    }
		logAttachContext(activity);
	    AppLog.debugTagged("ADFYesNo", "onAttach()E");
	}
	
	@Override
	public void onAttach(Context context) {
	    AppLog.debugTagged("ADFYesNo", "onAttach(Context):Start");
	    super.onAttach(context);
		logAttachContext(context);
	    AppLog.debugTagged("ADFYesNo", "onAttach(Context):End");
	}

	private void logAttachContext(Context context) {
		AppLog.debugTagged("ADFYesNo", "onAttachContext():Start");
		AppLog.debugTagged("ADFYesNo", "onAttachContext():End");
	}

	//-------------------------------------------------------------------------
	// メソッド名 : onCreateDialog
	// ダイアログの生成
	//
	// 機能説明   : 引数をもとにダイアログを生成する
	//-------------------------------------------------------------------------
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = null;
		String title = getArguments().getString("title");
		String message = getArguments().getString("message");
		String positive = getArguments().getString("positive");
		String negative = getArguments().getString("negative");
		int style = getArguments().getInt("theme");
		int iconId = getArguments().getInt("icon");
		YesNoListener listener = (YesNoListener) getArguments().getSerializable("listener");
		
		AlertDialog.Builder builder = null;
		// With style 0 the builder uses the activity's default dialog theme.
		if(style == 0) {
			builder = new AlertDialog.Builder(getActivity());
		} else {
			builder = new AlertDialog.Builder(getActivity(), style);
		}
		
		this.listener = listener;
		builder.setTitle(title);
		builder.setMessage(message);
		if(iconId != 0) builder.setIcon(iconId);

		builder.setPositiveButton(positive, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				AppLog.debugTagged("ADFYesNo", "Positiveボタンが押された！！");
				// With a null listener the button just closes the dialog.
				if(YesNoDialogFragment.this.listener != null) YesNoDialogFragment.this.listener.onPositive();
			}
		});
		// Without negative text only the positive button is shown.
		if(negative != null) {
			builder.setNegativeButton(negative, new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					AppLog.debugTagged("ADFYesNo", "Negativeボタンが押された！！");
					if(YesNoDialogFragment.this.listener != null) YesNoDialogFragment.this.listener.onNegative();
				}
			});
		}
		// Back and outside taps do not close the dialog, so a choice is reported only through a
		// button.
		setCancelable(false);

		dialog = builder.create();

		return dialog;
	}

	@Override
	public void onStop() {
	    AppLog.info("ADFYesNo", "onStop()");
	    super.onStop();
	    AppLog.info("ADFYesNo", "onStop()E");
	}

	@Override
	public void onPause() {
	    AppLog.info("ADFYesNo", "onPause()");
	    super.onPause();
	    // Dismisses whenever the fragment pauses, e.g. when another activity comes on top. That
	    // dismissal calls neither listener method.
	    dismiss();
	    AppLog.info("ADFYesNo", "onPause()E");
	}
    
    //-------------------------------------------------------------------------
    // インタフェース : YesNoListener
    // はい/いいえのイベント
    //-------------------------------------------------------------------------
    public interface YesNoListener extends Serializable {
    	public void onPositive();     // 「はい」
    	public void onNegative();     // 「いいえ」
    }
}
