/*
 * Builds and runs JavaScript snippets that drive the WorkFlowy page inside an Android WebView, and
 * keeps the stored snippet set current from a server. Most actions read a named script from the
 * script store through getSetting and hand it to evaluate, which runs it and discards the result.
 * The paste, move and formatting helpers splice escaped text or generated OPML into a stored base
 * script before it runs. Updating runs checkForUpdate, then checkServerVersion (network gate,
 * once-a-day gate, version compare), then updateScriptFromServer, fetchScriptJson and
 * importScripts, with each HTTP request made on a new thread by fetchText. The day gate relies on
 * a last-check timestamp in the default SharedPreferences, which isVersionCheckDue reads and
 * saveLastUpdateCheck writes. The copy and cut helpers read a script result back through a WebView
 * callback, decode it from JSON and place it on the clipboard.
 */
package jp.dranelix.app.workflowylibrary;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.Toast;

import com.deploygate.sdk.DeployGate;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.dranelix.app.naplib.AppLog;
import jp.dranelix.app.naplib.Logger;
import jp.dranelix.app.naplib.NetworkUtil;
import jp.dranelix.app.naplib.PackageUtils;
import jp.dranelix.app.naplib.UiUtils;

import org.json.JSONException;
import org.json.JSONTokener;

/**
 * WorkFlowy を制御するための JavaScript コード文字列のライブラリです。
 */
@SuppressWarnings( {"WeakerAccess", "unused"})
public class WorkflowyScripts {

    // Context used by the instance methods for the script store, the network check and
    // preferences; the no-argument constructor leaves it null.
    private Context context;
    // Script store read by getScript and filled by updateScriptFromServer when a newer script set
    // has been downloaded.
    private WFScriptStore settings;
    private WFWebView workFlowyView;


    // Fixed jQuery snippet that takes focus away from the element with id searchBox.
    public static String searchBlurScript = "$(\"#searchBox\").blur();";
    // 時間表示モード
    static String viewModeTimeOnScript = "" +
            "viewmodetime=true;";
    static String viewModeTimeOffScript = "" +
            "viewmodetime=false;";
    // Flips the page global viewmodetime, which the page must already define for the read in the
    // condition to succeed.
    static String toggleViewModeTimeScript = "" +
            "if(viewmodetime){" +
            "viewmodetime=false;" +
            "}else{" +
            "viewmodetime=true;" +
            "}";
    // アイテムドラグモード
    static String dragModeOnScript = "setDragMode(true);";
    // Same text that dragModeScript(false) builds; disableDragMode runs this constant.
    static String dragModeOffScript = "setDragMode(false);";

    static String blurActiveElementScript = "document.activeElement.blur();";

    // Both markers are lowercased once here so cleanFormattingTags and toOpml can compare them
    // with lowercased input, which makes marker detection case-insensitive; the start marker is 16
    // characters long and the end marker 14, the lengths cleanFormattingTags slices.
    public static final String noteStartMarker = "-- Note Start --".toLowerCase();
    public static final String noteEndMarker = "-- Note End --".toLowerCase();

    public static String pasteIntoContentScript = "$(\"#controls\").getProject().handlePasteIntoContent(\"AA\",true)";

    /**
     * コンストラクタ
     */
    public WorkflowyScripts(Context context) {
        setup(context, null);
    }

    // Leaves context null; the script store is still created, from that null context.
    WorkflowyScripts() {
        setup(null, null);
    }

    // Shared by both constructors, which always pass a null view; the store is created here so
    // that getScript can read from it.
    private void setup(Context context, WFWebView workFlowyView) {
        this.workFlowyView = workFlowyView;
        this.settings = new WFScriptStore(context);
        this.context = context;
    }

    // Runs the script with no result callback, so any return value is dropped; a null view or a
    // null script does nothing, which is how the null from clipboardPasteScript for an empty
    // clipboard ends up as a no-op.
    private static void evaluate(WebView w, String script) {

        if (w == null) {
            return;
        }
        if (script == null) {
            return;
        }
        w.evaluateJavascript(script, null);
    }


    //--------------------------------
    // スクリプトメモリストア定義の利用

    /**
     *  指定キーのストアスクリプトを読み出す。
     * @param context
     * @param key スクリプトの保存キー
     * @return スクリプト文字列
     */
    public static String getSetting(Context context, String key) {
        // Static read that goes straight to the store for this context without needing an
        // instance; every script action below resolves its key through here.
        return WFScriptStore.getScriptFromContext(context, key);
    }

    /**
     * スクリプトストアから読み出す。
     * @param key
     * @return
     */
    String getScript(String key) {
        if (this.settings == null) {
            return "";
        } else {
            return this.settings.getScript(key);
        }
    }

    // Version number of the locally held script set; checkServerVersion compares it with the
    // server's number, and fetchText sends it in Custom-Header on every request.
    public static int getLocalVersion(Context context) {
        return WFScriptStore.getVersion(context);
    }



    //--------------------------------
    // 補助関数

