package solmenia.app.tvremote;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import org.robolectric.Robolectric;

/** The phone's MediaStore (authority "media") as an SQLite table a test fills: images, video and audio, albums and artists. */
public class MediaRows extends ContentProvider {
    private static SQLiteDatabase db;

    public static void install() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files(_id INTEGER PRIMARY KEY, kind, bucket_id TEXT, bucket_display_name, _data, _display_name,"
                + " date_added, title, is_music DEFAULT 1, artist, artist_id INTEGER, album, album_id INTEGER, duration, year)");
        for (String kind : new String[] {"images", "video", "audio"}) {
            db.execSQL("CREATE VIEW " + kind + " AS SELECT * FROM files WHERE kind = '" + kind + "'");
        }
        db.execSQL("CREATE VIEW albums AS SELECT DISTINCT album_id _id, album, artist, album album_key FROM audio");
        db.execSQL("CREATE VIEW artists AS SELECT DISTINCT artist_id _id, artist, artist artist_key FROM audio");
        Robolectric.setupContentProvider(MediaRows.class, "media");
    }

    /** A photo or video file of a folder (bucket). */
    public static void file(String kind, String bucketId, String bucket, String path) {
        db.execSQL("INSERT INTO files(kind, bucket_id TEXT, bucket_display_name, _data, _display_name, date_added) VALUES (?, ?, ?, ?, ?, 0)",
                new Object[] {kind, bucketId, bucket, path, path.substring(path.lastIndexOf('/') + 1)});
    }

    public static void song(String title, long artistId, String artist, long albumId, String album) {
        db.execSQL("INSERT INTO files(kind, title, _data, artist_id, artist, album_id, album, date_added) VALUES ('audio', ?, ?, ?, ?, ?, ?, 0)",
                new Object[] {title, "/music/" + title + ".mp3", artistId, artist, albumId, album});
    }

    @Override
    public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
        // content://media/external/images/media, .../audio/albums: the table is the kind, or albums/artists.
        String table = uri.getPathSegments().get(2).equals("media") ? uri.getPathSegments().get(1) : uri.getPathSegments().get(2);
        return db.query(table, columns, selection, args, null, null, order);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
