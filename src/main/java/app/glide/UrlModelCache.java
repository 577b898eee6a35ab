package app.glide;

/**
 * The cache GlideUrlLoader canonicalises its urls through, standing for Glide's ModelCache of
 * GlideUrls, whose LRU map Glide keeps private: modelCache maps a LoadKey of the url (size and
 * position 0) to the first equal url seen, up to size entries.
 */
public final class UrlModelCache {
    public final ModelCache modelCache;

    public UrlModelCache(long size) {
        this.modelCache = new ModelCache(size);
    }
}
