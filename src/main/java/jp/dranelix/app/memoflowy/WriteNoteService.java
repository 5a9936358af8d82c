/*
 * Uploads memos queued as private data files to Evernote from a background IntentService. Each run
 * builds an EvernoteManager from the intent's key extras and stops early when there is no network.
 * Otherwise it passes every queued file name, in sorted order, to sendData, which loads a
 * MemoData, hands it to writeNote and deletes the file only after the note was saved. writeNote
 * finds the notebook, gets or creates the note, then adds tags, an optional JPEG attachment, a
 * category and location line and the memo body to the note's ENML before sending the update. A
 * notification tracks whether queued files remain, and the shared preference ServisRun is 1 from
 * onCreate to onDestroy.
 */
package jp.dranelix.app.memoflowy;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.evernote.edam.type.Data;
import com.evernote.edam.type.Note;
import com.evernote.edam.type.NoteAttributes;
import com.evernote.edam.type.Resource;
import com.evernote.edam.type.ResourceAttributes;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.dranelix.app.naplib.AppLog;
import jp.dranelix.app.naplib.BitmapUtil;
import jp.dranelix.app.naplib.NetworkUtils;

public class WriteNoteService extends IntentService {

	/**
	 * Filled in onCreate by reflection. When startForeground is found this stays the only one set;
	 * otherwise setForegroundMethod is looked up, and the service fails to start if neither
	 * exists.
	 */
	private Method startForegroundMethod;
	private Method setForegroundMethod;
	/**
	 * Parameter lists used to look up startForeground(int, Notification) and
	 * setForeground(boolean).
	 */
	private static final Class<?>[] START_FOREGROUND_SIGNATURE = new Class<?>[] { int.class, Notification.class };
	private static final Class<?>[] SET_FOREGROUND_SIGNATURE = new Class<?>[] { boolean.class };

	private NotificationManager notificationManager;
	private int startCount = 0;
	private Object[] singleArgs = new Object[1];
	private Object[] twoArgs = new Object[2];

	public WriteNoteService() {
		super("WriteNoteService");
		AppLog.debug("WriteNoteService()");

	}

	@Override
	public void onCreate() {
		AppLog.debug("onCreate");
		super.onCreate();
		// commit writes the flag synchronously, so it is stored before any intent is handled.
		PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("ServisRun",1).commit();
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

		// startForeground/setForegroundを呼び出すためのmethodを取得
		try {
			// getMethod also sees public methods inherited from Service, so a platform that has
			// startForeground finds it here; the Method is only stored.
			startForegroundMethod = getClass().getMethod("startForeground", START_FOREGROUND_SIGNATURE);
			AppLog.debug("onCreate A");
		} catch (NoSuchMethodException ex) {
			// startForegroundが無ければsetForegroundを利用
			try {
				setForegroundMethod = getClass().getMethod("setForeground", SET_FOREGROUND_SIGNATURE);
				AppLog.debug("onCreate B");
			} catch (NoSuchMethodException ex2) {
				// Without either method the service cannot be created, so no queued file is
				// processed.
				throw new IllegalStateException("OS doesn't have Service.startForeground OR Service.setForeground!");
			}
			AppLog.debug("onCreate E");
		}
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		AppLog.debug("onHandleIntent Start " + String.valueOf(startCount));
		System.gc();
		checkDataFileState();//ファイル残ってる場合は通知表示

		// A missing extra yields null, which is passed on to EvernoteManager as it is.
		final String consumerKey = intent.getStringExtra("CONSUMER_KEY");
		final String consumerSecret = intent.getStringExtra("CONSUMER_SECRET");
		final EvernoteManager manager = new EvernoteManager(this, consumerKey, consumerSecret, AppConfig.featureFlag);
		// Without a network the queued files are left untouched for a later run.
		if (!isNetworkAvailable()) {
			// サービスを終了します。
			return;
		}

		// Only names that MemoData accepts as data files are sent, and sorting makes them go out
		// in the lexical order of their names.
		final String fileNames[] = MemoData.filterDataFileNames(fileList());
		Arrays.sort(fileNames);
		for (String fileName : fileNames) {
			sendData(manager, fileName);
		}
		// Runs again after the loop so the notification reflects files that failed and stay
		// queued.
		checkDataFileState();//ファイル残ってる場合は通知表示
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		System.gc();
		// With this cleared, the flag reads 0 once the service has worked through its intents and
		// is destroyed.
		PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("ServisRun",0).commit();
		AppLog.debug("onDestroy[TestIntentService]");
	}

