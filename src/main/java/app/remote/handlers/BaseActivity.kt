package app.remote.handlers

import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the app's activities that bind the service or show the slideshow.
 */
abstract class BaseActivity : AppCompatActivity()
