/*
 * Tracks the device position through the Google Play services fused location provider, keeps the
 * best recent fix, and shows its status and reverse-geocoded address in views the caller supplies.
 * The constructor builds a GoogleApiClient and starts connecting. setLocationServiceEnabled(true)
 * checks permission and either requests fused updates at once or connects first, and onConnected
 * restarts them while locationRequested is set. Each fix from the LocationCallback passes through
 * updateLocation into updateLastLocation. A fix is accepted only if it is newer and at least as
 * accurate, or if the stored fix is five minutes old; accepted fixes tint the status icon and
 * start a background Geocoder lookup whose text is posted back to addressView.
 * getLastLocationCoords reads the same stored fix and returns null once it is over five minutes
 * old.
 */
package jp.dranelix.app.naplib;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import java.io.IOException;
import java.util.Date;
import java.util.List;

/**
 * 位置情報フィルタ処理
 */

public class LocationHelper implements ResultCallback {

    /**
     * Written only by updateLastLocation; the geocoding thread started in updateGpsStatusView
     * reads it again when that thread runs, so it may already see a later fix.
     */
    private Location lastLocation;  // 最後に受け取った直近の Location 情報

    // State
    private GoogleApiClient apiClient;
    private FusedLocationProviderClient fusedClient;
    private LocationRequest locationRequest;
    /**
     * Set by startLocationUpdates and cleared by stopLocationUpdates; onConnected restarts updates
     * only while it is true, so a connection that completes after a stop does not resume them.
     */
    private boolean locationRequested = false;
    private com.google.android.gms.location.LocationListener locationListener;
    /**
     * Registered with the fused client by startLocationUpdates and removed by stopLocationUpdates
     * using this same instance.
     */
    private LocationCallback locationCallback;
    private static LocationListener legacyLocationListener;
    private static LocationManager primaryLocationManager;
    private static LocationManager backupLocationManager;
    private static LocationManager fallbackLocationManager;
    private static LocationListener gpsLocationListener;
    private static LocationListener networkLocationListener;

    // for Status
    private ImageView statusIcon = null;
    /**
     * Image resource and raw color int for statusIcon: the resource is set when updates start, and
     * the color is applied by tintView on each accepted fix.
     */
    private int enabledIconRes = 0;
    private int disabledIconRes = 0;
    private int activeColor = 0;


    // 位置情報ステータス表示用
    private LinearLayout statusView = null;
    private ImageView    gpsStatusIcon = null;
    private TextView     addressView = null;
    private int statusIconId = 0;
    /**
     * ARGB colors resolved in setStatusView; enabledColor is what updateGpsStatusView applies to
     * gpsStatusIcon after each accepted fix.
     */
    private int enabledColor = 0;
    private int disabledColor = 0;


    private Activity activity;

    /**
     * Receives a location-settings check result; the cast throws ClassCastException if the result
     * is not a LocationSettingsResult.
     */
    @Override
    public void onResult(Result result) {
        onLocationSettingsResult((LocationSettingsResult) result);
    }

    /* == Constructor == */
    public LocationHelper(Activity activity) {
        // Created before connecting, so the callback already exists for any later start to
        // register.
        createLocationCallback();    // Define the callback for what to do when locations are retrieved

        initialize(activity);
    }

    private void initialize(Activity activity) {
        // Shows the Play services error dialog when services are unavailable; the boolean result
        // is not checked, so construction continues either way.
        UiUtils.checkPlayServices(activity, 0);
        // The activity must be stored before buildApiClient, because the client builder, the fused
        // client and the permission checks all use it.
        this.activity = activity;

        buildApiClient();
        // connect() is asynchronous; updates are requested in onConnected only after
        // setLocationServiceEnabled(true) has set locationRequested.
        if (!apiClient.isConnected()) {
            apiClient.connect();
        }
    }

