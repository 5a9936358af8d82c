package jp.dranelix.app.naplib;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

//-----------------------------------------------------------------------------
// クラス名 : VersionDialog
// 機能概要 : AppVersionを表示するダイアログ
//-----------------------------------------------------------------------------
public class VersionDialog {

    private Activity activity;
    /**
     * Built once in the constructor and shown again by each show call.
     */
    private VersionDialogFragment dialog;

    //-------------------------------------------------------------------------
    // メソッド名 : VersionDialog
    // コンストラクタ
    //-------------------------------------------------------------------------
    public VersionDialog(Activity activity, String appName, int imageId, String copyRightYears, boolean isDebug) {
        dialog = VersionDialogFragment.newInstance(activity, appName, imageId, copyRightYears, isDebug);
        this.activity = activity;
    }

    //-------------------------------------------------------------------------
    // メソッド名 : show
    // ダイアログを開く
    //-------------------------------------------------------------------------
    public void show() {
        // Uses the framework fragment manager, which matches the android.app DialogFragment the
        // fragment extends.
        dialog.show(activity.getFragmentManager(), "dialog");
    }

    public static class VersionDialogFragment extends DialogFragment {
        /**
         * Filled from the arguments in onCreateDialog, so they come back the same after the
         * fragment is recreated.
         */
        private boolean debugMode;
        private String appName;
        private int appImageId;
        private String copyrightText;

        //---------------------------------------------------------------------
        // メソッド名 : newInstance
        // インスタンス取得
        //---------------------------------------------------------------------
        public static VersionDialogFragment newInstance(Activity context,
                                                        String appName, int imageId,
                                                        String copyRightYears, boolean isDebug) {
            VersionDialogFragment dialog = new VersionDialogFragment();

            // The keys written here have to match the ones read in onCreateDialog.
            Bundle args = new Bundle();
            args.putString("appName", appName);
            args.putInt("appImageId", imageId);
            args.putString("copyRY", copyRightYears);
            args.putBoolean("df", isDebug);

            dialog.setArguments(args);

            return dialog;
        }

        //---------------------------------------------------------------------
        // メソッド名 : onCreateDialog
        // 画面の生成処理
        //---------------------------------------------------------------------
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            if (debugMode) Log.d("VerDialog", "onCreateDialog()");

            appName = getArguments().getString("appName");
            appImageId = getArguments().getInt("appImageId");
            copyrightText = getArguments().getString("copyRY");
            debugMode = getArguments().getBoolean("df");

            Dialog dialog = new Dialog(getActivity());
            // requestFeature throws once content has been set, so it has to run before
            // setContentView.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
            dialog.setContentView(AppResources.LayoutRes.version_dialog);
            // With a transparent window background, only the version_dialog layout's own drawing
            // shows.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Each of these IDs has to exist in version_dialog; a missing one gives null and a
            // NullPointerException on the next call.
            View okButton = dialog.findViewById(AppResources.IdRes.vd_positive_button);
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (debugMode) Log.d("VerDialog", "onClick()");
                    dismiss();
                }
            });

            TextView appNameView = (TextView) dialog.findViewById(AppResources.IdRes.vd_textAppName);
            appNameView.setText(appName);
            // The icon goes to the left of the name at its intrinsic size.
            appNameView.setCompoundDrawablesWithIntrinsicBounds(android.support.v4.content.ContextCompat.
                    getDrawable(getActivity(), appImageId), null, null, null);


            TextView versionView = (TextView) dialog.findViewById(AppResources.IdRes.vd_textViersion);
            // Debug mode adds a marker after the version, e.g. "Version 1.2.0 デバッグ中". A true
            // "DEBUG1" preference then adds "(1)", so both can apply: "Version 1.2.0 デバッグ中(1)".
            if (debugMode) {
                versionView.setText(String.format("Version %s デバッグ中", PackageUtils.getVersionName(getActivity())));
            } else {
                versionView.setText(String.format("Version %s", PackageUtils.getVersionName(getActivity())));
            }
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
            boolean commanded = prefs.getBoolean("DEBUG1", false);
            if (commanded) {
                versionView.setText(String.format("%s(1)", versionView.getText()));
            }

            TextView copyrightView = (TextView) dialog.findViewById(AppResources.IdRes.vd_textCopyR);
            copyrightView.setText("Copyright©" + copyrightText + " Taro SUZUKI");

            if (debugMode) Log.d("VerDialog", "onCreateDialog()E");
            return dialog;
        }
    }

}
