/*
 * Bottom sheet that lists discoverable TV devices. On view creation it snapshots
 * DiscoveryManager's compatible devices, drops those whose service names mention Fire TV, and
 * gives the rest to a DeviceAndPlaylistAdapter. It then registers for discovery callbacks, which
 * post add, remove and update actions to the UI thread, and schedules a DelayedAction after 15
 * seconds. The view model's enabled and disabled flags record whether the list is empty and
 * whether a Fire TV device was skipped. The discovery listener is removed in onDestroyView, and
 * the host reference is held only between onAttach and onDetach.
 */
package app.remote.ui

import app.tvremote.adapter.DeviceAndPlaylistAdapter
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.BaseNoticeBinding
import app.handlers.ListenerHandler
import app.host.MainActivityHost
import app.tvremote.media.ToggleViewModel
import com.connectsdk.core.Util
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.discovery.DiscoveryManager
import com.connectsdk.discovery.DiscoveryManagerListener
import com.connectsdk.service.command.ServiceCommandError
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import solmenia.app.tvremote.application.RemoteApplication
import java.util.Locale
import s0.StringUtils

class DeviceListDialog : BottomSheetDialogFragment(), DiscoveryManagerListener {
	lateinit var binding: BaseNoticeBinding
	/**
	 * NONE skips locking, and the provider scopes the view model to this fragment, so every access
	 * returns the same instance.
	 */
	val viewModelLazy = lazy(LazyThreadSafetyMode.NONE) { ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())[ToggleViewModel::class.java] }
	val viewModel: ToggleViewModel
		get() = viewModelLazy.value as ToggleViewModel
	var listener: MainActivityHost? = null
	var timedOut = false
	lateinit var adapter: DeviceAndPlaylistAdapter


	companion object {

		const val DEFAULT_INDEX = 0

	}

	override fun onCreateView(
			inflater: LayoutInflater,
			container: ViewGroup?,
			savedInstanceState: Bundle?
	): View? {
		binding = BaseNoticeBinding.inflate(inflater, container, false).apply {
			viewModel = this@DeviceListDialog.viewModel
			lifecycleOwner = viewLifecycleOwner
			closeButton.setOnClickListener(DialogClickListener(this@DeviceListDialog, 0))
			okButton.setOnClickListener(DialogClickListener(this@DeviceListDialog, 1))

		}
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// The current devices are read before the listener is added below, so devices already
		// found appear at once and later ones come through onDeviceAdded.
		val devices = viewModel.loadDevices()
		adapter = DeviceAndPlaylistAdapter(devices, ListenerHandler(this, 9))
		binding.recyclerView.also{
			it.layoutManager = LinearLayoutManager(context)
			it.adapter = adapter
		}
		DiscoveryManager.getInstance().addListener(this)
		// DelayedAction kind 0 runs on the main looper 15000 ms after view creation; onDeviceAdded
		// reads timedOut to flag late devices.
		Handler(Looper.getMainLooper())
				.postDelayed(DelayedAction(this, 0), 15000)
	}

	// Collects the compatible devices except Fire TV ones and updates the view model flags.
	private fun ToggleViewModel.loadDevices(): ArrayList<ConnectableDevice> {
		val deviceList = ArrayList<ConnectableDevice>()
		val devices = DiscoveryManager.getInstance().compatibleDevices.values
		for (it in devices) {
			// orEmpty turns a null service list into a string that passes the filter, so such
			// devices are kept.
			val serviceName = it.connectedServiceNames.orEmpty().lowercase(Locale.getDefault())
			if (!serviceName.contains("firetv")) {
				deviceList.add(it)
			} else {
				disabled.value = true
			}
		}
		// enabled ends up true only when nothing passed the filter; for example, a single Fire TV
		// device sets both enabled and disabled to true.
		enabled.value = deviceList.isEmpty()
		if (deviceList.isNotEmpty()) {
			val eventName = StringUtils.truncate(40, 15, "zz_device_found", 0, "this as java.lang.String\u2026ing(startIndex, endIndex)")
			val params = Bundle()
			RemoteApplication.instance
			RemoteApplication.instance.firebaseAnalytics.logEvent(eventName, params)
		}
		return deviceList
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// Throws ClassCastException if the hosting context does not implement MainActivityHost.
		listener = (context as MainActivityHost)
	}

	override fun onDestroyView() {
		// Stops device callbacks reaching a dialog whose list is gone.
		DiscoveryManager.getInstance().removeListener(this)
		super.onDestroyView()
	}

	override fun onDetach() {
		listener = null
		super.onDetach()
	}

	override fun onDeviceAdded(manager: DiscoveryManager, device: ConnectableDevice) {
		// The adapter change is posted through Util.runOnUI so it runs on the main thread.
		Util.runOnUI(DeviceAddedAction(this, device))
		RemoteApplication.instance.logEvent("zz_device_found")
		// When timedOut is set, a second event marks a device that appeared late.
		if (timedOut) {
			RemoteApplication.instance.logEvent("zz_device_found_too_slow")
		}
	}

	override fun onDeviceRemoved(manager: DiscoveryManager, device: ConnectableDevice) {
		// Removal and update are both handed to DeviceChangeAction on the UI thread.
		Util.runOnUI(DeviceChangeAction(device, this))
	}

	override fun onDeviceUpdated(manager: DiscoveryManager, device: ConnectableDevice) {
		Util.runOnUI(DeviceChangeAction(this, device))
	}

	override fun onDiscoveryFailed(manager: DiscoveryManager, error: ServiceCommandError) {
		// A discovery failure runs DelayedAction kind 1 rather than the kind 0 used for the
		// timeout.
		Util.runOnUI(DelayedAction(this, 1))

	}
}
