// Stand-in for Android's media provider (MediaStore, authority "media"), which Robolectric lacks: the rows of the files
// the scanner hands in, kept in an in-memory SQLite table and queried with the caller's projection, selection, arguments
// and sort order. Tags and duration come from jaudiotagger, and each duration is registered with Robolectric's MediaPlayer.
package com.hihonor.hnmusicplayer.host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import java.io.File;
import java.io.FileNotFoundException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.util.DataSource;

/**
 * Serves one in-memory files table for only the audio/media and file collections, filling rows
 * from jaudiotagger tags rather than the platform's own scanner, and it keeps no mime_type column
 * as the real provider does.
 */
public class MediaStoreStandIn extends ContentProvider {
    private static final Logger TAGGER_LOG = Logger.getLogger("org.jaudiotagger");
    private final Map<String, Long> ids = new HashMap<>();
    private SQLiteDatabase db;

    static { TAGGER_LOG.setLevel(Level.OFF); }

    @Override public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT UNIQUE, _display_name TEXT,"
                + " _size INTEGER, date_added INTEGER, date_modified INTEGER, media_type INTEGER, title TEXT, artist TEXT,"
                + " artist_id INTEGER, album TEXT, album_id INTEGER, album_artist TEXT, duration INTEGER)");
        return true;
    }

    private record Where(String sel, String[] args) {}

    /** Rows of content://media/external/audio/media[/id] or .../file[/id]; null for other collections. */
    private static Where where(Uri uri, String sel, String[] args) {
        List<String> s = uri.getPathSegments();
        boolean audio = s.size() > 2 && s.get(1).equals("audio") && s.get(2).equals("media");
        // Other collections, such as albums, artists or genres, give null from query and 0 from
        // update and delete here.
        if (!audio && !(s.size() > 1 && s.get(1).equals("file"))) return null;
        List<String> a = new ArrayList<>();
        String w = audio ? "media_type=" + MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO : "1";
        if (s.size() == (audio ? 4 : 3)) { w += " AND _id=?"; a.add(s.get(s.size() - 1)); }
        if (sel != null) w += " AND (" + sel + ")";
        if (args != null) a.addAll(Arrays.asList(args));
        return new Where(w, a.toArray(new String[0]));
    }

    @Override public Cursor query(Uri uri, String[] projection, String sel, String[] args, String sortOrder) {
        Where w = where(uri, sel, args);
        if (w == null) return null;
        Cursor c = db.query("files", projection, w.sel, w.args, null, null, sortOrder);
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
    }

    /** Indexes the file named by _data as Android's scanner does (audio under audio/media); given values win. */
    @Override public Uri insert(Uri uri, ContentValues given) {
        File f = new File(given.getAsString("_data"));
        boolean audio = uri.getPathSegments().contains("audio");
        ContentValues v = audio ? readAudio(f) : new ContentValues();
        v.put("_display_name", f.getName());
        v.put("_size", f.length());
        v.put("date_added", ShadowSystem.currentTimeMillis() / 1000); // the device's clock, Robolectric's under test
        v.put("date_modified", f.lastModified() / 1000);
        v.put("media_type", audio ? MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO : MediaStore.Files.FileColumns.MEDIA_TYPE_NONE);
        v.putAll(given);
        long id;
        try (Cursor c = db.query("files", new String[] {"_id"}, "_data=?", new String[] {f.getPath()}, null, null, null)) {
            id = c.moveToFirst() ? c.getLong(0) : -1;
        }
        if (id == -1) id = db.insert("files", null, v);
        else {
            if (!given.containsKey("date_added")) v.remove("date_added");
            db.update("files", v, "_id=?", new String[] {String.valueOf(id)});
        }
        Uri row = ContentUris.withAppendedId(audio ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI : MediaStore.Files.getContentUri("external"), id);
        if (audio) {
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(v.getAsInteger("duration"), 0);
            for (String s : new String[] {f.getPath(), Uri.fromFile(f).toString(), row.toString()})
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(s), info);
        }
        getContext().getContentResolver().notifyChange(row, null);
        return row;
    }

    private ContentValues readAudio(File f) {
        String name = f.getName(), title = name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name;
        String artist = null, album = null, albumArtist = null;
        long ms = 0;
        try {
            AudioFile a = AudioFileIO.read(f);
            ms = Math.round(a.getAudioHeader().getPreciseTrackLength() * 1000);
            Tag t = a.getTag();
            if (t != null) {
                title = or(t.getFirst(FieldKey.TITLE), title);
                artist = t.getFirst(FieldKey.ARTIST);
                album = t.getFirst(FieldKey.ALBUM);
                albumArtist = t.getFirst(FieldKey.ALBUM_ARTIST);
            }
        } catch (Exception e) {
            // a file the tag library can't read is indexed by its name alone
        }
        artist = or(artist, MediaStore.UNKNOWN_STRING);
        album = or(album, f.getParentFile().getName());
        albumArtist = or(albumArtist, null);
        ContentValues v = new ContentValues();
        v.put("title", title);
        v.put("artist", artist);
        v.put("artist_id", id("artist\0" + artist));
        v.put("album", album);
        // Album and artist ids are numbers handed out from 1 in order of first use within this
        // provider instance, so they depend on the order in which files are indexed.
        v.put("album_id", id("album\0" + album + "\0" + (albumArtist != null ? albumArtist : f.getParent())));
        v.put("album_artist", albumArtist);
        v.put("duration", ms);
        return v;
    }

    private static String or(String s, String otherwise) { return s == null || s.isEmpty() ? otherwise : s; }

    private long id(String key) { return ids.computeIfAbsent(key, k -> ids.size() + 1L); }

    private String dataOf(Uri uri) throws FileNotFoundException {
        List<String> s = uri.getPathSegments();
        if (where(uri, null, null) != null && s.size() == (s.get(1).equals("audio") ? 4 : 3)) {
            try (Cursor c = query(uri, new String[] {"_data"}, null, null, null)) {
                if (c.moveToFirst()) return c.getString(0);
            }
        }
        throw new FileNotFoundException(uri.toString());
    }

    @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(new File(dataOf(uri)), ParcelFileDescriptor.parseMode(mode));
    }

    /**
     * The type is guessed from the file name's extension, not read from a stored column.
     */
    @Override public String getType(Uri uri) {
        try { return URLConnection.guessContentTypeFromName(dataOf(uri)); } catch (FileNotFoundException e) { return null; }
    }

    @Override public void shutdown() { db.close(); }

    @Override public int update(Uri uri, ContentValues values, String sel, String[] args) {
        Where w = where(uri, sel, args);
        return w == null ? 0 : db.update("files", values, w.sel, w.args);
    }

    @Override public int delete(Uri uri, String sel, String[] args) {
        Where w = where(uri, sel, args);
        return w == null ? 0 : db.delete("files", w.sel, w.args);
    }
}