    /**
     * 位置情報ステータスを表示するビューを追加する。
     * @param parentView    ステータス表示のレイアウト
     * @param statusIconObj ステータス表示のアイコン
     * @param addressText   ステータス表示の文字列
     * @param alphaStatusIcon
     * @param activeColor
     * @param inactiveColor
     */
    public void setStatusView(LinearLayout parentView, ImageView statusIconObj, TextView addressText, int alphaStatusIcon, int activeColor, int inactiveColor) {
        // Relies on activity already being set by the constructor, because the two color arguments
        // are resource IDs that ContextCompat resolves to ARGB values here.
        AppLog.debugTagged("GPS_S","setStatusView()3");
        statusView = parentView;
        gpsStatusIcon = statusIconObj;
        addressView = addressText;
        statusIconId = alphaStatusIcon;
        this.enabledColor = ContextCompat.getColor(activity,activeColor);
        this.disabledColor = ContextCompat.getColor(activity,inactiveColor);
    }


    public void setLocationServiceEnabled(boolean on) {
        AppLog.debugTagged("GPS_S","LocationService()");
        // true subscribes to fused updates (or first connects the client) and shows statusIcon;
        // false unsubscribes and hides it; the stored fix is kept either way.
        if (on) {
            startLocationUpdates();

            if (statusIcon != null) {
                statusIcon.setImageResource(enabledIconRes);
                statusIcon.setVisibility(View.VISIBLE);
            }

        } else {
            stopLocationUpdates();

            if (statusIcon != null) {
                statusIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * さいごの位置情報を取得する。
     *    タイムスタンプが一定時間以上の場合は、nullを返す。（再チェック)
     * @return double[3]  位置情報の３要素の配列
     * <pre>
     *             [0]=latitude, [1]=longitude, [2]は未使用
     *             緯度、経度
     * </pre>
     */
    public double[] getLastLocationCoords() {
        // Returns the stored fix only while it is at most 300000 ms (five minutes) old, measured
        // from the fix's own timestamp to the current wall clock: a fix 240 s old yields
        // coordinates, one 360 s old yields null, and the fix itself stays stored.
        AppLog.debugTagged("GPS_S","getLocation()");
        if(lastLocation ==null) {
            AppLog.debugTagged("GPS_S"," location == null");
            return null;
        }
        // 古かったらnull
        long now = new Date().getTime();
        if ((now - lastLocation.getTime()) <= 300000) {
            AppLog.debugTagged("GPS_S"," location != null");
            return toCoordinates(lastLocation);
        } else {
            return null;
        }
    }
    /**
     * 戻り値をフラットな 3桁 の double[] で返す
     * @param location Location
     * @return double[] (緯度・経度・未使用）
     */
    private double[] toCoordinates(Location location) {
        AppLog.debugTagged("GPS_S", "Location2Double3()");
        if (location == null) {
            AppLog.debugTagged("LOG_TAG", "  location==null");
            return null;
        }
        // Slot 2 is left at Java's default 0.0.
        double[] code = new double[3];
        code[0] = lastLocation.getLatitude();
        code[1] = lastLocation.getLongitude();
        AppLog.debugTagged("LOG_TAG", String.valueOf(code[0])+"/"+ String.valueOf(code[1]));
        return code;
    }

    /**
     * Common sink for fused results: null fixes are dropped, and the status views refresh only
     * when updateLastLocation actually replaced the stored fix, so a rejected fix leaves the shown
     * address as it was.
     */
    private void updateLocation(Location location) {
        AppLog.debugTagged("GPS_S","setLastKnownLocation()");
        if(location !=null) {
            AppLog.debugTagged("GPS_S","新たに取得した位置情報を設定します。");
            boolean newLocationAdded = updateLastLocation(location);
            if (newLocationAdded) {
                AppLog.debug("GPS ステータスアイコンの色を変更する");
                tintView(statusIcon, activeColor);
                updateGpsStatusView(enabledColor);
            }
        }
    }


    /**
     * 位置情報のデータを保存する。
     * @param location Location
     * @return 位置情報を更新できたらtrue。新規に設定した場合。
     *         以下のいずれかの場合、新しい情報とみなす。
     *         １）　前の位置情報がない場合
     *         ２）　新しい情報の時刻が新しく、精度が同等以上の場合
     *         ３）　新しい情報の時刻が新しく、精度は下がるが、前の情報から5分以上経過している場合
     */
    private boolean updateLastLocation(Location location) {
        // Worked example: the stored fix has time T and accuracy 20 m. A fix at T+10 s with 15 m
        // replaces it. A fix at T+10 s with 50 m replaces it only if the wall clock is at least
        // 300000 ms past T. Any fix timestamped at or before T is rejected whatever its accuracy.
        // A smaller getAccuracy() means a tighter radius, so <= also accepts a newer fix of equal
        // accuracy.
        AppLog.debugTagged("GPS_S", "setLocation()");
        // initialize
        boolean isNewLocation = false;
        if (location==null) {
            AppLog.debugTagged("GPS_S","location==null");
            return isNewLocation;
        }
        // it means there is no data yet
        if (this.lastLocation ==null) {
            AppLog.debugTagged("GPS_S", " location_data==null");
            this.lastLocation = location;
            isNewLocation = true;
            AppLog.debugTagged("GPS_S", " set location_data");
        } else {   // when the data exists
            boolean isNewer  = false;
            // check stamps
            if(location.getTime() > this.lastLocation.getTime()) {
                isNewer  |= true;
            }
            if(isNewer ) {
                // check accuracy
                if(location.getAccuracy() <= this.lastLocation.getAccuracy()) {
                    AppLog.debugTagged("GPS_S",
                            "setLocation:set new location");
                    this.lastLocation = location;
                    isNewLocation = true;
                } else {
                    AppLog.debugTagged("GPS_S","setLocation:Accuracy Large");
                    // timeout check
                    long currentTime = new Date().getTime();
                    // The age runs from the stored fix to now, not to the new fix's timestamp.
                    long passTime = currentTime - this.lastLocation.getTime();
                    int LOCATION_IGNORE_TIME = 5 * 60 * 1000;   // ms
                    if(passTime>=LOCATION_IGNORE_TIME) {
                        AppLog.debugTagged("GPS_S","setLocation:set new location");
                        this.lastLocation = location;
                        isNewLocation = true;
                    }
                }
            } else {
                AppLog.debugTagged("GPS_S","  time Older");
            }
        }
        return isNewLocation;
    }

    /**
     * Skips null or hidden views, so an icon that is not shown is never tinted; the argument goes
     * straight to setColorFilter as a color value, not as a resource ID.
     */
    private void tintView(ImageView view, int colorResource) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        view.setColorFilter(colorResource);
    }

    /**
     * GPSの状態を表示する
     * @param color アイコンの色
     */
    private void updateGpsStatusView(final int color) {
        // Does nothing unless statusView and gpsStatusIcon are both set and visible and a fix is
        // stored; addressView may be null, and then only the icon is tinted.
        AppLog.debugTagged("GPS_S","setGpsStatusView()");

        if(statusView == null || statusView.getVisibility() != View.VISIBLE) {
            AppLog.debugTagged("GPS_S","何もしません！");
            if(statusView ==null) {
                AppLog.debug("mGPSStatusView : NULL!!");
            }
            return;
        }
        if(lastLocation ==null) {
            AppLog.debugTagged("GPS_S","location_data == null");
            return;
        }
        AppLog.debugTagged("GPS_S","mGpsStatus2" + gpsStatusIcon);

        if(gpsStatusIcon == null || gpsStatusIcon.getVisibility() != View.VISIBLE) { return; }

        // The Handler binds to the calling thread's Looper, so the view update goes back to the
        // thread that delivers location results; constructing it on a thread without a Looper
        // throws.
        final Handler handler = new Handler();
        AppLog.debugTagged("GPS_S","こここ1");
        // Geocoding runs on a new thread because Geocoder.getFromLocation blocks on network I/O;
        // every accepted fix starts its own thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                AppLog.debugTagged("GPS_S","GPSステータス更新開始");

                AppLog.debugTagged("GPS_S","GPSステータス住所取得「開始」");
                String localAddress = getAddress(activity, lastLocation);

                // 住所から国名と郵便番号の部分を除去する
                if(localAddress!=null) {
                    // Removes everything from the country name through the postal code and any
                    // spaces after it, so "日本、〒100-0001 東京都千代田区" becomes "東京都千代田区"; text without
                    // that pattern passes through unchanged.
                    localAddress = localAddress.replaceFirst("日本.*〒[0123456789-]+ *", "");
                }
                AppLog.debugTagged("GPS_S","GPSステータス住所取得「完了」" + String.valueOf(lastLocation));
                AppLog.debugTagged("GPS_S", "住所:" + localAddress);
                final String address = localAddress;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the Handler's thread, which keeps all view access off the
                        // geocoding thread.
                        gpsStatusIcon.setColorFilter(color);
                        if (addressView !=null) {
                            AppLog.debugTagged("GPS_S","localString:" + address);
                            if (address != null) {
                                addressView.setText(address);
                            }
                        }
                    }
                });
                AppLog.debugTagged("GPS_S","GPSステータス更新終了");
            }
        }).start();
    }

    /* == Geo Locating == */

    /**
     * 住所を取得します。
     * @param activity     アクティビティ
     * @param location     位置情報
     * @return             住所を取得。位置情報が無ければ ""
     */
    public static String getAddress(Activity activity, Location location) {
        // A null location yields an empty string, not the coordinate text that lookupAddress would
        // produce.
        if(location==null) {
            AppLog.debugTagged("GPS_S", "位置情報が無ければ、\"\"を返す。");
            return "";
        }
        return lookupAddress(activity, location.getLatitude(), location.getLongitude());
    }

    /**
     * 住所をラフに取得します。
     * @param activity      アクティビティ
     * @param latitude      緯度
     * @param longitude     経度
     * @return              住所を取得。特定できなければ緯度・経度の文字列を返す。
     */
    public static String lookupAddress(Activity activity, double latitude, double longitude) {
        AppLog.debugTagged("GPS_S","getAddress()");
        String address = activity.getString(AppResources.StringRes.Latitude)+ String.format("%.4f",latitude);
        address += "," + activity.getString(AppResources.StringRes.Longitude) + String.format("%.4f", longitude);
        String coordinates = address;

        if (!NetworkUtils.isNetworkAvailable(activity)) {
            AppLog.errorTagged("GPS_S","Geocoder：ネットワークが使えない！！");
            return address;
        }
        AppLog.debugTagged("GPS_S","Geocoder：住所取得「開始」");
        Geocoder geoCoder = new Geocoder(activity);
        List<Address> list_address;
        try {
            // ネットワーク接続が必要な同期処理
            list_address = geoCoder.getFromLocation(latitude, longitude, 2);
            if (!list_address.isEmpty()) {
                AppLog.debugTagged("GPS_S", "Geocoder：list_address:" + list_address);
                address = list_address.get(0).getAddressLine(1);
                AppLog.debugTagged("GPS_S", "Geocoder：list_address.size():" + list_address.size());
                AppLog.debugTagged("GPS_S", "Geocoder：getMaxAddressLineIndex:" + list_address.get(0).getMaxAddressLineIndex());
                AppLog.debugTagged("GPS_S", "Geocoder：getAddressLine(0):" + list_address.get(0).getAddressLine(0));
                AppLog.debugTagged("GPS_S", "Geocoder：getAddressLine(1):" + list_address.get(0).getAddressLine(1));
                address = list_address.get(0).getAddressLine(0);
                if (address == null) {
                    address = coordinates;
                    AppLog.debugTagged("GPS_S", "getAddressLine(0)がnullなので、緯度・経度を使用します。");
                }
                AppLog.debugTagged("GPS_S", "Geocoder：住所取得「完了」" + address);
            } else {
                AppLog.errorTagged("GPS_S", "Geocoder：住所が特定できませんでした");
            }
        } catch (IOException e) {
            e.printStackTrace();
            AppLog.debugTagged("GPS_S", "Geocoder：Err");
        }
        return address;
    }

    /* == Utilities == */
    public boolean hasLocationPermission() {
        // Goes through isLocationPermissionGranted, which requests the permissions when they are
        // missing, so calling this can show the system permission prompt.
        return isLocationPermissionGranted(activity);
    }

    public static boolean isLocationPermissionGranted(Activity activity) {
        return checkLocationPermission(activity, true);
    }

    /**
     *  位置情報取得に関わるパーミッションチェック
     * @param activity                  アクティビティ
     * @param useSystemSettingsIfNever  許可されていない場合にパーミッションを要求する
     * @return 許可されていれば true
     */
    public static boolean checkLocationPermission(Activity activity, boolean useSystemSettingsIfNever) {
        // Both coarse and fine location must be granted; if either is missing the result is false
        // and, when the flag is set, both are requested together under a fixed request code that
        // reaches the activity's onRequestPermissionsResult. The request is asynchronous, so the
        // false return never reflects the user's answer. Below Android 6 (M) there are no runtime
        // permissions and the result is always true.
        boolean allow = true;
        // 1. PERMISSIONの　Granted or Denied　チェックこれはM以上で分岐
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean permissionNgC = (ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED);
            boolean permissionNgP = (ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED);
            if (permissionNgC || permissionNgP) {
                AppLog.debugTagged("GPS_S","パーミッション NG");
                if (useSystemSettingsIfNever) {
                    ActivityCompat.requestPermissions(
                            activity,
                            new String[]{
                                    Manifest.permission.ACCESS_COARSE_LOCATION,
                                    Manifest.permission.ACCESS_FINE_LOCATION,
                            },
                            24173);
                }
                allow = false;
            } else {
                AppLog.debugTagged("GPS_S","パーミッション OK");
                allow = true;
            }
        }
        else {
            AppLog.debugTagged("GPS_S","Android 6 未満");
        }
        return allow;
    }

    /* == GPS checking and turning on == */

    /**
     * Builds a GoogleApiClient. Uses the addApi() method to request the LocationServices API.
     */
    protected synchronized void buildApiClient() {
        Log.i(ContentValues.TAG, "Building GoogleApiClient");
        // These callbacks run after connect(): onConnected resumes updates that were requested
        // while the client was disconnected, and a suspension reconnects at once.
        apiClient = new GoogleApiClient.Builder(activity)
                .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {

                    @Override
                    public void onConnected(Bundle connectionHint) {
                        AppLog.debugTagged("GPS_S","onConnected:" );
                        if(locationRequested) {
                            startLocationUpdates();
                        }
                    }

                    @Override
                    public void onConnectionSuspended(int cause) {
                        AppLog.debugTagged("GPS_S","onConnectionSuspended:" );
                        apiClient.connect();
                    }

                })
                .addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
                    @Override
                    public void onConnectionFailed(ConnectionResult result) {
                        AppLog.info("GPS_S","Connection failed: ConnectionResult.getErrorCode() = " + result.getErrorCode());
                    }
                })
                .addApi(LocationServices.API)
                .build();
        // LocationRequestオブジェクトを作成します。更新頻度、精度などの位置情報リクエストに関するパラメータのセットを保存します。
        createLocationRequest();
        // Prepared together with the request just above, so both exist once the constructor
        // returns.
        createLocationListener();
    }

    /**
     * 位置情報の更新間隔と精度を設定した LocationRequest を作成する。
     */
    protected void createLocationRequest() {
        // Intervals are in milliseconds: about 10 s between requested fixes, never faster than 5
        // s, with high-accuracy priority.
        locationRequest = new LocationRequest();
        locationRequest.setInterval(10000);           // アクティブ更新
        locationRequest.setFastestInterval(5000);     // パッシブ更新
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    private void createLocationListener() {
        // Forwards to updateLocation, the same path the fused LocationCallback uses.
        locationListener = new com.google.android.gms.location.LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                AppLog.debugTagged("GPS_S","onLocationChanged:" );
                updateLocation(location);
            }
        };
    }

    /**
     * Google Play Services API: Android ロケーション API:ロケーション更新のリクエスト
     */
    private void createLocationCallback() {
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                // Only the most recent location in a batched result is used; earlier ones in the
                // batch are ignored.
                Location location = locationResult.getLastLocation();
                updateLocation(location);
            }
        };
    }

    private void startLocationUpdates() {
        AppLog.debugTagged("GPS_S","startLocationService()");
        // Without both permissions nothing is subscribed and locationRequested keeps its prior
        // value.
        if(hasLocationPermission()) {
            AppLog.debugTagged("GPS_S","Permission:OK");
            locationRequested = true;
            if (!apiClient.isConnected()) {
                // 接続後に onConnected から再度呼ばれる
                AppLog.debugTagged("GPS_S","mGoogleApiClient 接続し直し");
                // locationRequested was set just above, and that is what makes onConnected call
                // back into this method.
                apiClient.connect();
            } else {
                // The fused client is fetched on each start and kept for stopLocationUpdates;
                // Looper.myLooper() ties callback delivery to the calling thread's Looper.
                fusedClient = LocationServices.getFusedLocationProviderClient(activity);
                fusedClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
            }
        }
    }

    private void stopLocationUpdates() {
        AppLog.debugTagged("GPS_S","stopLocationService()");
        // Cleared first so a pending connection does not restart updates in onConnected; if
        // updates never started, fusedClient is null and nothing is removed.
        locationRequested = false;
        if (fusedClient != null && locationCallback != null) {
            fusedClient.removeLocationUpdates(locationCallback);
        }
    }

    public boolean isLocationRequested() {
        return locationRequested;
    }

    /**
     *  The callback invoked with a
     *   LocationSettingsResult. Examines the
     *   LocationSettingsResult object and determines if
     *   location settings are adequate. If they are not,
     *   begins an Intent to bring up a dialog that lets
     *   the user update the location settings.
     */
    public void onLocationSettingsResult(LocationSettingsResult locationSettingsResult) {
        // SUCCESS starts updates; RESOLUTION_REQUIRED opens the system dialog and leaves its
        // answer to the activity; SETTINGS_CHANGE_UNAVAILABLE only logs, and any other status code
        // takes no action.
        final Status status = locationSettingsResult.getStatus();
        switch (status.getStatusCode()) {
            case LocationSettingsStatusCodes.SUCCESS:
                Log.i(ContentValues.TAG, "All location settings are satisfied.");
                startLocationUpdates();
                break;
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                Log.i(ContentValues.TAG, "Location settings are not satisfied. Show the user a dialog to" +
                        "upgrade location settings ");
                try {
                    // Show the dialog by calling startResolutionForResult(), and check the
                    // result in onActivityResult().
                    status.startResolutionForResult(activity, 2101);
                } catch (IntentSender.SendIntentException e) {
                    Log.i(ContentValues.TAG, "PendingIntent unable to execute request.");
                }
                break;
            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                Log.i(ContentValues.TAG, "Location settings are inadequate, and cannot be fixed here. Dialog " +
                        "not created.");
                break;
        }
    }
}
