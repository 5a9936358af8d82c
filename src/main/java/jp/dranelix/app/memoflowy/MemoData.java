/*
 * Holds the fields of a memo being written and stores them as a line-based text file in
 * app-private storage. saveData writes one value per line in a fixed order: notebook, title,
 * scroll position, temp-file URI, latitude, longitude, tag, size, location format, category, sync
 * flag and lock flag. Three blank lines and the body follow. loadData reads the same order back
 * and falls back to defaults for missing or unparsable lines. Files are named by save time as
 * yyyyMMddHHmmss, and filterDataFileNames keeps only names of that shape. The notebook, title and
 * tag setters accept a value only when the EvernoteManager checks pass.
 */
package jp.dranelix.app.memoflowy;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import jp.dranelix.app.naplib.AppLog;
import jp.dranelix.app.naplib.DateTimeUtil;

/**
 * 入力中のメモ本文データやそのほかの属性の管理。
 */
public class MemoData {

    public String notebook = "";
    public String title = "";
    /**
     * Private, so it changes only through setTag, which stores the organizeTags form of a value
     * that passed isValidTag.
     */
    private String tag = "";
    public String category = "";
    public int bottomPosition = 0;
    /**
     * Latitude at index 0 and longitude at index 1; null means no position. Only these two entries
     * are written by saveData.
     */
    public double[] location = null;
    public int locationFormat = 0;
    public Uri tempFileUri = null;
    public int size = 0;
    public boolean syncEnabled = false;
    /**
     * Saved and loaded as a single line: loadData keeps only the first non-empty line after the
     * header lines.
     */
    public String body = "";
    public boolean readOnly = false;

    /**
     * 本文行を追加
     */
    public void addMemo(String line) {
        // Each call replaces body rather than appending to it: the line is converted by
        // toHtmlBody, then trimDivIndent is applied to the result.
        String htmlBody = EvernoteManager.toHtmlBody(line);
        AppLog.debug("addmemo" + htmlBody);
        Log.d("HOGE", htmlBody);
        body = EvernoteManager.trimDivIndent(htmlBody);
    }

    /**
     * データの保存
     */
    public boolean save(Context context) {
        // Writes a new timestamp-named file through saveData; returns false when writing fails.
        return saveData(context, this);
    }

    /**
     * ノートブック名のセッティング
     *
     * @return true:設定できた false:できなかった
     */
    public boolean setNotebook(String name) {
        AppLog.debug("setNoteBook()" + name);
        // Stores the name only when isValidNotebookName returns true; on false the current
        // notebook is kept.
        if (EvernoteManager.isValidNotebookName(name)) {
            /* 有効な文字が含まれている */
            notebook = name;
            return true;
        } else {
            /* 有効な文字が含まれていない */
            return false;
        }
    }

    /**
     * ノートタイトルのセッティング
     *
     * @return 設定できた場合はtrue、できなかった場合はfalse
     */
    public boolean setTitle(String noteTitle) {
        AppLog.debug("setNoteTitle():" + noteTitle);
        // The title is stored only when isValidNoteTitle returns true; otherwise the current
        // title stays and false is returned.
        if (EvernoteManager.isValidNoteTitle(noteTitle)) {
            /* 有効な文字がふくまれていた */
            title = noteTitle;
            return true;
        } else {
            /* 有効な文字がふくまれていなかった */
            return false;
        }
    }

    /** タイトルを決める（入力された本文から） */
    public void setTitleFromText(String text) {
        /* 本文の1行目をタイトルにする */
        if (text.trim().length() != 0) {
            // trim removes only characters up to U+0020, so text made only of ideographic spaces
            // still takes this branch and reaches setTitle with an empty first line.
            String line = text;
            line = extractFirstLine(line);
            // Markers are stripped after the first line is cut, and the line is trimmed again
            // because removing them can expose spaces: "{#B} Memo{#/B}" becomes " Memo" after
            // stripping, then "Memo".
            line = extractFirstLine(line.replace("{#B}", "").replace("{#/B}", "").replace("{#U}", "").replace("{#/U}", "").replace("{#I}", "").
                    replace("{#/I}", ""));
            // If isValidNoteTitle rejects the line, the previous title stays.
            setTitle(line);
        } else {
            // Blank text clears the title directly, without going through setTitle's validation.
            title = "";
        }
    }

    /**
     * 本文の1行目を抜き出す。
     *
     * @param text 対象のテキスト。
     * @return 最初の1行を抜き出したテキスト。
     */
    private static String extractFirstLine(String text) {
        /* express lines */

        Pattern newLinePattern = Pattern.compile("\n", Pattern.DOTALL);
        // Limit 0 drops trailing empty strings, so "abc\n\n" splits to just ["abc"]; only element
        // 0 is used.
        String[] lines = newLinePattern.split(text, 0);

        /* cut off head spaces */
        Pattern pattern1 = Pattern.compile("^[\u3000 \n]*", Pattern.DOTALL);
        // Only ASCII spaces and U+3000 are removed at either end; tabs and a carriage return left
        // by CRLF text stay in the result.
        String t = pattern1.matcher(lines[0]).replaceFirst("");

        /* cut off tail spaces */
        Pattern pattern2 = Pattern.compile("[\u3000 \n]*$", Pattern.DOTALL);
        t = pattern2.matcher(t).replaceFirst("");

        /* 戻る */
        return t;
    }

