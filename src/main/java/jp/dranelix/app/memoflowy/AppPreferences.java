/*
 * Exposes the app's default SharedPreferences as typed getters and setters, each with a fallback
 * for keys that were never written. Most settings have an instance method over the preferences
 * loaded in the constructor, plus static overloads taking a Context or a SharedPreferences that
 * all end in the SharedPreferences version, so each key and default sits in one place. Writes go
 * through apply(), so later reads in the same process see them at once while the disk write
 * happens in the background. Paste counting and the location settings also depend on the
 * isPremiumUser checks. The page colour rule feeds a JavaScript snippet that injects a style
 * element.
 */
package jp.dranelix.app.memoflowy;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Objects;

import jp.dranelix.app.naplib.AppLog;
import jp.dranelix.app.naplib.ColorUtils;

public class AppPreferences {
    private Context context;
    private SharedPreferences preferences;
    /**
     * Static because the static getBaseColor and setBaseColor overloads read it without an
     * instance.
     */
    private static String baseColorKey = "BaseColor";
    /**
     * Reuses AdManager's key constant, so isTutorialDisabled reads the same stored boolean that
     * AdManager works with.
     */
    private static final String tutorialFlagKey = AdManager.showCmKey;
    private String useHinagataKey = "UseHinagata";
    private String startNotificationKey = "StartNotification";
    private String buttonTextKey = "ButtonText";
    private String animationEnabledKey = "AnimationEnabled";
    private String newInstallKey = "NewInstall";
    private String tutorialNoKey = "TutorialNo";
    private final String wfBackgroundColorKey = "WFBackgroundColor";
    private final String memoBackgroundColorKey = "MemoBackgroundColor";

    /**
     * The instance keeps both the Context and its default preferences, because isPremiumUser()
     * goes through the Context while the other instance methods use the stored preferences.
     */
    AppPreferences(Context context){
        this.context = context;
        // setDefaultValues writes the XML defaults only for keys not yet set, so a value the user
        // already chose survives, and later reads see the XML default rather than the fallback
        // coded below.
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // 画面初期化
        PreferenceManager.setDefaultValues(context, R.xml.mf_preference,true);
        // The multi-send screen keeps its defaults in its own XML, so those keys need a separate
        // call to be seeded as well.
        PreferenceManager.setDefaultValues(context, R.xml.mf_preference_multisend,true);
    }
    public int getBaseColor(){
        return getBaseColor(preferences);
    }

    public static int getBaseColor(Context context) {
        return getBaseColor(PreferenceManager.getDefaultSharedPreferences(context));
    }

    public static int getBaseColor(SharedPreferences preferences) {
        // Until a colour is saved, AppConfig.highlightColor is returned.
        return preferences.getInt(baseColorKey, AppConfig.highlightColor);
    }

    public void setBaseColor(int value){
        setBaseColor(preferences, value);
    }

    public static void setBaseColor(SharedPreferences preferences, int value){
        preferences.edit().putInt(baseColorKey, value).apply();
    }

    /**
     * 基準色の補色を取得する
     * @param context
     * @return
     */
    public static int getContrastColor(Context context){
        return getContrastColor(PreferenceManager.getDefaultSharedPreferences(context));
    }

    /**
     * 基準色の補色を取得する
     * @param preferences
     * @return
     */
    public static int getContrastColor(SharedPreferences preferences){
        // The contrast colour is recomputed from the current base colour on every call and is
        // never stored, so it follows setBaseColor at once.
        return toContrastColor(AppPreferences.getBaseColor(preferences));
    }

    /**
     * 基準色の補色を取得する
     * @return
     */
    static int toContrastColor(int baseColor){
        return ColorUtils.contrastingColor(baseColor);
    }

    /**
     * メモの背景色を設定
     * @param value
     */
    public void setMemoBackgroundColor(int value){
        preferences.edit().putInt(memoBackgroundColorKey, value).apply();
    }

    /**
     * メモの背景色を取得
     * @return
     */
    public int getMemoBackgroundColor(){
        return preferences.getInt(memoBackgroundColorKey, -11);
    }

    /**
     * WFの背景色を設定
     * @param value
     */
    public void setWfBackgroundColor(int value){
        preferences.edit().putInt(wfBackgroundColorKey, value).apply();
    }

