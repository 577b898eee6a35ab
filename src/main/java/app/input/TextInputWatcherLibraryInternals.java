package app.input;

import com.afollestad.materialdialogs.color.view.ObservableEditText;
import common.Result;
import listeners.ConnectListener;

/**
 * Mode 0 of TextInputWatcher, moved verbatim: material-dialogs' ObservableEditText listener (its fields a and b
 * are the library's private ones). Left out of the build (build-exclude.txt), see README.
 */
final class TextInputWatcherLibraryInternals {
    public final Object target = null;

    void afterTextChanged() {
        switch (0) {
            case 0:
                ((ObservableEditText) this.target).b = false;
                return;
        }
    }

    void beforeTextChanged() {
        switch (0) {
            case 0:
                return;
        }
    }

    void onTextChanged(CharSequence charSequence) {
        switch (0) {
            case 0:
                Intrinsics.checkNotNullParameter(charSequence, "s");
                ObservableEditText observableEditText = (ObservableEditText) this.target;
                // While b is set the listener is skipped, so that change is not reported.
                if (!observableEditText.b) {
                    ConnectListener connectListener = observableEditText.a;
                    if (connectListener != null) {
                        Result result = (Result) connectListener.invoke(charSequence.toString());
                    }
                    return;
                }
                return;
        }
    }
}
