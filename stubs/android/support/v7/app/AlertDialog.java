// Stand-in for the Android support library's v7 AlertDialog: wraps the framework AlertDialog.
package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface.OnClickListener;
import android.content.DialogInterface.OnMultiChoiceClickListener;
import android.view.View;

/**
 * Unlike the support library's AlertDialog, which is itself a Dialog subclass, this one only wraps
 * the framework dialog and offers just show and dismiss.
 */
public class AlertDialog {
    private final android.app.AlertDialog dialog;

    AlertDialog(android.app.AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void show() { dialog.show(); }
    public void dismiss() { dialog.dismiss(); }

    public static class Builder {
        private final android.app.AlertDialog.Builder b;

        public Builder(Context context) {
            b = new android.app.AlertDialog.Builder(context);
        }

        public Builder setTitle(int id) { b.setTitle(id); return this; }
        public Builder setTitle(CharSequence s) { b.setTitle(s); return this; }
        public Builder setMessage(int id) { b.setMessage(id); return this; }
        public Builder setMessage(CharSequence s) { b.setMessage(s); return this; }
        public Builder setView(View v) { b.setView(v); return this; }
        public Builder setItems(CharSequence[] items, OnClickListener l) { b.setItems(items, l); return this; }
        public Builder setMultiChoiceItems(CharSequence[] items, boolean[] checked, OnMultiChoiceClickListener l) { b.setMultiChoiceItems(items, checked, l); return this; }
        public Builder setPositiveButton(int id, OnClickListener l) { b.setPositiveButton(id, l); return this; }
        public Builder setPositiveButton(CharSequence s, OnClickListener l) { b.setPositiveButton(s, l); return this; }
        public Builder setNegativeButton(int id, OnClickListener l) { b.setNegativeButton(id, l); return this; }
        public Builder setNegativeButton(CharSequence s, OnClickListener l) { b.setNegativeButton(s, l); return this; }
        public Builder setNeutralButton(int id, OnClickListener l) { b.setNeutralButton(id, l); return this; }
        public Builder setOnCancelListener(android.content.DialogInterface.OnCancelListener l) { b.setOnCancelListener(l); return this; }

        public AlertDialog create() {
            return new AlertDialog(b.create());
        }

        public AlertDialog show() {
            AlertDialog d = create();
            d.show();
            return d;
        }
    }
}
