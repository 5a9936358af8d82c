/*
 * Shows a single-line text prompt as a dialog fragment and reports the typed text to a listener
 * supplied by the caller. newInstance puts every setting, the listener included, into the
 * fragment's argument Bundle through createArguments. onCreateDialog reads them back, builds an
 * AlertDialog around an EditText and keeps the listener in a field for the two button handlers.
 * onResume then asks for the soft keyboard, and onPause closes the dialog, so the prompt never
 * outlives the screen going to the background.
 */
package jp.dranelix.app.naplib;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.io.Serializable;

@SuppressWarnings("unused")
public class InputDialog extends DialogFragment {
  /**
   * Set in onCreateDialog from the arguments; both button handlers read it from here.
   */
  private InputListener listener;
  private EditText input;

  public InputDialog() {
  }

  public static InputDialog newInstance(final String title, final String message, String text, final int icon, final String positive, final String negative, final int theme, final InputListener listener) {
    Bundle args = createArguments(title, message, text, icon, positive, negative, theme, listener);
    InputDialog frag = new InputDialog();
    frag.setArguments(args);
    return frag;
  }

  /**
   * These keys must match the ones onCreateDialog reads. A theme of 0 selects the default dialog
   * theme and an icon of 0 shows no icon. The listener has to be Serializable to go into the
   * Bundle, which is why InputListener extends Serializable.
   */
  public static Bundle createArguments(final String title, final String message, final String text, final int icon, final String positive, final String negative, final int theme, final InputListener listener) {
    Bundle args = new Bundle();
    args.putString("title", title);
    args.putString("message", message);
    args.putString("text", text);
    args.putString("positive", positive);
    args.putString("negative", negative);
    args.putInt("theme", theme);
    args.putInt("icon", icon);
    args.putSerializable("listener", listener);
    return args;
  }

  @Override
  public void onAttach(final Activity activity) {
    AppLog.debugTagged("InpD", "onAttach()");
    super.onAttach(activity);
    // From API 23 the framework calls onAttach(Context), and its super call also reaches this
    // method. Returning here keeps attachContext from running twice, while older versions call
    // only this method.
    if(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) return;
    attachContext(activity);
    AppLog.debugTagged("InpD", "onAttach()E");
  }

  @SuppressWarnings("deprecation")
  @TargetApi(Build.VERSION_CODES.M)
  @Override
  public void onAttach(final Context context) {
    AppLog.debugTagged("InpD", "onAttach(Context):Start");
    super.onAttach(context);
    attachContext(context);
    AppLog.debugTagged("InpD", "onAttach(Context):End");
  }

  private void attachContext(final Context context) {
    AppLog.debugTagged("InpD", "onAttachContext():Start");
    AppLog.debugTagged("InpD", "onAttachContext():End");
  }

  @Override
  public Dialog onCreateDialog(final Bundle savedInstanceState) {
    final String title = getArguments().getString("title");
    final String message = getArguments().getString("message");
    final String text = getArguments().getString("text");
    final String positive = getArguments().getString("positive");
    final String negative = getArguments().getString("negative");
    final int theme = getArguments().getInt("theme");
    final int icon = getArguments().getInt("icon");
    final InputListener listener = (InputListener) getArguments().getSerializable("listener");

    AlertDialog.Builder builder;

    if(theme == 0) {
      builder = new AlertDialog.Builder(getActivity());
    } else {
      builder = new AlertDialog.Builder(getActivity(), theme);
    }
    this.listener = listener;

    builder.setTitle(title);
    builder.setMessage(message);
    if(icon != 0) {
      builder.setIcon(icon);
    }
    // Kept in a field so the click handlers and onResume can read or focus it after this method
    // returns.
    input = new EditText(getActivity());
    input.setText(text);
    input.setInputType(InputType.TYPE_CLASS_TEXT);
    input.setMaxLines(1);
    input.requestFocus();
    builder.setView(input);
    // AlertDialog closes itself after either button's handler runs. Both handlers report the
    // current text, so a cancel still hands back whatever was typed.
    builder.setPositiveButton(positive, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(final DialogInterface di, final int i) {
        InputDialog.this.listener.onPositive(input.getText().toString());
      }
    });
    builder.setNegativeButton(negative, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(final DialogInterface di, final int i) {
        InputDialog.this.listener.onNegative(input.getText().toString());
      }
    });
    final AlertDialog dialog = builder.create();
    if(dialog.getWindow() != null) {
      // Clearing these flags lets the window take focus and lets the input method attach to the
      // EditText; SOFT_INPUT_STATE_VISIBLE then opens the keyboard when the window is shown.
      dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
      dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }
    return dialog;
  }

  @Override
  public void onStop() {
    super.onStop();
  }

  @Override
  public void onPause() {
    super.onPause();
    // Because the dialog is dismissed on every pause, leaving the screen or rotating drops the
    // prompt without calling onNegative.
    dismiss();
  }

  @Override
  public void onResume() {
    super.onResume();
    //キーボード表示
    final InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    // input already exists here, because onCreateDialog runs before the fragment is resumed.
    imm.showSoftInput(input, 0);
    input.requestFocus();
  }

  /**
   * Both callbacks receive the EditText's text as a string, which is empty when nothing was typed.
   */
  public interface InputListener extends Serializable {
    void onPositive(String text);

    void onNegative(String text);
  }
}
