package app.tvremote.media;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Base of ResultHolder: errorFlag starts FALSE, as in BaseStatusViewModel.
 */
public class PremiumStatus extends ViewModel {
    public final MutableLiveData errorFlag = new MutableLiveData(Boolean.FALSE);
}
