/*
 * Reads a serialized list of search words from an app-private file and returns it as an array,
 * which is empty when the file is missing or unreadable.
 */
package jp.dranelix.app.workflowylibrary;

import android.content.Context;

import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;

public class SearchWordHistory {

    private static int maxHistory = 8;

    public static String[] getSearchWords(Context context) {
        // 検索履歴
        return loadWordList(context, "SearchWordHistory.dat")
                .toArray(new String[0]);
    }

    // Word(String)リストのロード
    public static ArrayList<String> loadWordList(Context context, String fileName) {
        ArrayList<String> words = new ArrayList<>();

        // The stream closes also when the file is corrupt
        try (FileInputStream inputFile = context.openFileInput(fileName)) {
            ObjectInputStream objIs = new ObjectInputStream(inputFile);
            // The cast checks only that the object is an ArrayList; element types are not checked
            // here.
            words = castWordList(objIs.readObject());
            objIs.close();
        }catch(Exception ignored){}

        return words;
    }

    private static ArrayList<String> castWordList(Object obj) {
        return (ArrayList<String>) obj;
    }

}
