/*
 * Exercises the service that uploads queued memos. Each test saves a MemoData file in the app's
 * private files and calls WriteNoteService.onHandleIntent on the test thread. It then reads the
 * note back through an EvernoteManager built with the same key and secret.
 * MemoData.filterDataFileNames over app.fileList counts the queued files, so a count of zero shows
 * that a send consumed its memo. The tests cover escaping and markup, tags, staying queued while
 * offline, the launcher starting the service, append versus prepend order, image attachment and
 * cursor closing.
 */
package jp.dranelix.app.memoflowy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.evernote.edam.type.Note;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class WriteNoteServiceTest {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Uses the same "k" and "s" pair that send() puts into the service intent.
	 */
	private final EvernoteManager store = new EvernoteManager(app, "k", "s", false);

	/**
	 * Saves one pending memo. tags is one comma-separated string. A position of 0 puts the text
	 * before existing content and 1 puts it after, as bottomPositionAppendsOrPrepends checks. The
	 * assertion makes a failed save stop the test here rather than at a later lookup.
	 */
	private void queue(String notebook, String title, String tags, int position, String text) {
		MemoData memo = new MemoData();
		memo.setNotebook(notebook);
		memo.setTitle(title);
		memo.setTag(tags);
		memo.bottomPosition = position;
		memo.addMemo(text);
		assertTrue(memo.save(app));
	}

	private void send() {
		Intent intent = new Intent(app, WriteNoteService.class).putExtra("CONSUMER_KEY", "k").putExtra("CONSUMER_SECRET", "s");
		// onHandleIntent is called directly on the created service instead of starting it. The
		// upload therefore finishes before send() returns, and the assertions that follow see its
		// result.
		Robolectric.buildService(WriteNoteService.class, intent).create().get().onHandleIntent(intent);
	}

	private Note note(String title, String notebook) {
		// Resolves the notebook name to a guid, then the title to a note within that notebook.
		// Memos queued without a notebook are looked up with an empty name.
		return store.getNote(store.findNote(title, store.getNotebookGuid(notebook)));
	}

	@Test
	public void sendsQueuedMemoToNamedNotebookAndDeletesFile() {
		// The memo text mixes XML-special characters with {#B}x{#/B}. The note must hold the
		// characters as entities and the marker pair as a b element, and the tag string must come
		// back split and trimmed.
		queue("Work", "Plan", "red, blue", 0, "a & b <c> {#B}x{#/B}");
		send();
		Note note = note("Plan", "Work");
		assertTrue(note.getContent().contains("a &amp; b &lt;c&gt; <b>x</b>"));
		assertEquals(java.util.Arrays.asList("red", "blue"), note.getTagNames());
		// No memo file left means the service deleted it after uploading.
		assertEquals(0, MemoData.filterDataFileNames(app.fileList()).length);
	}

	@Test
	public void keepsFileWithoutNetwork() {
		// With no active network, the memo file must stay for a later try.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		queue("", "Offline", "", 0, "wait");
		send();
		assertEquals(1, MemoData.filterDataFileNames(app.fileList()).length);
	}

	@Test
	public void launcherStartsServiceForWaitingMemo() {
		queue("", "Later", "", 0, "w");
		// Opening the launcher while a memo is queued must start WriteNoteService with a non-empty
		// consumer key.
		Robolectric.buildActivity(MFMainActivity.class).setup();
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(WriteNoteService.class.getName(), started.getComponent().getClassName());
		assertFalse(started.getStringExtra("CONSUMER_KEY").isEmpty());
	}

	@Test
	public void bottomPositionAppendsOrPrepends() {
		// Trace: M1 creates the note, M2 with position 1 lands after it, and M0 with position 0
		// lands before both, giving M0, M1, M2.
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

	private void attach(String title, Uri image) {
		MemoData memo = new MemoData();
		memo.setTitle(title);
		// tempFileUri names the image to attach. attach() sends the memo right away.
		memo.tempFileUri = image;
		memo.addMemo("see image");
		assertTrue(memo.save(app));
		send();
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void pngGoesAsJpegAndUndecodableImageAttachesNothing() throws Exception {
		// Robolectric's MimeTypeMap starts with no extensions, so png is mapped here for the file
		// to be seen as an image.
		shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("png", "image/png");
		File png = new File(app.getFilesDir(), "photo.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			// A 4x4 blank bitmap is enough to decode. The test expects it to arrive as a JPEG
			// resource with a matching en-media tag.
			Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		attach("Photo", Uri.fromFile(png));
		Note note = note("Photo", "");
		assertEquals("image/jpeg", note.getResources().get(0).getMime());
		assertTrue(note.getContent().contains("<en-media type=\"image/jpeg\""));
		File broken = new File(app.getFilesDir(), "broken.png");
		// Text bytes under a .png name fail to decode. The note must then carry no resource and no
		// en-media tag, while the memo file is still consumed.
		Files.write(broken.toPath(), "not an image".getBytes());
		attach("Broken", Uri.fromFile(broken));
		note = note("Broken", "");
		assertFalse(note.isSetResources() || note.getContent().contains("en-media"));
		assertEquals(0, MemoData.filterDataFileNames(app.fileList()).length);
	}

	/**
	 * A provider whose cursor has only a _display_name column. It keeps the last cursor in a
	 * static field so the test can check afterwards that it was closed.
	 */
	public static class Gallery extends ContentProvider {
		static MatrixCursor cursor;
		@Override public boolean onCreate() { return true; }
		@Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
			cursor = new MatrixCursor(new String[] {"_display_name"});
			cursor.addRow(new Object[] {"shot.jpg"});
			return cursor;
		}
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues v) { return null; }
		@Override public int delete(Uri uri, String s, String[] a) { return 0; }
		@Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
	}

	@Test
	public void providerWithoutPathColumnLeavesNoCursorOpen() {
		Robolectric.setupContentProvider(Gallery.class, "gallery");
		attach("Shot", Uri.parse("content://gallery/1"));
		// Even for a URI whose cursor offers no path column, the service must close the cursor and
		// still create the note.
		assertTrue(Gallery.cursor.isClosed());
		assertNotNull(note("Shot", ""));
	}
}
