// Stand-in for the screen capture of MediaProjection (its VirtualDisplay drawing the screen into an
// ImageReader), which Robolectric does not shadow: for the consent's result Intent it draws a Bitmap
// every 100 ms and hands it to onFrame, as the ImageReader's image listener would hand each image.
package capture

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import java.util.Timer
import kotlin.concurrent.fixedRateTimer

class ScreenFrames(context: Context, data: Intent, private val onFrame: (Bitmap) -> Unit) {
    private val width = context.resources.displayMetrics.widthPixels / 4
    private val height = context.resources.displayMetrics.heightPixels / 4
    private var timer: Timer? = null

    fun start() {
        var count = 0
        timer = fixedRateTimer("ScreenFrames", true, 0L, 100L) {
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            bitmap.eraseColor(if (count++ % 2 == 0) Color.BLUE else Color.WHITE)
            onFrame(bitmap)
        }
    }

    fun stop() {
        timer?.cancel()
        timer = null
    }
}
