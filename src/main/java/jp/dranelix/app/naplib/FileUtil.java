/*
 * Reads, writes and locates text files in the app's private files directory. readFile and
 * writeFile use Context.openFileInput and openFileOutput, and getFilePath builds the matching
 * absolute path under getFilesDir for the existence check.
 */
package jp.dranelix.app.naplib;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {
    /**
     * テキストファイル読み込み
     */
    public static String readFile(Context context,String filePath) {
        try {
            FileInputStream fileInputStream = context.openFileInput(filePath);
            // available() is taken as the whole file size. The bytes are decoded with the platform
            // default charset, matching getBytes() in writeFile.
            byte[] readBytes = new byte[fileInputStream.available()];
            if (fileInputStream.read(readBytes) != -1) {
                return new String(readBytes);
            }
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * アプリ固有ファイル保存
     */
    public static void writeFile(Context context,String filePath, String text) {
        try {
            // MODE_PRIVATE replaces any existing content rather than appending.
            FileOutputStream fileOutputStream = context.openFileOutput(filePath, Context.MODE_PRIVATE);
            fileOutputStream.write(text.getBytes());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * アプリ固有ファイル存在確認
     */
    public static Boolean fileExists(Context context, String filePath){
        String path=getFilePath(context,filePath);
        File file = new File(path);
        return file.exists();
    }

    /**
     * アプリ固有ファイルパス
     */
    public static String getFilePath(Context context,String filePath) {
        // 格納先・ファイル名の記述
        File filesDir = context.getFilesDir();
        return  filesDir.getAbsolutePath().concat(File.separator).concat(filePath);
    }
}
