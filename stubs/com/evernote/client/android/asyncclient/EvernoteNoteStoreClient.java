// Stand-in for the note service's Android SDK note store client: notebooks and notes kept in memory, one store per process.
package com.evernote.client.android.asyncclient;

import com.evernote.edam.error.EDAMErrorCode;
import com.evernote.edam.error.EDAMNotFoundException;
import com.evernote.edam.error.EDAMSystemException;
import com.evernote.edam.error.EDAMUserException;
import com.evernote.edam.notestore.NoteFilter;
import com.evernote.edam.notestore.NoteMetadata;
import com.evernote.edam.notestore.NotesMetadataList;
import com.evernote.edam.notestore.NotesMetadataResultSpec;
import com.evernote.edam.notestore.SyncState;
import com.evernote.edam.type.Note;
import com.evernote.edam.type.NoteAttributes;
import com.evernote.edam.type.NoteSortOrder;
import com.evernote.edam.type.Notebook;
import com.evernote.edam.type.Resource;
import com.evernote.thrift.TException;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Notebooks and notes live in static maps that every instance shares and that are lost when the
 * process ends, unlike the real service, which keeps them on the server. No call here checks
 * authentication.
 */
public class EvernoteNoteStoreClient {
    private static final Map<String, Notebook> NOTEBOOKS = new LinkedHashMap<>();
    private static final Map<String, Note> NOTES = new LinkedHashMap<>();
    private static final Pattern TERM = Pattern.compile("(intitle:)?(\"[^\"]*\"|\\S+)");
    private static int sUpdateCount;
    private static final String DEFAULT_GUID;

    static {
        Notebook notebook = new Notebook();
        notebook.setName("Notebook");
        notebook.setDefaultNotebook(true);
        DEFAULT_GUID = put(notebook).getGuid();
    }

    public SyncState getSyncState() throws EDAMUserException, EDAMSystemException, TException {
        synchronized (NOTES) {
            return new SyncState(System.currentTimeMillis(), 0, sUpdateCount);
        }
    }

    public List<Notebook> listNotebooks() throws EDAMUserException, EDAMSystemException, TException {
        synchronized (NOTES) {
            List<Notebook> list = new ArrayList<>();
            for (Notebook notebook : NOTEBOOKS.values()) list.add(notebook.deepCopy());
            return list;
        }
    }

    public Notebook getDefaultNotebook() throws EDAMUserException, EDAMSystemException, TException {
        synchronized (NOTES) {
            return NOTEBOOKS.get(DEFAULT_GUID).deepCopy();
        }
    }

    public Notebook createNotebook(Notebook notebook) throws EDAMUserException, EDAMSystemException, TException {
        synchronized (NOTES) {
            for (Notebook item : NOTEBOOKS.values()) {
                if (item.getName().equalsIgnoreCase(notebook.getName())) throw new EDAMUserException(EDAMErrorCode.DATA_CONFLICT);
            }
            Notebook copy = notebook.deepCopy();
            copy.setDefaultNotebook(false);
            return put(copy).deepCopy();
        }
    }

    public NotesMetadataList findNotesMetadata(NoteFilter filter, int offset, int maxNotes, NotesMetadataResultSpec resultSpec)
            throws EDAMUserException, EDAMSystemException, EDAMNotFoundException, TException {
        synchronized (NOTES) {
            String notebookGuid = filter.getNotebookGuid();
            if (notebookGuid != null && !NOTEBOOKS.containsKey(notebookGuid)) throw notFound("Notebook.guid", notebookGuid);
            List<Note> found = new ArrayList<>();
            for (Note note : NOTES.values()) {
                if ((notebookGuid == null || notebookGuid.equals(note.getNotebookGuid())) && matches(note, filter.getWords())) found.add(note);
            }
            int order = filter.getOrder();
            Comparator<Note> comparator = order == NoteSortOrder.CREATED.getValue() ? Comparator.comparingLong(Note::getCreated)
                    : order == NoteSortOrder.UPDATED.getValue() ? Comparator.comparingLong(Note::getUpdated)
                    : order == NoteSortOrder.TITLE.getValue() ? Comparator.comparing(note -> String.valueOf(note.getTitle()))
                    : Comparator.comparingInt(Note::getUpdateSequenceNum);
            found.sort(filter.isAscending() ? comparator : comparator.reversed());
            NotesMetadataList result = new NotesMetadataList(offset, found.size(), new ArrayList<NoteMetadata>());
            for (Note note : found.subList(Math.min(offset, found.size()), Math.min(offset + maxNotes, found.size()))) {
                result.addToNotes(metadata(note, resultSpec));
            }
            result.setUpdateCount(sUpdateCount);
            return result;
        }
    }

