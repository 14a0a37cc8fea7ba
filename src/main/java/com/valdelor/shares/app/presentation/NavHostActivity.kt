package com.valdelor.shares.app.presentation

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.fragment.NavHostFragment
import app.ui.base.BaseActivity
import app.ui.nav.NavHandler
import com.tencent.mmkv.MMKV
import com.umeng.commonsdk.UMConfigure
import com.valdelor.shares.R
import com.valdelor.shares.app.di.LoadingDialogManager
import com.valdelor.shares.app.presentation.viewmodel.ViewerViewModel
import com.valdelor.shares.databinding.ActivityNavHostBinding
import org.kodein.di.instance

/**
 * The app's one activity: hosts the navigation graph and carries out every view model's
 * navigation request through the NavHandler singleton.
 */
class NavHostActivity : BaseActivity(), NavHandler.NavListener {

    private lateinit var binding: ActivityNavHostBinding
    private val navHandler: NavHandler by instance()
    private val viewerViewModel: ViewerViewModel by instance()

    private val navController: NavController
        get() = (supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNavHostBinding.inflate(layoutInflater)
        setContentView(binding.root)
        navHandler.withListener(this)
        // The view models' loading flag shows and hides the one loading dialog; a flag left from
        // before this screen existed is dropped.
        LoadingDialogManager.loadingState.value = null
        LoadingDialogManager.loadingState.observe(this) { loading ->
            if (loading == true) LoadingDialogManager.showInActivity(this, false) else if (loading == false) LoadingDialogManager.hide()
        }
        storeOfflineExt(intent)
        // Once the privacy agreement has been accepted, the SDKs start with the app.
        if (MMKV.defaultMMKV()?.decodeBool("PolicyGrant", false) == true) {
            initThirdParty()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        storeOfflineExt(intent)
    }

    /** A push notification's conversation, which MainFragment opens on its first showing. */
    private fun storeOfflineExt(intent: Intent?) {
        val ext = intent?.getStringExtra("ext")
        if (!ext.isNullOrEmpty()) {
            MMKV.defaultMMKV()?.encode("offlineExt", ext)
        }
    }

    /**
     * The start-up that needs the user's consent to the privacy agreement: analytics and push
     * registration (the IM login follows the viewer's login).
     */
    fun initThirdParty() {
        UMConfigure.init(this, "YOUR_UMENG_APPKEY", "default", UMConfigure.DEVICE_TYPE_PHONE, "")
        viewerViewModel.registerPush(this)
    }

    override fun onNavigate(destinationId: Int, args: Bundle?, options: NavOptions?) {
        navigateSafely { navController.navigate(destinationId, args, options) }
    }

    override fun navigateWithOptions(direction: NavDirections, options: NavOptions?, extras: Navigator.Extras?) {
        navigateSafely { navController.navigate(direction.actionId, direction.arguments, options, extras) }
    }

    override fun getController(): NavController = navController

    override fun onPopBackStack() {
        navController.popBackStack()
    }

    /** Returns to the given destination, keeping it when enabled; throws when it is not on the back stack. */
    override fun setDestinationFlag(destinationId: Int, enabled: Boolean) {
        check(navController.popBackStack(destinationId, !enabled)) { "destination $destinationId is not on the back stack" }
    }

    /** A request that does not fit the current screen (an action it does not hold) is logged and dropped. */
    private fun navigateSafely(navigate: () -> Unit) {
        try {
            navigate()
        } catch (e: IllegalArgumentException) {
            Log.w("NavHostActivity", "navigation refused: ${e.message}")
        }
    }
}
