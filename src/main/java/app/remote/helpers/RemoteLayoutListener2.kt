/*
 * Resizes one of several remote-control layouts in the fragment's binding after a container view
 * reports its layout, with controlIndex choosing the layout. The listener works by being added to
 * that container: the first callback removes it, reads the container's measured width and height,
 * and writes new pixel sizes into the touchpad and, for most indexes, the d-pad layout params.
 * Each branch reaches into a different binding sub-view, so controlIndex must match the layout
 * that was inflated. Pixel sizes come either from AddressFormatter.dpToPx or from densityDpi
 * divided by 160.
 */
package app.remote.helpers

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.format.AddressFormatter
import solmenia.app.tvremote.ui.fragments.remote.RemoteFragment
import kotlin.math.min

// Sizes the remote's control views once the container has been measured, then stops listening.
class RemoteLayoutListener2(
    val fragment: RemoteFragment,
    val controlIndex: Int
) : View.OnLayoutChangeListener {

    /**
     * Called on the UI thread after v is laid out; only v's measured sizes are read, and the
     * position arguments go unused. Every branch calls requireContext(), which throws if the
     * fragment is detached. Every branch also casts params to ConstraintLayout.LayoutParams, so
     * each target view must sit in a ConstraintLayout.
     */
    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        // Indexes 0, 2, 4, 5 and any other value share one touchpad-plus-d-pad recipe on different
        // sub-views; 1 and 3 subtract a density-based inset instead. Index 4 targets sixthView and
        // 5 targets fifthView.
        when (controlIndex) {
            0 -> {
                // Removing the listener first makes the sizing run once, because the layoutParams
                // assignments below request a new layout that would otherwise call back here.
                v.removeOnLayoutChangeListener(this)
                val maxWidth = AddressFormatter.dpToPx(fragment.requireContext(), 260f).toInt()
                // Touchpad width is the container's shorter side, capped at dpToPx(260); a
                // 1080x900 px container with a 520 px cap gives 520.
                val newWidth = min(minOf(v.measuredWidth, v.measuredHeight), maxWidth)

                val touchpadParams = fragment.binding.firstView.touchpadView.layoutParams as ConstraintLayout.LayoutParams
                touchpadParams.width = newWidth
                // The params object is reassigned, not just changed, because the setter is what
                // makes the view request a relayout with the new width.
                fragment.binding.firstView.touchpadView.layoutParams = touchpadParams

                val margin = AddressFormatter.dpToPx(fragment.requireContext(), 10f).toInt()

                // Takes three quarters of the height left after three margins, then adds two
                // margins back; with margin 20 and measuredHeight 1000 this is (1000 - 60) * 3 / 4
                // + 40 = 745, using integer division.
                val calculatedHeight = ((((v.measuredHeight - 3 * margin) * 3) / 4 + 2 * margin))
                // Keeps dpToPx(120) of the container width free. With width 1080 and 240 px this
                // is 840, so 745 is kept; a container narrower than 240 px makes this zero or
                // less.
                val maxHeight = v.measuredWidth - AddressFormatter.dpToPx(fragment.requireContext(), 120f).toInt()
                val safeHeight = if (calculatedHeight >= maxHeight) {
                    maxHeight
                } else {
                    calculatedHeight
                }

                // The height-derived value becomes the d-pad width, capped at dpToPx(280); with
                // 560 px for that cap the example stays at 560.
                val finalWidth = min(safeHeight, AddressFormatter.dpToPx(fragment.requireContext(), 280f).toInt())
                // 3:4 area inside the margins
                val finalHeight = (((finalWidth - 2 * margin) * 4) / 3) + 3 * margin

                val dpadParams = fragment.binding.firstView.dpadView.layoutParams as ConstraintLayout.LayoutParams
                dpadParams.width = finalWidth
                // In the example the height is (560 - 40) * 4 / 3 + 60 = 753.
                dpadParams.height = finalHeight
                fragment.binding.firstView.dpadView.layoutParams = dpadParams
            }
            1 -> {
                v.removeOnLayoutChangeListener(this)
                // Converts 70 dp to pixels with the ratio densityDpi / 160; at densityDpi 320 this
                // gives 140 px.
                val maxWidth = (fragment.requireContext().resources.displayMetrics.densityDpi.toFloat() / 160 * 70f).toInt()
                // Subtracts the inset from the container width and caps the result at its height;
                // 1080x900 with a 140 px inset gives min(940, 900) = 900. No fixed upper cap
                // applies here.
                val newWidth = min((v.measuredWidth - maxWidth), v.measuredHeight)

                val touchpadParams = fragment.binding.secondView.touchpadContainer.layoutParams as ConstraintLayout.LayoutParams
                touchpadParams.width = newWidth
                fragment.binding.secondView.touchpadContainer.layoutParams = touchpadParams

                // The touchpad and d-pad containers get the same width, and their heights are left
                // to the layout.
                val dpadParams = fragment.binding.secondView.dpadContainer.layoutParams as ConstraintLayout.LayoutParams
                dpadParams.width = newWidth
                fragment.binding.secondView.dpadContainer.layoutParams = dpadParams
            }

            // Same steps as index 0, applied to thirdView.
            2 -> {
                v.removeOnLayoutChangeListener(this)
                val maxWidth = AddressFormatter.dpToPx(fragment.requireContext(), 260f).toInt()
                val newWidth = min(minOf(v.measuredWidth, v.measuredHeight), maxWidth)

                val touchpadParams = fragment.binding.thirdView.touchpadView.layoutParams as ConstraintLayout.LayoutParams
                touchpadParams.width = newWidth
                fragment.binding.thirdView.touchpadView.layoutParams = touchpadParams

                val margin = AddressFormatter.dpToPx(fragment.requireContext(), 10f).toInt()

                val calculatedHeight = ((((v.measuredHeight - 3 * margin) * 3) / 4 + 2 * margin))
                val maxHeight = v.measuredWidth - AddressFormatter.dpToPx(fragment.requireContext(), 120f).toInt()
                val safeHeight = if (calculatedHeight >= maxHeight) {
                    maxHeight
                } else {
                    calculatedHeight
                }

                val finalWidth = min(safeHeight, AddressFormatter.dpToPx(fragment.requireContext(), 280f).toInt())
                val finalHeight = (((finalWidth - 2 * margin) * 4) / 3) + 3 * margin

                val dpadParams = fragment.binding.thirdView.dpadView.layoutParams as ConstraintLayout.LayoutParams
                dpadParams.width = finalWidth
                dpadParams.height = finalHeight
                fragment.binding.thirdView.dpadView.layoutParams = dpadParams
            }

            3 -> {
                v.removeOnLayoutChangeListener(this)
                val maxWidth = (fragment.requireContext().resources.displayMetrics.densityDpi.toFloat() / 160 * 70f).toInt()
                // Like index 1, but also capped at 350 dp in pixels; at densityDpi 320 a 1080x900
                // container gives min(940, 900, 700) = 700. Only the touchpad is resized in this
                // branch.
                val newWidth = min(minOf((v.measuredWidth - maxWidth), v.measuredHeight), (fragment.requireContext().resources.displayMetrics.densityDpi.toFloat() / 160 * 350f).toInt())

                val touchpadParams = fragment.binding.fourthView.touchpadLayout.layoutParams as ConstraintLayout.LayoutParams
                touchpadParams.width = newWidth
                fragment.binding.fourthView.touchpadLayout.layoutParams = touchpadParams
            }

            // Same steps as index 0, applied to sixthView's touchpad and d-pad.
            4 -> {
                v.removeOnLayoutChangeListener(this)
                val maxWidth = AddressFormatter.dpToPx(fragment.requireContext(), 260f).toInt()
                val newWidth = min(minOf(v.measuredWidth, v.measuredHeight), maxWidth)

                val touchpadParams = fragment.binding.sixthView.touchpadView.layoutParams as ConstraintLayout.LayoutParams
                touchpadParams.width = newWidth
                fragment.binding.sixthView.touchpadView.layoutParams = touchpadParams

                val margin = AddressFormatter.dpToPx(fragment.requireContext(), 10f).toInt()

                val calculatedHeight = ((((v.measuredHeight - 3 * margin) * 3) / 4 + 2 * margin))
                val maxHeight = v.measuredWidth - AddressFormatter.dpToPx(fragment.requireContext(), 120f).toInt()
                val safeHeight = if (calculatedHeight >= maxHeight) {
                    maxHeight
                } else {
                    calculatedHeight
                }

                val finalWidth = min(safeHeight, AddressFormatter.dpToPx(fragment.requireContext(), 280f).toInt())
                val finalHeight = (((finalWidth - 2 * margin) * 4) / 3) + 3 * margin
                val dpadParams = fragment.binding.sixthView.dpadView.layoutParams as ConstraintLayout.LayoutParams
                dpadParams.width = finalWidth
                dpadParams.height = finalHeight
                fragment.binding.sixthView.dpadView.layoutParams = dpadParams
            }
            // Same as index 0 on fifthView, except that the d-pad width cap below is dpToPx(260)
            // rather than 280.
            5 -> {
                v.removeOnLayoutChangeListener(this)
                val maxWidth = AddressFormatter.dpToPx(fragment.requireContext(), 260f).toInt()
                val newWidth = min(minOf(v.measuredWidth, v.measuredHeight), maxWidth)

                val touchpadParams = fragment.binding.fifthView.touchpadView.layoutParams as ConstraintLayout.LayoutParams
                touchpadParams.width = newWidth
                fragment.binding.fifthView.touchpadView.layoutParams = touchpadParams

                val margin = AddressFormatter.dpToPx(fragment.requireContext(), 10f).toInt()

                val calculatedHeight = ((((v.measuredHeight - 3 * margin) * 3) / 4 + 2 * margin))
                val maxHeight = v.measuredWidth - AddressFormatter.dpToPx(fragment.requireContext(), 120f).toInt()
                val safeHeight = if (calculatedHeight >= maxHeight) {
                    maxHeight
                } else {
                    calculatedHeight
                }

                // With the earlier example numbers and 520 px for 260 dp, finalWidth is 520 and
                // finalHeight is (520 - 40) * 4 / 3 + 60 = 700.
                val finalWidth = min(safeHeight, AddressFormatter.dpToPx(fragment.requireContext(), 260f).toInt())
                val finalHeight = (((finalWidth - 2 * margin) * 4) / 3) + 3 * margin
                val dpadParams = fragment.binding.fifthView.dpadView.layoutParams as ConstraintLayout.LayoutParams
                dpadParams.width = finalWidth
                dpadParams.height = finalHeight
                fragment.binding.fifthView.dpadView.layoutParams = dpadParams
            }
            else -> {
                // Any index outside 0 to 5, negatives included, lands here and sizes seventhView
                // like index 0, with padding playing the role of margin.
                v.removeOnLayoutChangeListener(this)
                val maxWidth = AddressFormatter.dpToPx(fragment.requireContext(), 260f).toInt()
                val newWidth = min(minOf(v.measuredWidth, v.measuredHeight), maxWidth)

                val touchpadParams = fragment.binding.seventhView.touchpadView.layoutParams as ConstraintLayout.LayoutParams
                touchpadParams.width = newWidth
                fragment.binding.seventhView.touchpadView.layoutParams = touchpadParams

                val padding = AddressFormatter.dpToPx(fragment.requireContext(), 10f).toInt()

                val calculatedHeight = ((((v.measuredHeight - 3 * padding) * 3) / 4 + 2 * padding))
                val maxHeight = v.measuredWidth - AddressFormatter.dpToPx(fragment.requireContext(), 120f).toInt()
                val safeHeight = if (calculatedHeight >= maxHeight) {
                    maxHeight
                } else {
                    calculatedHeight
                }

                val finalWidth = min(safeHeight, AddressFormatter.dpToPx(fragment.requireContext(), 280f).toInt())
                val finalHeight = (((finalWidth - 2 * padding) * 4) / 3) + 3 * padding

                val dpadParams = fragment.binding.seventhView.dpadView.layoutParams as ConstraintLayout.LayoutParams
                dpadParams.width = finalWidth
                dpadParams.height = finalHeight
                fragment.binding.seventhView.dpadView.layoutParams = dpadParams
            }
        }
    }
}
