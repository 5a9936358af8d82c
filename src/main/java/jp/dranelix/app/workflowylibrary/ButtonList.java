/*
 * Keeps an ordered list of EditButton entries, read from a private app file by Java serialization,
 * and a subclass supplies the defaults. setFileName must come before load, which falls back to the
 * defaults when the file can't be read or holds an empty list. saveFile is static and writes any
 * list under any name, so a caller can save without an instance.
 */
package jp.dranelix.app.workflowylibrary;

import android.content.Context;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

import jp.dranelix.app.naplib.AppLog;

/**
 * Edit-toolbar buttons kept in a private file, like PhraseList keeps its phrases.
 */
public abstract class ButtonList {

    private String fileName;
    private List<EditButton> buttons;

    public abstract List<EditButton> getDefaultButtons();

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public List<EditButton> getButtons() {
        return buttons;
    }

    @SuppressWarnings("unchecked")
    public void load(Context context) {
        // Cleared first, so a failed read can never leave an earlier list in place.
        buttons = null;
        try {
            ObjectInputStream in = new ObjectInputStream(context.openFileInput(fileName));
            buttons = (List<EditButton>) in.readObject();
            in.close();
        } catch (Exception e) {
            AppLog.debugTagged("ButtonList", "Error load");
        }
        // A missing or unreadable file and an empty saved list both end here, so after load
        // getButtons returns whatever getDefaultButtons returns.
        if (buttons == null || buttons.isEmpty()) buttons = getDefaultButtons();
    }

    /**
     * Errors are only logged, so a caller can't tell that nothing was written.
     */
    public static void saveFile(Context context, String fileName, List<EditButton> buttons) {
        try {
            ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput(fileName, Context.MODE_PRIVATE));
            out.writeObject(buttons);
            out.close();
        } catch (Exception e) {
            AppLog.debugTagged("ButtonList", "Error save");
        }
    }
}
