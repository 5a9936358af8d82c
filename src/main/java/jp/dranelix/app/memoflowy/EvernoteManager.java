/*
 * Wraps an Evernote session and its note store client so the app can read and write notebooks and
 * notes by name through synchronous calls. The constructor, or later getNoteStoreClient, obtains
 * the client once the session is logged in. Each instance call to the service is preceded by a
 * login and client check, and Evernote or Thrift exceptions become a null or 0 result after the
 * stack trace is printed. Notebooks are cached and refetched only when the account's update count
 * changes, and getOrCreateNote chains findNote, searchNoteList, getNote and createEmptyNote, using
 * the searchFailed flag to tell a failed search from a missing note. Static helpers validate names
 * against Evernote's limit patterns, clean tag lists, trim ASCII and full-width whitespace, and
 * turn marked-up plain text into HTML with linked URLs.
 */
package jp.dranelix.app.memoflowy;

import android.content.Context;

import com.evernote.client.android.EvernoteSession;
import com.evernote.client.android.asyncclient.EvernoteNoteStoreClient;
import com.evernote.edam.error.EDAMErrorCode;
import com.evernote.edam.error.EDAMNotFoundException;
import com.evernote.edam.error.EDAMSystemException;
import com.evernote.edam.error.EDAMUserException;
import com.evernote.edam.limits.Constants;
import com.evernote.edam.notestore.NoteFilter;
import com.evernote.edam.notestore.NoteMetadata;
import com.evernote.edam.notestore.NotesMetadataList;
import com.evernote.edam.notestore.NotesMetadataResultSpec;
import com.evernote.edam.notestore.SyncState;
import com.evernote.edam.type.Note;
import com.evernote.edam.type.NoteSortOrder;
import com.evernote.edam.type.Notebook;
import com.evernote.thrift.TException;
import com.evernote.thrift.transport.TTransportException;

import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.dranelix.app.naplib.AppLog;

/**
 * Per-instance state is the session, a lazily created note store client, a notebook cache tied to
 * the update count, and the searchFailed flag read by getOrCreateNote.
 */
public class EvernoteManager {
    /**
     * Outcome of checkAuthExpired: OK when the probe call succeeds, AUTH_EXPIRED only for a user
     * exception carrying that error code, USER_EXCEPTION and SYSTEM_EXCEPTION for other service
     * errors, and ERROR_UNKNOWN for transport and other Thrift failures.
     */
    public enum AuthExpiredResult {
        isAuthExpired_OK,
        isAuthExpired_AUTH_EXPIRED,
        isAuthExpired_USER_EXCEPTION,
        isAuthExpired_SYSTEM_EXCEPTION,
        isAuthExpired_ERROR_UNKNOWN
    } //  enum AuthExpiredResult {

    public static final Pattern URL_PATTERN = Pattern.compile("(http://|https://){1}[\\w\\.\\-/:\\#\\?\\=\\&\\;\\%\\~\\+,]+", Pattern.CASE_INSENSITIVE);

    //  - [ Properties ] ---------------------------------------------------------------------
    private EvernoteSession mEvernoteSession = null;
    /**
     * Null until the session is logged in; getNoteStoreClient fills it on first use.
     */
    private EvernoteNoteStoreClient mNoteStoreClient = null;

    /**
     * Cached result of the last listNotebooks fetch; null until the first successful fetch.
     */
    private List<Notebook> notebooks;
    /**
     * Update count read when notebooks was last fetched; listNotebooks compares it with the
     * current count to decide whether the cache is stale.
     */
    private int lastUpdateCount = 0;
    //  Set when the last note search failed, so that it is not taken for "no such note"
    private boolean searchFailed = false;


    //  - [ Constructors ] ----------------------------------------------------------------
    EvernoteManager(Context context, String CONSUMER_KEY, String CONSUMER_SECRET, Boolean enableCNService) {
        //  Initialize Evernote
        mEvernoteSession = createSession(context, CONSUMER_KEY, CONSUMER_SECRET, enableCNService);

        // The client is created only for a logged-in session; otherwise getNoteStoreClient creates
        // it lazily after login.
        if (mEvernoteSession.isLoggedIn() == true) {
            //  Instantiate AsyncNoteStoreClient
            mNoteStoreClient = mEvernoteSession.getEvernoteClientFactory().getNoteStoreClient();
        } //  if
    } //  EvernoteManager()