    /**
     * WFの背景色を取得
     * @return
     */
    public int getWfBackgroundColor(){
        // With the fallback -11, which is 0xFFFFFFF5 as an int, getPageStyleRule masks to 0xfffff5
        // and yields "#fffff5".
        return preferences.getInt(wfBackgroundColorKey, -11);
    }

    /**
     * ページの着色定義
     * @return CSSファイル
     */
    public String getPageStyleRule(){
        // Masking with 0xffffff drops the alpha byte; the rest is padded to six hex digits, so
        // 0xFF0000FF gives "#0000ff".
        String color = String.format("#%06x", getWfBackgroundColor() & 0xffffff);
        return  ".page{background: " + color + ";}";
    }

    /**
     * ページの着色定義を書き込むJS
     * @return JS
     */
    public String getStyleInjectionScript(){
        // The rule is placed inside a single-quoted JS string, which works because it holds no
        // quotes. The script expects the page to have a head element: if it has none, head[0] is
        // undefined and appendChild throws inside the page.
        String result = "var style = document.createElement('style');" +
                "var head = document.getElementsByTagName('head');" +
                "style.setAttribute('type', 'text/css');" +
                "style.innerHTML = ' " + getPageStyleRule() + "';" +
                "head[0].appendChild(style);";
        return result;
    }

    public boolean isUseHinagata(){
        return preferences.getBoolean(useHinagataKey, false);
    }

    public void setUseHinagata(boolean value){
        preferences.edit().putBoolean(useHinagataKey, value).apply();
    }

    public static boolean isSendButtonEnabled(Context context){
        return isSendButtonEnabled(PreferenceManager.getDefaultSharedPreferences(context));
    }

    public static boolean isSendButtonEnabled(SharedPreferences preferences){
        return preferences.getBoolean("SendButton", true);
    }

    public int getHorizontalToolbarButtonSize(){
        return getHorizontalToolbarButtonSize(preferences);
    }

    public static int getHorizontalToolbarButtonSize(Context context){
        return getHorizontalToolbarButtonSize(PreferenceManager.getDefaultSharedPreferences(context));
    }

    public static int getHorizontalToolbarButtonSize(SharedPreferences preferences){
        // The stored value comes back as is, 40 when unset; only the setter clamps.
        return preferences.getInt("HorizontoolbarButtonSize", 40);
    }

    public static void setHorizontalToolbarButtonSize(Context context, int value){
        setHorizontalToolbarButtonSize(PreferenceManager.getDefaultSharedPreferences(context), value);
    }

    public static void setHorizontalToolbarButtonSize(SharedPreferences preferences, int value){
        // Clamps to the range 30 to 60 before saving, so 25 is stored as 30 and 75 as 60.
        if(value < 30)      value = 30;
        if(value > 60)      value = 60;
        preferences.edit().putInt("HorizontoolbarButtonSize", value).apply();
    }

    public boolean isTopicDragEnabled(){
        return isTopicDragEnabled(preferences);
    }

    public static boolean isTopicDragEnabled(SharedPreferences preferences){
        return preferences.getBoolean("TopicDragEnable", false);
    }

    public boolean isPastePositionEnabled(){
        return isPastePositionEnabled(preferences);
    }

    public static boolean isPastePositionEnabled(SharedPreferences preferences){
        return preferences.getBoolean("PastePosition", true);
    }

    public int getClipboardMonitoringMode(){
        return getClipboardMonitoringMode(preferences);
    }

    public static int getClipboardMonitoringMode(Context context){
        return getClipboardMonitoringMode(PreferenceManager.getDefaultSharedPreferences(context));
    }

    public static int getClipboardMonitoringMode(SharedPreferences preferences){
        // The setting is stored as a string, so it is parsed here. A stored value that is not a
        // decimal integer makes Integer.valueOf throw NumberFormatException. The unset default is
        // "0".
        return Integer.valueOf(preferences.getString("ClipboardMonitoring", "0"));
    }

    // Mode as last read by refreshClipboardMonitoringMode; ClipboardService records only while it is not 0.
    static int clipboardMonitoringMode;

