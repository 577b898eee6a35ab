package utils

import android.content.DialogInterface
import kotlin.jvm.internal.Ref

/** OK of a single-choice dialog (kind 0): hands the chosen row to [callback]; with no row chosen (-1) nothing happens. */
class PositiveClickListener(val kind: Int, val callback: (Int) -> Unit, val selected: Ref.IntRef) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (selected.element >= 0) callback(selected.element)
    }
}
