/*
 * Decides whether to show a welcome or what's-new dialog by comparing the version code and name
 * stored in default SharedPreferences with the installed package's. It picks the install, update
 * or minor-update message map (keys "title" and "message") and shows a non-cancelable AlertDialog.
 * Pressing OK stores the current version and sends RESULT_OK to the activity through a pending
 * result under the stored request code. When nothing is to be shown for a changed version, the
 * version is stored at once, so the next launch reports no change.
 */
package jp.dranelix.app.naplib;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 初回インストール時や、バージョンアップ時にウェルカムメッセージをだす。
 *   基本方針
 *  初回インストール時と、バージョンアップ時と、マイナーバージョンアップ時に表示したいメッセージを切り替えて表示し、
 *
 *  何もバージョン変更していない場合、表示を抑制する。
 */
public class WhatsNewDialog {

    /**
     * Static, so it is shared by every dialog and overwritten by each showWhatsNewDialog call; the
     * OK handler reads it when pressed, not when the dialog was built.
     */
    private static int requestCode; // createPendingResult用のリクエストコード

    /**
     * Always starts with showFlag true, so a dialog appears whenever the version changed and the
     * matching message map is non-null.
     */
    public static boolean showWhatsNew(
            Activity activity,
            int requestCode,
            HashMap<String,String> installMessage ,
            HashMap<String,String> updateMessage  ,
            HashMap<String,String> arrangeMessage ,
            int iconId
    ) {
        return showWhatsNewDialog(
                activity,requestCode,
                installMessage,
                updateMessage,
                arrangeMessage,iconId, true );
    }

    public static boolean showWhatsNewDialog(
            Activity activity,
            int requestCode,
            HashMap<String,String> installMessage,
            HashMap<String,String> updateMessage ,
            HashMap<String,String> arrangeMessage,
            int iconRes , boolean showFlag) {
        AppLog.debugTagged("WNewDlog" , "show()");
        WhatsNewDialog.requestCode = requestCode;

        // State 0 leaves preferences untouched and returns false. State 1 replaces the passed flag
        // with its null check, so even false becomes true when installMessage exists. States 2 and
        // 3 keep the passed flag unless their map is null. For example, flag false with state 2
        // skips the dialog but still records the new version.
        switch (getVersionUpdateState(activity)) {
            case 0:
                showFlag = false;
                break;
            case 1:
                showFlag = (installMessage != null);
                showDialog(activity, installMessage, iconRes, showFlag);
                break;
            case 2:
                if (updateMessage == null) {
                    showFlag = false;
                }
                showDialog(activity,updateMessage,iconRes,showFlag);
                break;
            case 3:
                if (arrangeMessage == null) {
                    showFlag = false;
                }
                showDialog(activity,arrangeMessage,iconRes,showFlag);
                break;
            default:
        }

        // true means a dialog is on screen; in that case the version is written only when OK is
        // pressed.
        return showFlag;
    }

