/*
 * Shows the about-us settings screen: the app version, two agreement pages opened in the in-app
 * web screen, and a manual update check. The update check asks AppConfigViewModel to fetch its
 * config again. The fragment observes the model's live state and hands every state that carries
 * config JSON to AppUpdateDialog.show. A flag set by the button click decides whether a result
 * with no update also shows a toast, and the flag is cleared after each handled config.
 */
package com.valdelor.shares.profile.presentation.set

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer
import androidx.navigation.findNavController

import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.AppUtils
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import app.ui.view.observeSafely
import app.ui.fragment.BaseFragment
import com.valdelor.common.base.presentation.navigation.NavManager
import app.res.theme.notch.addFragmentTopPadding
import com.valdelor.shares.R
import com.valdelor.shares.app.presentation.dialog.AppUpdateDialog
import com.valdelor.shares.app.presentation.viewmodel.AppConfigViewModel
import com.valdelor.shares.app.presentation.web.WebFragmentDirections
import com.valdelor.shares.databinding.MySetAboutFragmentBinding

import org.kodein.di.generic.instance

class SetAboutUsFragment : BaseFragment(R.layout.my_set_about_fragment) {
    private val binding by FragmentViewBindingDelegate(MySetAboutFragmentBinding::class.java, this)
    private val appConfigViewModel by instance<AppConfigViewModel>()
    private val navManager by instance<NavManager>()

    /**
     * This stays false for automatic config fetches, so they never toast "up to date". A manual
     * check sets it, and it is reset once the next config result has been handled.
     */
    private var checkUpdateClicked = false

    @SuppressLint("SetTextI18n")
    override fun onFragmentViewReady(view: View, savedInstanceState: Bundle?) {
        addFragmentTopPadding(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener(::navigateBack)

        binding.tvVersion.text = "当前版本号 V${AppUtils.getAppVersionName()}"

        binding.btnAgreementUser.setOnClickListener(::onAgreementUserClick)
        binding.btnAgreementPrivacy.setOnClickListener(::onAgreementPrivacyClick)
        binding.btnCheckUpdate.setOnClickListener(::onCheckUpdateClick)

        // configState is a property set up when the fragment is constructed, so it already exists
        // when this runs, even though it is declared further down.
        observeSafely(
            appConfigViewModel.liveState,
            configState
        )
    }

    private fun navigateBack(view: View) {
        view.findNavController().navigateUp()
    }

    private fun onAgreementUserClick(view: View) {
        navManager.navigate(
            WebFragmentDirections.toWebFragment(
                "https://img.company.example/config/android_userAgreementhtml.html",
                binding.btnAgreementUser.text?.toString()
            )
        )
    }

    private fun onAgreementPrivacyClick(view: View) {
        navManager.navigate(
            WebFragmentDirections.toWebFragment(
                "https://img.company.example/config/android_privacyPolicy.html",
                binding.btnAgreementPrivacy.text?.toString()
            )
        )
    }

    private fun onCheckUpdateClick(view: View) {
        // The new config result reaches onConfigChanged through the configState observer.
        appConfigViewModel.fetchAppConfig()
        checkUpdateClicked = true
    }

    private val configState = Observer<AppConfigViewModel.ViewState> { onConfigChanged(it) }

    private fun onConfigChanged(state: AppConfigViewModel.ViewState) {
        // States without config JSON are ignored and leave the flag untouched, so a pending manual
        // check still gets its toast once a config arrives.
        if (state.configJson != null) {
            // No dialog means no newer version; tell the user only after a manual check
            val dialog = AppUpdateDialog.show(childFragmentManager, state.configJson)
            if (dialog == null && checkUpdateClicked) {
                ToastUtils.showShort("已是最新版本")
            }
            // The flag is cleared for every config result, whether or not a dialog appeared, so a
            // later automatic refresh cannot reuse an old click.
            checkUpdateClicked = false
        }
    }
}
