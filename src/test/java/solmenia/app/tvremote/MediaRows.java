/*
 * Answers MediaStore queries in Robolectric from an in-memory SQLite database registered under the
 * "media" authority. install creates a files table, views for images, video and audio by kind, and
 * albums and artists views built from the audio rows. file and song add rows, and query maps a
 * MediaStore URI to one of those tables or views. The database sits in a static field, so install
 * must run before any insert or query, and each call replaces the earlier database. grant, page,
 * rows and idle drive the screens that read it: permission answers, pager tabs, list fills and
 * looper time.
 */
package solmenia.app.tvremote;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import tv.remote.control.lg.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The phone's MediaStore (authority "media") as an SQLite table a test fills: images, video and audio, albums and artists. */
public class MediaRows extends ContentProvider {
    private static SQLiteDatabase db;

    public static void install() {
        // SQLiteDatabase.create(null) makes an in-memory database, so rows exist only as long as
        // this object.
        db = SQLiteDatabase.create(null);
        // kind decides which view a row appears in; is_music defaults to 1, so every inserted row
        // has it set.
        db.execSQL("CREATE TABLE files(_id INTEGER PRIMARY KEY, kind, bucket_id TEXT, bucket_display_name, _data, _display_name,"
                + " date_added, title, is_music DEFAULT 1, artist, artist_id INTEGER, album, album_id INTEGER, duration, year)");
        for (String kind : new String[] {"images", "video", "audio"}) {
            db.execSQL("CREATE VIEW " + kind + " AS SELECT * FROM files WHERE kind = '" + kind + "'");
        }
        // DISTINCT merges songs of the same album into one row; the key columns repeat the album
        // or artist name.
        db.execSQL("CREATE VIEW albums AS SELECT DISTINCT album_id _id, album, artist, album album_key FROM audio");
        db.execSQL("CREATE VIEW artists AS SELECT DISTINCT artist_id _id, artist, artist artist_key FROM audio");
        Robolectric.setupContentProvider(MediaRows.class, "media");
    }

    /** A photo or video file of a folder (bucket). */
    public static void file(String kind, String bucketId, String bucket, String path) {
        // The display name is the part after the last '/': "/DCIM/a.jpg" gives "a.jpg". A path
        // with no '/' keeps its whole text, since lastIndexOf returns -1 and -1 + 1 is 0.
        db.execSQL("INSERT INTO files(kind, bucket_id, bucket_display_name, _data, _display_name, date_added) VALUES (?, ?, ?, ?, ?, 0)",
                new Object[] {kind, bucketId, bucket, path, path.substring(path.lastIndexOf('/') + 1)});
    }

    public static void song(String title, long artistId, String artist, long albumId, String album) {
        // The path is built from the title, so "Intro" is stored as "/music/Intro.mp3". The kind
        // is fixed to audio, so the row shows in the audio, albums and artists views.
        db.execSQL("INSERT INTO files(kind, title, _data, artist_id, artist, album_id, album, date_added) VALUES ('audio', ?, ?, ?, ?, ?, ?, 0)",
                new Object[] {title, "/music/" + title + ".mp3", artistId, artist, albumId, album});
    }

    /** The user allows the permission the screen asked for. */
    public static void grant(Activity main, String permission) {
        // Waits up to 50 idles for the screen to request a permission, then checks that the first
        // one it asked for is this one.
        for (int i = 0; i < 50 && shadowOf(main).getLastRequestedPermission() == null; i++) idle();
        assertEquals(permission, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        // The permission is granted before the result is delivered, so a permission check made in
        // onRequestPermissionsResult already sees it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
        main.onRequestPermissionsResult(shadowOf(main).getLastRequestedPermission().requestCode,
                new String[] {permission}, new int[] {PackageManager.PERMISSION_GRANTED});
    }

    /** The user selects the tab of a pager screen: its page, once made. */
    public static Fragment page(Fragment pager, int position) {
        ((ViewPager2) pager.requireView().findViewById(R.id.view_pager)).setCurrentItem(position, false);
        // ViewPager2's FragmentStateAdapter tags each page fragment "f" followed by its item id;
        // the lookup uses the position as that id. null is returned if the page is not made within
        // 50 idles.
        for (int i = 0; i < 50 && pager.getChildFragmentManager().findFragmentByTag("f" + position) == null; i++) idle();
        return pager.getChildFragmentManager().findFragmentByTag("f" + position);
    }

    /** A page's list, laid out once it holds rows. */
    public static RecyclerView rows(Fragment page, int rows) {
        RecyclerView list = (RecyclerView) page.requireView();
        // Both the adapter count and the laid-out child count must reach rows, and each round
        // measures and lays out the list so rows become children. After 50 rounds the list is
        // returned anyway, and the caller does the checking.
        for (int i = 0; i < 50 && (list.getAdapter().getItemCount() < rows || list.getChildCount() < rows); i++) {
            idle();
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, 1920);
        }
        return list;
    }

    public static void idle() {
        // Moves the main looper's clock 20 ms ahead and gives other threads 10 ms of real time; an
        // interrupt becomes an AssertionError, so callers declare no exception.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
        // content://media/external/images/media, .../audio/albums: the table is the kind, or albums/artists.
        String table = uri.getPathSegments().get(2).equals("media") ? uri.getPathSegments().get(1) : uri.getPathSegments().get(2);
        // Selection, arguments and order go to SQLite unchanged, with no grouping. For
        // .../external/images/media, segment 2 is "media", so the table is segment 1, images; a
        // URI with fewer than three path segments throws.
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

    /**
     * Writes through the provider change nothing; rows come only from file and song.
     */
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
