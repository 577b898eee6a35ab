package app.ads

import android.app.AlertDialog
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.dialogs.ThemeColorSupplier
import app.remote.handlers.AdbDialogTask
import callbacks.ConnectCallback
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.anymote.common.ErrorListener
import com.google.anymote.device.MessageReceiver
import java.lang.reflect.Member
import java.lang.reflect.Method
import java.util.logging.Level
import tv.remote.control.lg.R

class UiHelpers : t9.g_2, ta.a_2, ta.c_2, ta.e_2, v3.a_2, MessageReceiver, ErrorListener, fb.a_2, ya.b_2, za.s_2 {

    override fun a(classDescriptor: ec.j_2): Collection<*> {
        return q9.s_2.a
    }

    override fun b(descriptor: l3.e0_2, options: j3.l_2): l3.e0_2 {
        return descriptor
    }

    override fun c(classDescriptor: ec.j_2): Collection<*> {
        return q9.s_2.a
    }

    override fun d(classDescriptor: ec.j_2, declaration: ec.s_2): Boolean {
        return true
    }

    override fun e(name: pb.f_2, classDescriptor: ec.j_2): Collection<*> {
        return q9.s_2.a
    }

    override fun f(classDescriptor: ec.j_2): Collection<*> {
        return q9.s_2.a
    }

    override fun onData(type: String?, data: String?) {
        Log.d("AnymoteSender", "onData: $type / $data")
    }

    override fun onIoError(message: String?, throwable: Throwable?) {
        Log.d("AnymoteSender", "IoError: $message", throwable)
    }

    fun wrapJavaElement(javaElement: gb.j_2): wa.g_2 {
        return wa.g_2(javaElement as xa.u_2)
    }

