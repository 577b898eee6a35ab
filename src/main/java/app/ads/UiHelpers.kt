/*
 * Provides static UI helpers for Java callers: index checks that throw on bad bounds, color lookup
 * from theme attributes, padding and brightness helpers, and builders for a message dialog and an
 * exit-confirmation dialog. The mask overload of showMessageDialog settles the button title and
 * then delegates to the form with default arguments. The exit dialog takes its native ad from
 * AdManager's shared instance, so that instance must be set before the dialog is shown. The dialog
 * field is a static slot that none of these functions touch.
 */
package app.ads

import android.app.AlertDialog
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.dialogs.ThemeColorSupplier
import app.remote.handlers.AdbDialogTask
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.nativead.NativeAd
import tv.remote.control.lg.R

class UiHelpers {
    // The kotlin-reflect, anymote, socket.io and material-dialogs bodies R8 merged in here: library internals
    // moved to UiHelpersLibraryInternals.kt, left out of the build, see README

    companion object {
        @JvmField
        var dialog: AlertDialog? = null

        /**
         * Valid element indices run from 0 to size-1; for size 3, index 2 passes and index 3
         * throws.
         */
        @JvmStatic
        fun checkIndex(index: Int, size: Int) {
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        /**
         * A position may equal size, which is the slot after the last element; for size 3, index 3
         * passes and index 4 throws.
         */
        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        /**
         * Bounds are checked first, so fromIndex -1 reports IndexOutOfBounds even when it is also
         * greater than toIndex. An empty range where fromIndex equals toIndex passes.
         */
        @JvmStatic
        fun checkRangeIndex(fromIndex: Int, toIndex: Int, size: Int) {
            if (fromIndex < 0 || toIndex > size) {
                throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
            }
            if (fromIndex > toIndex) {
                throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
            }
        }



        /**
         * Color is looked up only through the theme attribute. A result of 0 counts as not found,
         * and the text keeps its current color.
         */
        @JvmStatic
        fun applyTextColor(textView: TextView?, context: Context, attrRes: Int?) {
            if (textView != null && attrRes != null && attrRes != null) {
                val color = resolveColor(context, theme = attrRes)
                if (color != 0) {
                    textView.setTextColor(color)
                }
            }
        }

        /**
         * theme takes precedence over colorRes. getColor returns its default of 0 when the
         * attribute is missing, which triggers the fallback, and the fallback's result must be a
         * Number. recycle runs in finally, so the TypedArray is released even if the fallback
         * throws.
         */
        @JvmStatic
        fun resolveColor(context: Context, colorRes: Int? = null, theme: Int? = null, fallback: ThemeColorSupplier? = null): Int {
            var color = 0
            if (theme != null) {
                val styledAttributes: TypedArray = context.theme.obtainStyledAttributes(intArrayOf(theme))
                try {
                    color = styledAttributes.getColor(0, 0)
                    if (color == 0 && fallback != null) {
                        color = (fallback.invoke() as Number).toInt()
                    }
                } finally {
                    styledAttributes.recycle()
                }
            } else {
                color = ContextCompat.getColor(context, colorRes ?: 0)
            }
            return color
        }


        @JvmStatic
        fun showMessageDialog(
            context: Context,
            title: String?,
            message: String?,
            buttonTitle: String = context.getString(R.string.ok),
            onCancel: (() -> Unit)? = null,
            showNegativeButton: Boolean = true
        ) {
            val builder = AlertDialog.Builder(context)
            builder.setTitle(title)
            builder.setMessage(message)
            // Because the dialog is cancelable, back or an outside touch closes it without running
            // either button's listener.
            builder.setCancelable(true)
            builder.setPositiveButton(buttonTitle, DialogCallbackClickListener(onCancel, 0))
            if (showNegativeButton) {
                builder.setNegativeButton(
                    context.getString(R.string.cancel),
                    DismissClickListener(0)
                )
            }
            builder.create().show()
        }

        /**
         * The form the app's compiled callers use: [mask] bit 8 leaves the button title at its default
         * (OK), bit 32 leaves the negative button shown; [onCancel] runs on the positive button.
         */
        @JvmStatic
        fun showMessageDialog(context: Context, title: String?, message: String?, buttonTitle: String?, onCancel: (() -> Unit)?, mask: Int) {
            // For example, mask 8 with title "Retry" still shows OK, and a null title falls back
            // to OK whatever the mask. The delegate call always passes true for the negative
            // button.
            val button = if (buttonTitle == null || mask and 8 != 0) context.getString(R.string.ok) else buttonTitle
            showMessageDialog(context, title, message, button, onCancel, true)
        }

        @JvmStatic
        fun showExitDialog(context: Context, onExit: AdbDialogTask) {
            // Both buttons share DialogButtonClickListener with the dialog. The trailing 0 or 1
            // tells the cancel path, which runs DialogActions.cancelExit, apart from the exit
            // path, which runs onExit.
            val onCancel = DialogActions.cancelExit
            val builder = AlertDialog.Builder(context)
            val inflate = (context.getSystemService("layout_inflater") as LayoutInflater)
                .inflate(R.layout.dialog_confirm_exit, null)
            builder.setView(inflate)
            builder.setCancelable(true)
            val dialog = builder.create()
            // The transparent window background lets the inflated layout draw its own background
            // in place of the default dialog frame.
            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

            val nativeAdLayout = inflate.findViewById<View>(R.id.native_ad_layout) as TemplateView
            // The !! throws if AdManager has no instance. The ad view is filled only when a
            // pending entry exists; otherwise it stays empty.
            val adManager = AdManager.instance!!
            if (adManager.pendingListeners.isNotEmpty()) {
                nativeAdLayout.setNativeAd(AdManager.instance!!.pendingListeners[0] as NativeAd)
            }

            inflate.findViewById<Button>(R.id.btn_cancel)!!
                .setOnClickListener(DialogButtonClickListener(dialog, onCancel, 0))
            inflate.findViewById<Button>(R.id.btn_exit)!!
                .setOnClickListener(DialogButtonClickListener(dialog, onExit, 1))
            dialog.setOnKeyListener(BackKeyDismissListener(dialog, onExit))
            dialog.setOnCancelListener(DialogCancelListener(dialog))
            dialog.show()
        }

        // Bits of mask keep the view's current padding: 1 left, 2 top, 4 right, 8 bottom.
        @JvmStatic
        fun setPaddingCompat(view: View?, top: Int, bottom: Int, mask: Int) {
            // A clear bit sets left and right to 0 but top and bottom to the given arguments. For
            // example, mask 5 with top 8 and bottom 4 keeps the current left and right and applies
            // 8 and 4.
            val keepLeft = if (mask and 1 != 0 && view != null) view.paddingLeft else 0
            val keepTop = if (mask and 2 != 0) view?.paddingTop ?: 0 else top
            val keepRight = if (mask and 4 != 0 && view != null) view.paddingRight else 0
            val keepBottom = if (mask and 8 != 0) view?.paddingBottom ?: 0 else bottom

            // setPadding is skipped when every value already matches. A null view passes this
            // test, but the safe call then does nothing.
            if (view == null || keepLeft != view.paddingLeft || keepTop != view.paddingTop ||
                keepRight != view.paddingRight || keepBottom != view.paddingBottom
            ) {
                view?.setPadding(keepLeft, keepTop, keepRight, keepBottom)
            }
        }


        @JvmStatic
        fun dimenToPixels(dimenRes: Int, view: View): Int {
            // getDimensionPixelSize converts the dimension to whole pixels for the view's display
            // density.
            return view.context.resources.getDimensionPixelSize(dimenRes)
        }

        @JvmStatic
        fun isDarkColor(color: Int): Boolean {
            // A color value of 0 is reported as not dark, and alpha is ignored. Brightness is a
            // 0.299/0.587/0.114 weighted luma scaled to 0..1. Pure red gives 0.299, so 1 - 0.299 =
            // 0.701 ≥ 0.5 and it counts as dark; white gives 1 and counts as light.
            if (color == 0) return false
            val lum = (Color.blue(color) * 0.114 + (Color.green(color) * 0.587 + Color.red(color) * 0.299)) / 255
            return 1 - lum >= 0.5
        }
    }
}
