/*
 * Defines the actions a toolbar button can trigger and gives each button string resources for its
 * label and summary and a drawable for its icon. buttonList fixes the order in which buttons are
 * offered, and buttonArray copies that order into an array so that a picker row's index selects
 * the matching constant. Defalf carries zero for all three resources and appears in neither
 * collection.
 */
package jp.dranelix.app.memoflowy;

import java.util.Arrays;
import java.util.List;

public class ToolbarButtons {

    public enum ButtonAction {Defalf, Toolbox, Phrase, WorkFlowy, CliboardHistory, Location, Note, CharacterDecoration, Undo, Redo, Send, ClearMemo, Settings}

    /**
     * The settings screen stores a slot's choice as the constant's name, so renaming a constant
     * changes the string saved for that slot.
     */
    public enum ToolbarButton {
        Defalf(ButtonAction.Defalf, 0, 0, 0),
        Toolbox(ButtonAction.Toolbox, R.string.btn_ToolBox, R.string.btn_ToolBox, R.drawable.ic_toolbox),
        Phrase(ButtonAction.Phrase, R.string.btn_Phrase, R.string.btn_Phrase, R.drawable.phrase),
        WorkFlowy(ButtonAction.WorkFlowy, R.string.WorkFlowy, R.string.WorkFlowy, R.drawable.workflowy_line),
        CliboardHistory(ButtonAction.CliboardHistory, R.string.ClipboardHistory, R.string.btn_History, R.drawable.clipboard_history),
        Location(ButtonAction.Location, R.string.insertLocation, R.string.Location, R.drawable.ic_location_on_black_36dp),
        Note(ButtonAction.Note,R.string.insertNoteMark, R.string.Note,R.drawable.ic_description_black_36dp),
        CharacterDecoration(ButtonAction.CharacterDecoration, R.string.CharacterDecoration, R.string.CharDeco, R.drawable.ic_font_download_black_36dp),
        Undo(ButtonAction.Undo, R.string.Undo, R.string.Undo, R.drawable.ic_undo_black_36dp),
        Redo(ButtonAction.Redo, R.string.Redo, R.string.Redo, R.drawable.ic_redo_black_36dp),
        Send(ButtonAction.Send, R.string.Send, R.string.Send, R.drawable.ic_send_black_36dp),
        ClearMemo(ButtonAction.ClearMemo, R.string.DeleteMemoText, R.string.Clear, R.drawable.delete_memo),
        Settings(ButtonAction.Settings,R.string.Settings,R.string.Settings,R.drawable.ic_settings_black_36dp);

        private final ButtonAction action;
        private final int labelRes;
        private final int summaryRes;
        private final int iconRes;

        ToolbarButton(ButtonAction action, int labelRes, int summaryRes, int iconRes) {
            this.action = action;
            this.labelRes = labelRes;
            this.summaryRes = summaryRes;
            this.iconRes = iconRes;
        }

        public ButtonAction getAction() {
            return this.action;
        }

        public int getLabel() {
            return this.labelRes;
        }

        public int getSummary() {
            return this.summaryRes;
        }

        public int getIcon() {
            return this.iconRes;
        }
    }

    /**
     * This order decides the order of the picker rows; reordering changes which button each row
     * index maps to, while stored choices still match by name.
     */
    static List<ToolbarButton> buttonList = Arrays.asList(
            ToolbarButton.Send,
            ToolbarButton.Toolbox,
            ToolbarButton.Phrase,
            ToolbarButton.WorkFlowy,
            ToolbarButton.Settings,
            ToolbarButton.CharacterDecoration,
            ToolbarButton.Location,
            ToolbarButton.Note,
            ToolbarButton.ClearMemo,
            ToolbarButton.CliboardHistory,
            ToolbarButton.Undo,
            ToolbarButton.Redo
    );
    /**
     * Copied once from buttonList when the class loads, so later replacing buttonList does not
     * change it.
     */
    static ToolbarButton[] buttonArray = buttonList.toArray(new ToolbarButton[buttonList.size()]);

}
