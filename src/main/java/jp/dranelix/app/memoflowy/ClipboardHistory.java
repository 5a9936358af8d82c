/*
 * Keeps a most-recent-first list of up to ten copied strings, serialized as one list in the
 * private file ClipboardHistory.dat. addItem loads the list, moves the new text to the front,
 * trims the list and saves it. confirmClear asks first, then writes an empty list and detaches the
 * screen's list adapter. Each operation reads or writes the whole file.
 */
package jp.dranelix.app.memoflowy;

import android.app.Activity;
import android.content.Context;
import android.widget.ListView;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import jp.dranelix.app.naplib.YesNoDialogFragment;

public class ClipboardHistory {

	private static int maxSize=10;
	
	public static void addItem(Context context,String memo){
		List<String> historyList = loadHistory(context);

		// Removes every earlier copy of the same text, so it appears once at the front; e.g.
		// adding "b" to [a, b, c] gives [b, a, c].
		while(historyList.indexOf(memo)!=-1){
			historyList.remove(historyList.indexOf(memo));
		}
		historyList.add(0,memo);
		//listの要素数が制限値を超えたら超過分は古い順から削除
		while(historyList.size()>ClipboardHistory.maxSize){
			historyList.remove(historyList.size() - 1);
		}
		saveHistory(context,historyList);
	}

	public static void confirmClear(final Activity activity) {

		// With nothing to clear, no dialog is shown.
		if(loadHistory(activity).size()==0){
			return;
		}

		YesNoDialogFragment.newInstance(
					activity.getResources().getString(R.string.DeleteAllClipHistory),
					activity.getResources().getString(R.string.DeleteAllClipHistoryMessage), 0,
					activity.getResources().getString(R.string.Delete),
					activity.getResources().getString(R.string.CANCEL), 0,
					new YesNoDialogFragment.YesNoListener() {
						@Override
						public void onPositive() {
							// Clearing writes an empty list instead of deleting the file, then
							// removes the adapter from the activity's listView so the shown rows
							// disappear.
							saveHistory(activity,new ArrayList<String>());
							((ListView) activity.findViewById(R.id.listView)).setAdapter(null);
						}
						@Override
						public void onNegative() {
						}
					}
			).show(activity.getFragmentManager(), "hoge");
	}



	public static void saveHistory(Context context,List<String> historyList) {

		// The file is closed when the try ends, also when a write fails.
		try (FileOutputStream outStream = context.openFileOutput("ClipboardHistory.dat", Context.MODE_PRIVATE)) {
			ObjectOutput out = new ObjectOutputStream(outStream);
			out.writeObject(historyList);
			out.flush();
			out.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public static List<String> loadHistory(Context context) {
		ArrayList<String> memoList = new ArrayList<String>();

		// A missing file gives an empty list without an error; read errors print a stack trace and
		// also return the empty list.
		if(!context.getFileStreamPath("ClipboardHistory.dat").exists()){

			return memoList;
		}

		// The file is closed when the try ends, also when its content cannot be read.
		try (FileInputStream inStream = context.openFileInput("ClipboardHistory.dat")) {
			ObjectInput in = new ObjectInputStream(inStream);
			memoList = (ArrayList<String>) toList(in.readObject());
			in.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return memoList;
	}
	
	private static ArrayList<String> toList(Object obj){
		return (ArrayList<String>) obj;
	}

}
