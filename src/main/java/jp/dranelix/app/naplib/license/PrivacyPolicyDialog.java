/*
 * Shows a fixed local license page in an AlertDialog styled by a dialog style resource, with a
 * dark custom title and an OK button. The dialog is built once and cached until onDestroy clears
 * it. The URL is not saved with the instance state, and no script runs after the page loads.
 */
package jp.dranelix.app.naplib.license;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.dranelix.app.naplib.AppResources;
import jp.dranelix.app.naplib.DisplayUtils;

public class PrivacyPolicyDialog extends DialogFragment {

	/**
	 * Read only during the first onCreateDialog, so a change must come before the dialog is built.
	 */
	public String licenseUrl = "file:///android_asset/license.html";
	private Dialog dialog;

	@Override
	public Dialog onCreateDialog (Bundle savedInstanceState) {
		// Later calls return the cached dialog, so the page is not loaded again.
		if (dialog != null) {
			return dialog;
		}

		LinearLayout layout = (LinearLayout) View.inflate (getActivity (), AppResources.LayoutRes.html_dialog, null);

		WebView webView = (WebView) layout.findViewById (AppResources.IdRes.webview);
		Point size = DisplayUtils.getDisplaySize (getActivity ());
		// Seventy percent of the display height, truncated: a 1920-pixel display gives 1344.
		webView.getLayoutParams ().height = (int) (size.y * .7);
		webView.getSettings ().setJavaScriptEnabled(true);
		webView.getSettings ().setDomStorageEnabled(true);
		TextView title = new TextView (getActivity ());
		title.setText (getString (AppResources.StringRes.PrivacyDialog_Title));
		title.setBackgroundColor(Color.DKGRAY);
		title.setPadding (10, 10, 10, 10);
		title.setGravity (Gravity.CENTER);
		title.setTextColor (Color.WHITE);
		title.setTextSize (20);

		dialog = new AlertDialog.Builder (getActivity (), AppResources.StyleRes.PrivacyPolicyDialogStyle).setCustomTitle (title).setView (layout).setPositiveButton (AppResources.StringRes.OK, null).create ();

		webView.loadUrl (licenseUrl);

		return dialog;
	}

	@Override
	public void onDestroy () {
		super.onDestroy ();
		// Dropping the cached dialog makes the next onCreateDialog build a new one with a fresh
		// WebView.
		dialog = null;
	}

}
