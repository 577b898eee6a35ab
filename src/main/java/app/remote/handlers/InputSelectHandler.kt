/*
 * Handles MainActivity callbacks by kindIdx. Kind 0 builds a single-choice dialog of TV inputs
 * whose confirm button passes the picked index to an ItemCallback over the same list. Kind 1
 * refreshes the options menu, and other kinds run MainActivityRunnable kind 7, both on the UI
 * thread.
 */
package app.remote.handlers

import adapters.ItemCallback
import android.app.AlertDialog
import com.connectsdk.core.ExternalInputInfo
import solmenia.app.tvremote.ui.activities.MainActivity
import kotlin.jvm.internal.Ref
import listeners.ChoiceListener
import tv.remote.control.lg.R
import utils.NegativeClickListener
import utils.PositiveClickListener
import app.remote.handlers.MainActivityRunnable as MainRunnable

/**
 * Kind 0 shows the list of TV inputs; kinds 1 and 2 post work to the UI thread.
 */
class InputSelectHandler(
    val activity: MainActivity,
    val kindIdx: Int
) : (Any?) -> Unit {

    override fun invoke(o: Any?) {
        when (kindIdx) {
            0 -> showInputs(o as List<ExternalInputInfo>)
            // The Boolean is not read; only the menu is invalidated.
            1 -> (o as Boolean).let { activity.runOnUiThread { activity.invalidateOptionsMenu() } }
            else -> activity.runOnUiThread(MainRunnable(activity, 7))
        }
    }

    private fun showInputs(inputs: List<ExternalInputInfo>) {
        // An empty list shows no dialog.
        if (inputs.isEmpty()) return
        // Names keep list order, so a chosen index maps straight back to inputs.
        val inputList = inputs.map { it.name }.toTypedArray()
        val callback = ItemCallback(inputs, 7)
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(activity.getString(R.string.select_an_input))
        // Selected index shared by the choice and confirm listeners
        val selected = Ref.IntRef()
        // -1 means nothing is picked yet; the list also starts with no item checked.
        selected.element = -1
        builder.setSingleChoiceItems(inputList, -1, ChoiceListener(selected, 1))
        builder.setPositiveButton(activity.getString(R.string.ok), PositiveClickListener(0, callback, selected))
        builder.setNegativeButton(activity.getString(R.string.cancel), NegativeClickListener(2))
        builder.create().show()
    }
}
