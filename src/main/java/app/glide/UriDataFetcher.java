/*
 * Turns a media Uri into data by building a delegate fetcher from one of two ModelLoaders when
 * loadData runs, then passing priority and callback on to it. The delegate is kept in a volatile
 * field that cleanup and cancel read, so they act on whatever fetcher loadData has built so far.
 * Failures while finding a file path or building load data reach the callback instead of being
 * thrown.
 */
package app.glide;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoader.LoadData;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * The fetcher UriLoader builds (Glide keeps its own, QMediaStoreUriFetcher, private): on legacy
 * external storage it loads the file behind the MediaStore row through the File loader, otherwise
 * the Uri itself through the Uri loader, asking for the original when media location may be read.
 */
public final class UriDataFetcher implements DataFetcher {
    public final Context context;
    public final ModelLoader fileLoader;
    public final ModelLoader uriLoader;
    public final Uri uri;
    public final int width;
    public final int height;
    public final Options options;
    public final Class dataClass;
    /**
     * Set by cancel and read by loadData right after the delegate is stored, so a cancel that
     * arrives before the delegate exists still stops it.
     */
    public volatile boolean cancelled;
    /**
     * Null until loadData has built a fetcher, and cleanup and cancel do nothing while it is null.
     */
    public volatile DataFetcher delegate;

    public UriDataFetcher(Context context, ModelLoader fileLoader, ModelLoader uriLoader, Uri uri, int width, int height, Options options, Class dataClass) {
        // Keeping the application context means this fetcher does not hold on to a short-lived
        // caller context such as an activity.
        this.context = context.getApplicationContext();
        this.fileLoader = fileLoader;
        this.uriLoader = uriLoader;
        this.uri = uri;
        this.width = width;
        this.height = height;
        this.options = options;
        this.dataClass = dataClass;
    }

    @Override
    public final void loadData(Priority priority, DataFetcher.DataCallback callback) {
        LoadData loadData;
        try {
            loadData = buildDelegate();
        } catch (FileNotFoundException e) {
            callback.onLoadFailed(e);
            return;
        }
        // A null LoadData from the chosen loader becomes a failure here, so the callback is still
        // answered.
        if (loadData == null) {
            callback.onLoadFailed(new IllegalArgumentException("Failed to build fetcher for: " + uri));
            return;
        }
        // The delegate is stored before cancelled is checked, so a concurrent cancel either sees
        // the delegate or has already set the flag, and the fetcher is cancelled either way.
        delegate = loadData.fetcher;
        if (cancelled) {
            cancel();
        } else {
            loadData.fetcher.loadData(priority, callback);
        }
    }

    private LoadData buildDelegate() throws FileNotFoundException {
        if (Environment.isExternalStorageLegacy()) {
            return fileLoader.buildLoadData(filePath(), width, height, options);
        }
        Uri target = uri;
        // A photo picker Uri refuses setRequireOriginal.
        if (!MediaStoreUtil.isAndroidPickerUri(uri)
                && context.checkSelfPermission(Manifest.permission.ACCESS_MEDIA_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // The original is asked for only when the app holds the media location permission.
            target = MediaStore.setRequireOriginal(uri);
        }
        return uriLoader.buildLoadData(target, width, height, options);
    }

    private File filePath() throws FileNotFoundException {
        String path = null;
        // The cursor is closed by try-with-resources even if getColumnIndexOrThrow throws for a
        // missing column.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[] {MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        }
        // A null cursor, an empty result or a null or empty DATA value all end here, and loadData
        // reports the exception through onLoadFailed.
        if (TextUtils.isEmpty(path)) {
            throw new FileNotFoundException("No file path in the media store for: " + uri);
        }
        return new File(path);
    }

    @Override
    public final void cleanup() {
        // Reading the volatile field once means the null check and the call use the same fetcher.
        DataFetcher fetcher = delegate;
        if (fetcher != null) {
            fetcher.cleanup();
        }
    }

    @Override
    public final void cancel() {
        cancelled = true;
        DataFetcher fetcher = delegate;
        if (fetcher != null) {
            fetcher.cancel();
        }
    }

    @Override
    public final Class getDataClass() {
        return dataClass;
    }

    @Override
    public final DataSource getDataSource() {
        // Reported as LOCAL whichever loader was chosen.
        return DataSource.LOCAL;
    }
}