	/**
	 * Each early return keeps the file, so a missing login, a file that does not load into a
	 * MemoData or a failed write leaves it for a later run.
	 */
	private void sendData(EvernoteManager manager, String fileName) {
		AppLog.debug("sendDATA():" + fileName);
		// ファイル存在チェック
		if (!getFileStreamPath(fileName).exists()) {
			AppLog.debug("++ NG [File not found]");
			return;
		}

		// 認証チェック
		if (!manager.isLoggedIn()) {
			AppLog.debug("NG 未認証");
			return;
		}

		// ファイル読み込み
		final MemoData memo = MemoData.loadData(this, fileName);
		if (memo == null) {
			AppLog.debug("NG データ無し");
			return;
		}
		AppLog.debug("+++++++++++++++++++++++++++++");
		AppLog.debug("LOGTEST:" + memo.notebook);
		AppLog.debug("LOGTEST:" + memo.title);
		AppLog.debug("LOGTEST:" + memo.body);
		AppLog.debug("+++++++++++++++++++++++++++++");

		// evernote 書き込み
		if (writeNote(manager, memo)) {
			// Deleting only on success is what lets a failed upload be retried from the same file.
			deleteFile(fileName);
		}
		AppLog.debug("sendDATA()E");
	}

	/**
	 * Returns path, MIME type and display name, in that order. A file URI takes them from its path
	 * and extension, and any other scheme from the first row of a MediaStore-style query. Returns
	 * null when the query gives no cursor or no row, or throws; with no scheme the array comes
	 * back with all three entries null.
	 */
	private String[] fileInfoFromUri(Uri uri){
		AppLog.debug("tempfile2strings()");
		String[] s= new String[3];

		AppLog.debug("Uri "+uri.toString());

		if (uri != null) {
			final String[] CONTENT_PROJECTION = {
					MediaStore.Images.Media.DATA,
					MediaStore.Images.Media.MIME_TYPE,
					MediaStore.Images.Media.DISPLAY_NAME,
			};

			// Uri のスキーマを調べる。
			String schema = uri.getScheme();
			AppLog.debug(" Scheme "+schema);
			if (schema != null) {
				if (schema.equals("file")) {
					AppLog.debug("file:1");
					String filename = new File(uri.getPath()).getName();
					String ext = null;
					int posExt = filename.lastIndexOf('.');
					// A name without a dot leaves ext null for the MIME lookup below.
					if (posExt >= 0) ext = filename.substring(posExt + 1);
					AppLog.debug("getPath:" + uri.getPath());
					s[0] = uri.getPath();
					AppLog.debug("s[0]:" + s[0]);
					s[1] = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
					AppLog.debug("s[1]:" + s[1]);
					s[2] = filename;
					AppLog.debug("s[2]:" + s[2]);
					AppLog.debug("file:1e");
				} else {
					AppLog.debug("not file:2");
					// The cursor is closed when the try ends, also when a getString below throws.
					try (Cursor cursor = getContentResolver().query(uri, CONTENT_PROJECTION, null, null, null)) {
						if (cursor != null) {
							if (cursor.moveToFirst()) {
								s[0] = cursor.getString(cursor.getColumnIndex(CONTENT_PROJECTION[0]));
								s[1] = cursor.getString(cursor.getColumnIndex(CONTENT_PROJECTION[1]));
								s[2] = cursor.getString(cursor.getColumnIndex(CONTENT_PROJECTION[2]));
							} else {
								AppLog.debug("cursor.moveToFirst() is false !");
								s = null;
							}
						} else {
							AppLog.debug("cursor == null ");
							s = null;
						}
					} catch (Exception e) {
						AppLog.debug("Err " + e);
						s = null;
					}
				}
			}
		}

		return s;
	}

