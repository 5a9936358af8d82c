/*
 * Sends each analytics event to up to three services: a Google Analytics tracker, Firebase
 * Analytics and Flurry. initialize runs the setup in a fixed order: it configures the app tracker
 * from a tracking ID, then sets up Firebase, then starts Flurry when both a context and a key are
 * given. The flags trackerReady and flurryStarted record which of those steps ran, and the Google
 * Analytics and Flurry methods send nothing until their flag is set. Firebase is created on demand
 * by getFirebaseAnalytics, so its methods work even without initialize. Trackers are cached per
 * TrackerType, and the cache is read and filled under the instance lock.
 */
package jp.dranelix.app.naplib;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.crashlytics.android.Crashlytics;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Map;

//-----------------------------------------------------------------------------
// クラス名 : AnalyticsHelper
// 機能概要 : GoogleAnalyticsのヘルパークラス
//-----------------------------------------------------------------------------
public class AnalyticsHelper {
	
	private Application application = null;
	/**
	 * Static, so every instance shares one ID. getTracker reads it only when it first creates the
	 * APP_TRACKER, so a later change does not reach a tracker that is already cached.
	 */
	private static String trackingId = "UA-00000000-0";
	/**
	 * Set by enableTracking; while false, sendEvent drops Google Analytics hits.
	 */
	private boolean trackerReady = false;

	/**
	 * One Tracker per TrackerType, filled lazily by getTracker.
	 */
	private HashMap<TrackerType, Tracker> trackers;

	private FirebaseAnalytics firebaseAnalytics;
	/**
	 * Set only by startFlurry, after the agent is built with a non-empty key.
	 */
	private boolean flurryStarted = false;
	
	//-------------------------------------------------------------------------
	// メソッド名 : AnalyticsHelper
	// コンストラクタ
	//
	// 引数       : app  = Application
	//-------------------------------------------------------------------------
	AnalyticsHelper(Application app) {
		trackers = new HashMap<>();
		this.application = app;
	}
	
	//-------------------------------------------------------------------------
	// メソッド名 : initialize
	// 初期化
	//
	// 機能説明   : トラッキングID、Flurry IDを設定後、それぞれのトラッカーを
	//            設定する。
	// 引数       : context = Context
	//            idTracking = Tracking ID
	//            idFlurry = Flurry API KEY
	//-------------------------------------------------------------------------
	public void initialize(Context context, String idTracking, String idFlurry) {
		// With a null ID the tracker is not configured, trackerReady stays false and sendEvent
		// sends nothing.
		if(idTracking != null) {
			configureTracker(idTracking);
		}
		// Runs whatever the arguments are, and also logs an APP_OPEN event.
		initFirebase();

		// startFlurry also returns early on an empty key.
		if(context != null && idFlurry != null) {
			startFlurry(context, idFlurry);
		}
	}
	
	//-------------------------------------------------------------------------
	// メソッド名 : setTrackingId
	// 初期化
	//
	// 機能説明   : トラッキングIDを設定する。
	//            
	// 引数       : trackingId = Tracking ID
	//-------------------------------------------------------------------------
	private void setTrackingId(String trackingId) {
		AnalyticsHelper.trackingId = trackingId;
	}

	//-------------------------------------------------------------------------
	// TrackerType
	// 種別
	//-------------------------------------------------------------------------
	private enum TrackerType {
		APP_TRACKER,            // 利用アプリ単位でのトラッキングに使われる
		GLOBAL_TRACKER,         // アプリをまたがる全体トラッキング用
		ECOMMERCE_TRACKER       // 拡張eコマースに関するデータ用
	}
	
	//-----------------------------------------------------------------------------
	// メソッド名 : defaultTracker
	// トラッカー取得
	//
	// 機能説明   : APP_TRACKERに対応するTrackerを返却する
	//
	//-----------------------------------------------------------------------------
	private synchronized Tracker defaultTracker() {
		return getTracker(TrackerType.APP_TRACKER);
	}
	
	//-------------------------------------------------------------------------
	// メソッド名 : getTracker
	// トラッカー取得
	//
	// 機能説明   : 渡されたTracker番号に対応するTrackerを返却する
	//            存在しない場合は新規作成し、configureTracker()で設定した
	//            トラッキングIDをセットする
	//            
	// 引数       : TrackerType trackerId     Trackerの値
	//-------------------------------------------------------------------------
	private synchronized Tracker getTracker(TrackerType trackerId) {
		 // Creates each tracker once and returns the cached one after that. APP_TRACKER uses the
		 // current static trackingId; the other two types are built from XML resource
		 // configurations.
		 if (!trackers.containsKey(trackerId)) {
		     AppLog.debug("KOKO PROPERTY_ID:" + trackingId);
			 GoogleAnalytics analytics = GoogleAnalytics.getInstance(application);
			 Tracker t;
			 if(trackerId == TrackerType.APP_TRACKER) {
			   t = analytics.newTracker(trackingId);
			 } else if(trackerId == TrackerType.GLOBAL_TRACKER) {
			   t = analytics.newTracker(AppResources.XmlRes.global_tracker);
			 } else {
			   t = analytics.newTracker(AppResources.XmlRes.ecommerce_tracker);
			 }
			 t.enableAdvertisingIdCollection(true);
			 trackers.put(trackerId, t);
		  }
		  return trackers.get(trackerId);
	}
	
