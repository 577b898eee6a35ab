/*
 * Lets ViewModelProvider build a YouTubeSearchViewModel with the Context given here.
 */
package app.tvremote.media;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** Builds YouTubeSearchViewModel, whose constructor needs a Context for its search client. */
public final class YouTubeSearchViewModelFactory implements ViewModelProvider.Factory {

    private final Context context;

    public YouTubeSearchViewModelFactory(Context context) {
        this.context = context;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Returns that type whatever class is asked for, so the unchecked cast only holds when
        // YouTubeSearchViewModel is requested.
        return (T) new YouTubeSearchViewModel(context);
    }
}
