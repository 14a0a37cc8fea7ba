/*
 * Shows a web page in an in-app screen and lets the page's JavaScript call back into the app. The
 * navigation arguments supply the URL and the toolbar title. The URL gets a status-bar-height
 * query when its host matches, and the toolbar is shown or hidden once loading reports 100. A
 * JsBridge registered as "jsInterface" forwards page calls to an anonymous JsCallback, which
 * checks the current URL with isOwnHost before giving out the user id or opening dialogs and deep
 * links. Back presses walk the WebView history before leaving the screen.
 */
package com.valdelor.shares.app.presentation.web

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.navArgs
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.JsonUtils
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import app.ui.fragment.BaseFragment
import com.valdelor.common.base.presentation.navigation.NavManager
import app.access.prompt.UserPrefs
import app.res.theme.notch.addFragmentTopPadding
import com.valdelor.shares.R
import com.valdelor.shares.app.address.AppHelper
import com.valdelor.shares.databinding.FragmentWebBinding
import com.valdelor.shares.profile.presentation.account.recharge.RechargeDialog
import org.kodein.di.generic.instance
import java.net.URI

class WebFragment : BaseFragment(R.layout.fragment_web) {

    private val binding by FragmentViewBindingDelegate(FragmentWebBinding::class.java, this)
    private val navManager: NavManager by instance()
    private val args: WebFragmentArgs by navArgs()

    /**
     * Appends [query] to [url] when the url points to one of the app's own hosts.
     */
    private fun appendQueryIfOwnHost(url: String, query: String): String {
        // URLs that cannot be parsed, or that have no host (relative or opaque ones), are returned
        // unchanged.
        val uri = runCatching { URI(url) }.getOrNull() ?: return url
        val host = uri.host ?: return url
        // This is a substring test on the whole host, which is looser than the label check in
        // isOwnHost.
        if (!host.contains("example")) {
            return url
        }
        val fragmentIndex = url.indexOf('#')
        val base = if (fragmentIndex >= 0) url.substring(0, fragmentIndex) else url
        val fragment = if (fragmentIndex >= 0) url.substring(fragmentIndex) else ""
        return (if (uri.query == null) "$base?$query" else "$base&$query") + fragment
    }

    /**
     * Whether [url] points to one of the app's own hosts.
     */
    private fun isOwnHost(url: String?): Boolean {
        // Null, unparseable or host-less URLs count as foreign, so bridge calls gated by this
        // method do nothing for them.
        val host = url?.let { runCatching { URI(it).host }.getOrNull() } ?: return false
        val labels = host.lowercase().split('.')
        // Matches case-insensitively when "example" is the last or second-to-last label.
        // "m.example.com" and "A.EXAMPLE" pass, while "example" alone (one label) and
        // "example.co.uk.net" fail.
        return labels.size >= 2 && (labels.last() == "example" || labels[labels.size - 2] == "example")
    }