    companion object {
        @JvmField
        val alpha = UiHelpers()
        @JvmField
        val beta = UiHelpers()
        @JvmField
        val gamma = UiHelpers()
        @JvmField
        var alertDialog: AlertDialog? = null
        @JvmField
        val delta = UiHelpers()
        @JvmField
        val epsilon = UiHelpers()
        @JvmField
        val zeta = UiHelpers()
        @JvmField
        val eta = UiHelpers()
        @JvmField
        val packageViewDescriptorFactoryKey = d3.a_2("PackageViewDescriptorFactory")
        @JvmField
        var parameterNameAccessor: h2.e_2? = null
        @JvmField
        val variantZero = uc.p0_2(0)
        @JvmField
        val variantOne = uc.p0_2(1)
        @JvmField
        val theta = UiHelpers()

        @JvmStatic
        fun checkIndex(index: Int, size: Int) {
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {
            // Unlike checkIndex, size itself is accepted, as an insertion or end position. With
            // size 3, index 3 passes here but fails checkIndex.
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        @JvmStatic
        fun checkRangeIndex(fromIndex: Int, toIndex: Int, size: Int) {
            // The bounds check runs before the ordering check, so from=5, to=3, size=2 throws
            // IndexOutOfBounds rather than IllegalArgument. An empty range (from == to) passes.
            if (fromIndex < 0 || toIndex > size) {
                throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
            }
            if (fromIndex > toIndex) {
                throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
            }
        }

        @JvmField
        val iota = UiHelpers()
        @JvmField
        val kappa = UiHelpers()
        @JvmField
        val lambda = UiHelpers()
        @JvmField
        val mu = UiHelpers()
        @JvmField
        val nu = UiHelpers()

        @JvmStatic
        fun encodeMessage(encodedMessage: f9.d_2): String {
            // Output order is a, then e + "-" for types 5 and 6, then c + ",", then b, then d. For
            // example, a=2, c="/chat", b=7 and d=null give "2/chat,7".
            val builder = StringBuilder("${encodedMessage.a}")
            if (5 == encodedMessage.a || 6 == encodedMessage.a) {
                builder.append(encodedMessage.e).append("-")
            }
            // A bare "/" is treated like an empty c and omitted.
            if (!encodedMessage.c.isNullOrEmpty() && "/" != encodedMessage.c) {
                builder.append(encodedMessage.c).append(",")
            }
            // A negative b means absent and is left out.
            if (encodedMessage.b >= 0) {
                builder.append(encodedMessage.b)
            }
            encodedMessage.d?.let { builder.append(it) }

            // The guard avoids building the format arguments when FINE logging is off.
            if (f9.c_2.a.isLoggable(Level.FINE)) {
                f9.c_2.a.fine(String.format("encoded %s as %s", *arrayOf(encodedMessage, builder)))
            }
            return builder.toString()
        }

        @JvmStatic
        fun applyTextColor(textView: TextView?, context: Context, attrRes: Int?) {
            if (textView != null && attrRes != null && attrRes != null) {
                val color = resolveColor(context, theme = attrRes)
                // A resolved 0 leaves the current text colour unchanged.
                if (color != 0) {
                    textView.setTextColor(color)
                }
            }
        }

        @JvmStatic
        fun resolveColor(context: Context, colorRes: Int? = null, theme: Int? = null, fallback: ThemeColorSupplier? = null): Int {
            var color = 0
            if (theme != null) {
                val styledAttributes: TypedArray = context.theme.obtainStyledAttributes(intArrayOf(theme))
                try {
                    // Zero is treated as unresolved, so a theme colour that is really transparent
                    // also triggers the fallback.
                    color = styledAttributes.getColor(0, 0)
                    if (color == 0 && fallback != null) {
                        color = (fallback.invoke() as Number).toInt()
                    }
                } finally {
                    // Recycling in finally returns the TypedArray to its pool even if the fallback
                    // throws.
                    styledAttributes.recycle()
                }
            } else {
                color = y.k_2.getColor(context, colorRes ?: 0)
            }
            return color
        }

        @JvmStatic
        fun resolveText(materialDialog: p2.d_2, textRes: Int? = null, fallbackRes: Int? = null, html: Boolean = false): CharSequence? {
            val context = materialDialog.p
            val resId = when {
                // textRes takes precedence. When neither is given, the result is null instead of a
                // lookup of resource 0.
                textRes != null -> textRes
                fallbackRes != null -> fallbackRes
                else -> 0
            }
            return if (resId != 0) {
                val text = context.resources.getText(resId)
                // toString drops any spans from the resource before parsing it as HTML.
                if (html) Html.fromHtml(text.toString()) else text
            } else null
        }

        @JvmStatic
        fun showMessageDialog(
            context: Context,
            title: String?,
            message: String?,
            buttonTitle: String = context.getString(R.string.ok),
            onCancel: ConnectCallback? = null,
            showNegativeButton: Boolean = true
        ) {
            val builder = AlertDialog.Builder(context)
            builder.setTitle(title)
            builder.setMessage(message)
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

        @JvmStatic
        fun showExitDialog(context: Context, onExit: AdbDialogTask) {
            val onCancel = DialogActions.cancelExit
            val builder = AlertDialog.Builder(context)
            val inflate = (context.getSystemService("layout_inflater") as LayoutInflater)
                .inflate(R.layout.dialog_confirm_exit, null)
            builder.setView(inflate)
            builder.setCancelable(true)
            val dialog = builder.create()
            // The transparent window lets the inflated layout draw its own background and corners.
            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

            val nativeAdLayout = inflate.findViewById<View>(R.id.native_ad_layout) as TemplateView
            // This throws if AdManager.instance was never set. Only the first pending entry is
            // shown, and it must be a NativeAd.
            val adManager = AdManager.instance!!
            if (adManager.pendingListeners.isNotEmpty()) {
                nativeAdLayout.setNativeAd(AdManager.instance!!.pendingListeners[0] as NativeAd)
            }

            inflate.findViewById<Button>(R.id.btn_cancel)
                .setOnClickListener(DialogButtonClickListener(dialog, onCancel, 0))
            inflate.findViewById<Button>(R.id.btn_exit)
                .setOnClickListener(DialogButtonClickListener(dialog, onExit, 1))
            // The back key handler is given onExit, the same task as the exit button.
            dialog.setOnKeyListener(BackKeyDismissListener(dialog, onExit))
            dialog.setOnCancelListener(DialogCancelListener(dialog))
            dialog.show()
        }

        // Bits of mask keep the view's current padding: 1 left, 2 top, 4 right, 8 bottom.
        @JvmStatic
        fun setPaddingCompat(view: View?, top: Int, bottom: Int, mask: Int) {
            // Bits that are clear take zero for left and right but the top and bottom arguments.
            // For example, mask 5 keeps the current left and right padding and applies the given
            // top and bottom.
            val keepLeft = if (mask and 1 != 0 && view != null) view.paddingLeft else 0
            val keepTop = if (mask and 2 != 0) view?.paddingTop ?: 0 else top
            val keepRight = if (mask and 4 != 0 && view != null) view.paddingRight else 0
            val keepBottom = if (mask and 8 != 0) view?.paddingBottom ?: 0 else bottom

            // setPadding is skipped when all four values already match. A null view never reaches
            // setPadding because of the safe call.
            if (view == null || keepLeft != view.paddingLeft || keepTop != view.paddingTop ||
                keepRight != view.paddingRight || keepBottom != view.paddingBottom
            ) {
                view?.setPadding(keepLeft, keepTop, keepRight, keepBottom)
            }
        }

        // Both methods are null when the member class has no getParameters.
        @JvmStatic
        @Throws(ClassNotFoundException::class, NoSuchMethodException::class)
        fun getParameterNameAccessor(member: Member): h2.e_2 {
            // This is the runtime class of the reflection object (Method or Constructor), not the
            // declaring class of the member.
            val cls = member.javaClass
            val getParametersMethod: Method
            try {
                getParametersMethod = cls.getMethod("getParameters")
            } catch (unused: NoSuchMethodException) {
                return h2.e_2(15, null, null)
            }
            val parameterClass = xa.c_2.d(cls).loadClass("java.lang.reflect.Parameter")
            return h2.e_2(15, getParametersMethod, parameterClass.getMethod("getName"))
        }

        @JvmStatic
        fun dimenToPixels(dimenRes: Int, view: View): Int {
            return view.context.resources.getDimensionPixelSize(dimenRes)
        }

        @JvmStatic
        fun isDarkColor(color: Int): Boolean {
            // Zero, which is fully transparent black, is reported as not dark.
            if (color == 0) return false
            // Rec. 601 luma weights on 0..255 channels, giving 0..1. Alpha is ignored. Pure red
            // has lum 0.299, so 1 - 0.299 = 0.701 and it counts as dark. White has lum 1.0 and
            // does not.
            val lum = (Color.blue(color) * 0.114 + (Color.green(color) * 0.587 + Color.red(color) * 0.299)) / 255
            return 1 - lum >= 0.5
        }
    }
}
