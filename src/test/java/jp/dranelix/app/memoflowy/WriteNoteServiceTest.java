package jp.dranelix.app.memoflowy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.evernote.edam.type.Note;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WriteNoteServiceTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final EvernoteManager store = new EvernoteManager(app, "k", "s", false);

	private void queue(String notebook, String title, String tags, int position, String text) {
		MemoData memo = new MemoData();
		memo.setNotebook(notebook);
		memo.setTitle(title);
		memo.setTag2(tags);
		memo.bottomPosition = position;
		memo.addMemo(text);
		assertTrue(memo.save(app));
	}

	private void send() {
		Intent intent = new Intent(app, WriteNoteService.class).putExtra("CONSUMER_KEY", "k").putExtra("CONSUMER_SECRET", "s");
		Robolectric.buildService(WriteNoteService.class, intent).create().get().onHandleIntent(intent);
	}

	private Note note(String title, String notebook) {
		return store.getNote2(store.findNote2(title, store.getNotebookGuid(notebook)));
	}

	@Test
	public void sendsQueuedMemoToNamedNotebookAndDeletesFile() {
		queue("Work", "Plan", "red, blue", 0, "a & b <c> {#B}x{#/B}");
		send();
		Note note = note("Plan", "Work");
		assertTrue(note.getContent().contains("a &amp; b &lt;c&gt; <b>x</b>"));
		assertEquals(java.util.Arrays.asList("red", "blue"), note.getTagNames());
		assertEquals(0, MemoData.filterDataFileNames(app.fileList()).length);
	}

	@Test
	public void keepsFileWithoutNetwork() {
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		queue("", "Offline", "", 0, "wait");
		send();
		assertEquals(1, MemoData.filterDataFileNames(app.fileList()).length);
	}

	@Test
	public void launcherStartsServiceForWaitingMemo() {
		queue("", "Later", "", 0, "w");
		Robolectric.buildActivity(MFMainActivity.class).setup();
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(WriteNoteService.class.getName(), started.getComponent().getClassName());
		assertFalse(started.getStringExtra("CONSUMER_KEY").isEmpty());
	}

	@Test
	public void bottomPositionAppendsOrPrepends() {
		queue("", "Log", "", 0, "M1");
		send();
		queue("", "Log", "", 1, "M2");
		send();
		queue("", "Log", "", 0, "M0");
		send();
		String content = note("Log", "").getContent();
		assertTrue(content.indexOf("M0") < content.indexOf("M1"));
		assertTrue(content.indexOf("M1") < content.indexOf("M2"));
	}
}
