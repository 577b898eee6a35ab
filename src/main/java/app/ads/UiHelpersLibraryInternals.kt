/*
 * Gives one class many small library callbacks and a few static helpers. The descriptor lookups a,
 * c, e and f all return q9.s_2.a whatever class is passed, b hands its descriptor back unchanged,
 * and d accepts every declaration. The anymote data and error callbacks only log under the
 * AnymoteSender tag. The static helpers each work alone: one encodes a packet as text, one
 * resolves a dialog string, one builds a parameter-name accessor by reflection.
 */
package app.ads

// Library internals moved verbatim from UiHelpers (R8 merged them into it): kotlin-reflect descriptors,
// the anymote receiver, the socket.io parser and material-dialogs. They reach classes the libraries keep
// private, so this file is left out of the build (build-exclude.txt). See README.
import android.text.Html
import android.util.Log
import com.google.anymote.common.ErrorListener
import com.google.anymote.device.MessageReceiver
import java.lang.reflect.Member
import java.lang.reflect.Method
import java.util.logging.Level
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
        @JvmField
        val alpha = UiHelpers()
        @JvmField
        val beta = UiHelpers()
        @JvmField
        val gamma = UiHelpers()
        @JvmField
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
            // Traced: a = 2, c = "/chat", b = 3, d = "[1]" gives "2/chat,3[1]"; with a = 5 and e =
            // 1 the text would start "51-".
            val builder = StringBuilder("${encodedMessage.a}")
            if (5 == encodedMessage.a || 6 == encodedMessage.a) {
                builder.append(encodedMessage.e).append("-")
            }
            // The root namespace "/" and an empty one are left out, so they add no comma.
            if (!encodedMessage.c.isNullOrEmpty() && "/" != encodedMessage.c) {
                builder.append(encodedMessage.c).append(",")
            }
            // A b below zero adds nothing.
            if (encodedMessage.b >= 0) {
                builder.append(encodedMessage.b)
            }
            encodedMessage.d?.let { builder.append(it) }

            // The check skips building the log text when FINE is off.
            if (f9.c_2.a.isLoggable(Level.FINE)) {
                f9.c_2.a.fine(String.format("encoded %s as %s", *arrayOf(encodedMessage, builder)))
            }
            return builder.toString()
        }
        @JvmStatic
        fun resolveText(materialDialog: p2.d_2, textRes: Int? = null, fallbackRes: Int? = null, html: Boolean = false): CharSequence? {
            val context = materialDialog.p
            // textRes wins over fallbackRes; with neither the id is 0 and the result is null,
            // while textRes null and fallbackRes set resolves fallbackRes.
            val resId = when {
                textRes != null -> textRes
                fallbackRes != null -> fallbackRes
                else -> 0
            }
            return if (resId != 0) {
                val text = context.resources.getText(resId)
                // toString drops any styling of the resource before the HTML is parsed, so styling
                // comes only from tags in the text.
                if (html) Html.fromHtml(text.toString()) else text
            } else null
        }
        // Both methods are null when the member class has no getParameters.
        @JvmStatic
        @Throws(ClassNotFoundException::class, NoSuchMethodException::class)
        fun getParameterNameAccessor(member: Member): h2.e_2 {
            // This is the class of the Member object itself, such as java.lang.reflect.Method, not
            // the class that declares the member.
            val cls = member.javaClass
            val getParametersMethod: Method
            try {
                getParametersMethod = cls.getMethod("getParameters")
            } catch (unused: NoSuchMethodException) {
                return h2.e_2(15, null, null)
            }
            // Parameter is loaded through the loader xa.c_2.d returns for that class, and its
            // getName is the second method kept.
            val parameterClass = xa.c_2.d(cls).loadClass("java.lang.reflect.Parameter")
            return h2.e_2(15, getParametersMethod, parameterClass.getMethod("getName"))
        }
}
