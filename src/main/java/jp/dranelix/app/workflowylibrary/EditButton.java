/*
 * Pairs a toolbar function with a shown flag, and is serializable so that ButtonList can store
 * whole lists. Each Function constant holds a string resource for its label and a method reference
 * into ToolbarButtons that builds its ImageButton. Function.create hands its arguments to that
 * builder, so adding a button means adding one constant with its label and builder.
 */
package jp.dranelix.app.workflowylibrary;

import android.content.Context;
import android.widget.ImageButton;

import java.io.Serializable;

/**
 * One edit-toolbar button: its function and whether it is shown.
 */
public class EditButton implements Serializable {

    /**
     * Matches the signature of the ToolbarButtons builders named below: context, button colour,
     * button size and host.
     */
    interface Factory {
        ImageButton create(Context context, int buttonColor, int buttonSize, ToolbarButtons.ToolbarHost host);
    }

    /**
     * Java serializes enum constants by name only, so the factory field needs no serialization,
     * but renaming or removing a constant makes saved lists fail to load and ButtonList.load then
     * uses the defaults.
     */
    public enum Function {
        SettingEditButtons(R.string.WFButton_Setting, ToolbarButtons::settingButton),
        HideKeyboard(R.string.WFButton_HideKeyboard, ToolbarButtons::closeKeyboardButton),
        Paste(R.string.WFButton_Paste, ToolbarButtons::pasteButton),
        InsMoji1(R.string.WFButton_InsMoji1, ToolbarButtons::insMoji1Button),
        InsMoji2(R.string.WFButton_InsMoji2, ToolbarButtons::insMoji2Button),
        Phrase(R.string.WFButton_Phrase, ToolbarButtons::phraseButton),
        Outdent(R.string.WFButton_Outdent, ToolbarButtons::outdentButton),
        Indent(R.string.WFButton_Indent, ToolbarButtons::indentButton),
        Note(R.string.WFButton_Note, ToolbarButtons::noteButton),
        Complete(R.string.WFButton_Complete, ToolbarButtons::completeButton),
        TopicUp(R.string.WFButton_TopicUp, ToolbarButtons::topicUpButton),
        TopicDown(R.string.WFButton_TopicDown, ToolbarButtons::topicDownButton),
        Delete(R.string.WFButton_Delete, ToolbarButtons::topicDeleteButton),
        Duplicate(R.string.WFButton_Duplicate, ToolbarButtons::duplicateButton),
        AppendChildTopic(R.string.WFButton_AppendChildTopic, ToolbarButtons::appendChildButton),
        Undo(R.string.WFButton_Undo, ToolbarButtons::undoButton),
        Redo(R.string.WFButton_Redo, ToolbarButtons::redoButton),
        CursorMoveLeft(R.string.WFButton_CursorMoveLeft, ToolbarButtons::cursorLeftButton),
        CursorMoveRight(R.string.WFButton_CursorMoveRight, ToolbarButtons::cursorRightButton),
        CursorMoveTopicHead(R.string.WFButton_CursorMoveTopicHead, ToolbarButtons::cursorHeadButton),
        CursorMoveTopicTail(R.string.WFButton_CursorMoveTopicTail, ToolbarButtons::cursorTailButton),
        CursorMoveUpperTopic(R.string.WFButton_CursorMoveUpperTopic, ToolbarButtons::cursorUpButton),
        CursorMoveUnderTopic(R.string.WFButton_CursorMoveUnderTopic, ToolbarButtons::cursorDownButton),
        TopicExpandOrCollapseAllToggle(R.string.WFButton_TopicExpandOrCollapseAllToggle, ToolbarButtons::expandCollapseAllButton),
        SearchBoxFocus(R.string.WFButton_SearchBoxFocus, ToolbarButtons::searchFocusButton),
        TopicInfo(R.string.WFButton_TopicInfo, ToolbarButtons::topicInfoButton);

        /**
         * String resource id of the button's name; MFButtonListActivityTest shows it as the row
         * text in the settings list.
         */
        public final int label;
        private final Factory factory;

        Function(int label, Factory factory) {
            this.label = label;
            this.factory = factory;
        }

        /**
         * Each call builds a new ImageButton through this constant's builder.
         */
        public ImageButton create(Context context, int buttonColor, int buttonSize, ToolbarButtons.ToolbarHost host) {
            return factory.create(context, buttonColor, buttonSize, host);
        }
    }

    /**
     * Public and mutable; these two fields are what a saved list holds for each button.
     */
    public Function function;
    /**
     * Whether the button is shown on the toolbar; the settings switch changes it, as
     * MFButtonListActivityTest checks.
     */
    public boolean shown;

    public EditButton(Function function, boolean shown) {
        this.function = function;
        this.shown = shown;
    }
}
