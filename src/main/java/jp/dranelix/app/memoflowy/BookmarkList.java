/*
 * Keeps bookmarks as an ordered list of two-element string arrays, with the name at index 0 and
 * the URL at index 1; the URL is the identity for lookups and toggles. The whole list is written
 * and read as one serialized ArrayList in the private file Bookmark.dat, where save overwrites the
 * file and load replaces the in-memory list. Static helpers keep a single inbox name and URL in
 * default shared preferences. Export and import move the list as JSON text or as an app-scheme
 * link.
 */
package jp.dranelix.app.memoflowy;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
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

public class BookmarkList implements Serializable {

    private ArrayList<String[]> entries = new ArrayList<>();

    /**
     * Removes every occurrence of the suffix, not only a trailing one; e.g. "Plan - WorkFlowy"
     * becomes "Plan".
     */
    static public String cleanTitle(String name) {
        return name.replace(" - WorkFlowy", "");
    }

    BookmarkList() {
    }

    public boolean containsUrl(String url) {
        return BookmarkList.listContainsUrl(this.entries, url);
    }

    public boolean containsBookmark(String[] entry) {
        return BookmarkList.listContainsUrl(this.entries, entry[1]);
    }

    public static boolean listContainsUrl(ArrayList<String[]> list, String url) {
        return BookmarkList.listIndexOfUrl(list, url) >= 0;
    }

    public static boolean storedContainsUrl(Context context, String url) {
        ArrayList<String[]> list = BookmarkList.loadFile(context);
        return BookmarkList.listContainsUrl(list, url);
    }

    public int indexOfBookmark(String[] entry) {
        return indexOfUrl(entry[1]);
    }

    public int indexOfUrl(String url) {
        return BookmarkList.listIndexOfUrl(this.entries, url);
    }

