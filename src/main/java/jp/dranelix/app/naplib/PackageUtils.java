/*
 * Reads this app's version code, version name and label from the PackageManager. getPackageInfo is
 * the one lookup. The extract helpers turn a missing PackageInfo into 0 or an empty string, so
 * callers get a value rather than a null PackageInfo. VersionInfo holds both values from a single
 * lookup.
 */
package jp.dranelix.app.naplib;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

//-----------------------------------------------------------------------------
// クラス名 : PackageUtils
// 機能概要 : PackageInfo-VersionInfo-
//-----------------------------------------------------------------------------
public class PackageUtils {
    
    //-------------------------------------------------------------------------
    // クラス名 : VersionInfo
    // 機能概要 : VersionInfo
    //-------------------------------------------------------------------------
    public static class VersionInfo {
        public VersionInfo(int code, String name) {
            versionCode = code;
            versionName = name;
        }
        public int versionCode;
        public String versionName;
    }
    
    //-------------------------------------------------------------------------
    // メソッド名 : getVersionInfo
    // VersionInfo取得
    //-------------------------------------------------------------------------
    public static VersionInfo getVersionInfo(Context c) {
        // One lookup supplies both fields, instead of a separate lookup in each of getVersionCode
        // and getVersionName.
        PackageInfo packageInfo = getPackageInfo(c);
        int versionCode = extractVersionCode(packageInfo);
        String versionName = extractVersionName(packageInfo);
        return new VersionInfo(versionCode, versionName);
    }
    
    //-------------------------------------------------------------------------
    // メソッド名 : getVersionName
    // VersionName取得
    //-------------------------------------------------------------------------
    public static String getVersionName(Context c) {
        return extractVersionName(getPackageInfo(c));
    }
    
    private static String extractVersionName(PackageInfo pInfo) {
        // A failed lookup gives "", so a caller such as the version dialog shows "Version " with
        // nothing after it.
        if(pInfo == null) return "";
        return pInfo.versionName;
    }
    
    //-------------------------------------------------------------------------
    // メソッド名 : getVersionCode
    // VersionCode取得
    //-------------------------------------------------------------------------
    public static int getVersionCode(Context c) {
        return extractVersionCode(getPackageInfo(c));
    }
    
    private static int extractVersionCode(PackageInfo pInfo) {
        // A failed lookup gives 0.
        if(pInfo == null) return 0;
        return pInfo.versionCode;
    }
    
    //-------------------------------------------------------------------------
    // メソッド名 : getPackageInfo
    // PackageInfo取得
    //-------------------------------------------------------------------------
    public static PackageInfo getPackageInfo(Context c) {
    	PackageInfo info = null;
    	try {
			// On NameNotFoundException the trace is printed and null is returned, which the
			// extract helpers map to their defaults.
			info = c.getPackageManager().getPackageInfo(c.getPackageName(), PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}	
        return info;
    }
    
    public static String getAppLabel(Context c) {
        ApplicationInfo appInfo = c.getApplicationInfo();
        // labelRes is the string resource ID of the label. A manifest label given as plain text
        // leaves it 0, and getString throws Resources.NotFoundException for that.
        int labelRes = appInfo.labelRes;
        return c.getString(labelRes);
    }
}