    public Note getNote(String guid, boolean withContent, boolean withResourcesData, boolean withResourcesRecognition, boolean withResourcesAlternateData)
            throws EDAMUserException, EDAMSystemException, EDAMNotFoundException, TException {
        synchronized (NOTES) {
            Note note = NOTES.get(guid);
            if (note == null) throw notFound("Note.guid", guid);
            note = note.deepCopy();
            if (!withContent) note.unsetContent();
            if (!withResourcesData && note.isSetResources()) {
                for (Resource resource : note.getResources()) if (resource.isSetData()) resource.getData().unsetBody();
            }
            return note;
        }
    }

    public Note createNote(Note note) throws EDAMUserException, EDAMSystemException, EDAMNotFoundException, TException {
        synchronized (NOTES) {
            Note copy = note.deepCopy();
            // The GUID is a random UUID. No field limits, such as title length, are checked here,
            // though the real service enforces them.
            copy.setGuid(UUID.randomUUID().toString());
            return store(copy, DEFAULT_GUID);
        }
    }

    public Note updateNote(Note note) throws EDAMUserException, EDAMSystemException, EDAMNotFoundException, TException {
        synchronized (NOTES) {
            Note old = NOTES.get(note.getGuid());
            if (old == null) throw notFound("Note.guid", note.getGuid());
            Note copy = note.deepCopy();
            if (!copy.isSetContent()) copy.setContent(old.getContent());
            if (!copy.isSetCreated()) copy.setCreated(old.getCreated());
            return store(copy, old.getNotebookGuid());
        }
    }

    private static Notebook put(Notebook notebook) {
        notebook.setGuid(UUID.randomUUID().toString());
        notebook.setUpdateSequenceNum(++sUpdateCount);
        NOTEBOOKS.put(notebook.getGuid(), notebook);
        return notebook;
    }

    private static Note store(Note note, String notebookGuid) throws EDAMNotFoundException {
        if (!note.isSetNotebookGuid()) note.setNotebookGuid(notebookGuid);
        if (!NOTEBOOKS.containsKey(note.getNotebookGuid())) throw notFound("Note.notebookGuid", note.getNotebookGuid());
        long now = System.currentTimeMillis();
        if (!note.isSetCreated()) note.setCreated(now);
        if (!note.isSetUpdated()) note.setUpdated(now);
        if (!note.isSetAttributes()) note.setAttributes(new NoteAttributes());
        note.setUpdateSequenceNum(++sUpdateCount);
        NOTES.put(note.getGuid(), note);
        return note.deepCopy();
    }

    /**
     * Only an intitle: prefix, plain words and quoted phrases are understood, each matched as a
     * case-insensitive substring. Other operators of the real search grammar, such as tag:, are
     * matched here as literal text.
     */
    private static boolean matches(Note note, String words) {
        if (words == null) return true;
        Matcher matcher = TERM.matcher(words);
        while (matcher.find()) {
            String text = matcher.group(1) != null ? note.getTitle() : note.getTitle() + " " + note.getContent();
            if (text == null || !text.toLowerCase().contains(matcher.group(2).replace("\"", "").toLowerCase())) return false;
        }
        return true;
    }

    private static NoteMetadata metadata(Note note, NotesMetadataResultSpec spec) {
        NoteMetadata metadata = new NoteMetadata(note.getGuid());
        if (spec.isIncludeTitle()) metadata.setTitle(note.getTitle());
        if (spec.isIncludeCreated()) metadata.setCreated(note.getCreated());
        if (spec.isIncludeUpdated()) metadata.setUpdated(note.getUpdated());
        if (spec.isIncludeUpdateSequenceNum()) metadata.setUpdateSequenceNum(note.getUpdateSequenceNum());
        if (spec.isIncludeNotebookGuid()) metadata.setNotebookGuid(note.getNotebookGuid());
        if (spec.isIncludeAttributes()) metadata.setAttributes(note.getAttributes().deepCopy());
        return metadata;
    }

    private static EDAMNotFoundException notFound(String identifier, String key) {
        EDAMNotFoundException e = new EDAMNotFoundException();
        e.setIdentifier(identifier);
        e.setKey(key);
        return e;
    }
}
