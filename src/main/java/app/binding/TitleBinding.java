/*
 * Abstract base holding a MediaItemViewModel for ImageCardBinding, with one observable local field
 * for the path LiveData it registers.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.tvremote.media.MediaItemViewModel;

public abstract class TitleBinding extends ViewDataBinding {
    public static final int sDefaultId = 0;

    public MediaItemViewModel viewModel;

    public TitleBinding(Object obj, View view) {
        super(obj, view, 1);
    }
}
