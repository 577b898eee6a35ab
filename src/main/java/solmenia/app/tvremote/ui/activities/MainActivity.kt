package solmenia.app.tvremote.ui.activities

import android.os.Bundle
import android.view.Menu
import android.view.ViewGroup
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.ads.ListenerDispatcher
import app.binding.MainActivityBinding
import app.host.MainActivityHost
import app.remote.handlers.BaseDialogActivity
import app.remote.handlers.NavDestinationListener
import tv.remote.control.lg.R

/**
 * The main screen: the toolbar, the navigation host with the bottom bar's four tabs (apps, casts,
 * remote, settings) and the banner area.
 */
class MainActivity : BaseDialogActivity(), MainActivityHost {
    lateinit var binding: MainActivityBinding
    lateinit var navController: NavController
    private val viewModel: MainActivityViewModel by viewModels()

    @JvmField
    var menuUpgrade: MenuItem? = null

    @JvmField
    var adsContainer: ViewGroup? = null

    fun getViewModel(): MainActivityViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        binding.lifecycleOwner = this
        setSupportActionBar(binding.toolbar)
        adsContainer = binding.adsContainer

        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHost.navController
        binding.navView.setOnItemSelectedListener(ListenerDispatcher(navController, 0))
        navController.addOnDestinationChangedListener(NavDestinationListener(this))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.activity_main, menu)
        menuUpgrade = menu.findItem(R.id.action_upgrade)
        return true
    }

    override fun setToolbarTitle(title: String) {
        supportActionBar?.title = title
    }
}