    //  - [ EvernoteAccess Methods ] ------------------------------------------------------------
    public static EvernoteSession createSession(Context context, String CONSUMER_KEY, String CONSUMER_SECRET, Boolean enableCNService) {
        AppLog.debug("initEvernote()");

        //  Init Evernote Session
        EvernoteSession session = null;
        EvernoteSession.EvernoteService es = (enableCNService == true ? EvernoteSession.EvernoteService.SANDBOX : EvernoteSession.EvernoteService.PRODUCTION);

        // asSingleton registers the built session as the library's shared instance; linked
        // notebooks are enabled for the app.
        session = new EvernoteSession.Builder(context)
                .setEvernoteService(es)
                .setSupportAppLinkedNotebooks(true)
                .build(CONSUMER_KEY, CONSUMER_SECRET)
                .asSingleton();

        AppLog.debug("isLoggedIn:"+session.isLoggedIn());

        return session;
    } //  createSession()


    //  - MANAGE SESSION  ---------------------------------------------------------------
    public boolean isLoggedIn() {
        // A null session reads as logged out, so callers need no separate null check.
        if (mEvernoteSession == null) {
            return false;
        } //  if

        return mEvernoteSession.isLoggedIn();
    } //  isLoggedIn()

    public EvernoteNoteStoreClient getNoteStoreClient() {
        //  Get noteStoreClient
        if (mNoteStoreClient == null) {
            // Created on the first request and reused after; this relies on mEvernoteSession
            // having been set by the constructor.
            mNoteStoreClient = mEvernoteSession.getEvernoteClientFactory().getNoteStoreClient();
        } //  if

        return mNoteStoreClient;
    } //  getNoteStoreClient()

    /**
     * Reads the account's update count from getSyncState. A result of 0 also stands for not logged
     * in, no client, or a failed call, so a failure cannot be told apart from a real count of 0.
     */
    public int getUpdateCount() {
		//	Get Latests UpdateCount
		if (isLoggedIn() == false) {
			return 0;
		} //	if

		EvernoteNoteStoreClient noteStoreClient = getNoteStoreClient();

		if (noteStoreClient == null) {
			return 0;
		} //	if

		try {
			SyncState syncState = noteStoreClient.getSyncState();
			return syncState.getUpdateCount();

		} catch (EDAMUserException | EDAMSystemException | TException e) {
			e.printStackTrace();
		} //	try

		return 0;
	} //	getUpdateCount()

    //  - NOTEBOOKS  --------------------------------------------------------------------
    public List<Notebook> listNotebooks() {
        //  List Notebooks
        if (isLoggedIn() == false) {
            return null;
        } //  if

        EvernoteNoteStoreClient noteStoreClient = getNoteStoreClient();

        if (noteStoreClient == null) {
            return null;
        } //  if

        try {
            if (notebooks == null) {
				// The count is read before the list is fetched, so a change made during the fetch
				// shows up as a newer count on the next call and triggers a refetch.
				lastUpdateCount = getUpdateCount();
                notebooks = noteStoreClient.listNotebooks();
                return notebooks;
            } //  if

			int newUpdateCount = getUpdateCount();

			// Example: lastUpdateCount 42 and a new count of 42 return the cached list without
			// listing again, while a new count of 43 refetches. Each call still costs one
			// getSyncState round trip.
			if (lastUpdateCount == newUpdateCount) {
				//	Return current notebooks;
				return notebooks;
			} //	if

			//	Update Notebooks
			lastUpdateCount = newUpdateCount;
			notebooks = noteStoreClient.listNotebooks();

			return notebooks;

        } catch (EDAMUserException | EDAMSystemException | TException e) {
            e.printStackTrace();
        } //  try

        // Reached only on an exception; notebooks keeps its previous value.
        return null;
    } //  listNotebooks()