    private static String getServerUrl(Context context) {
        // The stored value is joined to file names by plain concatenation, so it must end with a
        // path separator: a base ending in "/" plus "version.php" forms the request URL.
        return getSetting(context, "ServerUrl");
    }
    private static String readStream(InputStream is) throws IOException {
        // readLine strips line terminators and nothing puts them back, so a body of 12 followed by
        // a line break comes back as "12", and a multi-line body is joined into one line.
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        String line;
        StringBuilder sb = new StringBuilder();
        while((line = reader.readLine()) != null) {
            sb.append(line);
        }
        reader.close();
        return sb.toString();
    }
    // Each call starts its own thread, so the callback runs on that background thread rather than
    // the UI thread and must not touch views directly. Any exception, including the IOException
    // that getInputStream throws for an HTTP error status, is logged and reported through
    // onFailure.
    private static void fetchText(final Context context, final String url, final TextCallback callback) {
        new Thread(new Runnable()  {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    URL wfscript_url = new URL(url);
                    connection = (HttpURLConnection)wfscript_url.openConnection();

                    String ua = PackageUtils.getAppLabel(context);
                    PackageUtils.VersionInfo version = PackageUtils.getVersionInfo(context);
                    // For versionName 1.2 and versionCode 12 the agent is the app label followed
                    // by " 1.2(12)".
                    ua += " " + version.versionName + "(" + version.versionCode + ")";
                    connection.setRequestProperty("User-Agent", ua);
                    // Tells the server which script version this device already holds.
                    connection.setRequestProperty("Custom-Header", "WFScript:" + getLocalVersion(context));

                    InputStream in = connection.getInputStream();
                    String json = readStream(in);
                    AppLog.debugTagged("HTTP", json);

                    // onSuccess runs inside the try, so an exception thrown by the callback itself
                    // is caught below and is followed by onFailure as well.
                    if (callback != null) callback.onSuccess(json);

                } catch (Exception e) {
                    AppLog.error(e.toString());
                    if (callback != null) callback.onFailure();
                } finally {
                    // Releases the connection and its stream, also after a failed read
                    if (connection != null) connection.disconnect();
                }
            }
        }).start();
    }

    //--------------------------------
    // スクリプトストアの更新

    /**
     * サーバーからスクリプトを取得して、常に上書きします
     */
    private void updateScriptFromServer() {

        // Runs on the fetch thread; the whole JSON body goes to importScripts, and a failed fetch
        // leaves the stored scripts as they were.
        fetchScriptJson(context, new ScriptCallback() {
            @Override
            public void onSuccess(String json) {
                WorkflowyScripts.this.settings.importScripts(json);
            }
            @Override
            public void onFailure() {}
        });
    }

    public static void fetchScriptJson(final Context context, final ScriptCallback callback) {
        AppLog.debug("サーバから WFScript.json を取得します。");
        // Same base URL as version.php; the fetched text is passed on without parsing.
        String url = getServerUrl(context) + "WFScript.json";
        WorkflowyScripts.fetchText(context, url, new TextCallback() {
            @Override
            public void onSuccess(String json) {
                if (callback != null) callback.onSuccess(json);
            }
            @Override
            public void onFailure() {
                AppLog.debug("エラー：サーバから WFScript.json を取得時にエラー発生！！");
                if (callback != null) callback.onFailure();
            }
        });
    }

    /**
     *  スクリプトのアップデートをチェックして、必要なら取得します。チェックは24時間に1回です。
     */
    public void checkForUpdate() {

        // intervalMode true keeps the request back until a day has passed since the last recorded
        // check; when offline or not yet due, none of the callbacks below fire.
        WorkflowyScripts.checkServerVersion(context, true, new VersionCheckCallback() {
            @Override
            public void onUpdateAvailable() { // 更新有り
                AppLog.debug("更新有り");
                // Called on the version-check thread, so the script download starts a second
                // background request from there.
                updateScriptFromServer();
            }
            @Override
            public void onUpToDate() { // 更新無し
                AppLog.debug("更新無し");
            }
            @Override
            public void onCheckFailed() {
                Logger.logError("エラー：checkVersionFromServer()");
            }
        });
    }

    // The offline and not-yet-due paths return without calling back, so a caller waiting for a
    // callback must not rely on one arriving; a request that is actually made reports through
    // onUpdateAvailable, onUpToDate or onCheckFailed.
    public static void checkServerVersion(final Context context, boolean intervalMode, final VersionCheckCallback callback) {

        if (!NetworkUtil.isNetworkConnected(context)) { // ネットワークが接続されているか？
            // Off line
            AppLog.debug("Offラインなので、サーバーのバージョンをチェックしません。");
            return;
        }

        // With intervalMode false the day gate is skipped and the server is asked on every call.
        if (intervalMode && !isVersionCheckDue(context)) {
            AppLog.debug("24時間以上立っていないので、サーバーのバージョンをチェックしません。");
            return;
        }

        // サーバーに接続して、更新の有無をチェック

        AppLog.debug("サーバーのバージョンをチェックします。");

        String url = getServerUrl(context) + "version.php";

        Logger.logDebug("サーバーのバージョンをチェックします。:" + url);

        fetchText(context, url, new TextCallback() {
            @Override
            public void onSuccess(String jsonVersionString) {

                try {
                    AppLog.debug("Server Version:[" + jsonVersionString + "]");
                    AppLog.debug(" Local Version:" + getLocalVersion(context));

                    // The body must be a bare integer; trim drops surrounding whitespace, so " 12
                    // " parses to 12, and with a local version of 11 the update branch is taken,
                    // while an equal or lower number counts as up to date.
                    int serverVersion = Integer.parseInt(jsonVersionString.trim());
                    int localVersion = getLocalVersion(context);
                    if (serverVersion > localVersion) {
                        AppLog.debug("新バージョンがあります。");
                        if (callback!=null) callback.onUpdateAvailable();
                    } else {
                        AppLog.debug("最新版を使用しています");
                        if (callback!=null) callback.onUpToDate();
                    }

                    // The timestamp is saved only after a number was parsed, so a failed fetch or
                    // a non-numeric body leaves the check due again on the next call.
                    saveLastUpdateCheck(context);
                } catch (NumberFormatException ne) {
                    AppLog.error("Version 数値変換に失敗");
                    if (callback!=null) callback.onCheckFailed();
                }
            }

            @Override
            public void onFailure() {
                // Network and HTTP failures are reported the same way as an unparsable version
                // number.
                if (callback != null) callback.onCheckFailed();
            }

        });
    }

    /**
     *
     * @param context
     * @return 24時間以上経過したかを返す（true:経過、false：未経過）
     */
    private static boolean isVersionCheckDue(Context context) {

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        Calendar now = Calendar.getInstance();

        // With no saved value the default 0 stands for the epoch, so the first check is always
        // due.
        long lastCheckedTimeLong = pref.getLong("WFScript.lastUpdateCheckedDate", 0);
        Calendar checkedDate = Calendar.getInstance();
        checkedDate.setTime(new Date(lastCheckedTimeLong));

        AppLog.debug("now:" + now.getTime().toString());
        AppLog.debug("che:" + checkedDate.getTime().toString());

        // A saved time later than now, as after the clock is set back, counts as due, so the gate
        // cannot stay closed.
        if(now.before(checkedDate)) {
            AppLog.debug("前回チェック日時が今の時刻より未来になっている。（不正？）");
            return true;
        }

        // Adds one calendar day: after a check at 10:00, a call at 09:59 the next day returns
        // false and a call at 10:00 returns true.
        checkedDate.add(Calendar.DATE,1);
        AppLog.debug("che:+1:" + checkedDate.getTime().toString());
        if (now.before(checkedDate)) {
            AppLog.debug("前回のチェックから１日を経過していません!!");
            return false;
        } else {
            AppLog.debug("前回のチェックから１日以上経過しています");
            return true;
        }

    }

    private static void saveLastUpdateCheck(Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);

        SharedPreferences.Editor editor = pref.edit();
        Date today = new Date();
        // Stores milliseconds since the epoch under the key isVersionCheckDue reads; apply writes
        // to disk asynchronously.
        editor.putLong("WFScript.lastUpdateCheckedDate", today.getTime());
        editor.apply();
    }


    //--------------------------------
    // JavaScript.

    // カーソル操作系

    /**
     * カーソルを右移動
     */
    public static void moveCursorRight(Context context, android.webkit.WebView w) {
        // Every cursor and topic action below follows this pattern: the script text comes from the
        // store under a fixed key, so changing an action's behaviour means changing the stored
        // script, not this method.
        evaluate(w, getSetting(context, "CursorMoveRightScript"));
    }

    /**
     * カーソルを左移動
     */
    public static void moveCursorLeft(Context context, android.webkit.WebView w) {
        evaluate(w, getSetting(context, "CursorMoveLeftScript"));
    }

    /**
     * カーソルをトピック末尾に移動
     */
    public static void moveCursorTopicTail(Context context, android.webkit.WebView w) {
        evaluate(w, getSetting(context, "CursorMoveTopicTailScript"));
    }

    /**
     * カーソルをトピック先頭に移動
     */
    public static void moveCursorTopicHead(Context context, android.webkit.WebView w) {
        evaluate(w, getSetting(context, "CursorMoveTopicHeadScript"));
    }

    /**
     * カーソルを上トピックに移動
     */
    public static void moveCursorUpperTopic(Context context, android.webkit.WebView w) {
        evaluate(w, getSetting(context, "CursorMoveUpperTopicScript"));
    }

    /**
     * カーソルを下トピックに移動
     */
    public static void moveCursorUnderTopic(Context context, android.webkit.WebView w) {
        evaluate(w, getSetting(context, "CursorMoveUnderTopicScript"));
    }

    /**
     * カーソル範囲選択（右）
     */
    public static void selectRight(Context context, android.webkit.WebView w) {
        evaluate(w, getSetting(context, "CursorSelectRightScript"));
    }

    /**
     * カーソル範囲選択（左）
     */
    public static void selectLeft(Context context, android.webkit.WebView w) {
        evaluate(w, getSetting(context, "CursorSelectLeftScript"));
    }

    /**
     * インデント（字下げ）
     */
    public static void indent(Context context, android.webkit.WebView w) {
        evaluate(w, getSetting(context, "IndentScript"));
    }

    /**
     * アウトデント（字下げ解除）
     */
    public static void outdent(Context context, android.webkit.WebView w) {
        evaluate(w, getSetting(context, "OutdentScript"));
    }

    /**
     * トピック構成上で項目を上移動
     */
    public static void topicUp(Context context, android.webkit.WebView w) {
        evaluate(w, getSetting(context, "TopicUpScript"));
    }

    /**
     * トピック構成上で項目を下移動
     */
    public static void topicDown(Context context, android.webkit.WebView w) {
        evaluate(w, getSetting(context, "TopicDownScript"));
    }

    /**
     * 選択トピック削除
     */
    public static void deleteTopic(Context context, android.webkit.WebView w) {
        evaluate(w, getSetting(context, "DeleteScript"));
    }

    /**
     * 選択トピック複製
     */
    public static void duplicateTopic(Context context, android.webkit.WebView w) {
        evaluate(w, getSetting(context, "DuplicateScript"));
    }

    /**
     * カーソル位置のトピックに（子トピックを作成して）移動します。
     */
    public static void appendChildTopic(Context context, android.webkit.WebView w) {
        if (w != null) w.evaluateJavascript(getSetting(context, "AppendChildTopicScript"), null);
    }

    /**
     * 入力可能な末尾のトピックに移動、または新しくトピックを作って移動
     */
    public static void appendBlankTopic(Context context, android.webkit.WebView w) {
        w.evaluateJavascript(getSetting(context, "AppendBlankTopicScript"), null);
    }

    /**
     * アンドゥ
     */
    public static void undo(Context context, android.webkit.WebView w) {
        evaluate(w, getSetting(context, "UndoScript"));
    }

    /**
     * リドゥ
     */
    public static void redo(Context context, android.webkit.WebView w) {
        evaluate(w, getSetting(context, "RedoScript"));
    }

    /**
     * 完了トグル
     */
    public static void complete(Context context, android.webkit.WebView w) {
        evaluate(w, getSetting(context, "CompleteScript"));
    }

    // Returns the stored script text for the caller to run and read back; nothing is evaluated
    // here.
    public static String isCompletedVisibleScript(Context context) {
        return getSetting(context, "isCompletedVisibleScript");
    }

    public static void note(Context context, android.webkit.WebView w) {
        evaluate(w, getSetting(context, "NoteScript"));
    }

    /**
     * トピックの収束
     */
    public static void topicCollapse(Context context, android.webkit.WebView w) {
        evaluate(w, getSetting(context, "TopicCollapseScript"));
    }

    /**
     * トピックの発散
     */
    public static void topicExpand(Context context, android.webkit.WebView w) {
        evaluate(w, getSetting(context, "TopicExpandScript"));
    }

    /**
     * 全トピックの展開／収束を切り替え
     */
    public static void toggleExpandCollapseAll(Context context, android.webkit.WebView w) {
        evaluate(w, getSetting(context, "TopicExpandOrCollapseAllToggleScript"));
    }

    /**
     * 選択トピックをズーム (=トピック/ホームへ移動)
     */
    public static void zoomIn(Context context, android.webkit.WebView w) {
        evaluate(w, getSetting(context, "ZoomInScript"));
    }

    /**
     * 現在トピックをアンズーム（親トピック/ホームへ移動)
     */
    public static void zoomOut(Context context, android.webkit.WebView w) {
        evaluate(w, getSetting(context, "ZoomOutScript"));
    }

    /**
     * Sticky search ON
     */
    public static void stickySearchOn(Context context, android.webkit.WebView w) {

        stickySearchOnEvaluate(context, w);

    }

    /**
     * Sticky search OFF
     */
    public static void stickySearchOff(Context context, android.webkit.WebView w) {

        stickySearchOffEvaluate(context, w);

    }

    // Appends the flag as a call argument, so the stored base must evaluate to a function: with
    // flag true the result is the base followed by "(true)".
    public static String stickySearchScript(Context context, Boolean flag) {
        return getSetting(context, "StickySearchScriptBase") +
                "(" +
                flag +
                ")";
    }
    public static void stickySearchOnEvaluate(Context context, android.webkit.WebView w) {
        evaluate(w, stickySearchScript(context, true));
    }
    public static void stickySearchOffEvaluate(Context context, android.webkit.WebView w) {
        evaluate(w, stickySearchScript(context, false));
    }
    /**
     * 新しいスティッキー検索ボックスをフォーカスする
     */
    public static void focusNewMobileSearchBox(Context context, android.webkit.WebView w) {

        evaluate(w, getSetting(context, "NewMobileSearchBoxFocusScript"));
    }

    /**
     * 検索ボックスをフォーカスする
     */
    public static void focusSearchBox(Context context, android.webkit.WebView w) {

        evaluate(w, getSetting(context, "SearchBoxFocusScript"));
    }

    // The same SaveStartScript is also appended to the end of the script that opmlPasteScript
    // builds.
    public static void saveStart(Context context, android.webkit.WebView w) {
        evaluate(w, getSetting(context, "SaveStartScript"));
    }

    public static void showTopicInfo(Context context, android.webkit.WebView w) {
        evaluate(w, getSetting(context, "TopicInfoScript"));
    }

    // --- Paste ---

    // ------ Paste (クリップボード) ------
    public static void pasteClipboardPosition(Context context, android.webkit.WebView w, boolean flag) {
        // When the clipboard holds nothing the built script is null and evaluate skips it.
        evaluate(w, clipboardPasteScript(context, flag));
    }

    public static String clipboardPasteScript(Context context, boolean flag) {
        // Only the first clip item is used, and coerceToText turns items that are not plain text,
        // such as URIs, into text; no clip or an empty clip gives null.
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = cm.getPrimaryClip();
        if (clip != null) {
            if (clip.getItemCount() > 0) {
                String text = clip.getItemAt(0).coerceToText(context).toString();
                return pastePositionScript(context, text, flag);
            }
        }
        return null;
    }

    public static void pasteClipboardText(Context context, android.webkit.WebView w) {
        evaluate(w, clipboardPasteTextScript(context));
    }

    // Same clipboard handling as clipboardPasteScript, but it builds the plain paste that takes no
    // position flag.
    public static String clipboardPasteTextScript(Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = cm.getPrimaryClip();
        if (clip != null) {
            if (clip.getItemCount() > 0) {
                String text = clip.getItemAt(0).coerceToText(context).toString();
                return pasteTextScript(context, text);
            }
        }
        return null;
    }

    // ---- Paste (テキスト) ----

    /**
     * テキストをカーソルからペースト
     * @param w
     * @param text
     */
    public static void pastePositionAt(Context context, android.webkit.WebView w, String text, boolean flag) {
        evaluate(w, pastePositionScript(context, text, flag));
    }

    /**
     * テキストをカーソル位置からペーストするスクリプトを生成
     * @param text ペーストテキスト
     * @return スクリプト文字列
     */
    public static String pastePositionScript(Context context, String text, boolean flag) {

        // Logs the line count; text must be non-null because split is called on it.
        AppLog.debug("length:" + text.split("\n").length);

        StringBuilder sb = new StringBuilder();
        // script
        String scriptBase = getSetting(context, "PastePositionFunctionBaseScript");
        // The stored base must define paste, which the call appended below invokes with the OPML
        // form and the escaped plain form of the same text.
        sb.append(scriptBase);

        // データ
        String pasteText = escapeJs(text);
        // Both forms go into double-quoted JavaScript literals and are escaped for that: l holds
        // the OPML built from the text, and p holds the text with {#B}-style markers turned into
        // HTML tags.
        String opml = toEscapedOpml(text);
        sb.append("l=\"").append(opml).append("\";");
        sb.append("p=\"").append(pasteText).append("\";");
        // 実行
        sb.append("paste(l,p,").append(flag).append(");");

        return sb.toString();
    }

    /**
     * テキストをペーストします。
     * @param w
     * @param text
     */
    public static void pasteText(Context context, android.webkit.WebView w, String text) {
        evaluate(w, pasteTextScript(context, text));
    }
    /**
     * テキストをペーストするスクリプトを生成
     * @param text ペーストテキスト
     * @return スクリプト文字列
     */
    public static String pasteTextScript(Context context, String text) {

        AppLog.debug("length:" + text.split("\n").length);

        StringBuilder sb = new StringBuilder();

        // script
        String scriptBase = getSetting(context, "PasteFunctionBaseScript");
        // Same layout as pastePositionScript, but with PasteFunctionBaseScript and a two-argument
        // paste call.
        sb.append(scriptBase);

        // データ
        String pasteText = escapeJs(text);

        String opml = toEscapedOpml(text);

        sb.append("l=\"").append(opml).append("\";");
        sb.append("p=\"").append(pasteText).append("\";");
        // 実行
        sb.append("paste(l,p);");

        return sb.toString();

    }

    /**
     * スクリプト文字列をエスケープ
     * @param text エスケープする対象文字列
     * @return エスケープされた文字列
     */
    private static String escapeJs(String text) {

        String pasteText = text;
        // Backslashes are doubled first; done later, the backslashes added before quotes and
        // before n would be doubled as well. For a"b the result is a\"b.
        pasteText = pasteText.replaceAll("\\\\", "\\\\\\\\");
        pasteText = pasteText.replaceAll("\"", "\\\\\"");
        pasteText = pasteText.replaceAll("\n", "\\\\n");
        pasteText = pasteText.replaceAll("'", "\\\\'");
        // Markers become HTML after the escaping, so the characters of the inserted tags are not
        // escaped; {#B}x{#/B} becomes <b>x</b>, and each marker is replaced on its own, paired or
        // not.
        pasteText = pasteText.replaceAll("\\{#B\\}", "<b>");
        pasteText = pasteText.replaceAll("\\{#/B\\}", "</b>");
        pasteText = pasteText.replaceAll("\\{#I\\}", "<i>");
        pasteText = pasteText.replaceAll("\\{#/I\\}", "</i>");
        pasteText = pasteText.replaceAll("\\{#U\\}", "<u>");
        pasteText = pasteText.replaceAll("\\{#/U\\}", "</u>");
        return pasteText;
    }

    /**
     * プレーンテキストを escape して OPML を作成
     * @param text プレーンテキスト
     * @return OPMLを文字列
     */
    private static String toEscapedOpml(String text) {
        // Converts first and escapes afterwards, so the double quotes around the OPML attributes
        // become \" inside the double-quoted literal; blank text gives an empty string.
        String opml = toOpml(text);

        opml = opml.replaceAll("\\\\", "\\\\\\\\");
        opml = opml.replaceAll("\"", "\\\\\"");
        opml = opml.replaceAll("\n", "\\\\n");
        opml = opml.replaceAll("'", "\\\\'");

        return opml;
    }

    /**
     * トピックを先頭／末尾へ移動するスクリプトを生成
     */
    public static String moveTopBottomScript(Context context, boolean toTop, String itemId) {
        StringBuilder sb = new StringBuilder();
        // The suffix closes a brace and invokes it, so the result is only valid script when the
        // stored MoveTopBottomBase opens a function body and leaves it open; itemId is placed
        // between single quotes as given, so it must not contain a single quote. For toTop true
        // and id x the suffix is (true,'x')}();.
        sb.append(getSetting(context, "MoveTopBottomBase") + "(").append(toTop).append(",'").append(itemId).append("')}();");
        return sb.toString();
    }

    public static String opmlPasteScript(Context context, boolean TF, String B, String DD, String T) {
        // A null DD or T gives an empty script instead of a partial one; B must be non-null
        // because replaceAll is called on it.
        if (DD == null || T == null) {
            return "";
        } else {

            // opml 文字列への変換
            String opmlName = toOpml(DD);
            // 特殊文字をエスケープ
            opmlName = opmlName.replaceAll("\\\\", "\\\\\\\\" );

            // These values go into single-quoted literals, so single quotes are escaped;
            // backslashes were doubled just before this, so the backslashes added here stay
            // single.
            opmlName = opmlName.replaceAll("\"", "\\\\\"" );
            opmlName = opmlName.replaceAll("'", "\\\\'");
            AppLog.debug("opmlname:" + opmlName);
            // DDの扱い
            DD = DD.replaceAll("\\{#B\\}(.*?)\\{#/B\\}", "$1");
            DD = DD.replaceAll("\\{#I\\}(.*?)\\{#/I\\}", "$1");
            DD = DD.replaceAll("\\{#U\\}(.*?)\\{#/U\\}", "$1");
            DD = DD.replaceAll("\\\\", "\\\\\\\\" );
            DD = DD.replaceAll("\"", "\\\\\"" );
            DD = DD.replaceAll("'", "\\\\'");
            DD = DD.replaceAll("\n", "\\\\n");
            AppLog.debug("pname:" + DD + ":");

            // テキストデータの取り扱い（T）
            T = toOpml(T);
            // T gets the same OPML conversion as D, and its line breaks are also escaped as \n.
            T = T.replaceAll("\\\\", "\\\\\\\\");
            T = T.replaceAll("\"", "\\\\\"");
            T = T.replaceAll("\n", "\\\\n");
            T = T.replaceAll("'", "\\\\'");
            B = B.replaceAll("'", "\\\\'");
            AppLog.debug("inbox:" + B);

            // Reads through a fresh store for this context instead of getSetting; the variable
            // assignments come before MultiSendInsertTextBaseScript, so they are already set when
            // it runs, and SaveStartScript runs last.
            WFScriptStore storeScript = new WFScriptStore(context);
            StringBuilder sb = new StringBuilder();
            sb.append(storeScript.getScript("PasteFunctionBaseScript"));
            sb.append("D = '").append(opmlName).append("';");
            sb.append("DD = '").append(DD).append("';");
            // TF is written as a bare true or false, not as a quoted string.
            sb.append("TF = ").append(TF).append(" ;");
            sb.append("T = '").append(T).append("';");
            sb.append("B = '").append(B).append("';");

            sb.append(storeScript.getScript("MultiSendInsertTextBaseScript"));
            sb.append(storeScript.getScript("SaveStartScript"));

            return sb.toString();
        }
    }

    // --------------------------------
    // モードの変更
    public static void setViewModeTime(android.webkit.WebView w, boolean flag) {
        evaluate(w, viewModeTimeScript(flag));
    }
    // Builds the same text as the viewModeTimeOn and viewModeTimeOff constants, chosen by flag;
    // false gives viewmodetime=false;.
    static String viewModeTimeScript(boolean flag) {
        StringBuilder sb = new StringBuilder();
        sb.append("viewmodetime=").append(flag).append(";");
        return sb.toString();
    }

    public static void disableDragMode(android.webkit.WebView w) {
        evaluate(w, dragModeOffScript);
    }
    public static void setDragMode(android.webkit.WebView w, boolean flag) {
        evaluate(w, dragModeScript(flag));
    }
    // With flag true this gives setDragMode(true);.
    static String dragModeScript(boolean flag) {
        StringBuilder sb = new StringBuilder();
        sb.append("setDragMode(").append(flag).append(");");
        return sb.toString();
    }

    public static void blurActiveElement(android.webkit.WebView w) {
        evaluate(w, blurActiveElementScript);
    }

    //******************
    // タイトルバー用JS

    static String getWorkFlowyUrlBase(WFWebView view) {
        // Replaces everything from the first # with "#/", so a URL whose fragment is #/abc ends in
        // "#/"; a URL with no # is left as it is.
        String urlBase = view.getWorkFlowyUrl().
                replaceAll("#.*$", "#/");
        // The bare site root has no # to replace, so here alone the "#/" is added; the comparison
        // ignores case.
        if (urlBase.equalsIgnoreCase("https://workflowy.com/")) {
            // workflowy.com/の場合だけ文字列を補完
            urlBase = "https://workflowy.com/#/";
        }
        AppLog.debug("urlBase:" + urlBase);
        return urlBase;
    }

    /**
     * URLのみ出力
     */
    static String getTitleUrlScript(Context context, WFWebView view) {
        // [1] URLのみ

        String urlBase = getWorkFlowyUrlBase(view);

        // The number after the stored getTitleURLScript picks the variant; 0 here matches case 0
        // of copyTitleBarText, and the other builders pass 1, 2 and 3 for its other cases.
        StringBuilder sb = new StringBuilder();
        sb.append(getSetting(context, "getTitleURLScript"));
        sb.append("(0)");
        return sb.toString();
    }
    static String getTitleOnlyScript(Context context, WebView view) {
        // [2] トピックのみ

        StringBuilder sb = new StringBuilder();
        sb.append(getSetting(context, "getTitleURLScript"));
        sb.append("(1)");
        return sb.toString();
    }

    /**
     * トピックとURLをMarkdownのリンク形式で出力
     */
    static String getTopicUrlScript(Context context, WFWebView view) {

        String urlBase = getWorkFlowyUrlBase(view);

        StringBuilder sb = new StringBuilder();
        sb.append(getSetting(context, "getTitleURLScript"));

        sb.append("(2)");

        return sb.toString();
    }

    /**
     * URLとトピックをテキストで出力
     */
    static String getUrlTopicScript(Context context, WFWebView view) {

        String urlBase = getWorkFlowyUrlBase(view);

        StringBuilder sb = new StringBuilder();
        sb.append(getSetting(context, "getTitleURLScript"));

        sb.append("(3)");

        return sb.toString();
    }

    // kindOfCopy 0 to 3 picks a script and its toast message; any other value returns before
    // anything is evaluated.
    static void copyTitleBarText(final Context context, final WFWebView view, int kindOfCopy) {

        String script = "";
        // Declared final so the callback below can read it; every case assigns it and default
        // returns, so it always holds a value when the callback exists.
        final int resultMessageId ;

        switch (kindOfCopy) {
        case 0:
            // URLコピー
            script = getTitleUrlScript(context, view);
            resultMessageId = AppResources.StringRes.TitleBar_LongTap_UrlOnly;
            break;
        case 1:
            // トピックコピー
            script = getTitleOnlyScript(context, view);
            resultMessageId = AppResources.StringRes.TitleBar_LongTap_TopicOnly;
            break;
        case 2:
            // トピック＋URL（リンク）で出力
            script = getTopicUrlScript(context, view);
            resultMessageId = AppResources.StringRes.TitleBar_LongTap_TopicUrl;
            break;
        case 3:
            // URL＋トピック(テキスト)で出力
            script = getUrlTopicScript(context, view);
            resultMessageId = AppResources.StringRes.TitleBar_LongTap_UrlTopic;
            break;
        default:
            return;
        }
        AppLog.debug("script:" + script);

        // The WebView delivers the result later, on the UI thread, as JSON text; a null or empty
        // result is logged and the clipboard is left alone.
        view.evaluateJavascript(script, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                if (value!=null && !value.isEmpty()) {

                    AppLog.debug("value:" + value);

                    value = unquote(value);
                    copyToClipboard(context, resultMessageId, value);
                } else {
                    AppLog.error("value==null !!");
                }
            }
        });
    }

    // evaluateJavascript hands the result over JSON-encoded; a string comes back decoded
    private static String unquote(String value) {
        // A JSON string comes back decoded, so a quoted "a\nb" becomes a, a line break and b; a
        // number or boolean comes back in its string form, and text that is not valid JSON is
        // returned unchanged.
        try {
            return new JSONTokener(value).nextValue().toString();
        } catch (JSONException e) {
            return value;
        }
    }

    // A resultMessageId of 0 shows no toast, which is what cutAndCopyQuietly passes; the copied
    // text is also written to the DeployGate debug log.
    private static void copyToClipboard(Context context, int resultMessageId, String value) {
        DeployGate.logDebug("LongTap:text:" + value);

        // クリップボードに貼り付け
        ClipData clip = ClipData.newPlainText("Copied Text", value);

        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces whatever clip was on the clipboard before.
        clipboard.setPrimaryClip(clip);

        if (resultMessageId!=0) {
            UiUtils.makeCenteredResToast(context, resultMessageId, Toast.LENGTH_SHORT).show();
        }
    }

    // *******************
    // カット＆コピー系

    /**
     * 選択部分を出力して削除
     */
    @SuppressWarnings("SameParameterValue")
    static void cutAndCopy(Context context, final WebView view) {
        // Whatever the stored CutScript evaluates to is decoded and copied; an empty decoded
        // string copies nothing, so the previous clipboard content stays.
        view.evaluateJavascript(getSetting(context, "CutScript"), new android.webkit.ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                handleValue(value);
            }
            private void handleValue(String value) {

                value = unquote(value);

                if (!value.isEmpty()) {
                    // The clipboard and the toast use the view's own context, not the context
                    // argument.
                    copyToClipboard(view.getContext(), AppResources.StringRes.CopyToClipMessage, value);
                }
            }
        });
    }

    static void copySelection(Context context, final WebView view) {
        // Same flow as cutAndCopy with the stored CopyScript; the toast appears only when
        // something was copied.
        view.evaluateJavascript(getSetting(context, "CopyScript"), new android.webkit.ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                value = unquote(value);
                if (!value.isEmpty()) {
                    copyToClipboard(view.getContext(), AppResources.StringRes.CopyToClipMessage, value);
                }
            }
        });
    }

    @SuppressWarnings("SameParameterValue")
    static void cutAndCopyQuietly(final Context context, final WebView view) {
        // Same as cutAndCopy but passes 0 as the message id, so the copy happens with no toast.
        view.evaluateJavascript(getSetting(context, "CutScript"), new android.webkit.ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                value = unquote(value);
                AppLog.debug(value);
                if (!value.isEmpty()) {
                    copyToClipboard(view.getContext(), 0, value);
                }
            }
        });
    }

    /**
     *  書式タグ（{#B} など）が行をまたいでいる場合、行末で閉じて次の行の字下げの後で開き直す。
     *  kaigyouAdd が true の時は、ノート内と判定された位置のタグを対象外にする。
     */
    public static String cleanFormattingTags(String org, boolean kaigyouAdd) {

        // Walks the text one character at a time while keeping a stack of the open {#B}, {#I} and
        // {#U} markers, and at each line break inserts closers before the break and re-openers
        // after the next line's leading spaces.
        AppLog.debug("CD:s:" + org);

        // メモのフラグ
        Boolean outsideNote = true;

        String s = org;
        // closeTags lists the closers for the open markers, newest first, and reopenTags the
        // openers, oldest first: after {#B}{#I} they are {#/I}{#/B} and {#B}{#I}.
        String closeTags = "";
        String reopenTags = "";
        // s grows as markers are inserted at line breaks, so the bound is re-read on each pass and
        // i is moved past the inserted text.
        for(int i = 0; i < s.length(); i++) {
            String ch = "";
            ch =  s.substring(i, i+1);
            if("{".equals(ch)) {
                // With kaigyouAdd true, markers inside a note are not tracked; with false, the
                // note state has no effect.
                if (!kaigyouAdd || outsideNote) {
                    if (s.startsWith("#", i + 1)) {
                        // Takes the two characters after "{#"; Math.min keeps a marker cut off at
                        // the end of the text from reading past it.
                        String tag = s.substring(i + 2, Math.min(i + 4, s.length()));


                        AppLog.debug("c:0:" + tag);

                        // An opener such as {#B} gives tag "B}", so "{#/B}" is pushed; i += 3 plus
                        // the loop step lands just after the brace.
                        if (tag.matches("[BUI]\\}")) {
                            AppLog.debug("c:1:BUI:");
                            closeTags = "{#/" + tag + closeTags;
                            reopenTags = reopenTags + "{#" + tag;
                            i = i + 3;
                        } else if (tag.matches("/[BUI]")) {
                            tag = s.substring(i + 2, Math.min(i + 5, s.length()));
                            if (s.startsWith("}", i + 4)) {
                                AppLog.debug("c:1:/BUI:");
                                String letter = tag.substring(1, 2);
                                closeTags = closeTags.replaceAll("^\\{#/" + letter + "\\}", "");
                                reopenTags = reopenTags.replaceAll("\\{#" + letter + "\\}$", "");
                                i = i + 4;
                            }
                        }
                    }
                }
            } else if ("-".equals(ch)) {
                // Compares the 16 characters here with the start marker and otherwise the 14 with
                // the end marker, both lowercased, to track whether the scan is inside a note.
                String marker = s.substring(i, Math.min(i+16, s.length()));
                if (noteStartMarker.equals(marker.toLowerCase())) {

                    AppLog.debug("+++ NOTE Start !! +++");
                    outsideNote = false;
                } else {
                    marker = s.substring(i, Math.min(i+14, s.length()));
                    if (noteEndMarker.equals(marker.toLowerCase())) {
                        AppLog.debug("+++ NOTE End !! +++");
                        outsideNote = true;
                    }
                }
            } else if ("\n".equals(ch)) {
                // Rebuilds s around the break: {#B}ab, a break, two spaces and cd{#/B} becomes
                // {#B}ab{#/B}, the break, two spaces, {#B}cd{#/B}, and the later {#/B} then
                // empties both lists.
                String head = s.substring(0, i);
                String tail = s.substring(i+1);
                int spaces = tail.length() - tail.replaceAll("^ *", "").length();
                // $0 keeps the matched spaces; reopenTags holds only braces, #, slashes and
                // letters, none of which are special in a replacement string.
                tail = tail.replaceAll("^ *", "$0" + reopenTags);

                // The break now sits closeTags.length after its old index; adding the spaces,
                // reopenTags and the loop step puts i on the first character after the reopened
                // markers, so they are not scanned again.
                s = head + closeTags + "\n" + tail;
                // Go on after the indent and the reopened tags
                i = i + closeTags.length() + spaces + reopenTags.length();
            }
        }

        AppLog.debug("CD:e:" + s);

        return s;
    }

    /**
     * OPML 形式にエスケープして変換する。
     * @param text
     * @return
     */
    static String toOpml(String text) {

        // Blank input gives an empty string and text that already is a whole OPML document is
        // returned as it is; anything else becomes one outline per line, nested by leading spaces,
        // with note blocks turned into _note attributes.
        StringBuilder opml = new StringBuilder();

        if (text.replaceAll("\n","").trim().isEmpty()) {
            // 空データの場合は抜ける。
            return "";
        } else {
            // OPML にすでになっている場合
            Pattern pattern = Pattern.compile(
                    "^\\s*(<\\?\\s*xml[^?]*\\?>)?\\s*<\\s*opml[\\s\\S]*<\\/\\s*opml\\s*>\\s*$",
                    Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
            // matches needs the whole text to be an optional XML declaration followed by an opml
            // element, with only whitespace around them.
            Matcher matcher = pattern.matcher(text);
            if (matcher.matches()) {
                return text;
            }
        }

        // 行をまたぐ書式タグを整える。
        text = cleanFormattingTags(text, true);

            // 特殊文字をエスケープする。
            text = text.replaceAll("&","&amp;");
            // & was replaced on the line just above, before these, so the & in the entities added
            // here is not escaped a second time.
            text = text.replaceAll("\"","&quot;");
            text = text.replaceAll("'","&apos;");
            text = text.replaceAll("<","&lt;");
            text = text.replaceAll(">","&gt;");
            // 改行は「改行文字」を特殊文字で入れる
            text = text.replaceAll("\n","\ue999");

            // The placeholder character stands in for line breaks because . does not match a line
            // break, so a marker pair that spans lines can still be matched here; the breaks are
            // put back right after.
            text = text.replaceAll("\\{#B\\}(.*?)\\{#/B\\}","<b>$1</b>");
            text = text.replaceAll("\\{#I\\}(.*?)\\{#/I\\}","<i>$1</i>");
            text = text.replaceAll("\\{#U\\}(.*?)\\{#/U\\}","<u>$1</u>");

            // 特殊文字の改行文字を「改行」に戻す
            text = text.replaceAll("\ue999","\n");

            // 改行文字ごとに配列に分解

            String[] lines = text.split("\n",0);

            // 開いたままの outline の数
            int depth = 0;

            int i = 0;
            // Each pass writes the outline for lines[i], takes in any note lines that follow it,
            // and uses the next outline line's indent to decide whether to leave the element open.
            do {
                opml.append("<outline ");
                // Leading spaces only set the nesting, so they are dropped; the line, already
                // HTML-escaped and holding b, i and u tags from above, is escaped again for the
                // XML attribute, so a<b becomes a&amp;lt;b.
                opml.append("text=\"").
                        append(lines[i].replaceAll("^ *","")
                                .replaceAll("&","&amp;")
                                .replaceAll("\"","&quot;")
                                .replaceAll("'","&apos;")
                                .replaceAll("<","&lt;")
                                .replaceAll(">","&gt;")).
                        append("\"");

                String now = lines[i];
                String next ;
                AppLog.debug(" NowLine:" + now );

                // 処理済みの最終行
                int lineIndex = i + 1;

                // lineIndex ends as the last line this outline takes in: i itself, or the
                // end-marker line of its note.
                if (lines.length > lineIndex) {
                    next = lines[lineIndex];

                    AppLog.debug("NextLine:" + next );

                    // A note starts when the next line contains the start marker anywhere; the
                    // lines after it up to the end marker, or up to the end of the text, become
                    // _note, and the marker lines themselves are dropped.
                    if (next.toLowerCase().contains(noteStartMarker)) {
                        // ノートあり
                        AppLog.debug("ノート有り" );
                        String noteText = "";
                        while (true) {
                            lineIndex++;
                            if (lineIndex >= lines.length || lines[lineIndex].toLowerCase().contains(noteEndMarker)) {
                                break;
                            }
                            // Each note line is prefixed with &#10; and the first prefix is
                            // stripped below, so lines x, y and z give x&#10;y&#10;z before
                            // escaping.
                            noteText = noteText + "&#10;" + lines[lineIndex];
                        }
                        opml.append(" _note=\"").
                                append(noteText.replaceAll("^&#10;","")
                                        .replaceAll("&","&amp;")
                                        .replaceAll("\"","&quot;")
                                        .replaceAll("'","&apos;")
                                        .replaceAll("<","&lt;")
                                        .replaceAll(">","&gt;")).
                                append("\"");
                    } else {
                        // No note follows, so only the current line is taken in.
                        lineIndex = i;
                    }

                    // Nesting compares the leading spaces of this line with those of the next
                    // outline line, which comes after any note.
                    if (lines.length > lineIndex + 1) {
                        // 次の行があるので、子要素を持つかを判断
                        int indent = lastLineIndent(now);
                        int nextIndent = lastLineIndent(lines[lineIndex + 1]);
                        AppLog.debug("now[" + indent + "]:next[" + nextIndent + "]:indent[" + depth + "]");

                        // Equal indent self-closes; a deeper next line leaves the element open and
                        // raises depth; a shallower one self-closes and then closes one open
                        // outline per space of difference while any are open. For a, two-space b,
                        // four-space c, then d: a and b stay open (depth 2), and c self-closes and
                        // closes both.
                        if (indent == nextIndent) {
                            opml.append(" />");
                        } else if (indent < nextIndent) {
                            opml.append(" >");
                            depth++;
                        } else if (indent > nextIndent) {
                            opml.append(" />");
                            while (indent > nextIndent) {
                                if (depth > 0) {
                                    opml.append("</outline>");
                                    depth--;
                                }
                                indent--;

                                AppLog.debug("D:now[" + indent + "]:next[" + nextIndent + "]:indent[" + depth + "]");
                            }
                        }
                    } else {
                        AppLog.debug("NextLine:なし2");
                        opml.append(" />");
                        // The note ran to the last line, so nothing follows and the loop ends.
                        lineIndex = lineIndex + 1;
                    }
                } else {
                    AppLog.debug("NextLine:なし1");
                    opml.append(" />");
                }
                // Continues after everything this outline took in, so note lines are not written
                // as outlines.
                i = lineIndex + 1;
            } while (i < lines.length);

            // Closes outlines still open at the end, as when the text ends on a line indented
            // deeper than the first.
            while (depth>0) {
                opml.append("</outline>");
                depth--;
            }

            // Wraps the outlines in an XML declaration and an OPML 2.0 document with an empty
            // head.
            opml.insert(0,"<?xml version=\"1.0\"?><opml version=\"2.0\"><head></head><body>");
            opml.append("</body></opml>");
        return opml.toString();
    }

    /**
     * テキストの最終行の字下げ量を調べる。
     * @param line 対象行
     * @return 字下げ量（数字）
     */
    static int lastLineIndent(String line) {

        // Measures only the part after the last line break, so "a", a break and "   b" give 3;
        // text made only of line breaks splits into no parts and gives 0.
        String[] lines;
        lines = line.split("\n");

        if ( lines.length == 0) {
            // 対象行が無ければ、字下げなしと判定
            return 0;
        } else {
            // 対象の最終行を取得して、字下げ量を調べる
            return countLeadingSpaces(lines[lines.length-1]);
        }
    }

    static int countLeadingSpaces(String text){
        // The loop stops before the last character, so that character is never counted: "  a"
        // gives 2, three spaces alone also give 2, and an empty string gives 0.
        int spaceLength = 0;
        for(int i=0;i<text.length()-1; i++) {
            if (text.charAt(i)==' ') {
                spaceLength++;
            } else {
                break;
            }
        }

        return spaceLength;
    }

    // 太字などの文字装飾
    public static String boldScript(Context context ) {
        StringBuilder sb = new StringBuilder();

        // Wraps the stored base and the call in an immediately invoked function, so the base's
        // declarations stay local to this run; the three style builders differ only in the name
        // passed to decorationText.
        sb.append("!function(){")
                .append(getSetting(context, "decorationTextBaseScript")).append(";")
                .append("decorationText('bold');")
                .append("}();");

        return sb.toString();
    }
    public static String italicScript(Context context ) {
        StringBuilder sb = new StringBuilder();

        sb.append("!function(){")
                .append(getSetting(context, "decorationTextBaseScript")).append(";")
                .append("decorationText('italic');")
                .append("}();");

        return sb.toString();
    }
    public static String underlineScript(Context context) {
        StringBuilder sb = new StringBuilder();

        sb.append("!function(){")
                .append(getSetting(context, "decorationTextBaseScript")).append(";")
                .append("decorationText('underline');")
                .append("}();");

        return sb.toString();
    }

    // -------------------------------------------------------
    // 共有
    static String shareScript(Context context) {
        // Appending "()" calls the stored base, so it must evaluate to a function;
        // sharePublicScript works the same way.
        return getSetting(context, "ShareScriptBase") + "()";
    }
    static String sharePublicScript(Context context) {
        return getSetting(context, "SharePublicScriptBase") + "()";
    }

    // --------------------------------------------
    // ログアウト処理

    public static void logout(Context context, WebView w) {
        w.evaluateJavascript(getSetting(context, "WFLogoutScript"), null);
    }

    //--------------------------------
    // 設定変更系

    public static String getUserSettingScript(Context context) {
        // Returns the stored script text for the caller to evaluate.
        return getSetting(context, "getUserSettingScript");
    }

    //--------------------------------
    // レスポンスの種類用

    public interface VersionCheckCallback {
        /**
         * Called by checkServerVersion on the fetch thread, and only once a request has been made.
         */
        void onUpdateAvailable();
        void onUpToDate();
        void onCheckFailed();
    }

    // Receives the raw WFScript.json body, with line breaks removed, on the fetch thread.
    public interface ScriptCallback {
        void onFailure();
        void onSuccess(String json);
    }

    // Internal result of fetchText; onSuccess gets the whole body as one line.
    private interface TextCallback {
        void onFailure();
        void onSuccess(String json);
    }

}