    /**
     * Copies the current stored mode into the static field, so this must be called again after the
     * setting changes or the field keeps the old value.
     */
    public static void refreshClipboardMonitoringMode(Context context){
        clipboardMonitoringMode = getClipboardMonitoringMode(context);
    }

    public boolean isClipboardMonitoringAll(){
        return isClipboardMonitoringAll(preferences);
    }

    public static boolean isClipboardMonitoringAll(SharedPreferences preferences){
        int mode = getClipboardMonitoringMode(preferences);
        // Only mode 2 counts as monitoring everything; 0, 1 and any other value give false.
        return mode == 2;
    }

    public boolean isPasteAllowed(){
        return isPasteAllowed(preferences);
    }

    /**
     * When isPremiumUser is true, each call below the limit bumps the stored counter and returns
     * false. Starting from 0, the first 26 calls store 1 through 26 and return false. From the
     * 27th call the count is 26, which is above 25, so it returns true and stops counting. When
     * isPremiumUser is false, it returns false and leaves the counter alone.
     */
    public static boolean isPasteAllowed(SharedPreferences preferences){
        if( isPremiumUser(preferences)){
            int count = getPasteCounter(preferences);
            if(count > 25 ) {
                return true;
            }
            count += 1;
            AppLog.debug("Paste Counter:" + count);
            preferences.edit().putInt("PasteCounter", count).apply();

        }
        return false;
    }

    public boolean isPasteLimitReached(){
        int count = getPasteCounter(preferences);
        // This uses the same 25 threshold as isPasteAllowed but only reads the counter, and it
        // checks the premium flag through the Context overload.
        return (isPremiumUser() && (count > 25));
    }

    public static int getPasteCounter(SharedPreferences preferences){
        return preferences.getInt("PasteCounter", 0);
    }

    private boolean isPremiumUser(){
        return isPremiumUser(context);
    }

    private static boolean isPremiumUser(Context context){
        // The two overloads ask AdManager through different entry points, one by Context and one
        // by SharedPreferences; callers pick whichever handle they hold.
        return AdManager.isCmShown(context);
    }

    private static boolean isPremiumUser(SharedPreferences preferences){
        return AdManager.isCmShownInPrefs(preferences);
    }

    public boolean isMultiSendLicensed(){
        return isMultiSendLicensed(preferences);
    }

    public static boolean isMultiSendLicensed(Context context){
        return isMultiSendLicensed(PreferenceManager.getDefaultSharedPreferences(context));
    }

    public static boolean isMultiSendLicensed(SharedPreferences preferences){
        return preferences.getBoolean("MultiSendLicense", false);
    }

    public static void setMultiSendLicensed(Context context, boolean enabled){
        setMultiSendLicensed(PreferenceManager.getDefaultSharedPreferences(context), enabled);
    }

    public static void setMultiSendLicensed(SharedPreferences preferences, boolean enabled){
        preferences.edit().putBoolean("MultiSendLicense", enabled).apply();
    }

    public int getSwipeUpSetting(){
        return getSwipeUpSetting(preferences);
    }

    public static int getSwipeUpSetting(SharedPreferences preferences){
        return Integer.valueOf(preferences.getString("SwipeUP_Setting", "0"));
    }

    public String getMultiSendSettingName(int index){
        return getMultiSendSettingName(preferences, index);
    }

    public static String getMultiSendSettingName(SharedPreferences preferences, int index){
        String rc = null;
        // Only slots 1 to 3 are read; any other index returns null without touching the
        // preferences, and so does an unset slot.
        if( (0 < index)  && (3 >= index)){
            String key = "MultiSend_SettingName_" + String.valueOf(index);
            AppLog.debug("key:" + key);
            rc = preferences.getString(key, null);
        }
        return rc;
    }

    public String getMultiSendTopicName(int index){
        return getMultiSendTopicName(preferences, index);
    }

    public static String getMultiSendTopicName(SharedPreferences preferences, int index){
        String rc = null;
        if( (0 < index)  && (3 >= index)){
            String key = "MultiSend_TopicName_" + String.valueOf(index);
            AppLog.debug("key:" + key);
            rc = preferences.getString(key, null);
        }
        return rc;
    }

    public boolean isMultiSendPositionEnabled(int index){
        return isMultiSendPositionEnabled(preferences, index);
    }