    /**
     * Trims ASCII and full-width spaces, checks the name against Evernote's notebook-name pattern,
     * and creates the notebook on the service, returning the server's copy. Returns null when
     * logged out, on an invalid name or on a service error; a null name throws
     * NullPointerException from trim(). The new notebook is not added to the cached list.
     */
    public Notebook createNotebook(String notebookName_) {
        //  Create new notebook
        String trimmedNotebookName = trimWhitespace(notebookName_.trim());

        if (isLoggedIn() == false) {
            return null;
        } //  if

        if (!isValidNotebookName(trimmedNotebookName)) {
            return null;
        } //  if

        EvernoteNoteStoreClient noteStoreClient = getNoteStoreClient();

        if (noteStoreClient == null) {
            return null;
        } //  if

        Notebook notebook = new Notebook();
        notebook.setName(trimmedNotebookName);

        try {
            return noteStoreClient.createNotebook(notebook);
        } catch (EDAMUserException | EDAMSystemException | TException e) {
            e.printStackTrace();
        } //  try

        return null;
    } //  createNotebook()

    /**
     * Resolves through findNotebook, so an unknown name creates the notebook and returns its new
     * guid, and an empty name yields the default notebook's guid.
     */
    public String getNotebookGuid(String notebookName_) {
        //  Get notebook guid by name
        Notebook notebook = findNotebook(notebookName_);

        if (notebook == null) {
            return null;
        } //  if

        return notebook.getGuid();
    } //  getNotebookGuid()


    /**
     * Matching is exact and case-sensitive after trimming. An empty name returns the default
     * notebook, a name that fails validation returns null, and a name not found in the list is
     * created through createNotebook.
     */
    public Notebook findNotebook(String notebookName_) {
        //  Find notebook by name
        String trimmedNotebookName = trimWhitespace(notebookName_.trim());

        if (!isValidNotebookName(trimmedNotebookName)) {
            return null;
        }

        //  Return default notebook
        if (trimmedNotebookName.isEmpty() == true) {
            return getDefaultNotebook();
        } //  if

        // Called for its side effect of refreshing the notebooks field; the result is read back
        // through that field.
        listNotebooks();

        if (notebooks == null) {
            return null;
        } //  if

        //  Compare name
        for (Notebook item : notebooks) {
            if (item.getName().equals(trimmedNotebookName)) {
                return item;
            } //  if
        } //  for

        //  Add new notebook
        return createNotebook(trimmedNotebookName);
    } //  findNotebook()


    /**
     * Asks the service on every call; the default notebook is not cached.
     */
    public Notebook getDefaultNotebook() {
        //  Get Default Notebook
        if (isLoggedIn() == false) {
            return null;
        } //  if

        try {
            EvernoteNoteStoreClient noteStoreClient = getNoteStoreClient();

            if (noteStoreClient == null) {
                return null;
            } //  if

            return noteStoreClient.getDefaultNotebook();

        } catch (EDAMUserException | EDAMSystemException | TException e) {
            e.printStackTrace();
        } //  try

        return null;
    } //  getDefaultNotebook()