	/**
	 * Returns true only when updateNote gives back a note; every earlier failure returns false
	 * before anything is uploaded. Synchronized on the service, so two calls on the same instance
	 * never interleave.
	 */
	private synchronized boolean writeNote(EvernoteManager manager, MemoData memo) {
		AppLog.debug("writeNote()");

		// モード=2の時は空のノートを作成、それ以外は既存ノートを取得または作成。
		Note note;

		String notebook = memo.notebook;

		// ノートブックGuid取得
		String guid = manager.getNotebookGuid(notebook);

		// A notebook that cannot be resolved ends the write, and sendData keeps the file.
		if (guid == null || guid.isEmpty()) {
			// ノートブックの取得に失敗
			AppLog.debug("NG Notebook 取得エラー");
			return false;
		} else {
			AppLog.debug("NoteBook OK " + guid);
			// ノートタイトルの作成
			String title = memo.title;
			AppLog.debug(" NoteTitle " + title);
			if (TextUtils.isEmpty(title.trim()))
				title = getStringByName("Untitled");
			title = cleanNoteTitle(title);
			AppLog.debug(" NoteTitle " + title);
			// Mode 2 always writes into a new empty note; every other mode goes through
			// getOrCreateNote with the same title and notebook.
			if (memo.bottomPosition == 2) note = manager.createEmptyNote(title, guid);
			else							note = manager.getOrCreateNote(title, guid);
			if (note == null) {
				AppLog.debug("Err 既存のノート取得に失敗");
				return false;
			}
			AppLog.debug("ノート取得 OK ");

			//tag
			AppLog.debug("+tags:"+memo.getTag());
			// Tags are comma separated and trimmed; for "work, home" both are added if isValidTag
			// accepts them, and rejected tags are only logged.
			if(memo.getTag().length()>0) {
				for (String tag : memo.getTag().split(",")) {
					AppLog.debug("+   ["+tag+"]");
					if (EvernoteManager.isValidTag(tag.trim())) note.addToTagNames(tag.trim());
					else AppLog.debug("+Tag Err:["+ tag.trim() + "]");
				}
			}

			// ノートのコンテント取得と更新
			String content = note.getContent();

			AppLog.debug(" 1");
			//******** 画像ファイル添付
				if (memo.tempFileUri != null) {
					AppLog.debug(" tempfile " + memo.tempFileUri.toString());
					String html_err = "<div>" + getString(R.string.err_TempFile) + "</div><div><br /></div>";
					Resource resource = new Resource();
					//--------- Resourceに画像ファイル登録
					Data data = readFileAsData(memo);
					resource.setData(data);

					String filePath = null;
					String mimeType = null;
					String filename = null;

					AppLog.debug(" * URLConnection:"+getContentResolver().getType(memo.tempFileUri));
					{
						// 画像のパスを取得
						String[] fileInfo = fileInfoFromUri(memo.tempFileUri);
						// Without URI info the name falls back to the URI's last path segment, and
						// the MIME type is guessed from its extension.
						if (fileInfo == null) {
							AppLog.debug(" filedata==null ");
							filename = memo.tempFileUri.getLastPathSegment();
							// 画像の拡張子からMIME-Typeを取得
							String ext = null;
							int posExt = filename.lastIndexOf('.');
							if (posExt >= 0) ext = filename.substring(posExt + 1);
							mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
						} else {
							AppLog.debug(" filedata!=null ");
							filePath = fileInfo[0];
							AppLog.debug(" filePath:" + filePath);
							mimeType = fileInfo[1];
							filename = fileInfo[2];
						}
					}
					AppLog.debug(" mimeType:"+mimeType);
					AppLog.debug(" fileName:"+filename);

					// getImageData re-encodes every image as JPEG, so that is the data's type.
					mimeType = "image/jpeg";
					// The type found above is only logged; the attached bytes always come from
					// JPEG compression.
					resource.setMime(mimeType);

					ResourceAttributes resourceAttributes = new ResourceAttributes();
					resourceAttributes.setFileName(filename);
					resource.setAttributes(resourceAttributes);

					// The en-media hash is the hex MD5 of the body, which ties the tag to this
					// resource; it is appended to memo.body so it lands in the HTML inserted
					// below.
					if (resource.getData() != null) {
						note.addToResources(resource);
						String html_str = "<div><en-media type=\"" + mimeType + "\" hash=\""
								+ bytesToHex(resource.getData().getBodyHash()) + "\"/></div>";
						AppLog.debug("Resource OK ");
						memo.body += html_str;
					} else {
						AppLog.debug("Resource Err ");
						html_err = "<div>" + getString(R.string.err_TempFile) + "</div>";
					}
				}

			String html;
			// Read-only memos put the category and location line after the body, all others before
			// it; both end with an empty line.
			if (memo.readOnly) {
				html =  memo.body + makeTimeStampLine(memo) + "<div><br /></div>";
			} else{
				html = makeTimeStampLine(memo) + memo.body + "<div><br /></div>";
			}
			// bottomPosition 1 appends at the end of the note; any other value, 2 included,
			// inserts at its start. A null result stops the write with an error notification.
			String newContent = insertIntoNoteContent(content, html, memo.bottomPosition);
			if (newContent == null) {
				notifyError("Err:Original Note", getStringByName("app_name"));
				return false;
			}
			// NUL characters are removed because XML does not allow them in note content.
			newContent = stripNulChars(newContent);
			note.setContent(newContent);

			//****** Location 位置情報追加
				if (memo.location != null) {
					AppLog.debug("Location!=null ");
					NoteAttributes na = note.getAttributes();
					na.setLatitude(memo.location[0]);
					na.setLongitude(memo.location[1]);
					note.setAttributes(na);
				} else {  //位置情報だけNG
					AppLog.debug("Location==null ");
				}
			// ノート更新
			if (manager.updateNote(note) == null) {
				return false;
			}

			return true;
		}

	}

