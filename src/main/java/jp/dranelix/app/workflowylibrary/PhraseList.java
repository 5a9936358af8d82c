/*
 * Holds an ordered list of name and phrase pairs and persists it with Java serialization to an
 * app-private file. The list can also be exchanged as a JSON string or a share URL. load and save
 * move the whole list between memory and the file, and loadFile falls back to two default entries
 * whenever it ends up with an empty list. Import loads the saved list, appends the entries parsed
 * from JSON and saves once, while export reads the saved file rather than any unsaved in-memory
 * list.
 */
package jp.dranelix.app.workflowylibrary;

import android.content.Context;
import android.widget.Toast;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.dranelix.app.naplib.AppLog;
import jp.dranelix.app.naplib.UiUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PhraseList implements Serializable {

    /**
     * Each entry is a two-element array: the name at index 0 and the phrase text at index 1.
     */
    protected ArrayList<String[]> phrases;
    private String fileName = "Phrases.dat";


    // リストを生成
    public PhraseList() {
        // The field initializer has already run, so this passes the default file name to reset.
        reset(fileName);
    }
    public PhraseList(String fileName) {
        reset(fileName);
    }

    /**
     * Empties only the in-memory list; the file is untouched until save.
     */
    public void reset(String fileName) {
        phrases = new ArrayList<>();
        setFileName(fileName);
    }

    /**************************************************
     * リスト操作メソッド
     **************************************************/

    // ファイル名を設定
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    // フレーズを追加
    public void addPhrase(String name, String phrase) {
        String[] entity = { name, phrase };
        phrases.add(entity);
    }

    // フレーズを置き換え
    public String[] setPhrase(int index, String[] entity) {
        // Stores the given array itself and returns the entry it replaced; an out-of-range index
        // throws IndexOutOfBoundsException.
        return phrases.set(index, entity);
    }

    // フレーズを置き換え
    public String[] replacePhrase(int index, String name, String phrase) {
        String[] entity = { name, phrase };
        return phrases.set(index, entity);
    }

    // エントリを取得
    public String[] getEntry(int index) {
        return getPhrase(index);
    }

    // フレーズを取得
    public String[] getPhrase(int index) {
        return phrases.get(index);
    }

    // 名前を取得
    public String getName(int index) {
        return phrases.get(index)[0];
    }

    // フレーズを取得
    public String getPhraseText(int index) {
        return phrases.get(index)[1];
    }

    // フレーズを取得(要約)
    public String getPhraseSummary(int index) {
        // Newlines become spaces and runs of spaces collapse to one, so a, a newline, two spaces
        // and b turn into "a b".
        return phrases.get(index)[1].replaceAll("\n"," ").replaceAll(" +", " ");
    }

    // アイテムの数を取得
    public int size() {
        return phrases.size();
    }

    // フレーズのリスト
    public String[] getNames() {
        List<String> list = new ArrayList<>();
        for(String[] n : phrases) {
            list.add(n[0]);
        }
        return list.toArray(new String[0]);
    }

    // フレーズを削除
    public void removePhrase(int index) {
        // An index at or past the end is ignored instead of throwing.
        if (index < size()) phrases.remove(index);
    }

    /**************************************************
     * ファイルセーブメソッド
     **************************************************/

    public void save(Context context) {
        AppLog.debugTagged("PhraseList", "save()");

        saveFile(context, fileName, phrases);
    }

    public static void saveFile(Context context, String fileName, ArrayList<String[]> phrases) {
        AppLog.debugTagged("PhraseList", "saveFile()");

        // Failures are only logged, so callers cannot tell whether the file was written.
        try (FileOutputStream outputFile = context.openFileOutput(fileName,Context.MODE_PRIVATE)) {
            ObjectOutputStream out = new ObjectOutputStream(outputFile);
            out.writeObject(phrases);
            // Closing the object stream flushes its buffered bytes before try-with-resources
            // closes the file stream.
            out.close();
        }catch(Exception e){
            AppLog.debugTagged("PhraseList", "Error");
        }
    }

    /**************************************************
     * ファイルロードメソッド
     **************************************************/

    public void load(Context context) {
        AppLog.debugTagged("PhraseList", "loadList()");

        // Replaces the whole in-memory list, so entries added since the last save are lost.
        phrases = loadFile(context, fileName);
    }

    public static ArrayList<String[]> loadFile(Context context, String fileName) {
        AppLog.debugTagged("PhraseList", "loadFile()");

        ArrayList<String[]> phrases = new ArrayList<>();

        // The stream closes also when the file is corrupt
        try (FileInputStream inputFile = context.openFileInput(fileName)) {
            ObjectInputStream objIs = new ObjectInputStream(inputFile);
            // A file holding something other than an ArrayList throws here and is caught, which
            // leaves the empty list in place.
            phrases = castList(objIs.readObject());
            objIs.close();
        }catch(Exception e){
            AppLog.debugTagged("PhraseList", "Error");
        }

        // 初期データ
        if (phrases.isEmpty()) phrases = defaultPhrases(context);

        return phrases;
    }

    private static ArrayList<String[]> castList(Object obj) {
        return ( ArrayList<String[]> ) obj;
    }


    /**********************************************************/
    /**********************************************************/
    /**********************************************************/
    // 初期データ
    private static ArrayList<String[]> defaultPhrases(Context context) {
        ArrayList<String[]> defaultList = new ArrayList<>();
        defaultList.add(new String[]{context.getString(R.string.YMD), "'yyyy'-'MM'-'dd'"});
        defaultList.add(new String[]{context.getString(R.string.Time), "'HH:mm'"});
        return defaultList;
    }

    // JSONへコンバート
    public String toJson() {
        // Builds JSON by hand. Backslashes and double quotes are escaped; newlines are written
        // as-is.
        List<String> entities = new ArrayList<>();
        for (String[] p : phrases) {
            // Backslashes are doubled before quotes are escaped, so the backslash added for a
            // quote is not doubled again; a name a"b is written as "a\"b".
            String entity = "{" +
                    "\"name\":" + "\"" + p[0].replace("\\", "\\\\").replace("\"", "\\\"") + "\"," +
                    "\"phrase\":" + "\"" + p[1].replace("\\", "\\\\").replace("\"", "\\\"") + "\"" +
                    "}";
            entities.add(entity);
        }

        // Arrays.toString wraps the entries in brackets and separates them with a comma and a
        // space, which JSON accepts; no phrases gives [].
        return Arrays.toString(UiUtils.toStringArray(entities));
    }

    // データエクスポート
    public static String exportJson(Context context) {
        PhraseList phraseList = new PhraseList();
        phraseList.load(context);
        return phraseList.toJson();
    }

    // 共有URL
    public static String getShareUrl(Context context) {
        String json = exportJson(context);
        String url = null;
        try {
            // URLEncoder form-encodes, turning spaces into '+' and leaving '*' and '-' as they
            // are. The replaces below percent-encode those characters, and because a literal '+'
            // was already %2B, only former spaces become %20.
            url = context.getString(R.string.app_name).toLowerCase() + "://import?phrases=" + URLEncoder.encode(json, "UTF-8");
            url = url.replace("*", "%2a");
            url = url.replace("-", "%2d");
            url = url.replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The result is null only when UTF-8 encoding is reported unsupported.
        return url;
    }

    /**********************************************************/
    /**********************************************************/
    /**********************************************************/

    // JSONからインポート (ロード, JSON読み込み, セーブ)
    public static void importPhrases(Context context, String json) {
        // リスト読み込み
        PhraseList phraseList = new PhraseList();
        // Loading first means imported entries are appended after the saved ones, or after the
        // defaults when nothing was saved; duplicates are not checked.
        phraseList.load(context);

        // JSONからデータを検出し追加 (malformed JSON saves nothing)
        if (!phraseList.addFromJson(json)) {
            Toast.makeText(context, R.string.ImportFailedMessage, Toast.LENGTH_LONG).show();
            return;
        }

        // セーブ
        phraseList.save(context);

        // Show toast
        Toast.makeText(context, R.string.ImportSuccessMessage, Toast.LENGTH_LONG).show();
    }

    public boolean addFromJson(String json) {
        try {
            // Zero-width spaces are stripped first, since JSON parsing would fail on them.
            // Malformed JSON answers false; entries before the fault stay added.
            JSONArray data = new JSONArray(json.replace("\u200B", ""));
            for(int i=0; i<data.length(); i++) {
                JSONObject entity = data.getJSONObject(i);
                // isNull is true for a missing key or a JSON null, so such entries are skipped and
                // only logged; getString turns numbers and booleans into text.
                if (entity.isNull("name") || entity.isNull("phrase")) {
                    AppLog.debug("DATA Error");
                } else {
                    addPhrase(entity.getString("name"), entity.getString("phrase"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

}
