package solmenia.app.tvremote.ui.activities

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * State of the main screen: whether a screen it hosts is loading.
 */
class MainActivityViewModel : ViewModel() {
    @JvmField
    val loading = MutableLiveData<Boolean>()
}
