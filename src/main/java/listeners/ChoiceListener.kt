package listeners

import android.content.DialogInterface
import kotlin.jvm.internal.Ref

/** Single-choice list of a dialog (kind 1): keeps the row tapped last in [selected]. */
class ChoiceListener(val selected: Ref.IntRef, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        selected.element = which
    }
}
