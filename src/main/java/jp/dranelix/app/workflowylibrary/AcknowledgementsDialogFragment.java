/*
 * Builds an alert dialog that shows the bundled acknowledgements HTML page in a WebView under a
 * centered white-on-gray title, with an OK button that only dismisses it. The built dialog is kept
 * in a field and handed back on later onCreateDialog calls until onDestroy clears it.
 */
package jp.dranelix.app.workflowylibrary;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

public class AcknowledgementsDialogFragment extends DialogFragment {

    private android.app.Dialog dialog;

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Returning the cached dialog means a second call neither inflates the layout nor loads
        // the page again.
        if (dialog != null) return dialog;

        View contentView = View.inflate(getActivity(), R.layout.dialog_acknowledgements, null);
        WebView webView = (WebView) contentView.findViewById(R.id.webview);
        webView.loadUrl("file:///android_asset/acknowledgements.html");

        TextView customTitle = new TextView(getActivity());
        customTitle.setText(getString(R.string.Acknowledgements));
        customTitle.setBackgroundColor(0xFF444444);
        customTitle.setPadding(10, 10, 10, 10);
        customTitle.setGravity(Gravity.CENTER);
        customTitle.setTextColor(Color.WHITE);
        customTitle.setTextSize(20);

        dialog = new AlertDialog.Builder(getActivity())
                .setCustomTitle(customTitle)
                .setView(contentView)
                .setPositiveButton(R.string.OK, null)
                .create();
        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the cached dialog here makes the next onCreateDialog build a fresh one against
        // the current activity.
        dialog = null;
    }
}
