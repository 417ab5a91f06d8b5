package com.brivovio.notecontrol.ui.main

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import com.brivovio.notecontrol.R
import com.brivovio.notecontrol.databinding.ActivityMainBinding
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.AndroidEntryPoint
import app.drawer.NavDrawerListener
import component.GeneratedComponentManager
import util.Utils
import viewmodel.ViewModelFactories

/**
 * MainActivity - Main navigation hub of the application.
 *
 * ## Navigation Architecture:
 * - Uses Navigation Component (NavController)
 * - Drawer Layout with hamburger menu
 * - Top-level destinations (no up button)
 *
 * ## Navigation Destinations:
 * - ORCAMENTO: Quotes list
 * - ORDEM_SERVICO: Service orders list
 * - VENDA: Sales
 * - PRODUTO: Products catalog
 * - CLIENTE: Customer management
 * - FORNECEDOR: Supplier management
 * - CONTA: Financial management
 * - SETTINGS: Application settings
 */
@AndroidEntryPoint
class MainActivity : AppCompatActivity(), GeneratedComponentManager {

    @JvmField
    var setupDone = false

    init {
        addOnContextAvailableListener(MainActivityRunner(this, 0))
    }

    override fun generatedComponent(): Any = (application as GeneratedComponentManager).generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactories.forActivity(this, super.defaultViewModelProviderFactory)

    private val viewModel: MainViewModel by viewModels()

    private var binding: ActivityMainBinding? = null

    private lateinit var appBarConfiguration: AppBarConfiguration

    // Registrar os resultados da solicitação de permissão
    private val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { }

    private val drawerListener = NavDrawerListener(this)

    /**
     * Logs a screen_view event to Firebase Analytics for the given screen.
     */
    fun logScreenView(screenName: String) {
        val analytics = FirebaseAnalytics.getInstance(this)
        val bundle = Bundle()
        // These keys name the screen and the class for the screen_view event.
        bundle.putString("screen_name", screenName)
        bundle.putString("screen_class", "MainActivity")
        analytics.logEvent("screen_view", bundle)
    }

    /**
     * Called when the activity is first created.
     * Sets up the navigation drawer, toolbar, and navigation component.
     *
     * @param savedInstanceState Bundle containing the activity's previously saved state
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Load theme from SharedPreferences before setting content view
        val prefs = getSharedPreferences("app_preferences", MODE_PRIVATE)
        val themePrefs = prefs.getString("selected_theme", "BLUE")
        when (themePrefs) {
            "BLUE" -> setTheme(R.style.Theme_Blue)
            "GREEN" -> setTheme(R.style.Theme_Green)
            "PURPLE" -> setTheme(R.style.Theme_Purple)
            "ORANGE" -> setTheme(R.style.Theme_Orange)
            "RED" -> setTheme(R.style.Theme_Red)
            "YELLOW" -> setTheme(R.style.Theme_Yellow)
            "DARK" -> setTheme(R.style.Theme_Dark)
        }

        // The theme must be set before super.onCreate and before inflation, or the views are built
        // with the manifest theme. A null or unrecognised value matches no branch and keeps that
        // manifest theme.
        super.onCreate(savedInstanceState)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        setSupportActionBar(binding?.appBarMain?.toolbar)

        // Request notification permission for Android 13+
        requestNotificationPermission()

        // This needs the content view set above, because the nav host lives in that layout.
        val navController = findNavController(R.id.nav_host_fragment_content_main)

        // Set top-level destinations - all show hamburger icon
        val topLevelDestinations = setOf(
            R.id.nav_orcamento,
            R.id.nav_ordem_servico,
            R.id.nav_venda,
            R.id.nav_produto,
            R.id.nav_cliente,
            R.id.nav_fornecedor,
            R.id.nav_conta,
            R.id.nav_settings
        )

        // Configure app bar - all destinations are top-level
        appBarConfiguration = AppBarConfiguration(
            topLevelDestinations,
            binding?.drawer
        )

        setupActionBarWithNavController(navController, appBarConfiguration)

        //*** Menu Drawer
        val navView = binding?.navView
        navView?.setupWithNavController(navController)

        // Show the app version in the drawer menu
        navView?.menu?.findItem(R.id.nav_device_name)?.let { menuItem ->
            val appVersion = try {
                // versionName can be null, and getPackageInfo can throw. Both fall back to
                // "unknown" so the menu title is always set.
                packageManager?.getPackageInfo(packageName, DEFAULT_FLAG)?.versionName ?: "unknown"
            } catch (e: Exception) {
                "unknown"
            }
            menuItem.title = getString(R.string.device_name_format, appVersion)
        }

        // This replaces the item listener installed by setupWithNavController: nav_exit is handled
        // here, every other item is handed on to the navigation, which opens its screen.
        navView?.setNavigationItemSelectedListener { menuItem ->
            when (menuItem.itemId) {
                R.id.nav_exit -> {
                    finish()
                    true
                }

                else -> NavigationUI.onNavDestinationSelected(menuItem, navController)
                    .also { if (it) binding?.drawer?.closeDrawer(Gravity.START) }
            }
        }

        // Add drawer listener
        binding?.drawer?.addDrawerListener(drawerListener)

        // Check for app updates
        val updateManager = AppUpdateManagerFactory.create(applicationContext)

        // The query is asynchronous. Only a success is handled, so a failed lookup leaves the app
        // running with no update prompt.
        val appUpdateInfoTask = updateManager.getAppUpdateInfo()
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
            ) {
                if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    // The immediate flow starts only when an update is available and that type is
                    // allowed. Request code 1 identifies the flow's result.
                    updateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        this@MainActivity,  // activity context
                        AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE),
                        1
                    )
                }
            }
        }

        // Observing with the activity as owner delivers updates only while it is started. The
        // observer is removed on destroy.
        viewModel.store.observe(
            this@MainActivity,
            { store ->
                val headerLayout = binding?.navView?.getHeaderView(0)
                val storeLogo = headerLayout?.findViewById<ImageView>(R.id.imageView)
                val storeName = headerLayout?.findViewById<TextView>(R.id.store_name)
                if (storeLogo != null) {
                    Utils.loadImage(storeLogo, store.imagePath, R.drawable.logo)
                }
                if (storeName != null) {
                    // A null store name falls back to the title_config string.
                    storeName.text =
                        if (store.storeName == null) getString(R.string.title_config) else store.storeName
                }
            }
        )

        // Every loading emission opens the drawer, whatever its value.
        viewModel.loading.observe(
            this@MainActivity, { load ->
                binding?.drawer?.openDrawer(Gravity.START)
            }
        )
        // Load the store
        viewModel.getStore()
    }

    override fun onSupportNavigateUp(): Boolean =
        findNavController(R.id.nav_host_fragment_content_main).navigateUp(appBarConfiguration) ||
            super.onSupportNavigateUp()

    /**
     * Requests notification permission for Android 13+ (API 33+).
     */
    private fun requestNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33. On older versions nothing
        // is asked, and the launcher's result is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // Solicitar a permissão
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