    public static boolean isMultiSendPositionEnabled(SharedPreferences preferences, int index){
        // The global PastePosition setting is the starting value, so a slot without its own stored
        // value, or an index outside 1 to 3, inherits it.
        boolean rc = isPastePositionEnabled(preferences);
        if( (0 < index)  && (3 >= index)){
            String key = "MultiSend_Position_" + String.valueOf(index);
            AppLog.debug("key:" + key);
            rc = preferences.getBoolean(key, rc);
        }
        return rc;
    }

    private static String getMultiSendInboxKey(int index) {
        // Unlike the other multi-send keys there is no underscore before the index: slot 2 gives
        // "MultiSend_Inbox2", and its fields live under "MultiSend_Inbox2Name" and
        // "MultiSend_Inbox2URL". The index is not range-checked.
        return "MultiSend_Inbox" + String.valueOf(index);
    }

    public String[] getMultiSendInbox(int index){
        return getMultiSendInbox(getMultiSendInboxKey(index));
    }

    public String[] getMultiSendInbox(String key){
        return getMultiSendInbox(preferences, key);
    }

    public static String[] getMultiSendInbox(Context context, String key){
        return getMultiSendInbox(PreferenceManager.getDefaultSharedPreferences(context), key);
    }

    public static String[] getMultiSendInbox(SharedPreferences preferences, String key){
        // An unset slot falls back to the main inbox name and URL read by BookmarkList. The result
        // is always a two-element array in the order {name, url}.
        String defaultInboxName = BookmarkList.readInboxName(preferences);
        String defaultInboxURL = BookmarkList.readInboxUrl(preferences);
        String name = preferences.getString(key + "Name", defaultInboxName);
        String url = preferences.getString(key + "URL", defaultInboxURL);
        return new String[]{name, url};
    }

    public static void setMultiSendInbox(Context context, int index, String[] info){
        setMultiSendInbox(context, getMultiSendInboxKey(index), info);
    }

    public static void setMultiSendInbox(Context context, String key, String[] info){
        setMultiSendInbox(PreferenceManager.getDefaultSharedPreferences(context), key, info);
    }

    public static void setMultiSendInbox(SharedPreferences preferences, String key, String[] info){
        // info needs at least two elements; a shorter array throws ArrayIndexOutOfBoundsException
        // before anything is written.
        String name = info[0];
        String url = info[1];

        // Name and URL go through one editor, so they are applied together.
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString(key + "Name", name);
        edit.putString(key + "URL", url);
        edit.apply();
    }

    public boolean isMultiSendEvernoteEnabled(int index){
        return isMultiSendEvernoteEnabled(preferences, index);
    }

    public static boolean isMultiSendEvernoteEnabled(SharedPreferences preferences, int index) {
        boolean rc = false;
        // An index outside 1 to 3, or an unset slot, gives false.
        if ((0 < index) && (3 >= index)) {
            String key = "MultiSend_Evernote_" + String.valueOf(index);
            AppLog.debug("key:" + key);
            rc = preferences.getBoolean(key, rc);
        }
        return rc;
    }

    public String getMultiSendEvernoteNotebook(int index){
        return getMultiSendEvernoteNotebook(preferences, index);
    }

    public static String getMultiSendEvernoteNotebook(SharedPreferences preferences, int index) {
        // Returns the empty string, not null, for an index outside 1 to 3 or an unset notebook.
        String rc = "";
        if ((0 < index) && (3 >= index)) {
            String key = "MultiSend_Evernote_NoteBook_" + String.valueOf(index);
            AppLog.debug("key:" + key);
            rc = preferences.getString(key, rc);
        }
        return rc;
    }

    public Boolean getUseLocationInfo(){
        return getUseLocationInfo(preferences);
    }

    public static Boolean getUseLocationInfo(SharedPreferences preferences){
        // While isPremiumUser is true this returns false whatever value is stored.
        if(isPremiumUser(preferences)) {
            return false;
        }
        return preferences.getBoolean("UseLocationInfo", false);
    }