    /**
     * Scans the whole list without stopping early, so with duplicate URLs it returns the last
     * match; it returns -1 for an empty list or when there is no match.
     */
    public static int listIndexOfUrl(ArrayList<String[]> list, String url) {
        int index = -1;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i)[1].equals(url)) {
                index = i;
            }
        }
        return index;
    }

    /**
     * Acts as a toggle: when the URL is absent it appends a cleaned entry at the end, and
     * otherwise it removes the entry that has that URL.
     */
    public void addBookmark(String name, String url) {
        AppLog.debugTagged("BookList","addBookmark()");
        AppLog.debugTagged("BookList","name:" + name);
        AppLog.debugTagged("BookList","url:" + url);
        int index = indexOfUrl(url);
        if (index == -1) {
            String cleanName = cleanTitle(name);
            String[] entry = {cleanName, url};
            entries.add(entry);
        } else {
            removeAt(index);
        }
    }


    /**
     * Same toggle as addBookmark, but cleans the title in place on the caller's array and stores
     * that same array.
     */
    public void addEntry(String[] entry) {
        int index = indexOfBookmark(entry);
        if (index == -1) {
            entry[0] = cleanTitle(entry[0]);
            entries.add(entry);
        } else {
            removeAt(index);
        }
    }
    /**
     * Import relies on this, so a URL that is already stored keeps its existing name.
     */
    public void addBookmarkIfAbsent(String name, String url) {
        int index = indexOfUrl(url);
        if (index == -1) {
            String cleanName = cleanTitle(name);
            String[] entry = {cleanName, url};
            entries.add(entry);
        }
    }

    /**
     * Stores the array as given, without cleaning the title, and returns the entry it replaced.
     */
    public String[] setEntry(int index,String[] entry) {
        return entries.set(index, entry);
    }
    public String[] setBookmark(int index,String name,String url) {
        String cleanName = cleanTitle(name);
        String[] entry = {cleanName, url};
        return entries.set(index, entry);
    }

    public String[] fetchEntry(int index) {
        return getEntry(index);
    }

    public String[] getEntry(int index) {
        return entries.get(index);
    }

    public String getName(int index) {
        return entries.get(index)[0];
    }

    public String getUrl(int index) {
        return entries.get(index)[1];
    }

    public int count() {
        return entries.size();
    }

    public int size() {
        return entries.size();
    }

    public String[] getNames() {
        List<String> nameList = new ArrayList<>();
        for (String[] entry : entries) {
            nameList.add(entry[0]);
        }
        return nameList.toArray(new String[0]);
    }


    /**
     * An index at or past the end is ignored, but a negative index still reaches ArrayList.remove,
     * which throws.
     */
    public void removeAt(int index) {
        if (index < count()) {
            entries.remove(index);
        }
    }


    public void save(Context context) {
        AppLog.debugTagged("BookList","save()");
        BookmarkList.saveFile(context, this.entries);
    }

    /**
     * Any failure is only logged, so callers cannot tell whether the file changed.
     */
    public static void saveFile(Context context, ArrayList<String[]> entries) {
        AppLog.debugTagged("BookList","saveFile()");
        try {
            FileOutputStream out = context.openFileOutput("Bookmark.dat", Context.MODE_PRIVATE);
            ObjectOutputStream oos = new ObjectOutputStream(out);
            oos.writeObject(entries);
            oos.close();
        } catch (Exception e) {
            AppLog.debugTagged("BookList", "Error save");
        }
    }


    public void load(Context context) {
        AppLog.debugTagged("BookList","loadList()");
        this.entries = BookmarkList.loadFile(context);
    }

    /**
     * Returns an empty list when the file is missing or its content cannot be read as an
     * ArrayList; the element types are not checked here.
     */
    static public ArrayList<String[]> loadFile(Context context) {
        AppLog.debugTagged("BookList","loadFile()");
        ArrayList<String[]> entries = new ArrayList<>();
        try {
            FileInputStream in = context.openFileInput("Bookmark.dat");
            ObjectInputStream ois = new ObjectInputStream(in);
            entries = (ArrayList<String[]>) toList(ois.readObject());
            ois.close();
        } catch (Exception e) {
            AppLog.debugTagged("BookList", "Error ? " + e);
        }
        return entries;
    }

    private static ArrayList<String[]> toList(Object obj) {
        return (ArrayList<String[]>) obj;
    }


    static public String[] getInbox(Context context) {
        AppLog.debugTagged("BookList","getInbox()");
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);

        return new String[]{readInboxName(settings), readInboxUrl(settings)};
    }

    static public String getInboxUrl(Context context) {
        AppLog.debugTagged("BookList","getInbox()");

        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);

        return readInboxUrl(settings);
    }

    /**
     * When no inbox is stored, these fall back to the WorkFlowy root URL and the name WorkFlowy.
     */
    public static String readInboxUrl(SharedPreferences settings) {
        AppLog.debugTagged("BookList","getInbox()");
        return settings.getString("InboxUrl", "https://workflowy.com/#");
    }

    public static String readInboxName(SharedPreferences settings) {
        AppLog.debugTagged("BookList","getInboxName()");
        return settings.getString("InboxName", "WorkFlowy");
    }

    public static void setInboxEntry(Context context, String[] entry) {
        setInbox(context, entry[0], entry[1]);
    }

    public static void setInbox(Context context, String Name, String Url) {
        AppLog.debugTagged("BookList","setInbox()");
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("InboxName", cleanTitle(Name));
        editor.putString("InboxUrl", Url);
        editor.apply();
    }

    /**
     * Builds the JSON by hand from the stored file: names get backslashes and quotes escaped, and
     * URLs go in as they are. Arrays.toString then wraps the objects in brackets and joins them
     * with ", ", e.g. [{"name":"A","url":"u"}, {...}].
     */
    static String exportJson(Context context){
        ArrayList<String[]> list = loadFile(context);

        List<String> tempList = new ArrayList<>();
        for (String[] array : list) {
            tempList.add("{\"name\":\"" + array[0].replace("\\", "\\\\").replace("\"", "\\\"") + "\"," + "\"url\":\"" + array[1] + "\"" + "}");
        }

        return Arrays.toString(UiUtils.toStringArray(tempList));
    }

    /**
     * Percent-encodes the JSON into a link of the form <lowercased app name>://import?bookmark=...
     * . URLEncoder leaves * and - as they are and turns spaces into +, so those are rewritten as
     * %2a, %2d and %20; a literal + was already encoded as %2B. Returns null if UTF-8 is reported
     * as unsupported.
     */
    static String exportLink(Context context){
        String json = exportJson(context);
        String encodedJson = null;

        try {
            encodedJson =
                    context.getString(R.string.app_name).toLowerCase() + "://import?bookmark="
                            + URLEncoder.encode(json, "UTF-8")
                            .replace("*", "%2a")
                            .replace("-", "%2d")  //ここで半角ハイフンが Uri.Builderとかじゃないと置換されるのを回避
                            .replace("+", "%20");

        }
        catch(UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return encodedJson;
    }

    /**
     * Merges into the stored list: it loads the list, adds new entries, then saves.
     */
    static void importJson(Context context,String json){
        BookmarkList bookmarkList = new BookmarkList();
        bookmarkList.load(context);

        try {
            // Zero-width spaces are removed before parsing.
            json = json.replace("\u200B","");
            JSONArray jsonArray = new JSONArray(json);

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject info = jsonArray.getJSONObject(i);
                // Objects that lack a name or url are logged and skipped, and only URLs that start
                // with the WorkFlowy root prefix are added.
                if(!info.isNull("name") && !info.isNull("url")) {
                        if(info.getString("url").startsWith("https://workflowy.com/#")) {
                            bookmarkList.addBookmarkIfAbsent(info.getString("name"), info.getString("url"));
                        }
                }else{
                    AppLog.debug("Data Erro");
                }
            }

            //  Saved and reported only when the whole text was read
            bookmarkList.save(context);
            Toast.makeText(context, R.string.ImportSuccessMessage, Toast.LENGTH_LONG).show();

        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(context, R.string.ImportFailedMessage, Toast.LENGTH_LONG).show();
        }
    }

}
