/*
 * Stateless static helpers for views and resources: dp-to-pixel conversion, positioned Toast
 * factories, resource lookup by type name, a Play services availability check that shows an error
 * dialog, a List-to-array copy, and getting the Activity behind a View.
 */
package jp.dranelix.app.naplib;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.util.List;

public class UiUtils {
    /* == 画面制御ユーティリティ == */

    /**
     * ＤＰ値を画面のサイズに合わせたサイズに変換する。
     * @param context   Context
     * @param dp        dp定義の値
     * @return int      画面のピクセルサイズに変換した値
     */
    public static int dpToPx(Context context, int dp) {
        // Scales by display density and adds 0.5 before truncation so halves round up: 16 dp at
        // density 2.75 gives 44.0 + 0.5 = 44.5, truncated to 44; 3 dp at density 1.5 gives 4.5 +
        // 0.5 = 5.0, so 5.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (int) (dp * metrics.density + 0.5f);
    }

    /**
     * Each factory returns the toast without showing it, which is why the lint warning is
     * suppressed; callers must call show() themselves.
     */
    @SuppressLint("ShowToast")
    public static Toast makeCenteredToast(Context context, String text, int length) {
        Toast toast = Toast.makeText(context,text,length);
        toast.setGravity(Gravity.CENTER, 0, 0);
        return toast;
    }

    @SuppressLint("ShowToast")
    public static Toast makeCenteredResToast(Context context, int textResId, int length) {
        Toast toast = Toast.makeText(context,textResId ,length);
        toast.setGravity(Gravity.CENTER, 0, 0);
        return toast;
    }

    @SuppressLint("ShowToast")
    public static Toast makeTopResToast(Context context, int textResId, int length) {
        Toast toast = Toast.makeText(context,textResId ,length);
        // TOP|CENTER places the toast centered horizontally at the top edge, with no offset.
        toast.setGravity(Gravity.TOP|Gravity.CENTER, 0, 0);
        return toast;
    }

    /* == Resource Helper == */

    public enum ResourceType {
        /**
         * Each constant carries the resource type name that getIdentifier expects, so the
         * lower-case constant names match the resource folders.
         */
        string("string")
        , drawable("drawable")
        , mipmap("mipmap")
        ;
        private final String typeName;
        ResourceType(String typeName) { this.typeName = typeName; }

        public String getTypeName() { return typeName; }
    }
    /**
     * Resource ID を、Resourcetype(定数)と名前を指定して取得する。
     * @param context   Context
     * @param type      ResourceType
     * @param name      リソース名
     * @return textId   取得したリソースのID。無い場合は０を返す。
     */
    public static int getResourceId(Context context,ResourceType type, String name){
        // getIdentifier returns 0 when no resource of that type and name exists in this app's
        // package.
        return  context.getResources().getIdentifier(
                name,
                type.getTypeName(),
                context.getPackageName());
    }

    /* == View Assister == */

    public static void setClickListeners(View view, View.OnClickListener listener ,View.OnLongClickListener longListener) {
        view.setOnClickListener(listener);
        view.setOnLongClickListener(longListener);
    }

    /**
     * Google Play開発者サービスの準備ができているかチェック。
     *    できていなければエラーダイアログを出す。
     * @param activity 呼び出し元のアクティビティ
     * @param requestCode エラーダイアログのリクエストコード
     * @return Google Play開発者サービスが利用可能であれば true 、そうでなければ false を返す。
     */
    public static boolean checkPlayServices(Activity activity, int requestCode) {
        GoogleApiAvailability api = GoogleApiAvailability.getInstance();
        int status = api.isGooglePlayServicesAvailable(activity);
        if (status != ConnectionResult.SUCCESS) {
            // The dialog carries the given request code; the method returns false at once, without
            // waiting for the user.
            GoogleApiAvailability.getInstance().getErrorDialog(activity, status, requestCode).show();
            return false;
        } else {
            return true;
        }
    }

    public static String[] toStringArray(List<String> list) {
        return list.toArray(new String[list.size()]);
    }

    public static Activity getActivity(View view) {
        // Throws ClassCastException if the view's context is not itself an Activity, for example a
        // wrapping context.
        return (Activity) view.getContext();
    }
}
