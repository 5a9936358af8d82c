/*
 * Supplies the edit-toolbar button set for this app on top of ButtonList. The no-argument
 * constructor only sets the storage file name. The other constructor sets the given file name
 * first and then calls load with a Context, so load runs after the name is set. getDefaultButtons
 * returns the built-in button order, each button created with its own boolean flag. The settings
 * screen uses the loading constructor and passes getButtons() on to the button editor.
 */
package jp.dranelix.app.memoflowy;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.dranelix.app.workflowylibrary.ButtonList;
import jp.dranelix.app.workflowylibrary.EditButton;

public class MemoflowyEditButtonList extends ButtonList {

    /**
     * Sets only the fixed name "MFEditButtons.dat"; nothing is read here, so the list holds
     * whatever ButtonList starts with until load is called.
     */
    public MemoflowyEditButtonList(){
    	setFileName("MFEditButtons.dat");
    }
    
    /**
     * setFileName runs before load(ctx), so the load happens after the caller's file name is in
     * place.
     */
    public MemoflowyEditButtonList(Context ctx, String fileName){
    	setFileName(fileName);
    	load(ctx);
    }
    
    @Override
    public List<EditButton> getDefaultButtons() {
        // Wrapped in a new ArrayList each call because Arrays.asList has a fixed size. Callers can
        // add or remove entries without changing later calls. The entry order here is the default
        // button order.
        return new ArrayList<EditButton>(Arrays.asList(

                new EditButton(EditButton.Function.SettingEditButtons, true),

            new EditButton(EditButton.Function.HideKeyboard, true),
            new EditButton(EditButton.Function.Paste, false),
            new EditButton(EditButton.Function.InsMoji1, true),
            new EditButton(EditButton.Function.InsMoji2, false),
            new EditButton(EditButton.Function.Phrase, true),
            new EditButton(EditButton.Function.Outdent, true),
            new EditButton(EditButton.Function.Indent, true),
            new EditButton(EditButton.Function.Note, true),
            new EditButton(EditButton.Function.Complete, true),
            new EditButton(EditButton.Function.TopicUp, true),
            new EditButton(EditButton.Function.TopicDown, false),
            new EditButton(EditButton.Function.Delete, true),
            new EditButton(EditButton.Function.Duplicate, false),
            new EditButton(EditButton.Function.AppendChildTopic, false),
            new EditButton(EditButton.Function.Undo, true),
            new EditButton(EditButton.Function.Redo, false),

            new EditButton(EditButton.Function.CursorMoveLeft, false),
            new EditButton(EditButton.Function.CursorMoveRight, false),
            new EditButton(EditButton.Function.CursorMoveTopicHead, false),
            new EditButton(EditButton.Function.CursorMoveTopicTail, false),
            new EditButton(EditButton.Function.CursorMoveUpperTopic, true),
            new EditButton(EditButton.Function.CursorMoveUnderTopic, true),

            new EditButton(EditButton.Function.TopicExpandOrCollapseAllToggle, false),

            new EditButton(EditButton.Function.SearchBoxFocus, false),

            new EditButton(EditButton.Function.TopicInfo, false)
        ));
    }
}
