/*
 * Shows the connected TV's apps in a pull-to-refresh grid and keeps it in step with the cast
 * connection and with purchases. onCreateView wires the binding and adapter, and sets observers on
 * the view model's loaded, empty, busy and refresh flags. It then records whether a device is
 * present and starts the first load. After that, swipe and refresh requests call loadApps, while
 * purchase updates, the connect buttons and device events call buildAppList. Device events arrive
 * through EventBus on the main thread, and only between onStart and onStop.
 */
package solmenia.app.tvremote.ui.fragments.apps

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import events.DeviceConnectedEvent
import events.DeviceDisconnectedEvent
import app.host.MainActivityHost
import solmenia.app.tvremote.application.RemoteApplication
import solmenia.app.tvremote.billing.BillingClientLifecycle
import app.tvremote.media.AppListViewModel
import app.tvremote.media.ItemInsert
import decorations.SpaceItemDecoration
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.tvremote.adapter.AppListAdapter
import app.binding.BaseConnectBinding
import app.cast.CastSession
import p5.AppsFragmentAction

class AppsFragment : Fragment() {

    /**
     * Created on first access and scoped to this fragment, so it outlives view recreation and is
     * the same instance that the binding and every observer use.
     */
    val viewModel: AppListViewModel by lazy {
        ViewModelProvider(this)[AppListViewModel::class.java]
    }
    lateinit var appAdapter: AppListAdapter

    private lateinit var billingClientLifecycle: BillingClientLifecycle

    /**
     * Set in onAttach from the host context; while it is null the connect buttons only rebuild the
     * list.
     */
    var listener: MainActivityHost? = null

    /** The host activity, as AppsFragmentAction reads it. */
    val activityListener: MainActivityHost?
        get() = listener

    lateinit var binding: BaseConnectBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BaseConnectBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        // With the view lifecycle owner, the layout's LiveData bindings stop updating when the
        // view is destroyed, even if the fragment itself lives on.
        binding.lifecycleOwner = viewLifecycleOwner

        billingClientLifecycle = RemoteApplication.instance.billingClientLifecycle

        // The adapter and grid are set up only when a context is present; the adapter gets the
        // display items and two AppsFragmentAction objects with codes 0 and 1.
        context?.let {
            appAdapter = AppListAdapter(
                viewModel.displayItems,
                AppsFragmentAction(this, 0),
                AppsFragmentAction(this, 1)
            )

            // Three columns: an item of view type 4 fills one column, so three such items share a
            // row, while an item of type 0 or 8 fills all three.
            val gridLayoutManager = GridLayoutManager(it, 3).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // An app takes one column; a header or an ad takes the row.
                    override fun getSpanSize(position: Int): Int = if (appAdapter.getItemViewType(position) in 1..7) 1 else 3
                }
            }
            binding.recyclerView.layoutManager = gridLayoutManager
            binding.recyclerView.addItemDecoration(SpaceItemDecoration(3, 10))
            binding.recyclerView.adapter = appAdapter
        }

        binding.swipeRefresh.setOnRefreshListener {
            viewModel.loadApps(true)
        }

        // A false value shows the refresh spinner; true or null hides it, and null hides it
        // without a redraw.
        viewModel.loadedFlag.observe(viewLifecycleOwner, Observer<Any?> {
            binding.swipeRefresh.isRefreshing = it == false
            // Each rebuild of the list (buildAppList ends loaded) redraws the grid.
            if (it == true) AppsFragmentAction(this, 2).invoke(true)
        })

        viewModel.emptyFlag.observe(viewLifecycleOwner, Observer<Any?> {
            binding.empty = it == true
        })

        viewModel.busyFlag.observe(viewLifecycleOwner, Observer<Any?> {
            binding.waiting = it != true
        })

        // A true value asks for a full reload, while an ItemInsert value takes the other branch,
        // so one observed value triggers at most one of the two.
        viewModel.refreshFlag.observe(viewLifecycleOwner, Observer<Any?> {
            if (it == true) {
                viewModel.loadApps(true)
            }
            // A star sets an ItemInsert here once it has put the row in the list: the grid shows it.
            if (it is ItemInsert) AppsFragmentAction(this, 5).invoke(it)
        })

        // Any change to the purchase list rebuilds the app list, and so does the current value
        // delivered when observation starts, if one is set.
        billingClientLifecycle.purchases.observe(viewLifecycleOwner, Observer<Any?> {
            viewModel.buildAppList()
        })

        // Both connect buttons do the same thing: they ask the host to open its connect screen and
        // then rebuild the list.
        binding.btnConnectTop.setOnClickListener {
            listener?.openConnectScreen()
            viewModel.buildAppList()
        }
        binding.btnConnectBottom.setOnClickListener {
            listener?.openConnectScreen()
            viewModel.buildAppList()
        }


        // Set before the first load, so the list starts from whether a cast device is already
        // present.
        viewModel.connectedFlag.value = CastSession.device != null
        viewModel.loadApps(false)
        return binding.root
    }

    /**
     * MAIN delivery keeps both handlers on the main thread, where setting a LiveData value
     * directly is allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: DeviceConnectedEvent) {
        viewModel.connectedFlag.value = CastSession.device != null
        // Not launched loads the TV's apps at once; launched but not connected rebuilds after a delay;
        // launched and connected does nothing here.
        if (!RemoteApplication.instance.isLaunched) {
            viewModel.loadApps(false)
        } else if (!CastSession.isConnected()) {
                // Wait a little longer when the app is coming back from the background
                val timeDelay = if (RemoteApplication.instance.isInBackground) 200L else 0L
                // Even with a 0 ms delay the rebuild is posted, so it runs after the current event
                // handling returns; coming back from the background it waits 200 ms.
                Handler(Looper.getMainLooper()).postDelayed({
                    viewModel.buildAppList()
                }, timeDelay)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: DeviceDisconnectedEvent) {
        // Every disconnect rebuilds the list, whatever the launch state.
        viewModel.buildAppList()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as MainActivityHost
    }
    override fun onStart() {
        super.onStart()
        // Registered in onStart and removed in onStop, so events posted while the fragment is
        // stopped are not handled here.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    companion object {
        val DEFAULT_FLAG = 0
    }
}