    private static void showDialog(
            final Activity activity,
            final Map<String,String> message,
            final int iconRes,
            final boolean showFlag) {

            // Skipping still saves the current version, so the same change is not reported on the
            // next launch.
            if(!showFlag) {
                AppLog.warn("WNewDlog","What's New ダイアログ：表示フラグOFFなので、表示しません。");
                saveCurrentVersion(activity);
                return;
            }

            if(message==null) { return; }

            // A key missing from the map gives null, which the builder receives as is.
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(message.get("title"));

            if(iconRes != 0)
                builder.setIcon(iconRes);

            builder.setMessage(message.get("message"));
            // Not cancelable, so back or outside taps cannot close it without the OK handler
            // saving the version; if the activity goes away before OK, the dialog comes back on
            // the next launch.
            builder.setCancelable(false);
            DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    // Saving comes before the result is sent, so the version is recorded even when
                    // delivery fails.
                    saveCurrentVersion(activity);
                    // ActivityがResultを受け取れる場合は戻す
                    final Intent intent = new Intent();
                    // Hands RESULT_OK back to the activity under the stored request code; the
                    // CanceledException is swallowed when the result cannot be delivered; a host that makes
                    // no pending result gets none.
                    final PendingIntent pendingIntent = activity.createPendingResult(
                            requestCode,intent,PendingIntent.FLAG_ONE_SHOT);
                    try {
                        if (pendingIntent != null) pendingIntent.send(Activity.RESULT_OK);
                    } catch (PendingIntent.CanceledException e) {
                    }
                }
            };

            builder.setPositiveButton(AppResources.StringRes.OK, clickListener);
            builder.create();
            builder.show();

    }


    /**
     * インストールしたのが初回かバージョンアップかをチェックします。
     * @param context   Context
     * @return 変更がない場合 0 、新規インストールの場合 1 、バージョンアップの場合 2　、切り捨て番号の更新だけの場合は 3
     */
    public static int getVersionUpdateState(Context context) {
        // Example: stored code 12 with name "1.2" and installed code 13 with name "1.3" differ,
        // the old code is not 0, the names reduce to 12 and 13, so the result is 2. With the name
        // "1.2" on both sides and codes 12 to 13 the result is 3. Nothing stored reads as code 0,
        // so any nonzero installed code yields 1.
        AppLog.debugTagged("WNewDlog","checkNew()");
        SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(context);
        PackageUtils.VersionInfo verInfo = PackageUtils.getVersionInfo(context);
        int nowVerCode = verInfo.versionCode;
        String nowVerName = verInfo.versionName;
        int oldVerCode = preference.getInt("VersionCode", 0);
        String oldVerName = preference.getString("VersionName", "0");

        AppLog.debugTagged("WNewDlog","Version Code old:" + oldVerCode);
        AppLog.debugTagged("WNewDlog","Version Code now:" + nowVerCode);
        AppLog.debugTagged("WNewDlog","Version Name old:" + oldVerName);
        AppLog.debugTagged("WNewDlog","Version Name now:" + nowVerName);

        if (oldVerCode==nowVerCode) {
            AppLog.debugTagged("WNewDlog","初回起動ではない");
            return 0;
        } else if (oldVerCode==0) {
            AppLog.debugTagged("WNewDlog","初回インストール");
            return 1;
        } else {
            // All non-digits are stripped and the remaining digits are read as one integer, so
            // "1.10" and "11.0" both become 110 and compare equal; a name with no digits, or more
            // digits than an int holds, throws NumberFormatException.
            int oldVerMajor = Integer.parseInt(oldVerName.replaceAll("[^0-9]",""));
            int nowVerMajor = Integer.parseInt(nowVerName.replaceAll("[^0-9]",""));
            AppLog.debugTagged("WNewDlog","M ver old:" + oldVerMajor);
            AppLog.debugTagged("WNewDlog","M ver now:" + nowVerMajor);
            if (oldVerMajor!=nowVerMajor) {
                AppLog.debugTagged("WNewDlog","バージョンアップ");
                return 2;
            }
            else {
                // バージョン名の数字が同じであれば、マイナーバージョンアップとみなす
                AppLog.debugTagged("WNewDlog","マイナーバージョンアップ");
                return 3;
            }
        }
    }

    /**
     * 最新のバージョン情報を保存する
     * @param context   Context
     */
    public static void saveCurrentVersion(Context context) {
        // apply() writes to disk asynchronously, but the in-memory preferences change at once, so
        // a following getVersionUpdateState returns 0.
        SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(context);
        int verCode = PackageUtils.getVersionCode(context);
        String verName = PackageUtils.getVersionName(context);
        SharedPreferences.Editor editor = preference.edit();
        editor.putInt("VersionCode",verCode);
        editor.putString("VersionName",verName);
        editor.apply();
    }

    /**
     * 保存されているバージョン情報を取得する。
     * @param context Context
     * @return        VersionCode
     */
    public static int getSavedVersionCode(Context context) {
        SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(context);
        // 0 when nothing has been saved, the same value getVersionUpdateState treats as a fresh
        // install.
        return preference.getInt("VersionCode",0);
    }
}