    // ノート ------------------------------------------------------------------

    /**
     * tagのゲット
     */
    public String getTag() {
        return tag;
    }

    /**
     * タグのセット
     *
     * @return 設定できた場合はtrue、できなかった場合はfalse
     */
    public boolean setTag(String t) {
        AppLog.debug("setTag()" + t);
        boolean valid = false;
        // On rejection tag keeps its current value and false is returned.
        if (isValidTag(t) == true) {
            /* OK だった */
            tag = EvernoteManager.organizeTags(t);
            AppLog.debug(" Tag=" + tag);
            valid = true;
        } else {
            valid = false;
        }
        return valid;
    }

    /**
     * 指定の文字列がすべて ノートのタグとして有効かを判定する。
     *
     * @param s 判定対象のの文字列。
     * @return ノートのタグとして有効な文字列の場合はtrue、そうでない場合はfalse。
     */
    public static boolean isValidTag(String s) {
        AppLog.debug("checkTag()" + s);
        /* 初期値 */
        boolean valid = true;
        int n = s.length();
        // An empty string skips the loop and counts as valid, so setTag("") stores
        // organizeTags("").
        if (n > 0) {
            /* 文字数が 1 文字以上の場合 */
            // "," で区切った各タグを判定する
            String tagsSplit[] = s.split(",");
            // Each comma-separated part is trimmed and checked, and &= makes one failure decide
            // the result: "work, x" is valid only if both "work" and "x" pass. split drops
            // trailing empty parts, so "a," checks only "a", while "a,,b" also checks an empty
            // part.
            for (String tag : tagsSplit) {
                String trimmed = tag.trim();
                AppLog.debug("+ [" + tag + "]");
                valid &= EvernoteManager.isValidTag(trimmed);
            }
        }
        return valid;

    }

    //データファイル検索（文字列）--------------------------------------
    public static String[] filterDataFileNames(String[] list) {
        AppLog.debug("getDataFileList()");
        // An empty array is returned unchanged. Otherwise the caller's array is sorted in place,
        // so it stays in name order after this returns.
        if (list.length != 0) {//リスト作り
            // ファイル名の配列を名前順にソートする。
            Arrays.sort(list);
            // ファイル名の配列を1行ずつリストに出力する。
            List<String> fileList = new ArrayList<String>(Arrays.asList(list));
            // Matches exactly 14 digits: "20", two year digits, then month, day, hour, minute and
            // second. Each digit is range-checked on its own, which admits the names saveData
            // produces.
            Pattern pattern = Pattern
                    .compile(
                            "^20[0-9][0-9][01][0-9][0-3][0-9][0-2][0-9][0-5][0-9][0-5][0-9]$");
            for (String str : list) {
                AppLog.debug(" str:" + str);
                if (!pattern.matcher(str).matches()) {
                    //リストからファイル名削除
                    fileList.remove(str);
                    AppLog.debug("** remove(str):" + str);
                }
            }
            list = fileList.toArray(new String[fileList.size()]);
        }
        return list;
    }

    // データ読み込み
    public static MemoData loadData(Context ctx, String filepath) {
        MemoData newMemo = new MemoData();
        AppLog.debug("LoadData() ");
        try {
            // A missing file throws FileNotFoundException, an IOException, so the method returns
            // null instead of a memo.
            InputStream in = ctx.openFileInput(filepath);
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    in));
            AppLog.debug(" OpenFile");
            String output;
            // ノートブック
            newMemo.notebook = reader.readLine();
            if (newMemo.notebook == null) {
                newMemo.notebook = "";
            }

            // タイトル
            newMemo.title = reader.readLine();
            if (newMemo.title == null) {
                newMemo.title = "";
            }

            // 最後のスクロール位置
            output = reader.readLine();
            if (output == null) {
                output = "0";
            }
            try {
                // Non-numeric text such as "abc" raises NumberFormatException and leaves the
                // scroll position at 0.
                newMemo.bottomPosition = new Integer(output);
                AppLog.debug("addbottomf OK :" + output);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                newMemo.bottomPosition = 0;
                AppLog.debug("addbottomf Err :" + output);
            }

            // テンポラリファイル
            output = reader.readLine();
            if (output == null) {
                output = "";
            }
            AppLog.debug("tempfileuri OK :" + output);
            if (output.length() != 0) {
                newMemo.tempFileUri = Uri.parse(output);
                AppLog.debug("tempfile OK :" + (newMemo.tempFileUri.toString()));
            } else {
                newMemo.tempFileUri = null;
            }

