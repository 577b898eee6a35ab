/*
 * Resolves a content Uri to a file path by querying its "_data" column, then gives the callback a
 * File, or a FileNotFoundException when no path is found. The query runs to completion inside
 * loadData, so cancel and cleanup have nothing to release.
 */
package app.loader;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.File;
import java.io.FileNotFoundException;

public final class MediaStoreFetcher
    implements DataFetcher
{
    public static final String PROJECTION[] = {
        "_data"
    };
    public final Context context;
    public final Uri uri;

    public MediaStoreFetcher(Context context1, Uri uri1)
    {
        context = context1;
        uri = uri1;
    }

    public final void cancel()
    {
    }

    public final void cleanup()
    {
    }

    public final Class getDataClass()
    {
        return File.class;
    }

    public final DataSource getDataSource()
    {
        return DataSource.LOCAL;
    }

    public final void loadData(Priority priority, DataFetcher.DataCallback callback)
    {
        ContentResolver contentresolver = context.getContentResolver();
        Uri uri1 = uri;
        String as[] = PROJECTION;
        // A null cursor, an empty result, or a null or empty column value all end in onLoadFailed
        // below.
        Cursor cursor = contentresolver.query(uri1, as, null, null, null);
        String s = null;
        if (cursor != null)
        {
            try
            {
                if (cursor.moveToFirst())
                {
                    s = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                }
            }
            finally
            {
                // The cursor is closed in finally so it is released even when
                // getColumnIndexOrThrow throws. That exception leaves loadData instead of reaching
                // the callback.
                cursor.close();
            }
        }
        if (TextUtils.isEmpty(s))
        {
            callback.onLoadFailed(new FileNotFoundException((new StringBuilder("Failed to find file path for: ")).append(uri).toString()));
            return;
        } else
        {
            callback.onDataReady(new File(s));
            return;
        }
    }
}
