/*
 * Shows a web page in an AlertDialog with a dark custom title and an OK button. The page is a
 * local asset by default or a URL read from a string resource. onCreateDialog builds the dialog
 * and caches it with its WebView until onDestroy destroys the WebView and clears the cache. The
 * URL is kept in the saved instance state so a recreated fragment reloads the same page. After
 * each page load on KitKat or later, a script hides parts of the page.
 */
package jp.dranelix.app.naplib.license;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.dranelix.app.naplib.AppLog;
import jp.dranelix.app.naplib.AppResources;
import jp.dranelix.app.naplib.DisplayUtils;
import jp.dranelix.app.naplib.NapApplication;

public class HtmlDialogFragment extends DialogFragment {

	public String url = "file:///android_asset/license.html";
	private Dialog dialog;
	private WebView webView;

	/**
	 * The resource is turned into a string at once, so only a plain URL has to survive in the
	 * saved state.
	 */
	public static HtmlDialogFragment newInstance (int urlResource) {
		HtmlDialogFragment fragment = new HtmlDialogFragment ();
		fragment.setUrlResource (urlResource);
		return fragment;
	}

	public void setUrl (String url) {
		this.url = url;
	}

	public void setUrlResource (int urlResource) {
		setUrl (NapApplication.getInstance ().getString (urlResource));
	}

	@Override
	@SuppressLint ("SetJavaScriptEnabled")
	public Dialog onCreateDialog (Bundle savedInstanceState) {
		if (dialog != null) {
			return dialog;
		}

		LinearLayout layout = (LinearLayout) View.inflate (getActivity (), AppResources.LayoutRes.html_dialog, null);

		webView = (WebView) layout.findViewById (AppResources.IdRes.webview);
		Point size = DisplayUtils.getDisplaySize (getActivity ());
		// Sixty-five percent of the display height, truncated: a 1920-pixel display gives 1248.
		webView.getLayoutParams ().height = (int) (size.y * .65);
		webView.getSettings ().setJavaScriptEnabled (true);
		webView.getSettings ().setDomStorageEnabled (true);
		webView.setWebViewClient (new SheetViewClient ());

		// A fragment the system made again (after a rotation) takes back the page it showed.
		if (savedInstanceState != null) {
			// The "url" key must match the one written in onSaveInstanceState; with no saved entry
			// the current url is kept.
			url = savedInstanceState.getString ("url", url);
		}
		AppLog.debugTagged ("htmlPath", url);

		webView.loadUrl (url);

		TextView title = new TextView (getActivity ());
		title.setText (getString (AppResources.StringRes.PrivacyDialog_Title));
		title.setBackgroundColor (Color.DKGRAY);
		title.setPadding (10, 10, 10, 10);
		title.setGravity (Gravity.CENTER);
		title.setTextColor (Color.WHITE);
		title.setTextSize (20);

		// A positive button with a null listener still closes the dialog when tapped.
		dialog = new AlertDialog.Builder (getActivity ()).setCustomTitle (title).setView (layout).setPositiveButton (AppResources.StringRes.OK, null).create ();

		return dialog;
	}

	@Override
	public void onSaveInstanceState (Bundle outState) {
		super.onSaveInstanceState (outState);
		// Saves the URL in use, including one set after the dialog was built.
		outState.putString ("url", url);
	}

	@Override
	public void onDestroy () {
		super.onDestroy ();
		webView.destroy ();
		dialog = null;
	}

	private class SheetViewClient extends WebViewClient {

		@Override
		public void onPageFinished (WebView view, String url) {
			super.onPageFinished (view, url);
			// evaluateJavascript exists only from KitKat on, so older systems show the page
			// unchanged.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				// Hides page parts marked for the sheet view once the page has loaded.
				String script = "!function(){function e(){$(\".hideForSheetView\").hide(),$(\".hideForSheetView>.overflowScrollingTouch\").parent().show()}window.WFEventListener=function(n){\"document_ready\"==n&&setTimeout(e,10)};var n=setInterval(function(){\"block\"!=$(\"#loadingScreen\").css(\"display\")&&(clearInterval(n),e())},50)}();";
				// The null callback drops the script's result.
				view.evaluateJavascript (script, null);
			}
		}

	}

}
