/*
 * Glide model loader for media-store Uris, with its behaviour picked by modelType. Type 0 serves
 * any media-store Uri as a File through MediaStoreFetcher. Type 1 serves image thumbnails for Uris
 * without a "video" path segment, and any other value serves video thumbnails for Uris that have
 * one. handles delegates to canHandle and buildLoadData to createLoadData, and both end in a
 * switch on modelType.
 */
package app.loader;

import android.content.Context;
import android.net.Uri;

import app.cache.key.ObjectKey;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;
import com.bumptech.glide.load.data.mediastore.ThumbFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoader.LoadData;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;

public final class MediaStoreLoader
    implements ModelLoader
{
    public final int modelType;
    public final Context context;

    /**
     * Types 1 and 2 keep the application context. Type 0 and any other value keep the context as
     * given.
     */
    public MediaStoreLoader(Context context1, int i)
    {
        modelType = i;
        switch (modelType)
        {
        default:
            context = context1;
            return;

        case 1: // '\001'
            context = context1.getApplicationContext();
            return;

        case 2: // '\002'
            context = context1.getApplicationContext();
            break;
        }
    }

    public final boolean handles(Object obj)
    {
        return canHandle(obj);
    }

    public final boolean canHandle(Object obj)
    {
        // Every branch calls isSupportedUri, which does the per-type check.
        switch (modelType)
        {
        default:
            return isSupportedUri((Uri)obj);

        case 0: // '\0'
            return isSupportedUri((Uri)obj);

        case 1: // '\001'
            return isSupportedUri((Uri)obj);
        }
    }

    public final LoadData buildLoadData(Object obj, int i, int j, Options options)
    {
        switch (modelType)
        {
        default:
            return createLoadData((Uri)obj, i, j, options);

        case 0: // '\0'
            return createLoadData((Uri)obj, i, j, options);

        case 1: // '\001'
            return createLoadData((Uri)obj, i, j, options);
        }
    }

    public final LoadData createLoadData(Uri uri, int i, int j, Options options)
    {
        int k = modelType;
        Context context1 = context;
        switch (k)
        {
        case 1: // '\001'
            // Thumbnails are only served for known sizes up to 512x384.
            if (i == 0x80000000 || j == 0x80000000 || i > 512 || j > 384)
            {
                i = 0;
            } else
            {
                i = 1;
            }
            if (i != 0)
            {
                return new LoadData(new ObjectKey(uri), ThumbFetcher.buildImageFetcher(context1, uri));
            }
            break;

        case 0: // '\0'
            return new LoadData(new ObjectKey(uri), new MediaStoreFetcher(context1, uri));

        default:
            if (i == 0x80000000 || j == 0x80000000 || i > 512 || j > 384)
            {
                i = 0;
            } else
            {
                i = 1;
            }
            if (i != 0)
            {
                // Video thumbnails only when the requested frame option is -1.
                Long frame = (Long)options.get(VideoDecoder.TARGET_FRAME);
                // A missing frame option does not equal -1, so without it a video Uri yields null
                // even at a small size.
                if (frame != null && frame.longValue() == -1L)
                {
                    return new LoadData(new ObjectKey(uri), ThumbFetcher.buildVideoFetcher(context1, uri));
                }
            }
            break;
        }
        return null;
    }

    public final boolean isSupportedUri(Uri uri)
    {
        boolean flag1 = false;
        boolean flag = false;
        switch (modelType)
        {
        default:
            // Path segments are matched exactly, so a segment such as "videos" does not count as
            // "video".
            if (MediaStoreUtil.isMediaStoreUri(uri) && uri.getPathSegments().contains("video"))
            {
                flag = true;
            }
            return flag;

        case 0: // '\0'
            return MediaStoreUtil.isMediaStoreUri(uri);

        case 1: // '\001'
            if (MediaStoreUtil.isMediaStoreUri(uri) && !uri.getPathSegments().contains("video"))
            {
                flag1 = true;
            }
            return flag1;
        }
    }
}
