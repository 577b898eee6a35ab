package app.glide;

import app.loader.LoadData;
import app.loader.LoadKey;
import app.loader.ModelKey;
import app.loader.ModelLoader;

import cache.ModelCache;

import options.Option;
import options.Options;

import java.util.ArrayDeque;

import dialog.LoadingDialog;

/**
 * Canonicalises model keys through a shared cache, so equal models reuse the first instance seen.
 */
public final class GlideUrlLoader implements ModelLoader {
    public final LoadingDialog cache;

    /**
     * Used when the options don't set a timeout; the default is 2500.
     */
    public static final Option TIMEOUT = Option.withDefault(2500, "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout");

    public GlideUrlLoader(LoadingDialog dialog) {
        this.cache = dialog;
    }

    @Override
    public final boolean handles(Object model) {
        ModelKey modelKey = (ModelKey) model;
        return true;
    }

    @Override
    public final LoadData buildLoadData(Object model, int width, int height, Options options) {
        ModelKey modelKey = (ModelKey) model;
        LoadingDialog dialog = this.cache;
        if (dialog != null) {
            LoadKey loadKey = LoadKey.obtain(modelKey);
            Object cached = ((ModelCache) dialog.modelCache).get(loadKey);
            // The lookup key goes back to the pool under its lock once the get is done.
            ArrayDeque arrayDeque = LoadKey.POOL;
            synchronized (arrayDeque) {
                arrayDeque.offer(loadKey);
            }
            ModelKey cachedKey = (ModelKey) cached;
            if (cachedKey == null) {
                // A fresh key is obtained because the lookup key is already back in the pool and
                // may be reused.
                LoadKey obtain = LoadKey.obtain(modelKey);
                ((ModelCache) dialog.modelCache).put(obtain, modelKey);
            } else {
                modelKey = cachedKey;
            }
        }
        int intValue = (Integer) options.get(TIMEOUT);
        return new LoadData(modelKey, new com.bumptech.glide.load.data.l_2(modelKey, intValue));
    }
}