    //  - NOTES  ----------------------------------------------------------------------------------------
    public NotesMetadataList searchNoteList(String searchWords_, String notebookGuid_) {
        // Collects every note matching the search grammar in searchWords_, most recently updated
        // first, by paging through findNotesMetadata with titles requested. A null, empty or blank
        // notebookGuid_ searches all notebooks. Returns null when logged out, without a client, or
        // on a service error, and only the error case sets searchFailed.
        AppLog.debug("serchNoteList()");

        String searchWords = searchWords_;
        String notebookGuid= notebookGuid_;

        AppLog.debug(" +SerchWords:"+searchWords);
        AppLog.debug(" +NotebookGuid:"+notebookGuid);

        if (!isLoggedIn()) {
            return null;
        }

        EvernoteNoteStoreClient noteStoreClient = getNoteStoreClient();
        if (noteStoreClient == null) {
            return null;
        } //  if

        //  Search Note by filter
        NoteFilter filter = new NoteFilter();
        filter.setWords(searchWords);

        //  Set notebookGuid
        if ((notebookGuid != null) && (notebookGuid.trim().isEmpty() == false)) {
            filter.setNotebookGuid(notebookGuid);
        } //  if

        //  Set SortOrder
        final int ORDER = NoteSortOrder.UPDATED.getValue();

        // UPDATED with ascending false puts the most recently updated notes first, so findNote
        // picks the newest exact title match.
        filter.setOrder(ORDER);
        filter.setAscending(false);

        //  Set ResultSpec
        NotesMetadataResultSpec resultSpec = new NotesMetadataResultSpec();
        resultSpec.setIncludeTitle(true);

        //  Page Count
        final int PAGE_SIZE = 100;

        //  初期はlast:=0
        int lastIndex = 0;

        // Accumulates every page; addToNotes creates the inner list on the first add, so getNotes
        // stays null when nothing matched.
        NotesMetadataList notesMetadatas = new NotesMetadataList();

        // Cleared before the request so a flag left by an earlier failed search does not carry
        // over; the early returns above leave it unchanged.
        searchFailed = false;
        try {
            // Pages of up to PAGE_SIZE notes are requested from offset lastIndex, which advances
            // by the number actually returned, until it reaches the total the server reports.
            // Example: 250 matches take offsets 0, 100 and 200, and the loop stops when lastIndex
            // reaches 250.
            NotesMetadataList searchResult;

            //  最大100件毎に取得
            do {
                //  検索リクスト
                searchResult = noteStoreClient.findNotesMetadata(filter, lastIndex, PAGE_SIZE, resultSpec);

                //  検索結果
                for (NoteMetadata note : searchResult.getNotes()) {
                    notesMetadatas.addToNotes(note);
                } //  for

                //  次回取得ための値を再セット
                lastIndex += searchResult.getNotesSize();

            } while (searchResult.getTotalNotes() > lastIndex);
            //  while/end


            //  DEBUG PRINT
            List<NoteMetadata> notes = notesMetadatas.getNotes();

            // Debug output only; titles are logged raw and trimmed to show the whitespace that
            // findNote ignores.
            if (notes != null) {
                AppLog.debug("");
                AppLog.debug(" notes.size() : " + String.valueOf(notes.size()));
                AppLog.debug("++++++++++++++++++++++++");

                for (NoteMetadata note : notes) {
                    String title = note.getTitle();
                    String trim = trimWhitespace(title);

                    AppLog.debug("note.getTitle     :" + note.getTitle() + ";");
                    AppLog.debug("note.getTitle.trim:" + trim + ";");
                    AppLog.debug("------------------------");

                } //  for
            } //  if


        } catch (EDAMUserException | EDAMSystemException | EDAMNotFoundException | TException e) {
            e.printStackTrace();
            AppLog.debug("Err");
            // Marks the failure so getOrCreateNote does not treat this null result as a missing
            // note and create another one.
            searchFailed = true;
            return null;
        } //  try

        AppLog.debug("findNoteList():E");

        return notesMetadatas;
    } //  searchNoteList()


    //  NoteListの中から、タイトルが一致するものを返す
    public NoteMetadata findNote(String noteName_, String notebookGuid_) {
        // Searches for the trimmed name as a quoted intitle: phrase, then accepts only a result
        // whose trimmed title equals the name exactly, because the search can also return titles
        // that merely contain the phrase. Example: looking for "Memo" may return "Memo" and "Memo
        // 2"; only the first is accepted. Returns null when nothing matches or the search failed.
        AppLog.debug("findNote()");
        AppLog.debug(" NoteName "+noteName_);
        AppLog.debug(" NotebookGuid "+notebookGuid_);

        String noteName = noteName_;
        String notebookGuid = notebookGuid_;
        String searchWords;

        // A null name throws here; the same trimming is applied to each result title so both sides
        // compare alike.
        String nameToFind = trimWhitespace(noteName);

        //  SearchWords
        searchWords = "intitle:" + "\"" + nameToFind + "\"";
        AppLog.debug("serchWords:"+searchWords);

        NotesMetadataList notesMetadataList = searchNoteList(searchWords, notebookGuid);

        if (notesMetadataList == null) {
            return null;
        } //  if

        if (notesMetadataList.getNotes() == null) {
            return null;
        } //  if

        //  FROM NoteList, Find note by name
        for (NoteMetadata note : notesMetadataList.getNotes()) {
            String title = trimWhitespace(note.getTitle());
            AppLog.debug("  ++ :"+title);

            if (nameToFind.equals(title)) {
                AppLog.debug(""+note);

                return note;
            } //  if
        } //  for

        return null;
    } //  findNote()


