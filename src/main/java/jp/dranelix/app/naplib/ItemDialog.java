/*
 * Shows a titled pick list in a plain AlertDialog, with an icon and a label on each row, and
 * reports the index of the tapped row to a listener. show wraps the Item array in ItemAdapter,
 * whose getView adds the icon to the stock row layout. The click handler closes the dialog before
 * calling back.
 */
package jp.dranelix.app.naplib;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.content.res.AppCompatResources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

@SuppressWarnings("unused")
public class ItemDialog {
  public static void show(final Context context, final String title, final Item[] items, final ItemClickListener listener) {
    ItemAdapter adapter = new ItemAdapter(context, items);

    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    builder.setTitle(title);

    builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(final DialogInterface dialog, final int which) {
        // タップされたアイテムの順番を得る
        AppLog.debugTagged("ItemDialogUtility", which + "番目が選択されました");
        dialog.dismiss();
        // which is the index into the items array passed to show, for example 0 for the first row.
        // The dialog is already dismissed when the listener runs.
        listener.onItemSelected(which);
      }
    });

    builder.show();
  }

  public interface ItemClickListener {
    void onItemSelected(int id);
  }

  public static class Item {
    public final String name;
    public final int icon;

    public Item(final String i_name, final Integer i_icon) {
      name = i_name;
      icon = i_icon;
    }

    @Override
    public String toString() {
      // ArrayAdapter writes toString() into each row's text view, so the name is what the row
      // shows.
      return name;
    }
  }

  public static class ItemAdapter extends ArrayAdapter<Item> {
    private Context context = null;

    /**
     * コンストラクタ
     *
     * @param items 表示項目
     */
    public ItemAdapter(final Context context, final Item[] items) {
      super(context, android.R.layout.select_dialog_item, android.R.id.text1, items);
      this.context = context;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
      final Item item = getItem(position);
      final View view = super.getView(position, convertView, parent);
      final TextView textView = view.findViewById(android.R.id.text1);
      // The drawable is placed before the text. The padding converts 5dp to pixels with rounding:
      // density 3.0 gives 15.5, which the cast makes 15.
      textView.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(context, item.icon), null, null, null);
      textView.setCompoundDrawablePadding((int) ((context.getResources().getDisplayMetrics().density * 5) + 0.5f));
      return view;
    }
  }
}
