/*
 * A full-screen photo slideshow. onCreate copies MainActivity.mediaItems into a PlaylistViewModel
 * at the index from the "position" extra, shows the same list in a pager and wires the buttons and
 * observers. It then starts playback and may show an interstitial. The close menu item clears the
 * shared CastSession state before going back, while the up button only goes back.
 */
package solmenia.app.tvremote.ui.activities

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import gallery.PageChangeCallback
import solmenia.app.tvremote.application.RemoteApplication
import solmenia.app.tvremote.billing.BillingClientLifecycle
import solmenia.app.tvremote.models.MediaItem
import app.tvremote.media.PlaylistViewModel
import app.remote.handlers.BaseActivity
import app.remote.handlers.ConsumeTouchListener
import app.remote.handlers.ScreenStateHandler
import app.remote.handlers.SlideShowClickListener
import app.remote.handlers.UiRunnable
import app.tvremote.adapter.MediaAdapter2
import app.binding.PlayerBinding
import app.ads.AdManager
import tv.remote.control.lg.R
import app.cast.CastSession

class SlidePhotoActivity : BaseActivity() {

    companion object {
        const val EMPTY_VALUE = 0
    }

    lateinit var billingClientLifecycle: BillingClientLifecycle
    lateinit var binding: PlayerBinding

    /**
     * The view model is built on first access, in onCreate. It is created directly rather than
     * through a ViewModelProvider, so it does not survive a configuration change.
     */
    val viewModelLazy = lazy { PlaylistViewModel(application, "photo") }

    val viewModel: PlaylistViewModel
        get() = viewModelLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the layout run under the status bar while the system bars stay shown, and onResume
        // makes the bar colours transparent to match.
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_slide_photo)
        controlsLayout = binding.controlsLayout
        binding.viewModel = viewModel
        binding.lifecycleOwner = this

        billingClientLifecycle = (application as RemoteApplication).billingClientLifecycle

        @Suppress("UNCHECKED_CAST")
        val mediaList = MainActivity.mediaItems.clone() as ArrayList<MediaItem>
        // The value is 0 when there are no extras or no "position" key, so the show starts at the
        // first item.
        val position = intent?.extras?.getInt("position") ?: 0
        viewModel.apply {
            this.mediaList = mediaList
            this.index = position
        }

        supportActionBar?.hide()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val lp: ViewGroup.LayoutParams = binding.coverImage.layoutParams

        // Sizes the cover image to the theme's action bar height in pixels, falling back to 0 if
        // the attribute is missing. For example, 56dp at density 3 gives 168. The TypedArray is
        // recycled once it has been read.
        val attribute = intArrayOf(android.R.attr.actionBarSize)
        val array = theme.obtainStyledAttributes(attribute)
        val retValue = array.getDimension(0, 0f)
        array.recycle()
        lp.height = retValue.toInt()

        runOnUiThread(UiRunnable(this, 0))

        // The adapter gets the same list object as the view model.
        val adapter = MediaAdapter2(viewModel.mediaList)
        with(binding) {
            pager.adapter = adapter
            pager.offscreenPageLimit = 3
            // Passing false jumps to the start index without a scroll animation.
            pager.setCurrentItem(viewModel.index, false)
            pager.registerOnPageChangeCallback(PageChangeCallback(this@SlidePhotoActivity, 2))
            previousButton.setOnClickListener(SlideShowClickListener(this@SlidePhotoActivity, 2))
            playButton.setOnClickListener(SlideShowClickListener(this@SlidePhotoActivity, 0))
            nextButton.setOnClickListener(SlideShowClickListener(this@SlidePhotoActivity, 1))
            progressSeekBar.setOnTouchListener(ConsumeTouchListener())
        }

        viewModel.controlsVisible.observe(this, ScreenStateHandler(this, 0))
        viewModel.shuffle.observe(this, ScreenStateHandler(this, 1))
        billingClientLifecycle.purchases.observe(this, ScreenStateHandler(this, 2))
        viewModel.playCurrent()

        AdManager.instance?.showInterstitial(this, false, null)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.view_pager, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_close -> {
                // Ends the shared cast session: it calls the callback, stops and clears the media
                // server, closes the launch session and clears the control, so other screens find
                // no active session.
                CastSession.launchCallback?.invoke()
                val server = CastSession.mediaServer
                server?.stop()
                CastSession.mediaServer = null
                CastSession.launchSession?.close(null)
                CastSession.launchSession = null
                CastSession.mediaControl = null
                super.onBackPressed()
                return true
            }
            android.R.id.home -> {
                super.onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()

        supportActionBar?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.statusBarColor = Color.TRANSPARENT

        updateState()
        RemoteApplication.instance.isInBackground = false
    }
}
