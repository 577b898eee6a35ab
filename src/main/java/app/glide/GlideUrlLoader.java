/*
 * Glide model loader that turns a GlideUrl into load data backed by an HttpUrlFetcher. When a
 * UrlModelCache is supplied, URLs are canonicalized: a pooled LoadKey looks up an equal GlideUrl
 * seen earlier, and that instance is reused so equal URLs share one model; a URL not yet cached is
 * stored. The fetch timeout comes from the request options.
 */
package app.glide;

import app.loader.LoadKey;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoader.LoadData;

import java.util.ArrayDeque;

public final class GlideUrlLoader implements ModelLoader {
    public final UrlModelCache cache;

    /**
     * Memory-only option with a default of 2500, passed to HttpUrlFetcher as its timeout in
     * milliseconds.
     */
    public static final Option TIMEOUT = Option.memory("com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout", 2500);

    public GlideUrlLoader(UrlModelCache dialog) {
        this.cache = dialog;
    }

    @Override
    public final boolean handles(Object model) {
        // Every model is accepted, but this cast throws ClassCastException for anything that is
        // not a GlideUrl.
        GlideUrl modelKey = (GlideUrl) model;
        return true;
    }

    @Override
    public final LoadData buildLoadData(Object model, int width, int height, Options options) {
        GlideUrl modelKey = (GlideUrl) model;
        UrlModelCache dialog = this.cache;
        if (dialog != null) {
            LoadKey loadKey = LoadKey.obtain(modelKey);
            Object cached = ((ModelCache) dialog.modelCache).get(loadKey);
            // The lookup key goes back to the shared pool under its lock straight after the get,
            // so it must not be used afterwards; the put below obtains a fresh key because the
            // cache keeps the key it stores.
            ArrayDeque arrayDeque = LoadKey.POOL;
            synchronized (arrayDeque) {
                arrayDeque.offer(loadKey);
            }
            GlideUrl cachedKey = (GlideUrl) cached;
            if (cachedKey == null) {
                LoadKey obtain = LoadKey.obtain(modelKey);
                ((ModelCache) dialog.modelCache).put(obtain, modelKey);
            } else {
                modelKey = cachedKey;
            }
        }
        // Options.get falls back to the option's default of 2500 when the request set no timeout,
        // so the unboxing has a value.
        int intValue = (Integer) options.get(TIMEOUT);
        return new LoadData(modelKey, new HttpUrlFetcher(modelKey, intValue));
    }
}