	/**
	 * カテゴリと位置情報の行を作成します。
	 */
	private String makeTimeStampLine(MemoData memo) {
		AppLog.debug("makeTimeStampLine()");
		String catString = memo.category;
		String locationString = makeLocationString(memo);
		AppLog.debug("*locationString="+locationString);

		// どちらかが空の場合は空白を挟まない
		String s;
		// Example: category "Work" and a location link L give "<div>Work L</div>"; with both empty
		// the result is "" and no empty div is added. No time is written here.
		if ((catString.length() == 0) || (locationString.length() == 0)) {
			s = catString + locationString;
		} else {
			s = catString + " " + locationString;
		}
		// 空でなければdivで囲む
		if (s.length() != 0) s = "<div>" + s + "</div>";

		AppLog.debug("*RS:"+s);
		AppLog.debug("makeTimeStampLine()E");
		return s;

	}

	private String makeLocationString(MemoData memo) {
        AppLog.debug("makeLocationString()");

        String locationString = "";

		// 位置情報変換
        if(memo.location!=null) {
			AppLog.debug("緯度 " + String.valueOf(memo.location[0]));
			AppLog.debug("経度 " + String.valueOf(memo.location[1]));
			// 0 or any value outside 1 to 3 leaves the string empty. 1 gives a maps link only; 2
			// adds latitude and longitude at four decimals, so 35.681236 shows as 35.6812; 3 puts
			// the first geocoded address line before the link.
			switch (memo.locationFormat) {
				case 0:
					AppLog.debug(" locatinF==0[位置情報なし]");
					break;
				case 1:
					AppLog.debug(" locatinF==1[地図リンクのみ]");
					locationString = "<a href=\"http://maps.google.com/maps?q=" + String.valueOf(memo.location[0]) + "," + String.valueOf(memo.location[1]) + "\" >" + getString(R.string.Map) + "</a>";
					break;
				case 2:
					AppLog.debug(" locatinF==2[緯度経度＋地図]");
					locationString = getString(R.string.Latitude) + String.format("%.4f", memo.location[0]) + "," + getString(R.string.Longitude) + String.format("%.4f", memo.location[1])
							+ " <a href=\"http://maps.google.com/maps?q=" + String.valueOf(memo.location[0]) + "," + String.valueOf(memo.location[1]) + "\" >" + getString(R.string.Map) + "</a>";
					break;
				case 3:
					AppLog.debug(" locatinF==2[住所＋地図]");
					String street = "";
					Geocoder geocoder = new Geocoder(this);
					try {
						// Up to two results are requested, but only address line 0 of the first is
						// used. On an I/O error or no result, only the map link is written.
						List<Address> addresses = geocoder.getFromLocation(memo.location[0], memo.location[1], 2);
						if (addresses != null && !(addresses.isEmpty())) {
							Address address = addresses.get(0);
							street = address.getAddressLine(0);
						} else {
							AppLog.debug("住所が特定できませんでした");
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
					locationString = street + " <a href=\"http://maps.google.com/maps?q=" + String.valueOf(memo.location[0]) + "," + String.valueOf(memo.location[1]) + "\" >" + getString(R.string.Map) + "</a>";
					break;
			}
			AppLog.debug("*locationString=" + locationString);
		}else {
			AppLog.debug("位置情報無し(null)");
		}
		AppLog.debug("makeLocationString()E");
        return locationString;
    }

	public boolean isNetworkAvailable() {
		return NetworkUtils.isNetworkAvailable(getApplication());
	}

	/**
	 * Passes the fixed value 5, the message twice and the app name on to the shared
	 * NotificationHelper.
	 */
	private void notifyError(final String message, final String strAppName) {
		jp.dranelix.app.naplib.NotificationHelper.show(
				this,
				5,
				message,
				message,
				strAppName,
				null);
	}

	/**
	 * 文字列名=nameから、文字列IDっを取得
	 *
	 * @param name
	 * @return 文字列ID
	 */
	private int getStringResourceId(String name) {
		return getResources().getIdentifier(name, "string", getPackageName());
	}

	/**
	 * 文字列名=nameから、文字列を取得
	 *
	 * @param name
	 * @return 文字列
	 */
	private String getStringByName(String name) {
		// getIdentifier returns 0 for an unknown name, and getString(0) then throws
		// Resources.NotFoundException.
		return getString(getStringResourceId(name));
	}

	/**
	 * BMPイメージを取得
	 */
	private Bitmap getImageBitmap(MemoData memo) {
		AppLog.debug("getImageBMP()");
		return BitmapUtil.loadImage(this, memo.tempFileUri, memo.size, memo.syncEnabled);
	}

	private ByteArrayOutputStream getImageData(MemoData memo) {
		AppLog.debug("getImageData()");
		Bitmap bitmap = getImageBitmap(memo);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		if(bitmap!=null) {
			// Quality 100 gives the least JPEG loss, and the bitmap is recycled at once so its
			// pixels are freed before the upload. A null bitmap leaves the stream empty.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			bitmap.recycle();
		}
		AppLog.debug("getImageData():E");
		return baos;
	}

	private Data readFileAsData(MemoData memo) {

		AppLog.debug("readFileAsData()");
		ByteArrayOutputStream binaryData = new ByteArrayOutputStream();

		try {
			ByteArrayOutputStream baos = getImageData(memo);
			binaryData = baos;
			byte[] dataBody = binaryData.toByteArray();
			// An image that could not be decoded leaves the stream empty: nothing to attach.
			if (dataBody.length == 0) return null;
			Data data = new Data();
			data.setSize(dataBody.length);
			// ENML refers to resource data by its MD5 hash, which writeNote repeats in hex in the
			// en-media tag. Any exception here, such as from the digest, returns null.
			data.setBodyHash(MessageDigest.getInstance("MD5").digest(dataBody));
			data.setBody(dataBody);
			return data;
		} catch (Exception e) {
			AppLog.debug(" ERR 画像縮小　例外発生" + e.toString());
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Converts a byte array to a hexadecimal string.
	 *
	 * @param bytes
	 *          the byte array to convert
	 * @return a hexadecimal representation of the bytes
	 */
	private static String bytesToHex(byte[] bytes) {
		StringBuilder builder = new StringBuilder();
		for (byte b : bytes) {
			// Masking with 0xFF maps negative bytes to 0–255, so -1 becomes "ff"; values below 16
			// get a leading zero, so 10 becomes "0a".
			int byteValue = (int) b & 0xFF;
			if (byteValue < 0x10) {
				builder.append('0');
			}
			builder.append(Integer.toHexString(byteValue));
		}
		return builder.toString();
	}

	public static String cleanNoteTitle(String title_) {

		// Only the text before the first newline is kept; the two patterns below then strip
		// leading and trailing ASCII spaces, full-width spaces and newlines.
		Pattern patternCrlf = Pattern.compile("\n", Pattern.DOTALL);
		String[] oneLinetitles = patternCrlf.split(title_, 0);
		String title = oneLinetitles[0];

		Pattern patternS = Pattern.compile("^[　 \n]*", Pattern.DOTALL);
		Matcher matcherS = patternS.matcher(title);
		title = matcherS.replaceFirst("");
		Pattern patternE = Pattern.compile("[　 \n]*$", Pattern.DOTALL);
		Matcher matcherE = patternE.matcher(title);
		title = matcherE.replaceFirst("");
		return title;
	}

	public static String insertIntoNoteContent(String content_, String plaintext_, int position_) {
		// Null content, or content without "en-note", is replaced by an empty ENML document, and
		// null text by a single space. The method returns null only when the tag it needs is not
		// found.
		if (content_ == null) {
			content_ = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
					+ "<!DOCTYPE en-note SYSTEM \"http://xml.evernote.com/pub/enml2.dtd\">" + "<en-note></en-note>";
		}
		if (content_.toLowerCase(Locale.ENGLISH).indexOf("en-note") < 0) {
			content_ = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
					+ "<!DOCTYPE en-note SYSTEM \"http://xml.evernote.com/pub/enml2.dtd\">" + "<en-note></en-note>";
		}

		if ((plaintext_ == null)) {
			plaintext_ = " ";
		}

		// position_==1は末尾、それ以外は先頭に挿入
		int index;
		// Tags are searched in a lowercased copy, while the slices are taken from the original so
		// the note keeps its case.
		String copyContent_ = content_.toLowerCase(Locale.ENGLISH);
		if (position_ == 1) {
			index = copyContent_.indexOf("</en-note");
		} else {
			index = copyContent_.indexOf("<en-note");
			if (index != -1) {
				// Example: for "<en-note style=\"x\">" at start s, tempString begins with "
				// style=\"x\">", its ">" is at 10, so index becomes s+19, just past ">"; a bare
				// "<en-note>" gives s+9.
				String tempString = content_.substring(index + 8);
				index += 9;
				index += tempString.indexOf(">");
			}
		}
		if (index != -1) {
			String firstpart = content_.substring(0, index);
			String secondpart = content_.substring(index);
			return firstpart + plaintext_ + secondpart;
		} else {
			return null;
		}
	}

	public static String stripNulChars(String str_) {
		Pattern pattern = Pattern.compile("\0", Pattern.DOTALL);
		Matcher matcherN = pattern.matcher(str_);
		return matcherN.replaceAll("");
	}

	private void checkDataFileState() {
		// Uses the same filter as onHandleIntent, so the notification tracks exactly the files
		// that would be sent.
		if(MemoData.filterDataFileNames(fileList()).length!=0) {
			NotificationHelper.showEvernoteSaveNotification(this);
			AppLog.debug("checkEvernoteDataFile():ON");
		}else {
			NotificationHelper.cancelEvernoteSaveNotification(this);
			AppLog.debug("checkEvernoteDataFile():OFF");
		}
	}
}