    override fun onFragmentViewReady(view: View, savedInstanceState: Bundle?) {
        addFragmentTopPadding(binding.toolbar)

        binding.toolbar.title = args.title
        // WebViewUtils reports 100 on page finish, on load error and at full progress, so this can
        // run several times per page; it only sets visibility, so repeats are harmless. The
        // toolbar stays hidden for an empty title or for the one fixed title compared below.
        binding.webViewReport.progressCallback = { progress ->
            if (progress == 100) {
                if (args.title.isNullOrEmpty()) {
                    binding.toolbar.visibility = View.GONE
                } else {
                    if (args.title == "游戏") {
                        binding.toolbar.visibility = View.GONE
                    } else {
                        binding.toolbar.visibility = View.VISIBLE
                    }
                }
            }
        }

        binding.toolbar.setNavigationOnClickListener {
            navManager.popBackStack()
        }
        // Captured for the bridge methods, which read mUrl from the WebView's JavaScript thread
        // rather than the main thread.
        val webViewReport = binding.webViewReport
        binding.webViewReport.webView.addJavascriptInterface(
            JsBridge(
                callback = object : JsCallback {
                    private fun handleMessage(message: String) {
                        // A missing or non-numeric "key" reads as 0, which takes the deep-link
                        // branch with type=0.
                        val type = JsonUtils.getInt(message, "key", 0)
                        // Value 10 opens the recharge dialog; any other value, e.g. {"key":3},
                        // becomes a deep link ending in "type=3".
                        if (type == 10) {
                            RechargeDialog().showDialog(childFragmentManager)
                        } else {
                            AppHelper.handleDeepLinkString(
                                childFragmentManager,
                                navManager,
                                "sampleApp://share.example:8060?type=" + JsonUtils.getInt(message, "key", 0)
                            )
                        }

                    }

                    // Returns the stored user id only while the current page passes isOwnHost; any
                    // other page receives null.
                    override fun getUserUid(): String? {
                        if (!isOwnHost(webViewReport.mUrl)) {
                            return null
                        }
                        return UserPrefs.getUserId()
                    }

                    override fun closeWindow() {
                        navManager.popBackStack()
                    }

                    private fun reloadCoin() {
                        binding.webViewReport.webView.loadUrl("javascript:reloadCoin(0)")
                    }

                    // JavascriptInterface methods are called on a WebView background thread, while
                    // WebView.loadUrl belongs on the main thread, hence runOnUiThread here and
                    // below.
                    override fun playMusic() {
                        mActivity.runOnUiThread {
                            binding.webViewReport.webView.loadUrl("javascript:playBGMusic()")
                        }
                    }

                    override fun updateCoinData() {
                        mActivity.runOnUiThread(::reloadCoin)
                    }

                    override fun openWindow(msg: String) {
                        // Pages on other hosts cannot open dialogs or trigger deep links; their
                        // message is dropped silently.
                        if (!isOwnHost(webViewReport.mUrl)) {
                            return
                        }
                        mActivity.runOnUiThread {
                            handleMessage(msg)
                        }
                    }

                }
            ), "jsInterface"
        )
        val url = args.url
        // Status bar height in pixels, e.g. "topHeight=72"; only hosts accepted by
        // appendQueryIfOwnHost receive it.
        val topHeightParam = String.format("topHeight=%d", BarUtils.getStatusBarHeight())
        val urlWithQuery = appendQueryIfOwnHost(url, topHeightParam)
        // Goes through WebViewUtils.loadUrl, so mUrl holds this URL before onPageStarted fires.
        binding.webViewReport.loadUrl(urlWithQuery)
        // Registered with viewLifecycleOwner, so the callback is removed when the view is
        // destroyed. Back first steps through WebView history and only pops the fragment when
        // there is none.
        mActivity.onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (!binding.webViewReport.goBackIfPossible()) {
                        navManager.popBackStack()
                    }
                }
            })

    }


    override fun onPause() {
        super.onPause()
        // Pausing also disables JavaScript until onResume turns it back on.
        binding.webViewReport.pauseWebView()
    }

    override fun onResume() {
        super.onResume()
        binding.webViewReport.resumeWebView()
    }

    override fun usesCachedView(): Boolean = false


    @SuppressLint("Unused ")
    class JsBridge(private var callback: JsCallback? = null) {
        @JavascriptInterface
        fun nativeOpenWindow(json: String) {
            callback?.openWindow(json)
        }

        @JavascriptInterface
        fun nativeGetUserUID(): String? {
            return callback?.getUserUid()
        }

        @JavascriptInterface
        fun nativeCloseWindow() {
            callback?.closeWindow()
        }

        @JavascriptInterface
        fun nativePlayMusic() {
            callback?.playMusic()
        }

        @JavascriptInterface
        fun nativeUpdateCoinData() {
            callback?.updateCoinData()
        }
    }

    /**
     * Implemented by the anonymous object in onFragmentViewReady; JsBridge invokes it on the
     * JavaScript bridge thread.
     */
    interface JsCallback {
        fun openWindow(msg: String)
        fun getUserUid(): String?
        fun closeWindow()
        fun playMusic()
        fun updateCoinData()
    }
}
