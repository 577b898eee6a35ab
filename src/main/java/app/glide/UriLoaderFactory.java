/*
 * Abstract Glide factory that builds a UriLoader for one data class, fetching from the shared
 * MultiModelLoaderFactory the File and Uri loaders for that class that the loader's fetcher
 * delegates to.
 */
package app.glide;

import android.content.Context;
import android.net.Uri;

import java.io.File;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

public abstract class UriLoaderFactory implements ModelLoaderFactory {
    public final Context context;
    public final Class modelClass;

    public UriLoaderFactory(Context context, Class cls) {
        this.context = context;
        this.modelClass = cls;
    }

    @Override
    public final ModelLoader build(MultiModelLoaderFactory factory) {
        Class cls = this.modelClass;
        // One class serves both as the data class of the two delegate loaders and as the output
        // type of the UriLoader.
        return new UriLoader(this.context, factory.build(File.class, cls), factory.build(Uri.class, cls), cls);
    }

    @Override
    public final void teardown() {
    }
}