    public void setUseLocationInfo(Boolean value){
        // The same premium check forces false on write, so the stored value agrees with what the
        // getter reports.
        if(isPremiumUser()) {
            preferences.edit().putBoolean("UseLocationInfo", false).apply();
        }else{
            preferences.edit().putBoolean("UseLocationInfo", value).apply();
        }
    }

    public Boolean getShowLocationInfo(){
        return getShowLocationInfo(preferences);
    }

    public static Boolean getShowLocationInfo(SharedPreferences preferences){
        if(isPremiumUser(preferences)) {
            return false;
        }
        // Unlike UseLocationInfo, this setting defaults to true when unset, unless the premium
        // check above returns first.
        return preferences.getBoolean("ShowLocationInfo", true);
    }

    public Boolean getShowCountCharacters(){
        return getShowCountCharacters(preferences);
    }

    public static Boolean getShowCountCharacters(SharedPreferences preferences){
        return preferences.getBoolean("ShowCountCharacters", false);
    }

    ToolbarButtons.ToolbarButton getButtonSetting(int index){
        return getButtonSetting(preferences, index);
    }

    private static ToolbarButtons.ToolbarButton getButtonSetting(SharedPreferences preferences, int index){
        // An unset or empty slot uses a per-index default: 1 to 5 map to Settings, Undo, Toolbox,
        // Phrase and WorkFlowy, and any other index maps to Settings. These are the same values
        // that backupAndResetButtonSettings writes.
        String setting = preferences.getString("ButtonSetting_" + String.valueOf(index), "");
        if( Objects.equals(setting, "") ){
            switch(index){
                case 1:
                    setting = "Settings";
                    break;
                case 2:
                    setting = "Undo";
                    break;
                case 3:
                    setting = "Toolbox";
                    break;
                case 4:
                    setting = "Phrase";
                    break;
                case 5:
                    setting = "WorkFlowy";
                    break;
                default:
                    setting = "Settings";
                    break;
            }
        }
        // valueOf throws IllegalArgumentException if the stored string is not exactly an enum
        // constant name.
        return ToolbarButtons.ToolbarButton.valueOf(setting);
    }

    void setButtonSetting(int index, String value){
        setButtonSetting(preferences, index, value);
    }

    private static void setButtonSetting(SharedPreferences preferences, int index, String value){
        // The value is not checked here; a name that is not an enum constant makes
        // getButtonSetting throw on the next read.
        preferences.edit().putString("ButtonSetting_" + String.valueOf(index), value).apply();
    }

    /**
     * First copies the five current slots into the separate "ButtonSettingData" file, with unset
     * slots copied as "". Then it overwrites the slots in the default preferences with the
     * defaults. The copy is read before the reset edit is made, so the backup holds the previous
     * values.
     */
    static void backupAndResetButtonSettings(Context context){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = context.getSharedPreferences("ButtonSettingData", Context.MODE_PRIVATE).edit();
        edit.putString("ButtonSetting_1", preferences.getString("ButtonSetting_1", ""));
        edit.putString("ButtonSetting_2", preferences.getString("ButtonSetting_2", ""));
        edit.putString("ButtonSetting_3", preferences.getString("ButtonSetting_3", ""));
        edit.putString("ButtonSetting_4", preferences.getString("ButtonSetting_4", ""));
        edit.putString("ButtonSetting_5", preferences.getString("ButtonSetting_5", ""));
        edit.apply();

        edit = preferences.edit();
        edit.putString("ButtonSetting_1", "Settings");
        edit.putString("ButtonSetting_2", "Undo");
        edit.putString("ButtonSetting_3", "Toolbox");
        edit.putString("ButtonSetting_4", "Phrase");
        edit.putString("ButtonSetting_5", "WorkFlowy");
        edit.apply();
    }

    static boolean isFreeUser(Context context){
        // The result is the negation of the SharedPreferences-based premium check.
        return !isPremiumUser(PreferenceManager.getDefaultSharedPreferences(context));
    }

    private static boolean isTutorialDisabled(SharedPreferences preferences){
        // The flag defaults to true, so the tutorial counts as disabled only when the key has been
        // stored explicitly as false.
        boolean enabled = preferences.getBoolean(tutorialFlagKey, true);
        return !enabled;
    }

    boolean isTutorialDisabled(){
        return isTutorialDisabled(preferences);
    }
}