    /**
     * Fetches the full note named by the metadata's guid, including ENML content and resource
     * binary data but no recognition or alternate data. Returns null for null metadata, when
     * logged out, or on a service error.
     */
    public Note getNote(NoteMetadata noteMetadata) {
        //  NoteMetadataをもとに、Note全体を取得する
        AppLog.debug("getNote()");

        if (noteMetadata == null) {
            return null;
        } //  if

        if (isLoggedIn() == false) {
            return null;
        } //  if

        EvernoteNoteStoreClient noteStoreClient = getNoteStoreClient();

        if (noteStoreClient == null) {
            return null;
        } //  if

        //  Get note
        try {
            return noteStoreClient.getNote(
                    noteMetadata.getGuid(), //  guid
                    true, //  withContent
                    true, //  withResourcesData
                    false, //  withResourcesRecognition
                    false //  withResourcesAlternateData
            );

        } catch (EDAMUserException | EDAMSystemException | EDAMNotFoundException | TException e) {
            e.printStackTrace();
            AppLog.debug("Err");
        } //  try

        return null;
    } //  getNote()


    //  - GetORCreateNote  -----------------------------------------
    //    Note: 存在しない場合は新規作成
    public Note getOrCreateNote(String noteName_, String notebookGuid_) {
        //  Get noteby name. Create if need
        AppLog.debug("getORCreateNote()");
        String noteName = noteName_;
        String notebookGuid = notebookGuid_;

        //  IFからnoteを取得する
        NoteMetadata noteMetadata = findNote(noteName, notebookGuid);
        // getNote returns null for null metadata, so no separate check is needed before the fetch.
        Note note = getNote(noteMetadata);

        //  見つからない場合は新規作成 (not when the search or the fetch of the found note failed)
        if (note == null && noteMetadata == null && !searchFailed) {
            // The name is passed untrimmed here, while findNote compared trimmed titles.
            note = createEmptyNote(noteName, notebookGuid);
        } //  if

        return note;
    } //  getOrCreateNote()


    public Note createEmptyNote(String noteName, String notebookGuid) {
        //  Create Empty Note
        final String BLANK_NOTE_CONTENT = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                + "<!DOCTYPE en-note SYSTEM \"http://xml.evernote.com/pub/enml2.dtd\">"
                + "<en-note></en-note>";

        // The content is a minimal ENML document: XML declaration, the en-note DOCTYPE and an
        // empty en-note root element.
        Note newNote = new Note();

        newNote.setTitle(noteName);
        newNote.setContent(BLANK_NOTE_CONTENT);
        newNote.setNotebookGuid(notebookGuid);

        //  Create new note
        return createNote(newNote);
    } //  createEmptyNote()


    /**
     * Sends the note to the service and returns the created note as the service returns it,
     * including its guid; returns null when logged out or on an error.
     */
    public Note createNote(Note note) {
        AppLog.debug("createNote()");
        //  Create and Save note
        if (isLoggedIn() == false) {
            return null;
        } //  if

        EvernoteNoteStoreClient noteStoreClient = getNoteStoreClient();

        if (noteStoreClient == null) {
            return null;
        } //  if

        //  Create Note
        try {
            Note newNote = noteStoreClient.createNote(note);
            AppLog.debug("Create "+newNote.getGuid());
            return newNote;

        } catch (EDAMUserException | EDAMSystemException | EDAMNotFoundException | TException e) {
            AppLog.debug(" Err ");
            e.printStackTrace();
        } //  try

        return null;
    } //  createNote()


    public Note updateNote(Note note) {
        AppLog.debug("updateNote()");
        if (isLoggedIn() == false) {
            return null;
        } //  if

        EvernoteNoteStoreClient noteStoreClient = getNoteStoreClient();

        if (noteStoreClient == null) {
            return null;
        } //  if

        //  updated dirty time
        note.setUpdated(new Date().getTime());

        // The caller's note has already had its updated time set to now in epoch milliseconds
        // before sending; the return value is the service's saved note, or null on an error.
        try {
            return noteStoreClient.updateNote(note);

        } catch (EDAMUserException | EDAMSystemException | EDAMNotFoundException | TException e) {
            e.printStackTrace();
            AppLog.debug("Err ");
        } //  try

        return null;
    } //  updateNote()