	//-------------------------------------------------------------------------
	// メソッド名 : configureTracker
	// トラッカーの設定
	//
	// 機能説明   : トラッキングIDを設定後、トラッキングを有効にする
	//            
	// 引数       : id = Tracking ID
	//-------------------------------------------------------------------------
	private void configureTracker(String id) {
		// The ID has to be stored first, because enableTracking creates the APP_TRACKER from the
		// static trackingId the first time it runs.
		setTrackingId(id);
		enableTracking();
	}
	
	//-----------------------------------------------------------------------------
	// メソッド名 : enableTracking
	// トラッキングの有効化
	//
	// 機能説明   : トラッキングの有効化を設定する。
	//            
	//-----------------------------------------------------------------------------
	private void enableTracking() {
		Tracker tracker = defaultTracker();
		tracker.enableAutoActivityTracking(true);
		tracker.enableAdvertisingIdCollection(true);
		// The flag is set only after the tracker is configured, so sendEvent does not send through
		// a tracker that has not been set up.
		trackerReady = true;
	}

	//-------------------------------------------------------------------------
	// メソッド名 : sendEvent
	// Analyticsイベントを送信
	//            (勝手にTrackerを取り出してイベントを送信)
	//            
	// 引数       : category           = カテゴリ
	//            action             = アクション
	//            label              = ラベル
	//-------------------------------------------------------------------------
	public void sendEvent(String category, String action, String label) {
		// Hits are dropped, not queued, while the tracker is not ready.
		if(trackerReady) {
			defaultTracker().send(new HitBuilders.EventBuilder()
					.setCategory(category)
					.setAction(action)
					.setLabel(label)
					.build()
			);
		}
	}

	//-------------------------------------------------------------------------
	// メソッド名 : initFirebase
	// Firebaseの初期化
	//            
	//-------------------------------------------------------------------------
	@SuppressLint("MissingPermission")
	protected void initFirebase() {
        // Replaces any existing instance. The logEvent call then goes through
        // getFirebaseAnalytics, which finds the field already set and so does not call
        // initFirebase again.
        firebaseAnalytics = FirebaseAnalytics.getInstance(application);
        getFirebaseAnalytics().logEvent(FirebaseAnalytics.Event.APP_OPEN, null);
	}

	/**
	 * Initializes Firebase on first use. Each call also writes the app label plus " Start" to the
	 * Crashlytics log, including the call made from initFirebase.
	 */
	public FirebaseAnalytics getFirebaseAnalytics() {
	   if(firebaseAnalytics == null) {
	      initFirebase();
	   }
        Crashlytics.log(PackageUtils.getAppLabel(application) + " Start");
	   return firebaseAnalytics;
	}

