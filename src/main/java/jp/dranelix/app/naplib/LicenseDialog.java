/*
 * Shows the app's bundled license page in a dialog fragment: a WebView loaded from license.html in
 * the assets, under a centered custom title, with one OK button that only closes the dialog. The
 * built dialog is kept in a field, so later onCreateDialog calls on the same instance reuse it
 * until onDestroy clears it.
 */
package jp.dranelix.app.naplib;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

public class LicenseDialog extends DialogFragment {
    private Dialog dialog;

    @NonNull
    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        if(dialog != null) {
            return dialog;
        }

        // カスタムビューのロード
        final View layout = View.inflate(getActivity(), R.layout.html_dialog, null);
        final WebView webView = layout.findViewById(R.id.webview);
        webView.loadUrl("file:///android_asset/license.html");

        final TextView title = new TextView(getActivity());
        title.setText(getString(R.string.LicenseDialog_Title));
        title.setBackgroundColor(Color.DKGRAY);
        title.setPadding(10, 10, 10, 10);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(Color.WHITE);
        // setTextSize(float) takes scaled pixels, while the padding set above is in raw pixels.
        title.setTextSize(20);


        dialog = new AlertDialog.Builder(getActivity())
                .setCustomTitle(title)
                .setView(layout)
                .setPositiveButton(R.string.OK, null)
                .create();

        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        dialog = null;
    }
}
