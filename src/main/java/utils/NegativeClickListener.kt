package utils

import android.content.DialogInterface

/** Cancel of a dialog (kind 2): closes it. */
class NegativeClickListener(val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