            // 位置情報
            String lat = reader.readLine();
            if (lat == null) {
                lat = "";
            }
            String lng = reader.readLine();
            if (lng == null) {
                lng = "";
            }
            newMemo.location = null;
            try {
                //緯度経度のどちらかが未設定の場合はexceptionとなる
                newMemo.location = new double[3];
                newMemo.location[0] = (Double.parseDouble(lat));
                newMemo.location[1] = (Double.parseDouble(lng));
                AppLog.debug("Location ari");
            } catch (NumberFormatException e) {
                AppLog.debug("Location NG(Old?)");
                newMemo.location = null;
            }

            // タグ
            output = reader.readLine();
            if (output == null) {
                output = "";
            }
            // Goes through setTag, so a tag that fails isValidTag leaves the new memo's tag empty.
            newMemo.setTag(output);

            // サイズ
            output = reader.readLine();
            if (output == null) {
                output = "0";
            }
            try {
                newMemo.size = (new Integer(output).intValue());
                AppLog.debug("reSize OK\u3000:" + output);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                newMemo.size = 0;
                AppLog.debug("reSize Err\u3000:" + output);
            }

            // 緯度経度フォーマット
            output = reader.readLine();
            if (output == null) {
                output = "0";
            }
            try {
                newMemo.locationFormat = (new Integer(output).intValue());
                AppLog.debug("LocationFormat OK\u3000:" + output);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                newMemo.locationFormat = 0;
                AppLog.debug("LocationFormat Err\u3000:" + output);
            }
            // Evernoteカテゴリ
            newMemo.category = reader.readLine();
            if (newMemo.category == null) {
                newMemo.category = "";
            }
            // SyncContents
            output = reader.readLine();
            if (output == null) {
                output = "0";
            }
            // Only the exact text "1" turns the flag on; anything else, including a missing line,
            // means off.
            newMemo.syncEnabled = output.equals("1");

            // ロック
            output = reader.readLine();
            if (output == null) {
                output = "0";
            }
            newMemo.readOnly = output.equals("1");

            // 本文（空行を読み飛ばした最初の行）
            output = "";
            // Skips the three blank separator lines and any further blank lines up to the first
            // non-empty line. Only that line becomes the body; reaching the end of the file gives
            // an empty body.
            while (output != null && output.length() < 1) {
                output = reader.readLine();
            }

            if (output == null) {
                output = "";
            }
            newMemo.body = output;
            AppLog.debug("TextBody:" + output);

            reader.close();
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
            newMemo = null;
            AppLog.debug("sendDATA Err");
        } finally {
            // The finally block runs on success too, so this log line appears on every call.
            AppLog.debug("!!! sendDATA Err2");
        }

        AppLog.debug("LoadData()E");
        return newMemo;
    }

// end loadData() -----------------------------------------------------

    /**
     * データの保存
     *
     * @param context Context。
     * @param data    ノート保存用のデータ。
     * @return ノートが正常に保存された場合はtrue、 そうでない場合はfalse。
     */
    public static boolean saveData(Context context, MemoData data) {
        AppLog.debug("saveDATA");
        // Second-resolution name, and MODE_PRIVATE replaces an existing file, so two saves within
        // the same second keep only the later one.
        String fileName = DateTimeUtil.formatNow("yyyyMMddHHmmss");// ファイルネーム
        AppLog.debug(" " + fileName);
        // The file is closed when the try ends, also when a write fails.
        try (FileOutputStream outStream = context.openFileOutput(fileName,
                    Context.MODE_PRIVATE)) {
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(
                    outStream));
            //Evernote Notebook
            writer.write(data.notebook);
            writer.newLine();
            //Evernote TItle
            writer.write(data.title);
            writer.newLine();
            //最後のスクロール位置
            writer.write(String.valueOf(data.bottomPosition));
            writer.newLine();
            //テンポラリファイルURL
            String tempfileuritext = "";
            if (data.tempFileUri != null) {
                tempfileuritext = data.tempFileUri.toString();
            }
            AppLog.debug(" tempfile " + tempfileuritext);
            writer.write(tempfileuritext);
            writer.newLine();

            //位置情報
            if (data.location != null) {
                writer.write(String.valueOf(data.location[0]));
                writer.newLine();
                writer.write(String.valueOf(data.location[1]));
                writer.newLine();
            } else {
                writer.newLine();
                writer.newLine();
            }

            //タグ
            writer.write(data.getTag());
            writer.newLine();

            writer.write(String.valueOf(data.size));//サイズ
            writer.newLine();
            writer.write(String.valueOf(data.locationFormat));//緯度経度フォーマット
            writer.newLine();
            writer.write(data.category);//Category
            writer.newLine();
            writer.write(data.syncEnabled ? "1" : "0");//SyncContents
            writer.newLine();
            writer.write(data.readOnly ? "1" : "0");//Lock
            writer.newLine();
            // 空行3行（本文の前）
            writer.newLine();
            writer.newLine();
            writer.newLine();

            AppLog.debug("TextBody:" + data.body);
            writer.write(data.body);
            writer.write("");
            writer.newLine();
            writer.flush();
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        // Reached only when every write and the flush succeeded.
        return true;
    }
}
