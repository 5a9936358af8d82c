/*
 * Hosts the workflowy.com outline page in an Android WebView, injects page scripts after every
 * load and relays page events back into Java through a JavaScript bridge. The constructor calls
 * initWebView, which registers the settings, ViewClient, ChromeClient, FocusListener and the
 * JsBridge exposed to pages as "AndroidInterface". onPageFinished then injects the scripts that
 * call that bridge. Bridge methods whose work reaches the PageListener or the view repost it
 * through runOnUiThread or the Handler, while StateListener observers hear select-mode changes. In
 * offline mode the real URL lies under baseUrl, so currentUrl is tracked separately and navigation
 * goes through the page's location_history instead of page loads.
 */
package jp.dranelix.app.workflowylibrary;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jp.dranelix.app.naplib.AppLog;
import jp.dranelix.app.naplib.UiUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class WFWebView extends WebView {
    /**
     * Receives every touch event before the WebView handles it; null means touches go straight to
     * the WebView.
     */
    private TouchEventCallback touchCallback = null;
    private Context appContext;
    protected final String logTag = "WFWebView";
    /**
     * True while in view mode. setMode writes it, FocusListener reads it, and onPageFinished
     * reapplies it after each load because a freshly loaded page has none of the earlier injected
     * state.
     */
    private boolean viewMode = false;
    /**
     * Changed only through setSelectMode, which tells observers when the value actually flips.
     */
    private boolean selectMode = false;
    /**
     * Written by SearchBoxInOut from the focus and blur handlers that searchBoxScript attaches to
     * input elements.
     */
    private boolean searchBoxFocused = false;
    /**
     * Set to true on the Handler's thread once the page calls LoadingScreenOFF; if no Handler was
     * given it stays false.
     */
    private boolean pageLoaded = false;
    /**
     * Remembered so that leaving view mode restores the drag setting the caller last chose.
     */
    private boolean topicDragEnabled = false;
    private ProgressBar progressBar = null;
    public boolean ready = false;
    /**
     * Thread target for LoadingScreenOFF work; without it that event is only logged.
     */
    private Handler handler = null;
    private PageListener listener = null;
    /**
     * When true the page is served from baseUrl instead of workflowy.com. This changes handleUrl,
     * getUrl, refreshCurrentUrl and gotoURL, and adds a DOM observer after each load.
     */
    public boolean offline = false;
    public String baseUrl = "";
    /**
     * In offline mode getUrl reports this value in place of the WebView's own URL;
     * refreshCurrentUrl keeps it current.
     */
    public String currentUrl = "";

    /**
     * Supplies the Handler on which LoadingScreenOFF runs its listener call; it has to be set
     * before the page finishes its loading screen.
     */
    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public boolean isPageLoaded() {
        return pageLoaded;
    }

    /**
     * Marker strings that searchBoxScript passes to SearchBoxInOut; only an exact match of the In
     * marker counts as focused.
     */
    static String searchBoxInMarker = "WFWebView_SearchBox_In";
    static String searchBoxOutMarker = "WFWebView_SearchBox_Out";

    public interface TouchEventCallback {
        public void onTouch(MotionEvent event);
    }

    /**
     * Assigned once in initWebView and kept public so callers can reach the settings and the
     * helper objects directly.
     */
    public WebSettings settings;
    public ViewClient viewClient;
    public ChromeClient chromeClient;
    public FocusListener focusListener;
    public JsBridge jsBridge;

    @Override
    protected void onDetachedFromWindow() {
        // Only IllegalArgumentException is swallowed here; any other exception from the superclass
        // still propagates.
        try {
            super.onDetachedFromWindow();
        } catch (IllegalArgumentException ex) {
            // onDetachedFromWindow: エラーは無視する。
        }
    }

    /**
     * initWebView runs during construction, so the clients and the AndroidInterface bridge are
     * registered before the first page can load. getContext() must be an Activity because the
     * bridge casts it.
     */
    public WFWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebView(context);
    }

    /**
     * Iterates the CopyOnWriteArrayList, so a listener may add or remove listeners during
     * dispatch; the change applies from the next notification.
     */
    public void notifyListeners(String event, Object param) {
        for (StateListener l : this.observers) {
            l.onStateChanged(event, param);
        }
    }

    /**
     * Adding the same listener twice makes it receive each event twice, and removeListener drops
     * one entry per call.
     */
    public void addListener(StateListener listener) {
        this.observers.add(listener);
    }

    public void removeListener(StateListener listener) {
        this.observers.remove(listener);
    }

    /**
     * Decides which link clicks the WebView loads itself and, after every finished load, injects
     * the scripts that connect the page to JsBridge.
     */
    private class ViewClient extends WebViewClient {
        /**
         * lastCFlag has three states: true for a topic name, false for a note and null for no
         * focused content. The bridge is called only when the state changes, e.g. two selection
         * changes inside the same topic call CursorInTopic once. Each injection first resets
         * lastCFlag to null.
         */
        private String selectionScript = "lastCFlag = null;document.addEventListener(\"selectionchange\", function(){" +
                "  if (NAP_LIB.getCurrentlyFocusedContent() != null){" +
                "    if (NAP_LIB.isName(NAP_LIB.getCurrentlyFocusedContent())) {" +
                "      if (lastCFlag == true ){" +
                "      }else{" +
                "        AndroidInterface.CursorInTopic();" +
                "        lastCFlag = true;" +
                "      }" +
                "    }else if (NAP_LIB.isNote(NAP_LIB.getCurrentlyFocusedContent())) {" +
                "      if (lastCFlag == false){" +
                "      }else{" +
                "        AndroidInterface.CursorInNote();" +
                "        lastCFlag = false;" +
                "      }" +
                "    }else{" +
                "    };" +
                "  }else{" +
                "    if (lastCFlag != null) {" +
                "      AndroidInterface.CursorOut();" +
                "      AndroidInterface.Log(\"Cursol Out!\");" +
                "      lastCFlag = null;" +
                "    }else{" +
                "    };" +
                "  }" +
                "}, false);";
        /**
         * Uses the page's jQuery on DOM ready to hook every input element, so each focus and blur
         * reports one of the two markers.
         */
        private String searchBoxScript = "$(function(){$(\"input\").focus(function(){AndroidInterface.SearchBoxInOut(\"" + searchBoxInMarker + "\");}).blur(function(){AndroidInterface.SearchBoxInOut(\"" + searchBoxOutMarker + "\");});});";

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);
            AppLog.debugTagged(logTag, "doUpdateVisitedHistory:" + url);
            AppLog.debugTagged("KOKO", "KOKO1");
        }

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            AppLog.debugTagged(logTag, "onRenderProcessGone:");
            AppLog.debugTagged("KOKO", "KOKO1");
            return super.onRenderProcessGone(view, detail);
        }

        /**
         * The request-based overload and the string overload both end in handleUrl, so routing is
         * the same whichever one the WebView calls.
         */
        @Override
        @TargetApi(24)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            AppLog.debugTagged("KOKO", "KOKO1");
            return handleUrl(view, request.getUrl().toString());
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            AppLog.debugTagged(logTag, "shouldOverrideUrlLoading:" + url);
            return handleUrl(view, url);
        }

        boolean handleUrl(WebView view, String url) {
            try {
                Uri uri = Uri.parse(url);
                AppLog.debugTagged(logTag, "shouldOverrideUrlLoading:" + url);
                if (uri.getHost() != null && uri.getHost().equals("workflowy.com")) {

                    //WorkFlowyの画面遷移の場合は、オーバーライド処理をしない
                    if (offline) {
                        // オフライン時には、WorkFlowyのURLが、ローカルは元のローカルのベースURLに変換する。
                        if (url.startsWith("https://workflowy.com/s/")) {
                            if (listener == null) {
                                return false;
                            }
                            listener.onShareUrl((WFWebView) view, url);
                        } else {
                            view.loadUrl(url.replaceFirst("https://workflowy.com/", baseUrl));
                        }
                        return true;
                    }
                    return false;
                }

                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                Activity activity = (Activity) view.getContext();

                if (uri.getScheme().equalsIgnoreCase("handyflowy")
                        && uri.getAuthority().equalsIgnoreCase("import")) {
                    activity.startActivityForResult(intent, 0);
                } else {
                    activity.startActivity(intent);
                }
                return true;
            } catch (ActivityNotFoundException ex) {
                ex.printStackTrace();
            }
            // Also reached after ActivityNotFoundException, so an external link no app can open
            // leaves the current page in place.
            return true;
        }

        @Override
        public void onLoadResource(WebView view, String url) {
        }

        /**
         * The progress bar is shown here and hidden again at the end of onPageFinished.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            AppLog.debugTagged(logTag, "ロード開始!:" + url);

            if (progressBar != null) {
                progressBar.setVisibility(VISIBLE);
            }
        }

        /**
         * All parts go into one evaluateJavascript call, so an uncaught error in an earlier part
         * stops the later parts from running. The location-changed hook at the end posts through
         * the webkit.messageHandlers object defined by injectedScript, which forwards to
         * WorkFlowyLocationChanged.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            AppLog.debugTagged(logTag, "ロード完了!:" + url);

            WorkflowyScripts wfScript = new WorkflowyScripts(appContext);

            String script = wfScript.getScript("nap_lib_Script")
                    + wfScript.getScript("InitViewModeDragScript")
                    + wfScript.getScript("LoadingScreeenCheckInitScript")
                    + injectedScript
                    + selectionScript
                    + searchBoxScript
                    + wfScript.getScript("HideEditHeaderScript")
                    + wfScript.getScript("InitBulletFunctionScript")
                    + wfScript.getScript("InitTagLongScript")
                    + wfScript.getScript("InitLinkLongScript")
                    + "location_history.eventEmitter.on(\"location-changed\",function(o){" +
                    "webkit.messageHandlers.WorkFlowyLocationChanged.postMessage(JSON.stringify(o)),console.log(JSON.stringify(o))});";

            // Every DOM change then calls changeDOM and so refreshCurrentUrl, which only notifies
            // the listener when the computed URL differs.
            if (offline) {
                // locallyの場合のみ、URLの変化をjavascriptのプロパティの変化でなく、DOMの変更で検知する。
                script += "var mo = new MutationObserver(function()" +
                        "{AndroidInterface.changeDOM();});mo.observe(document,{childList:true,subtree:true});";
            }

            view.evaluateJavascript(script, null);

            // Reports the URL the WebView actually loaded, which offline lies under baseUrl.
            if (listener != null) {
                listener.onUrlChanged(view, url);
            }

            if (view instanceof WFWebView) {
                WFWebView wfView = (WFWebView) view;
                // Re-applies the stored mode because the new page starts without the effects of
                // the earlier mode and drag scripts.
                wfView.setMode(wfView.viewMode);
            }

            if (progressBar != null) {
                progressBar.setVisibility(GONE);
            }

            AppLog.debugTagged(logTag, "ロード完了!処理、完了");
        }

    }

    /**
     * Blurs the page's focused element and clears the bridge's cursor flag; gotoURL and setMode
     * call it before changing what the page shows.
     */
    public void reset() {
        WorkflowyScripts.blurActiveElement(this);
        resetCursorFlag();
    }

    public void setListener(PageListener listener) {
        this.listener = listener;
    }

    private class ChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);

            if (!TextUtils.isEmpty(title)) {
                if (listener != null && view.isShown()) {
                    listener.onTitleChanged(view, title);
                    notifyListenerState();
                }

                ((WFWebView) view).refreshCurrentUrl();
            }
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage cm) {
            AppLog.debug("javascript: " + cm.message());

            return super.onConsoleMessage(cm);
        }

        /**
         * Returning true promises the page an answer, so each path answers exactly once: OK
         * confirms, Cancel cancels, and the cancel listener fires only for dismissals without a
         * button, so no path answers twice. The dialog is built on appContext, which needs to be
         * an Activity context for it to show.
         */
        @Override
        public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
            new AlertDialog.Builder(appContext)
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok,
                            new DialogInterface.OnClickListener()
                            {
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    result.confirm();
                                }
                            })
                    .setNegativeButton(android.R.string.cancel,
                            new DialogInterface.OnClickListener()
                            {
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    result.cancel();
                                }
                            })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // Back or an outside tap answers the page as cancel
                            result.cancel();
                        }
                    })
                    .create()
                    .show();

            return true;
        }
    }

    /**
     * Its annotated methods run on a WebView background thread, so work that touches views or the
     * listener is posted to the UI thread or the Handler.
     */
    private class JsBridge {
        private Activity activity;
        /**
         * Set true by CursorInTopic and CursorInNote, and cleared by setCursorInside(false) and by
         * CursorOut when a listener is set.
         */
        boolean cursorInside = false;
        /**
         * True for a topic name, false for a note; it keeps its last value after the cursor
         * leaves.
         */
        private boolean inTopic;
        private WFWebView owner;

        private JsBridge(Activity activity, WFWebView owner) {
            this.activity = activity;
            this.owner = owner;
        }

        @JavascriptInterface
        public void toast(String text) {
            UiUtils.makeCenteredToast(activity, text, Toast.LENGTH_SHORT).show();
        }

        /**
         * Whitespace-only text is dropped so the clipboard keeps its previous content; other text
         * is stored as plain text labelled "Copied Text".
         */
        @JavascriptInterface
        public void copyToClipboard(String text) {
            AppLog.debugTagged(logTag, "copyToClipboard:" + text);
            if (text.trim().isEmpty()) {
                return;
            }

            ClipData clip = ClipData.newPlainText("Copied Text", text);

            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(clip);
        }

        /**
         * postDelayed with a delay of 0 moves the work to the Handler's thread, where pageLoaded
         * is set before the listener is told.
         */
        @JavascriptInterface
        public void LoadingScreenOFF() {
            AppLog.debug("LoadingScreenOFF");

            if (handler != null) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AppLog.debugTagged(logTag, "LoadingScreenOFF!!Start");
                        pageLoaded = true;
                        listener.onLoadingScreenOff(owner);
                        AppLog.debugTagged(logTag, "LoadingScreenOFF!!END");
                    }
                }, 0);
            } else {
                AppLog.error("LoadingScreenOFF:_handler == null");
            }

        }

        /**
         * Offline this fires on every DOM mutation. The refresh is posted because
         * evaluateJavascript must run on the UI thread.
         */
        @JavascriptInterface
        public void changeDOM() {
            AppLog.debugTagged(logTag, "changeDOM");
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    owner.refreshCurrentUrl();
                }
            });

            AppLog.debugTagged(logTag, "changeDOM!!END");
        }

        /**
         * Channel for page-side logging, e.g. the selection hook's cursor-out message, tagged
         * "JavaScript".
         */
        @JavascriptInterface
        public void Log(String message) {
            AppLog.debugTagged("JavaScript", message);
        }

        /**
         * Zero-width spaces (U+200B) are removed before parsing. For {"id":"abc"} the listener
         * gets onBulletHold(owner, "abc") on the UI thread. Blank input, a missing or JSON-null
         * id, or a missing listener does nothing, and malformed JSON is only printed.
         */
        @JavascriptInterface
        public void BulletHoldMenu(String json) {
            AppLog.debugTagged(logTag, "BulletHoldMenu:" + json);
            if (json.trim().isEmpty()) {
                return;
            }
            try {
                JSONObject j = new JSONObject(json.replace("\u200b", ""));
                if (!j.isNull("id") && listener != null) {
                    final String id = j.getString("id");
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            listener.onBulletHold(owner, id);
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * Besides telling the listener, the UI-thread task clears lastCFlag in the page. After
         * focus loss, the next entry into a topic or note is therefore reported again.
         */
        @JavascriptInterface
        public void CursorOut() {
            AppLog.debugTagged(logTag, "CursorOut!!");
            if (listener != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onCursorState(owner, PageListener.CursorState.CursorOut);
                        owner.evaluateJavascript("lastCFlag = null;", null);
                    }
                });
                cursorInside = false;
            }

            AppLog.debugTagged(logTag, "CursorOut!!");
        }

        /**
         * The flags change even without a listener; only the notification depends on it.
         */
        @JavascriptInterface
        public void CursorInTopic() {
            AppLog.debugTagged(logTag, "CursorInTopic!!");

            if (listener != null) {
                postCursorState(PageListener.CursorState.CursorInTopic);
            }
            this.cursorInside = true;
            this.inTopic = true;
        }

        @JavascriptInterface
        public void CursorInNote() {
            AppLog.debugTagged(logTag, "CursorInNote!!");

            if (listener != null) {
                postCursorState(PageListener.CursorState.CursorInNote);
            }
            this.cursorInside = true;
            this.inTopic = false;
        }

        /**
         * Callers check the listener first; the posted task reads the field again when it runs on
         * the UI thread.
         */
        private void postCursorState(final PageListener.CursorState state) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listener.onCursorState(owner, state);
                }
            });
        }

        /**
         * Any value other than the exact In marker marks the search box as unfocused.
         */
        @JavascriptInterface
        public void SearchBoxInOut(String focus) {
            AppLog.debugTagged(logTag, "SearchBoxInOut:" + focus);

            if (focus.equals(searchBoxInMarker)) {
                searchBoxFocused = true;
            } else {
                searchBoxFocused = false;
            }

        }

        public void setCursorInside(Boolean b) {
            this.cursorInside = b;
        }

        @JavascriptInterface
        public void WorkFlowyLocationChanged(String json) {
            AppLog.debugTagged(logTag, "WorkFlowyLocationChanged:" + json);
            if (json.trim().isEmpty()) {
                return;
            }
            try {
                final JSONObject j = new JSONObject(json.replace("\u200b", ""));
                AppLog.debugTagged(logTag, "j:" + j.toString());

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String urlBase = getRawUrl();

                        String url, temp;
                        AppLog.debugTagged(logTag, "WorkFlowyLocationChanged:urlBase:" + urlBase);
                        // indexOf returns -1 when there is no '#', which makes i 0. Otherwise the
                        // prefix up to and including the first '#' is kept.
                        int i = urlBase.indexOf("#") + 1;
                        if (i == 0) {
                            // '#'が入っていない場合は、最後に加える。
                            if (urlBase.indexOf("https://workflowy.com/s/") == 0) {
                                url = urlBase + "#";
                            } else if (urlBase.indexOf("https://workflowy.com/embed/") == 0) {
                                url = urlBase + "#";
                            } else {
                                // Every other URL without '#', including offline baseUrl pages,
                                // maps to the root fragment.
                                url = "https://workflowy.com/#";
                            }
                        } else {
                            url = urlBase.substring(0, i);
                        }
                        try {
                            temp = j.getString("_zoomedProjectId");
                            // Only the last 12 characters of the id are used; "None" or a shorter
                            // id leaves the URL at its fragment root.
                            if (!temp.equals("None") && temp.length() >= 12) {
                                url += "/" + temp.substring(temp.length() - 12);
                            }
                            if (!j.isNull("_searchQuery")) {
                                temp = j.getString("_searchQuery");
                                if (!temp.isEmpty()) {
                                    // URLEncoder writes spaces as '+', so each '+' is turned into
                                    // "%20". A literal plus is already encoded as "%2B" and is
                                    // unaffected.
                                    url += "?q=" + URLEncoder.encode(temp, "UTF-8").replace("+", "%20");
                                }
                            }

                        } catch (JSONException e) {
                            // A missing _zoomedProjectId throws here and leaves the URL without id
                            // or query.
                            e.printStackTrace();
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }

                        AppLog.debugTagged(logTag, "WorkFlowyLocationChanged:url:" + url);
                        setWorkFlowyUrl(url);

                        if (listener != null) {
                        }
                    }
                });
            } catch (JSONException e) {
                AppLog.debug("KOKO:AA");
                e.printStackTrace();
            }
        }
    }

    /**
     * Goes past the getUrl override and returns the WebView's own URL, which offline lies under
     * baseUrl.
     */
    public String getRawUrl() {
        return super.getUrl();
    }

    @Override
    public String getUrl() {
        AppLog.debug("getUrl:KOKO:0:");
        try {
            String s = super.getUrl();
            if (offline && s != null) {
                s = currentUrl;
            }

            AppLog.debugTagged("getUrl:KOKO:1:", s);
            s = s.replaceFirst("https://workflowy.com/#/None", "https://workflowy.com/#/");
            //WorkFlowyのRootのURLで'/'の場合は'#'をつける。
            if (s.toLowerCase().equals("https://workflowy.com/")) {
                s = "https://workflowy.com/#";
            }

            AppLog.debugTagged("getUrl:KOKO:2:", s);

            return s;
        } catch (Exception ex) {
            AppLog.debugTagged("getUrl:HOHO", "Error");
            return null;
        }
    }

    /**
     * Offline, asks the page for the truncated zoomed project id plus any encoded search string
     * and builds the URL from them; online, copies getUrl. The offline result arrives later on the
     * UI thread, so currentUrl is not yet updated when this method returns.
     */
    public void refreshCurrentUrl() {
        if (offline) {
            final WFWebView webView = this;
            this.evaluateJavascript("var id=project_ids.truncateProjectId(location_history.getCurrentLocation().getZoomedProjectId())," +
                    "s=encodeURIComponent(location_history.getCurrentLocation().getSearchString());" +
                    "if(s){id+='?q='+s};id;", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                    handleResult(s);

                }

                public void handleResult(String s) {
                    AppLog.debug(s);
                    // A JavaScript null comes back as the text "null"; then nothing changes.
                    if ((s == null) || s.equals("null")) {
                        return;
                    }
                    String projectId = s.replaceAll("\"", "");

                    AppLog.debug(projectId);

                    String url;
                    if (projectId.equals("None")) {
                        url = "https://workflowy.com/#";
                    } else {
                        url = "https://workflowy.com/#/" + projectId;
                    }

                    // The listener is told only when the URL differs, which keeps the frequent
                    // DOM-change calls from repeating the same notification.
                    if (!url.equals(webView.currentUrl)) {
                        webView.currentUrl = url;
                        webView.listener.onUrlChanged(webView, url);
                    }
                }
            });
        } else {
            currentUrl = getUrl();
        }
    }


    private void setWorkFlowyUrl(String url) {
        workFlowyUrl = url;
    }

    /**
     * Holds the URL last rebuilt by WorkFlowyLocationChanged.
     */
    private String workFlowyUrl = "";

    /**
     * Returns the normalized getUrl value, so it can be null before any page loads.
     */
    public String getWorkFlowyUrl() {
        return getUrl();
    }

    public String getWorkFlowyTopicNo() {
        String url = getWorkFlowyUrl();
        AppLog.debug("url:" + url);
        if (url != null) {
            return stripQuery(url);
        }

        return null;
    }

    /**
     * Removes everything from the first '?' onward, after the head has been stripped.
     */
    public String stripQuery(String url) {
        AppLog.debug("url:" + url);

        String delHead = stripWorkFlowyHead(url);

        String last = delHead.replaceAll("\\?.*$", "");

        AppLog.debug("last:" + delHead);
        AppLog.debug("base:" + last);
        return last;
    }

    public String getWorkFlowyTopicLast() {
        String url = getWorkFlowyUrl();
        AppLog.debug("url:" + url);
        if (url != null) {
            return stripWorkFlowyHead(url);
        }

        return null;
    }

    public String stripWorkFlowyHead(String url) {
        AppLog.debug("url:" + url);
        String delHead = url.replaceAll("^https://workflowy.com/", "");
        String last = delHead.replaceAll("^#/", "");

        AppLog.debug("delHead:" + delHead);
        AppLog.debug("last:" + last);
        return last;
    }

    /**
     * Defines a global webkit.messageHandlers object whose entries forward postMessage calls to
     * AndroidInterface, so page scripts that post to named message handlers reach JsBridge. Toast
     * and Toast2 both reach toast, and LoadingScreenOFF drops its argument.
     */
    private String injectedScript =
            "var CopyToClipboardRun = function(f){" +
                    "   AndroidInterface.copyToClipboard(f);" +
                    "};" +
                    "var CopyToClipboardFunc = {" +
                    "   postMessage:CopyToClipboardRun" +
                    "};" +
                    "var ToastRun = function(f){" +
                    "   AndroidInterface.toast(f);" +
                    "};" +
                    "var ToastFunc = {" +
                    "   postMessage:ToastRun" +
                    "};" +
                    "var BulletHoldMenuRun = function(f){" +
                    "   AndroidInterface.BulletHoldMenu(f);" +
                    "};" +
                    "var BulletHoldMenuFunc = {" +
                    "   postMessage:BulletHoldMenuRun" +
                    "};" +
                    "var WorkFlowyLocationChangedRun = function(f){" +
                    "   AndroidInterface.WorkFlowyLocationChanged(f);" +
                    "};" +
                    "var WorkFlowyLocationChangedFunc = {" +
                    "   postMessage:WorkFlowyLocationChangedRun" +
                    "};" +
                    "var LoadingScreenOFFRun = function(f){" +
                    "   AndroidInterface.LoadingScreenOFF();" +
                    "};" +
                    "var LoadingScreenOFFFunc = {" +
                    "   postMessage:LoadingScreenOFFRun" +
                    "};" +
                    "var messageHandlersFunc = {" +
                    "   Toast:ToastFunc," +
                    "   Toast2:ToastFunc," +
                    "   CopyToClipboard:CopyToClipboardFunc," +
                    "   BulletHoldMenu:BulletHoldMenuFunc," +
                    "   WorkFlowyLocationChanged:WorkFlowyLocationChangedFunc," +
                    "   LoadingScreenOFF:LoadingScreenOFFFunc" +
                    "};" +
                    "var webkit = {" +
                    "   messageHandlers:messageHandlersFunc" +
                    "};";
    /**
     * Copy-on-write list, so notifyListeners can iterate while listeners are added or removed.
     */
    private List<StateListener> observers = new CopyOnWriteArrayList<>();

    /**
     * On focus loss, leaves select mode and reports CursorOut. In view mode disableSelectMode is
     * called twice, but setSelectMode only notifies on a real change, so observers hear it once.
     */
    private class FocusListener implements OnFocusChangeListener {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            AppLog.debugTagged(logTag, "onFocusChange:" + hasFocus + ":" + v);

            if (viewMode) {
                if (hasFocus) {
                    AppLog.debugTagged(logTag, "Viewモードでフォーカス入りました。。");
                } else {
                    if (isSelectMode()) {
                        // フォーカスが失われた時も選択モード解除
                        disableSelectMode();
                    }

                }
            }

            if (!hasFocus) {
                // フォーカスがはずれた
                AppLog.debugTagged(logTag, "フォーカス外れましたー。。");
                if (isSelectMode()) {
                    // フォーカスが失われた時も選択モード解除
                    disableSelectMode();
                }
                // Runs on the UI thread, where runOnUiThread executes the listener call at once
                // and resets the page's lastCFlag.
                jsBridge.CursorOut();
            } else {
                // フォーカスが入った
                AppLog.debugTagged(logTag, "フォーカス入りました。。");
            }
        }
    }

    /**
     * Runs the page-side HideKeyboard script from the settings, then hides the soft keyboard for
     * this view's window.
     */
    public void hideKeyboard() {
        runScript(WorkflowyScripts.getSetting(appContext, "HideKeyboard"));
        InputMethodManager imm = (InputMethodManager) appContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindowToken(), 0);
    }

    /**
     * Discards the script's result; like evaluateJavascript, it must be called on the UI thread.
     */
    public void runScript(String script) {
        evaluateJavascript(script, null);
    }

    public void setOnTouchEventCallback(TouchEventCallback callback) {
        this.touchCallback = callback;
    }

    /**
     * The callback only observes. The event is always passed on, and the superclass decides
     * whether it is consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.touchCallback != null) {
            this.touchCallback.onTouch(event);
        }

        return super.onTouchEvent(event);
    }

    /**
     * The pattern is a regular expression and removes every occurrence before trimming: "Inbox -
     * WorkFlowy" gives "Inbox".
     */
    public static String removeWorkFlowySuffix(String title) {
        String res = title.replaceAll(" - WorkFlowy", "");

        return res.trim();
    }

    public String getTitleDelTailWorkFlowy() {
        String title = getTitle();
        return removeWorkFlowySuffix(title);
    }

    public void gotoURL(String url) {

        AppLog.debugTagged(logTag, "KOKO:gotoURL: url::" + url);
        if (url == null || url.trim().isEmpty()) {
            return;
        }

        if (url.toLowerCase().equals("https://workflowy.com/")) {
            url = "https://workflowy.com/#";
        }

        if (url.equals(getWorkFlowyUrl()) && url.indexOf("?q=") == -1) {
            AppLog.debugTagged(logTag, "urlが同じなので、何もしない");
            return;
        }


        reset();
        AppLog.debugTagged(logTag, "gotoURL: url::" + url);
        if (offline) {
            AppLog.debugTagged(logTag, "gotoURL:[OffLine]:");
            if (url.startsWith("https://workflowy.com/") || url.startsWith(baseUrl)) {
                int x = url.indexOf("#");
                if (x != -1) {
                    url = url.substring(x);
                }
                AppLog.debugTagged(logTag, "gotoURL:    url2::" + url);

                String jScript = "var f=location_history.getLocationFromFragment(" + JSONObject.quote(url) + ");" +
                        "location_history.notifyLocationChange(f);" +
                        "selectAndSearchUsingLocation(f);";

                AppLog.debugTagged(logTag, jScript);
                runScript(jScript);
            } else {
                // Any other URL is loaded as a new page.
                loadUrl(url);
            }
        } else {
            AppLog.debugTagged(logTag, "On Line");
            if ("https://workflowy.com/".equals(url)) {
                url = "https://workflowy.com/#";
            }

            String s = getWorkFlowyUrl();
            // When the page already shows workflowy.com, setting location.href in the page
            // navigates there. Otherwise, including when getUrl is null, the URL is loaded
            // directly.
            if (s != null && s.startsWith("https://workflowy.com/")) {
                String jScript = "location.href=" + JSONObject.quote(url) + ";";
                runScript(jScript);
            } else {
                loadUrl(url);
            }

        }
    }

    public void resetCursorFlag() {
        jsBridge.setCursorInside(false);
    }

    public void setCursorIn(Boolean b) {
        jsBridge.setCursorInside(b);
    }

    public void enableSelectMode() {
        setSelectMode(true);
    }

    public void disableSelectMode() {
        setSelectMode(false);
    }


    /**
     * Notifies observers with "isSelectMode" and the new value only when the value changes, so
     * calling disableSelectMode twice in a row notifies at most once.
     */
    public void setSelectMode(Boolean b) {
        if (selectMode != b.booleanValue()) {
            selectMode = b.booleanValue();

            this.notifyListeners("isSelectMode", selectMode);
        }
    }

    public Boolean isSelectMode() {
        return Boolean.valueOf(selectMode);
    }

    /**
     * reset runs before the mode changes. View mode turns drag off whatever topicDragEnabled
     * holds, and edit mode restores it.
     */
    public void setMode(boolean b) {
        reset();
        viewMode = b;
        WorkflowyScripts.setViewModeTime(this, b);
        if (b) {
            WorkflowyScripts.disableDragMode(this);
        } else {
            WorkflowyScripts.setDragMode(this, topicDragEnabled);
        }
    }

    /**
     * The value is always stored but applied only outside view mode, so in view mode it takes
     * effect on the next setMode(false).
     */
    public void setTopicDragEnable(boolean b) {
        topicDragEnabled = b;
        if (!viewMode)      // View Modeの場合は変更しない。
            WorkflowyScripts.setDragMode(this, topicDragEnabled);
    }

    /**
     * The completed-item visibility reaches onCompletedVisible asynchronously; without a listener
     * the page is not queried.
     */
    public void notifyListenerState() {
        if (listener != null) {

            this.checkCompletedVisible(new PageListener.CompletedCallback() {
                @Override
                public void onResult(WFWebView view, boolean isVisible) {
                    listener.onCompletedVisible(view, isVisible);
                }
            });
        }
    }

    /**
     * The script's result arrives as JSON text on the UI thread. Only "true" (trimmed, any case)
     * counts as visible, while null, "false" or "null" give false. A null callback means no script
     * runs.
     */
    public void checkCompletedVisible(final PageListener.CompletedCallback callback) {
        if (callback != null) {
            final WFWebView webView = this;

            this.evaluateJavascript(WorkflowyScripts.isCompletedVisibleScript(appContext), new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                    handleResult(s);
                }

                public void handleResult(String s) {
                    boolean isVisible;
                    if (s == null) {
                        isVisible = false;
                    } else {
                        isVisible = s.trim().equalsIgnoreCase("true");
                    }

                    AppLog.debugTagged("WFWebView", "result:" + isVisible);
                    callback.onResult(webView, isVisible);
                }
            });
        }
    }

    /**
     * Sets up settings, clients, focus handling and the bridge, in that order; the bridge is
     * exposed to pages loaded after this call. Third-party cookies are accepted on Lollipop and
     * newer, LOAD_CACHE_ELSE_NETWORK serves cached copies even when expired, and the software
     * layer type renders without hardware acceleration.
     */
    public void initWebView(Context context) {
        appContext = context;

        settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportMultipleWindows(false);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccessFromFileURLs(true);
        settings.setAllowUniversalAccessFromFileURLs(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptThirdPartyCookies(this, true);
        }

        setWebViewClient(viewClient = new ViewClient());
        setWebChromeClient(chromeClient = new ChromeClient());
        focusListener = new FocusListener();
        setOnFocusChangeListener(focusListener);

        jsBridge = new JsBridge((Activity) getContext(), this);
        addJavascriptInterface(jsBridge, "AndroidInterface");

        setOverScrollMode(OVER_SCROLL_NEVER);
        settings.setAppCachePath(context.getCacheDir().getAbsolutePath());
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        getSettings().setLoadWithOverviewMode(true);
        getSettings().setUseWideViewPort(true);
    }

    /**
     * Receives notifyListeners events; within this view the only event is "isSelectMode" with a
     * Boolean value.
     */
    public interface StateListener {
        void onStateChanged(String event, Object param);
    }

    /**
     * Page events forwarded to the one listener set by setListener; CompletedCallback also serves
     * one-off checks through checkCompletedVisible.
     */
    public interface PageListener {
        enum CursorState {CursorOut, CursorInTopic, CursorInNote}

        interface CompletedCallback {
            void onResult(WFWebView view, boolean isVisible);
        }

        void onShareUrl(WFWebView view, String url);
        void onUrlChanged(WebView view, String url);
        void onTitleChanged(WebView view, String title);
        void onLoadingScreenOff(WFWebView view);
        void onBulletHold(WFWebView view, String id);
        void onCursorState(WFWebView view, CursorState state);
        void onCompletedVisible(WFWebView view, boolean isVisible);
    }

    /**
     * Optional; it is shown when a page starts loading and hidden when the page finishes.
     */
    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void goBack() {
        // Guarded so that a call with no history does nothing; goForward is guarded the same way.
        if (this.canGoBack()) {
            super.goBack();
        }
    }

    @Override
    public void goForward() {
        if (this.canGoForward()) {
            super.goForward();
        }
    }
}
