package app.remote.ui

import android.view.View
import com.connectsdk.device.ConnectableDevice
import java.util.Locale

// The device list's click and discovery actions. The discovery ones are posted to the UI thread
// (Util.runOnUI) and do nothing once the dialog's list is gone.

private fun DeviceListDialog.hasList() = isAdded && view != null

private fun isFireTv(device: ConnectableDevice) =
	device.connectedServiceNames.orEmpty().lowercase(Locale.getDefault()).contains("firetv")

/** 0 is the close button, 1 the OK button; both just close the dialog. */
class DialogClickListener(private val dialog: DeviceListDialog, private val kind: Int) : View.OnClickListener {
	override fun onClick(v: View?) {
		dialog.dismiss()
	}
}

/**
 * 0 runs 15 s after the list opens: later finds count as slow discovery. 1 runs when discovery
 * failed: the "no device" notice shows if the list is still empty.
 */
class DelayedAction(private val dialog: DeviceListDialog, private val kind: Int) : Runnable {
	override fun run() {
		if (kind == 0) {
			dialog.timedOut = true
		} else if (dialog.hasList()) {
			dialog.viewModel.enabled.value = dialog.adapter.itemCount == 0
		}
	}
}

/**
 * A device found while the list is open is added, unless it is listed already. Fire TV devices are
 * kept out of the list, as in the first snapshot, and only raise the view model's disabled flag.
 */
class DeviceAddedAction(private val dialog: DeviceListDialog, private val device: ConnectableDevice) : Runnable {
	override fun run() {
		if (!dialog.hasList()) {
			return
		}
		if (isFireTv(device)) {
			dialog.viewModel.disabled.value = true
			return
		}
		val items = dialog.adapter.items
		if (!items.contains(device)) {
			items.add(device)
			dialog.adapter.notifyItemInserted(items.size - 1)
		}
		dialog.viewModel.enabled.value = items.isEmpty()
	}
}

/**
 * (device, dialog) removes the device from the list; (dialog, device) redraws its row, its name or
 * services having changed.
 */
class DeviceChangeAction private constructor(
	private val dialog: DeviceListDialog,
	private val device: ConnectableDevice,
	private val removed: Boolean
) : Runnable {
	constructor(device: ConnectableDevice, dialog: DeviceListDialog) : this(dialog, device, true)

	constructor(dialog: DeviceListDialog, device: ConnectableDevice) : this(dialog, device, false)

	override fun run() {
		if (!dialog.hasList()) {
			return
		}
		val items = dialog.adapter.items
		val index = items.indexOf(device)
		if (index < 0) {
			return
		}
		if (removed) {
			items.removeAt(index)
			dialog.adapter.notifyItemRemoved(index)
			dialog.viewModel.enabled.value = items.isEmpty()
		} else {
			dialog.adapter.notifyItemChanged(index)
		}
	}
}
