/*
 * Shows a three-page image guide, plus a privacy agreement dialog, when the stored guide version
 * is below the app version code; otherwise it navigates on at once. The destination lives in the
 * mutable navController, which callbacks overwrite in turn. Viewer info with vipForDay starts an
 * IM login, and success refreshes splash data, whose banners pick the next route; a failed login
 * or any emitted token picks main instead. The skip button navigates only from the last page,
 * using whichever destination was written last.
 */
package com.valdelor.shares.app.presentation.splash

import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.navigation.NavDirections
import androidx.viewpager2.widget.ViewPager2
import app.ui.fragment.BaseFragment
import app.ui.nav.NavHandler
import app.ui.view.observeSafely
import app.ui.view.setClickListener
import app.ui.view.setHiddenAsInvisible
import app.ui.view.showView
import app.access.prompt.UserPrefs
import app.network.auth.TokenStore
import app.banner.image.ImageBannerAdapter
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import com.valdelor.shares.R
import com.valdelor.shares.app.presentation.NavHostActivity
import com.valdelor.shares.app.presentation.login.AgreementDialog
import com.valdelor.shares.app.presentation.viewmodel.ViewerViewModel
import com.valdelor.shares.databinding.AppFragmentGuideBinding
import com.tencent.mmkv.MMKV
import org.kodein.di.instance

class GuideFragment : BaseFragment(R.layout.app_fragment_guide) {

    private val bindingDelegate = FragmentViewBindingDelegate(AppFragmentGuideBinding::class.java, this)
    private val binding: AppFragmentGuideBinding by bindingDelegate
    /**
     * Evaluated once when the fragment is constructed; both a refresh token and a non-empty user
     * id are needed.
     */
    private val imEnabled = TokenStore.hasRefreshToken() && UserPrefs.getUserId().isNotEmpty()
    private val viewModel: SplashViewModel by instance()
    private val viewerViewModel: ViewerViewModel by instance()

    private val bannerAdapter = ImageBannerAdapter<Int>()
    /**
     * Set before the IM login so later viewer states carrying vipForDay don't start a second
     * login.
     */
    private var policyDialogShown = false

    override fun onFragmentViewReady(view: View, savedInstanceState: Bundle?) {
        val agreeSharedPreferences = MMKV.defaultMMKV()
        // 判断是否需要显示隐私协议弹窗
        val guideVersion = AppUtils.getAppVersionCode()
        // A missing key reads as 0, so with version code 12 the guide shows; once 12 is stored, 12
        // < 12 is false and the guide is skipped.
        val needShowPolicy = (agreeSharedPreferences?.decodeInt("guideVersion", 0) ?: 0) < guideVersion
        if (needShowPolicy) {
            // When the policy is already granted, the version is stored without the dialog;
            // otherwise it is stored only on agreement, so a user who doesn't agree sees the guide
            // again next launch.
            if (MMKV.defaultMMKV()?.decodeBool("PolicyGrant", false) != true) {
                val dialog = AgreementDialog()
                dialog.setOnAgreed {
                    agreeSharedPreferences?.encode("guideVersion", guideVersion)
                    (dialog.activity as NavHostActivity).initThirdParty()
                }
                dialog.showDialog(childFragmentManager)
            }else {
                agreeSharedPreferences?.encode("guideVersion", guideVersion)
            }
            if (imEnabled) {
                observeSafely(viewerViewModel.liveState, viewerStateObserver)
                observeSafely(viewModel.liveState, splashStateObserver)
                // Fresh LiveData observed with this fragment as owner; any token it emits switches
                // the destination to main.
                viewerViewModel.getViewerInfo(MutableLiveData<String>()
                     .apply {
                         this.observe(this@GuideFragment, ::onTokenChanged)
                     })
            }else {
                navController = SplashFragmentDirections.actionToMain()
            }
            binding.banner.adapter = bannerAdapter
            binding.banner.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Position 2 is the third and last guide image; the skip button is shown only
                    // there.
                    if (position == 2) {
                        binding.ivSkip.showView()
                    } else {
                        binding.ivSkip.setHiddenAsInvisible(false)
                    }
                }
            })
            bannerAdapter.setIncreaseCount(0)
            bannerAdapter.setDatas(listOf(R.drawable.app_guide01, R.drawable.app_guide02, R.drawable.app_guide03))
            binding.ivSkip.setClickListener {
                if (binding.banner.currentItem == 2) {
                    // Taps on earlier pages are ignored; navigation uses the latest navController
                    // value.
                    viewModel.navManager.navigate(navController)
                }
            }
        } else {
            // No observers are registered in this branch, so this navigates with the initial
            // background route.
            viewModel.navManager.navigate(navController)
        }
    }

    /**
     * Initialized at construction, before onFragmentViewReady runs, even though it is declared
     * below it.
     */
    private var navController: NavDirections = SplashFragmentDirections.actionWithBackground(R.drawable.app_image01)

    private fun onTokenChanged(token: String?) {
        navController = SplashFragmentDirections.actionToMain()
    }

    private val viewerStateObserver = Observer<ViewerViewModel.ViewState> { onViewerStateChanged(it) }

    private val splashStateObserver = Observer<SplashViewModel.ViewState> { onSplashDataLoaded(it) }

    private fun onSplashDataLoaded(viewState: SplashViewModel.ViewState) {
        val guideBannerList = arrayListOf<Any>()
        // Null banners leave the list empty, which selects home; only items whose trimmed location
        // is "startup" count.
        viewState.banners?.forEach { banner ->
            if (banner.fragments.bannerItem.location.trim() == "startup") guideBannerList.add(banner.fragments.bannerItem)
        }
        navController =
             if (guideBannerList.isNotEmpty())
                 SplashFragmentDirections.actionWithBackground(R.drawable.app_guide03)
             else
                 SplashFragmentDirections.actionToHome()
    }

    private fun onViewerStateChanged(viewState: ViewerViewModel.ViewState) {
        // 确保只在获取到viewerInfo后执行一次
       if (viewState.vipForDay != null && !policyDialogShown) {
           policyDialogShown = true

           // Code 0 triggers refresh, whose result reaches onSplashDataLoaded through
           // splashStateObserver and sets the destination there.
           viewerViewModel.loginIm { code, errorMsg ->
               if(code == 0){
                   viewModel.refresh()
                   LogUtils.i("登录im服务器成功")
               } else {
                   navController = SplashFragmentDirections.actionToMain()
               }
           }
       }
    }
}
