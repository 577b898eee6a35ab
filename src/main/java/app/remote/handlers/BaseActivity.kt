package app.remote.handlers

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.ads.AccountInfo

/**
 * Base of the app's activities that bind the service or show the slideshow.
 */
abstract class BaseActivity : AppCompatActivity() {

    /** The screen's ads row (layout_ads), when it has one. */
    var controlsLayout: View? = null

    /** Hides the ads row once the user has premium. */
    open fun updateState() {
        if (AccountInfo.hasPremium()) controlsLayout?.visibility = View.GONE
    }
}
