/*
 * Dispatches a click on a dialog action button: Ordinals.ordinal maps which to 0, 1 or 2 to pick
 * the callback run on the dialog, then the dialog is dismissed if b is true.
 */
package app.dialogs

import android.view.View
import com.afollestad.materialdialogs.internal.button.DialogActionButtonLayout
import com.afollestad.materialdialogs.internal.list.DialogAdapter
import enums.Ordinals
import kotlin.jvm.internal.j_2
import p2.d_2

class ButtonClickListener(val layout: DialogActionButtonLayout, val which: Int) : View.OnClickListener {
	override fun onClick(v: View?) {
		layout.dialog.run {
			when (Ordinals.ordinal(which)) {
				0 -> notifyPositive()
				1 -> j_2.R(k, this)
				2 -> j_2.R(o, this)
				else -> {}
			}
			if (b) {
				dismiss()
			}
		}
	}

	/**
	 * After running j, tells the dialog's list adapter, when it is a DialogAdapter, that the
	 * positive button was clicked.
	 */
	private fun d_2.notifyPositive() {
		j_2.R(j, this)
		(g.contentLayout.recyclerView?.adapter as? DialogAdapter<*, *>)?.positiveButtonClicked()
	}
}