    /**
     * Probes the session by requesting the default notebook and classifies the outcome, using a
     * client from the given session rather than any instance's cached client. A null session
     * throws NullPointerException.
     */
    public static AuthExpiredResult checkAuthExpired(EvernoteSession _session) {
        try {
            EvernoteNoteStoreClient _store = _session.getEvernoteClientFactory().getNoteStoreClient();
            _store.getDefaultNotebook();

            return AuthExpiredResult.isAuthExpired_OK;

        } catch (TTransportException e) {
            // TTransportException is a subclass of TException, so it is caught first;
            // network-level failures end in ERROR_UNKNOWN.
            e.printStackTrace();

        } catch (EDAMUserException e) {
            e.printStackTrace();

            // Only the AUTH_EXPIRED error code is reported as expiry; any other user error maps to
            // USER_EXCEPTION.
            if (e.getErrorCode() == EDAMErrorCode.AUTH_EXPIRED) {
                return AuthExpiredResult.isAuthExpired_AUTH_EXPIRED;
            } //  if

            return AuthExpiredResult.isAuthExpired_USER_EXCEPTION;
        } catch (EDAMSystemException e) {
            e.printStackTrace();
            return AuthExpiredResult.isAuthExpired_SYSTEM_EXCEPTION;

        } catch (TException e) {
            e.printStackTrace();
        } //  try

        return AuthExpiredResult.isAuthExpired_ERROR_UNKNOWN;
    } //  checkAuthExpired()


    //  - [ isValidNotebookName ] -----------------------------------------------------
    public static boolean isValidNotebookName(String str) {
        //  Empty text
        if (str.length() == 0) {
            // An empty name is accepted here because findNotebook uses it to mean the default
            // notebook.
            return true;
        } //  if

        // The pattern comes from the Evernote library's limit constants.
        return matchesPattern(str, Constants.EDAM_NOTEBOOK_NAME_REGEX);
    } //  isValidNotebookName()

    //  - [ isValidNoteTitle ] ----------------------------------------------------
    public static boolean isValidNoteTitle(String str) {
        //  Match the note title pattern
        return matchesPattern(str, Constants.EDAM_NOTE_TITLE_REGEX);
    } //  isValidNoteTitle()

    //  - [ isValidTag ] -----------------------------------------------------
    public static boolean isValidTag(String str) {
        //  Is Valid tags
        if (str.length() == 0) {
            return true;
        }

        return matchesPattern(str, Constants.EDAM_TAG_NAME_REGEX);
    } //  isValidTag()

    //  - [ isMatchPattern ] ------------------------------------------------------------
    private static boolean matchesPattern(String str, String patternStr) {
        //  Match pattern
        //  指定された文字列が、パターンマッチしているかどうかを判定
        Pattern pattern = Pattern.compile(patternStr);
        // The pattern is compiled on every call, and matches() requires the whole string to fit,
        // not just a substring.
        Matcher matcher = pattern.matcher(str);

        return matcher.matches();
    } //  matchesPattern()

    //  - [ OrganizeTag ] ---------------------------------------------------------------
    public static String organizeTags(String _tags) {
        //  Organize Tags
        String tags = _tags;

        AppLog.debug("OrganizeTag()"+tags);

        //  Trim each whitespace
        if (tags.length() > 0) {
            // Splitting on commas drops trailing empty pieces; each piece is trimmed and kept only
            // if it passes isValidTag, and the kept pieces are rejoined with bare commas. Example:
            // " work ,  home" becomes "work,home".
            String[]Data = tags.split(",");
            String result = "";

            //  rejoin
            for (int i=0; i<Data.length; i++) {
                String s = Data[i];

                AppLog.debug("+ ["+s+"]");

                //  トリムした文字列をもとにCheck
                String trimed = trimWhitespace(s);

                //  有効な文字列
                if (isValidTag(trimed)) {
                    //  Add tags
                    result = (result.length() == 0 ? trimed : (result +","+ trimed));
                } //  if
            } //  for

            tags = result;
        } //  if

        // An empty input is returned unchanged.
        return tags;
    } //  organizeTags()

