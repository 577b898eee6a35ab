/*
 * Glide model loader for Uris that keys each load on the Uri and leaves the actual fetch to a
 * UriDataFetcher. The fetcher receives a File-based loader and a Uri-based loader, plus the
 * requested size, options and data class. It accepts only media store Uris on API 29 and later.
 */
package app.glide;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import app.cache.key.ObjectKey;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoader.LoadData;

public final class UriLoader implements ModelLoader {
    public final ModelLoader fileLoader;
    public final Context context;
    public final ModelLoader uriLoader;
    public final Class dataClass;

    public UriLoader(Context context, ModelLoader modelLoader, ModelLoader modelLoader2, Class cls) {
        // Keeping the application context stops the loader from holding a short-lived context such
        // as an activity.
        this.context = context.getApplicationContext();
        this.fileLoader = modelLoader;
        this.uriLoader = modelLoader2;
        this.dataClass = cls;
    }

    @Override
    public final boolean handles(Object model) {
        Uri uri = (Uri) model;
        boolean z;
        // Accepts a Uri only on API 29 or later, and only for a MediaStore Uri.
        if (Build.VERSION.SDK_INT >= 29 && MediaStoreUtil.isMediaStoreUri(uri)) {
            z = true;
        } else {
            return false;
        }
        return z;
    }

    @Override
    public final LoadData buildLoadData(Object model, int width, int height, Options options) {
        Uri uri = (Uri) model;
        // The Uri alone forms the key; width, height, options and the data class go only to the
        // fetcher.
        return new LoadData(new ObjectKey(uri), new UriDataFetcher(this.context, this.fileLoader, this.uriLoader, uri, width, height, options, this.dataClass));
    }
}