	//-------------------------------------------------------------------------
	// メソッド名 : logFirebaseEvent
	// Firebase Analyticsイベントを送信
	//            (毎回、Trackerを取り出してイベントを送信)
	//            
	// 引数       : cat           = カテゴリ
	//            action         = アクション
	//            label          = ラベル
	//-------------------------------------------------------------------------
	public void logFirebaseEvent(String cat, String action, String label) {
		FirebaseAnalytics firebaseAnalytics = getFirebaseAnalytics();
		if(firebaseAnalytics == null) return;
		// Spaces become underscores in each value, and the replaced category is also the Firebase
		// event name. For example, cat "Main Menu", action "Open" and label "Help Page" log event
		// "Main_Menu", with Label, ITEM_NAME and CONTENT_TYPE all set to "Help_Page". A null cat,
		// action or label throws NullPointerException.
		String category = cat.replace(" ", "_");
		Bundle bundle = new Bundle();
		bundle.putString("Category", category);
		bundle.putString("Action", action.replace(" ", "_"));
		bundle.putString("Label", label.replace(" ", "_"));
		bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, label.replace(" ", "_"));
		bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, label.replace(" ", "_"));
		firebaseAnalytics.logEvent(category, bundle);
	}
	
	//-------------------------------------------------------------------------
	// メソッド名 : startFlurry
	// Flurryの開始
	//            
	// 引数       : context            = Context
	//            key              = FlurryのAPI KEY
	//-------------------------------------------------------------------------
	public void startFlurry(Context context, String key) {
		// An empty key leaves flurryStarted false; a null key throws here.
		if(key.isEmpty()) return;
		new FlurryAgent.Builder().withLogEnabled(true).build(context, key);
		flurryStarted = true;
	}
	
	//-------------------------------------------------------------------------
	// メソッド名 : logFlurryEvent
	// Flurryイベントを送信
	//            
	// 引数       : category           = カテゴリ
	//            action             = アクション
	//            label              = ラベル
	//-------------------------------------------------------------------------
	public void logFlurryEvent(String category, String action, String label) {
		if(flurryStarted) {
			// The category is both the Flurry event name and a parameter. Unlike logFirebaseEvent,
			// the values are sent as given, spaces included.
			Map<String, String> params = new HashMap<String, String>();
			params.put("Category", category);
			params.put("Action", action);
			params.put("Label", label);
			

			FlurryAgent.logEvent(category, params);
		}
	}
	
	//-------------------------------------------------------------------------
	// メソッド名 : logFlurryUserData
	// Flurryユーザデータを送信
	//            
	// 引数       : loginId            = ログインID
	//            loginName          = ログインユーザ名
	//            prefix             = Nameとして送信する値
	//            isPro              = Proユーザか
	//-------------------------------------------------------------------------
	public void logFlurryUserData(String loginId, String loginName, String prefix, boolean isPro) {
		if(flurryStarted) {
			FlurryAgent.setUserId(loginId);
			// Version is the versionName followed by the versionCode in parentheses, e.g. "1.2.0
			// (15)". It is read through NapApplication, so that Application must already be
			// created. If the package lookup fails, the value is " (0)".
			PackageUtils.VersionInfo info = PackageUtils.getVersionInfo(NapApplication.getAppContext());
			String version = info.versionName + " (" + info.versionCode + ")";
			String userType = isPro ? "Pro" : "Free";

			Map<String, String> userData = new HashMap<String, String>();
			userData.put("Version", version);
			// Name is left out when prefix is null.
			if(prefix != null) {
				userData.put("Name", prefix);
			}
			userData.put("UserType", userType);

			AppLog.debug("        ID:" + loginId);
			AppLog.debug("Parameters:" + userData.toString());

			FlurryAgent.logEvent("UserData", userData);
		}
	}

	//-------------------------------------------------------------------------
	// メソッド名 : logAllEvents
	// Analyticsイベントを送信
	//            (登録されたTrackerすべてにsendEventする)
	//            
	// 引数       : cat            = カテゴリ
	//            action         = イベント
	//            label          = 説明
	//-------------------------------------------------------------------------
	public void logAllEvents(String cat, String action, String label) {
		// Sends to Google Analytics, Firebase and Flurry in that order. Google Analytics and
		// Flurry skip the event when they were not set up, while Firebase is created on demand.
		sendEvent(cat, action, label);
		logFirebaseEvent(cat, action, label);
		logFlurryEvent(cat, action, label);
	}

	//-------------------------------------------------------------------------
	// メソッド名 : logEvent
	// Analyticsイベントを送信
	//            (登録されたTrackerすべてにsendEventする)
	//-------------------------------------------------------------------------
	public void logEvent(String cat, String action, String label) {
		// Plain alias of logAllEvents; logClick goes through it.
		logAllEvents(cat, action, label);
	}

	/**
	 * ProユーザのFirebaseAnalyticsのプロパティを更新する
	 */
	public void markProUser() {
		FirebaseAnalytics firebaseAnalytics = getFirebaseAnalytics();
		if(firebaseAnalytics != null) {
			// markProUser and markFreeUser write the same "Free_User" property, with the value
			// "Pro" or "Free", so the last call wins.
			firebaseAnalytics.setUserProperty("Free_User", "Pro");
		}
	}

	/**
	 * FreeユーザのFirebaseAnalyticsのプロパティを更新する
	 */
	public void markFreeUser() {
		FirebaseAnalytics firebaseAnalytics = getFirebaseAnalytics();
		if(firebaseAnalytics == null) return;
		firebaseAnalytics.setUserProperty("Free_User", "Free");
	}

	public void setUserType(boolean isPro) {
		if(isPro) {
			markProUser();
		} else {
			markFreeUser();
		}
	}


	//-------------------------------------------------------------------------
	// メソッド名 : logClick
	// クリック時のAnalyticsイベントを送信
	//            
	// 引数       : cat           = カテゴリ
	//            label         = ラベル
	//-------------------------------------------------------------------------
	public void logClick(String cat, String label, boolean isLongTap) {
		// Long taps and normal taps on the same label are reported as separate actions under one
		// category.
		logEvent(cat, isLongTap ? "LongClick" : "Click", label);
	}
	
}
