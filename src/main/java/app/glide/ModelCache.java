package app.glide;

import app.loader.LoadKey;

import com.bumptech.glide.util.LruCache;

/**
 * The LRU map behind UrlModelCache (Glide keeps its own, inside ModelCache, private): a key pushed
 * out of it goes back to LoadKey's pool for the next lookup.
 */
public final class ModelCache extends LruCache {
    public ModelCache(long size) {
        super(size);
    }

    @Override
    protected final void onItemEvicted(Object key, Object item) {
        synchronized (LoadKey.POOL) {
            LoadKey.POOL.offer(key);
        }
    }
}
