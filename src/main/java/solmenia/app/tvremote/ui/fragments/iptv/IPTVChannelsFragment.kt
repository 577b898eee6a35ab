/*
 * Shows the channels of one playlist whose address arrives in the fragment arguments, downloading
 * it through a Retrofit service and exposing busy and loading state through StatusViewModel.
 * onCreate reads the url argument, then onCreateView builds the list and starts the download only
 * when the network is up and the view model has no loadingFlag value yet. The request runs on the
 * IO scheduler and both result callbacks run on the main thread. The subscription is held in
 * downloadDisposable and disposed in onDestroyView. Each view creation also requests an
 * interstitial ad and logs an analytics event.
 */
package solmenia.app.tvremote.ui.fragments.iptv

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.Disposable
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.tvremote.adapter.M3uItemAdapter
import app.ads.AdManager
import solmenia.app.tvremote.application.RemoteApplication
import connectivity.NetworkUtils
import app.binding.ProgressListBinding
import solmenia.app.tvremote.network.IPTVService
import handlers.SignInErrorHandler
import app.host.MainActivityHost
import app.iptv.ChannelClickHandler
import app.handlers.ListenerHandler
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import tv.remote.control.lg.R
import app.tvremote.media.ForwardingListener
import app.tvremote.media.StatusViewModel

class IPTVChannelsFragment: Fragment() {
    private lateinit var binding: ProgressListBinding
    lateinit var channelsAdapter: M3uItemAdapter
    var listener: MainActivityHost? = null
    val viewModel by lazy { ViewModelProvider(this)[StatusViewModel::class.java] }
    /**
     * Filled in onCreate, which runs before onCreateView, so the download uses the argument value;
     * without arguments or a url key it keeps this default.
     */
    private var url = ""
    private var downloadDisposable: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ProgressListBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        context?.let {
            channelsAdapter = M3uItemAdapter(it, ChannelClickHandler(this, 0))
            val layoutManager = LinearLayoutManager(it)
            binding.recyclerView.layoutManager = layoutManager
            binding.recyclerView.adapter = channelsAdapter
        }

        // Observed with viewLifecycleOwner, so the observer goes away with the view and is added
        // again when the view is recreated.
        viewModel.loadingFlag.observe(viewLifecycleOwner, Observer<Any?> { ChannelClickHandler(this, 1)(it) })
        if (NetworkUtils.isNetworkAvailable()) {
            val activity = requireActivity()
            // Download the playlist only once per view model
            if (viewModel.loadingFlag.value == null) {
                // Set before the request starts so the bound layout shows the busy state while the
                // download runs.
                viewModel.busyFlag.value = true
                // Retrofit.Builder requires a base URL before build(); the request itself is made
                // with the url argument.
                val service = Retrofit.Builder()
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .baseUrl("https://www.googleapis.com/")
                    .build()
                    .create(IPTVService::class.java)
                // subscribeOn applies upstream whatever its position, so the download runs on
                // Schedulers.io() while both callbacks are delivered on the activity's main
                // executor.
                downloadDisposable = service.downloadFile(url)
                    .observeOn(Schedulers.from(ContextCompat.getMainExecutor(activity)))
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                        ForwardingListener(4, ListenerHandler(viewModel, 14)),
                        ForwardingListener(5, SignInErrorHandler(5, viewModel, activity))
                    )
            }
        }
        else Toast.makeText(requireContext(), resources.getString(R.string.network_error), Toast.LENGTH_LONG).show()
        // The safe call skips the ad when AdManager has no instance.
        AdManager.instance?.showInterstitial(requireActivity(), false, null)

        // Event names are capped at 40 characters
        val eventName = "zz_open_iptv_channels_fragment".let { it.substring(0, minOf(40, it.length)) }
        val params = Bundle()
        RemoteApplication.instance.firebaseAnalytics.logEvent(eventName, params)
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context as? MainActivityHost)?.let { listener = it }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A present bundle without a url string still yields the default through the elvis
            // fallback.
            url = it.getString("url") ?: ""
        }
    }

    override fun onDestroyView() {
        // Disposing cancels a download still in progress so its callbacks stop after the view is
        // gone.
        downloadDisposable?.dispose()
        downloadDisposable = null
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the fragment holds no reference to the host activity once detached.
        listener = null
    }
}
