/*
 * Shows a titled list of strings as a dialog fragment and hands the chosen entry back, either to a
 * target fragment's onActivityResult or to an OnItemListDialogListener. create stores the title,
 * items, theme and request code in the arguments; the createWith factories also set the listener
 * field and mark the arguments with ownListener. During attach, a dialog that has neither a target
 * fragment nor its own listener takes the host Activity as its listener, and onCreate closes a
 * dialog that is still left without one. onItemChosen builds the result Intent, routes it, then
 * dismisses the dialog.
 */
package jp.dranelix.app.naplib;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

@SuppressWarnings("unused")
public class ItemListDialog extends DialogFragment {
  /**
   * Each dialog's own, so it does not outlive the fragment; a dialog the system makes again
   * (after a rotation) starts without it.
   */
  private OnItemListDialogListener listener;

  /**
   * A theme of 0 means the default dialog theme. requestCode is read back only when no target
   * fragment is set.
   */
  public static ItemListDialog create(final int requestCode, final String title, final String[] items, final int theme) {
    final ItemListDialog dialog = new ItemListDialog();

    Bundle args = new Bundle();
    args.putString("title", title);
    args.putStringArray("items", items);
    args.putInt("theme", theme);
    args.putInt("requestCode", requestCode);

    dialog.setArguments(args);

    return dialog;
  }

  public static ItemListDialog createWithListener(final int requestCode, final String title, final String[] items, final OnItemListDialogListener listener) {
    return createWithThemeAndListener(requestCode, title, items, 0, listener);
  }

  public static ItemListDialog createWithThemeAndListener(final int requestCode, final String title, final String[] items, final int theme, final OnItemListDialogListener listener) {
    final ItemListDialog dialog = create(requestCode, title, items, theme);
    dialog.listener = listener;
    // The flag is stored in the arguments, so it is still set when the system makes the fragment
    // again, but the listener field is not. attachContext then leaves the listener null instead of
    // falling back to the Activity.
    dialog.getArguments().putBoolean("ownListener", true);
    return dialog;
  }

  @Override
  public void onAttach(final Activity activity) {
    AppLog.debugTagged("DiaLogItemList", "onAttach()");
    super.onAttach(activity);
    // On API 23 and later this method is reached through the super call in onAttach(Context),
    // which already runs attachContext, so only older versions continue past this line.
    if(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) return;
    attachContext(activity);
    AppLog.debugTagged("DiaLogItemList", "onAttach()E");
  }

  @SuppressWarnings("deprecation")
  @TargetApi(Build.VERSION_CODES.M)
  @Override
  public void onAttach(final Context context) {
    AppLog.debugTagged("DiaLogItemList", "onAttach(Context):Start");
    super.onAttach(context);
    attachContext(context);
    AppLog.debugTagged("DiaLogItemList", "onAttach(Context):End");
  }

  private void attachContext(final Context context) {
    AppLog.debugTagged("DiaLogItemList", "onAttachContext():Start");

    //targetFragmentがない場合はActivityから値を取得する
    if(getTargetFragment() == null) {
      AppLog.debugTagged("DiaLogItemList", "onAttach:targetFragment == null");
      // A dialog made with its own listener does not ask the Activity for one.
      if(listener == null && !getArguments().getBoolean("ownListener")) {
        // A host Activity that does not implement the interface fails here with a
        // ClassCastException naming the context. The missing callback therefore shows up at attach
        // time instead of on the first tap.
        try {
          listener = (OnItemListDialogListener) context;
        } catch(ClassCastException e) {
          throw new ClassCastException(context.toString() + " must implement OnItemListDialogListener");
        }
      }
    } else {
      AppLog.debugTagged("DiaLogItemList", "onAttach:targetFragment != null");
    }

    AppLog.debugTagged("DiaLogItemList", "onAttachContext():End");
  }

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Made again without its own listener, which belonged to the old screen: the list closes.
    if(listener == null && getTargetFragment() == null) dismiss();
  }

  @Override
  public Dialog onCreateDialog(final Bundle savedInstanceState) {
    final String title = getArguments().getString("title");
    final String[] items = getArguments().getStringArray("items");
    final int theme = getArguments().getInt("theme");
    AlertDialog.Builder builder;
    if(theme == 0) {
      builder = new AlertDialog.Builder(getActivity());
    } else {
      builder = new AlertDialog.Builder(getActivity(), theme);
    }
    builder.setTitle(title);
    builder.setItems(items, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(final DialogInterface dialog, final int which) {
        onItemChosen(which);
      }
    });
    // Cancel has no handler: it closes the dialog without calling the listener or the target
    // fragment.
    builder.setNegativeButton(getString(R.string.CANCEL), null);
    return builder.create();
  }

  private void onItemChosen(final int which) {
    //抜き取ったitemを転送
    final String[] items = getArguments().getStringArray("items");
    if(items == null) return;
    // which indexes the same array shown by setItems. For items {"A", "B", "C"}, tapping the
    // second row gives which 1 and item "B".
    final String item = items[which];
    final Intent intent = new Intent();
    // Receivers read the extras "item", "which" and "RequestCode", the last with a capital R,
    // unlike the argument key.
    intent.putExtra("item", item);
    intent.putExtra("which", which);
    // Without a target fragment, the "requestCode" argument passed to create is handed back.
    intent.putExtra("RequestCode", getTargetFragment() == null ? getArguments().getInt("requestCode") : getTargetRequestCode());

    //targetFragmentがない場合はActivityのonItemResultメソッドを呼ぶ
    if(getTargetFragment() == null) {
      listener.onItemResult(intent);
    } else {
      // The target fragment receives RESULT_OK with its own request code; on this path the
      // Intent's RequestCode extra carries the same value.
      getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
    }
    // The receiver runs while the dialog is still showing, because dismissal happens after the
    // callback.
    dismiss();
  }

  @Override
  public void onStop() {
    String tag = "DiaLogItemList";
    AppLog.info(tag, "onStop()");
    super.onStop();
    AppLog.info(tag, "onStop()E");
  }

  @Override
  public void onPause() {
    String tag = "DiaLogItemList";
    AppLog.info(tag, "onPause()");
    super.onPause();
    AppLog.info(tag, "onPause()E");
  }

  public interface OnItemListDialogListener {
    void onItemResult(Intent intent);
  }
}