    public static String trimWhitespace(String body) {
		//	Trim whitespace
		final char[] value = body.toCharArray();

		int len = body.length(), st = 0;

		//	最初のホワイトスペース以外の空白以外を捜す
		while ((st < len) && ((value[st] <= ' ') || (value[st] == '　'))) {
			st++;
		} //	while

		//	末尾のホワイトスペースを除く
		while ((st < len) && ((value[len - 1] <= ' ') || (value[len - 1] == '　'))) {
			len--;
		} //	while

		// Returns the same instance when nothing was trimmed.
		return ((st > 0) || (len < body.length())) ? body.substring(st, len) : body;
	} //	trimWhitespace()


    //  - NOTE ----------------------------------------------------------------------------------------
    //  - [ ToHtmlBody ] ---------------------------------------------------
    public static String toHtmlBody(String body) {
        //  Clear Tags
        if (body.length() == 0) {
            // Empty input yields an empty string rather than an empty div.
            return "";
        }

        //  TextをHTMLフォーマットに変換する
        final String LINE_SEPARATOR = System.getProperty("line.separator");

        //  置換
        body = body.replace("&", "&amp;");
        // Ampersands were escaped first, before < and >, so the &lt; and &gt; produced here are
        // not turned into &amp;lt; and &amp;gt;.
        body = body.replace("<", "&lt;");
        body = body.replace(">", "&gt;");

        // The {#B}, {#U} and {#I} markers become bold, underline and italic tags only after
        // escaping, so these are the only tags the text can introduce.
        body = body.replace("{#B}", "<b>");
        body = body.replace("{#/B}", "</b>");
        body = body.replace("{#U}", "<u>");
        body = body.replace("{#/U}", "</u>");
        body = body.replace("{#I}", "<i>");
        body = body.replace("{#/I}", "</i>");

        // Each line break closes one div and opens the next, and the outer pair is added at the
        // end. Example: "a", separator, "b" becomes "<div>a</div><div>b</div>".
        body = body.replace(LINE_SEPARATOR, "</div><div>");
        // An empty div would render with no height, so a <br /> keeps a blank line visible.
        // Example: a blank line between "a" and "b" gives "<div>a</div><div><br
        // /></div><div>b</div>".
        body = body.replace("<div></div>", "<div><br /></div>");

        // Runs after escaping, so links are built from the already-escaped text.
        body = linkifyUrls(body);

        //  Repared format
        body = "<div>" + body + "</div>";

        return body;
    } //  toHtmlBody()

   // - [ TrimDivIndent ] ---------------------------------------------------------------
    //     "<div>(space)"の空白を削除する
    public static String trimDivIndent(String body) {
        //  Remove"<div>"indent
        String result = body;

        if (result.length() == 0) {
            return result;
        }

        // Matches the tag, its spaces and the next non-space character, then strips every space
        // from that match and replaces each occurrence of it. Example: "<div>   text" becomes
        // "<div>text".
        Pattern p = Pattern.compile("(<div> +)[^ ]");
        Matcher m = p.matcher(body);

        while (m.find()) {
            String s = m.group();
            AppLog.debug("" + s);

            //  スペースを削除
            String trimed = s.replaceAll(" ", "");
            AppLog.debug("" + trimed);

            //  置換（削除）
            result = result.replace(s, trimed);
            AppLog.debug("" + result);
        } //  while

        return result;
    } //  trimDivIndent()

    //  - [ Linkify ] ---------------------------------------------------------------------
    public static String linkifyUrls(String body) {
        //  Linkify
        Matcher matcher = URL_PATTERN.matcher(body);
        // $0 is the whole match, used for both the href and the link text; the URL is inserted as
        // matched, with no further escaping.
        body = matcher.replaceAll("<a href=\"$0\">$0</a>");
        return body;
    } //  linkifyUrls()

} //  EvernoteManager
