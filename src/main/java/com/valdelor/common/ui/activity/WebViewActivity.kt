/*
 * Shows a web page in a WebView, started with "url" and optional "title" extras, and the title
 * decides whether the toolbar is shown. initEventAndData sets up the WebView and cookies. It adds
 * a chrome client that drives the progress bar and loading indicator, and a view client that sends
 * two app schemes to outside activities and closes the activity on a quit URL. In game mode it
 * registers a JsBridge that forwards page calls through JsCallback, tracks a coin count from the
 * view model's wealth query and subscription, and pushes that count into the page. onDestroy tears
 * down the WebView and deletes web storage.
 */
package com.valdelor.common.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebStorage
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.valdelor.common.utils.OrderStatusText
import app.graphql.ViewerWealthOnChangedSubscription
import app.graphql.ViewerWealthQuery
import app.res.theme.notch.NotchUtils
import app.res.theme.notch.addTopPadding
import com.ralrario.base.mvvm.activity.BaseActivity
import com.ralrario.base.utils.ActivityUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.valdelor.common.databinding.ActivityWebViewBinding
import com.ralrario.base.utils.SubscribeViewModel
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.JsonUtils
import com.blankj.utilcode.util.LogUtils
import java.lang.reflect.Field

class WebViewActivity : BaseActivity<SubscribeViewModel, ActivityWebViewBinding>() {
  companion object {
    /**
     * A null context does nothing. The default empty title hides the toolbar.
     */
    fun start(context: Context?, url: String, title: String? = "") {
      if (null != context) {
        context.startActivity(Intent(context, WebViewActivity::class.java).apply {
          putExtra("title", title)
          putExtra("url", url)
        })
      }
    }

    fun getTopHeight(activity: AppCompatActivity?): Int {
      if (null == activity) {
        return 0
      }
      // The result is the larger of the status bar height and the notch size's second element. For
      // example, a status bar of 72 and a notch of 96 gives 96. Without a notch the result is the
      // status bar height.
      var topHeight = BarUtils.getStatusBarHeight()
      if (NotchUtils.hasNotch(activity, activity.window)) {
        val notchSize = NotchUtils.getNotchSize(activity)
        if (notchSize[1] > topHeight) {
          topHeight = notchSize[1]
        }
      }
      return topHeight
    }
  }

  /**
   * Set once in initEventAndData before the URL loads. It decides whether the JS bridge and wealth
   * observers are registered and whether topHeight is appended.
   */
  private var gameMode: Boolean = false

  @SuppressLint("SetJavaScriptEnabled")
  override fun initEventAndData() {

    ActivityUtils.initStatusBar(this)
    addTopPadding(binding.toolbar)
    binding.toolbar.setNavigationOnClickListener { onBackPressed() }

    val title = intent.getStringExtra("title")
    if (title.isNullOrEmpty()) {
      binding.toolbar.visibility = View.GONE
    } else {
      // Only a title equal to this exact string turns on game mode, and it hides the toolbar
      // instead of showing the title.
      if (title == "游戏") {
        gameMode = true
        binding.toolbar.visibility = View.GONE
      } else {
        binding.toolbar.title = title
      }
    }

    val webSettings: WebSettings = binding.webView.getSettings()
    webSettings.javaScriptEnabled = true
    webSettings.javaScriptCanOpenWindowsAutomatically = true
    webSettings.useWideViewPort = true
    webSettings.loadWithOverviewMode = true
    webSettings.domStorageEnabled = true

    CookieManager.getInstance().setAcceptCookie(true)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      CookieManager.getInstance().setAcceptThirdPartyCookies(binding.webView, true)
    }
    binding.webView.setVerticalScrollbarOverlay(true)

    binding.webView.webChromeClient = object : WebChromeClient() {
      override fun onProgressChanged(view: WebView?, newProgress: Int) {
        if (newProgress == 100) {
          binding.progress.visibility = View.GONE
          hideLoading()
        } else {
          // showLoading runs only when the bar switches from INVISIBLE to VISIBLE, not on every
          // progress step below 100.
          if (binding.progress.visibility == View.INVISIBLE) {
            binding.progress.visibility = View.VISIBLE
            showLoading()
          }
          binding.progress.setProgress(newProgress)
        }

        super.onProgressChanged(view, newProgress)
      }
    }

    binding.webView.webViewClient = object : WebViewClient() {
      override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
      ): Boolean {
        LogUtils.d("okhttp", request?.url)

        val url = request?.url?.toString()
        try {
          if (url != null) {
            // These schemes are parsed as intent URIs and started as outside activities. Clearing
            // the component and selector and adding BROWSABLE stops the URI from naming an
            // explicit target. Returning true keeps the WebView from loading the URL itself.
            if (url.startsWith("weixin://") ||
              url.startsWith("alipays://")
            ) {
              val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
              intent.addCategory(Intent.CATEGORY_BROWSABLE)
              intent.component = null
              intent.selector = null
              startActivity(intent)
              return true
            }

            if (url.contains("https://share-test.webpay.example/alipay/quit")) {
              finish()
              return true
            }
          }
        } catch (e: Exception) {
          // If parsing or starting fails, for example when no app handles the scheme, returning
          // false lets the WebView handle the URL.
          return false
        }

        return false
      }
    }

    if (gameMode) {
      // Shared by the bridge callback and both observers. It starts at 0, so updateCoinData
      // reports 0 until the wealth query delivers.
      var coin = 0
      binding.webView.addJavascriptInterface(JsBridge(object : JsCallback {
        override fun playMusic() {
          // JavascriptInterface calls arrive off the UI thread, so calls that touch the WebView
          // are posted to it.
          runOnUiThread {
            binding.webView.loadUrl("javascript:playBGMusic()")
          }
        }

        override fun updateCoinData() {
          runOnUiThread {
            binding.webView.loadUrl("javascript:reloadCoin(${coin})")
          }
        }

        override fun closeWindow() {
          this@WebViewActivity.finish()
        }

        override fun getUserUid(): String? {
          return OrderStatusText.currentUserUid()
        }

        override fun openWindow(value: String?) {
          // value is a JSON string. Only key 10 opens the recharge screen. A missing key (default
          // 0) or any other key does nothing.
          when (JsonUtils.getInt(value, "key", 0)) {
            10 -> {
              ARouter.getInstance().build("/my/AccountRechargeActivity").navigation()
            }
            else -> {}
          }
        }
      }), "jsInterface")

      mViewModel.viewerWealthQuery().observe(this, object : Observer<ViewerWealthQuery.Data> {
        override fun onChanged(value: ViewerWealthQuery.Data) {
          coin = value.viewer.wealth.coin
        }
      })
      // Unlike the query observer, each subscription update also pushes the new count into the
      // page.
      mViewModel.viewerWealthOnChangedSubscription().observe(this, object : Observer<ViewerWealthOnChangedSubscription.Data> {
        override fun onChanged(value: ViewerWealthOnChangedSubscription.Data) {
          coin = value.viewerWealthOnChanged.fragments.wealth.coin
          binding.webView.loadUrl("javascript:reloadCoin(${coin})")
        }
      })
    }

    // Game pages receive the top inset height as a query parameter
    intent.getStringExtra("url")?.let {
      // For example, "page.html" with a top height of 96 loads "page.html?topHeight=96".
      binding.webView.loadUrl(if (gameMode) it + String.format(
        "?topHeight=%d",
        getTopHeight(this)
      ) else it)
    }
  }

  // Resets the static BrowserFrame.sConfigCallback through reflection
  @SuppressLint("PrivateApi")
  fun clearBrowserFrameCallback() {
    // If the class or field cannot be found or set, the exception is only logged.
    try {
      val clazz = Class.forName("android.webkit.BrowserFrame")
      val field: Field = clazz.getDeclaredField("sConfigCallback")
      field.isAccessible = true
      field.set(null, null)
    } catch (e: Exception) {
      LogUtils.e("HtmlActivity", "ActivityWebView.class::$e")
    }
  }

  override fun onBackPressed() {
    // Back walks the WebView history first and leaves the activity only when there is no earlier
    // page.
    if (binding.webView.canGoBack()) {
      binding.webView.goBack()
    } else {
      super.onBackPressed()
    }
  }

  override fun onDestroy() {
    // Loading stops, JavaScript is turned off and the page is swapped for about:blank before
    // destroy(). The WebView must not be used after destroy(). Web storage is then deleted for all
    // origins.
    binding.webView.stopLoading()
    binding.webView.settings.javaScriptEnabled = false
    binding.webView.removeAllViews()
    binding.webView.loadUrl("about:blank")
    binding.webView.destroy()

    clearBrowserFrameCallback()
    WebStorage.getInstance().deleteAllData()
    super.onDestroy()
  }

  /**
   * Implemented as an anonymous object in initEventAndData. JsBridge forwards each page call here.
   */
  interface JsCallback {
    fun closeWindow()
    fun updateCoinData()
    fun getUserUid(): String?
    fun playMusic()
    fun openWindow(value: String?)
  }

  /**
   * Exposed to page scripts under the name "jsInterface". With a null callback, each method does
   * nothing and nativeGetUserUID returns null.
   */
  @SuppressLint("Unused ")
  class JsBridge(private var callback: JsCallback? = null) {
    @JavascriptInterface
    fun nativeCloseWindow() {
      callback?.closeWindow()
    }

    @JavascriptInterface
    fun nativeUpdateCoinData() {
      callback?.updateCoinData()
    }

    @JavascriptInterface
    fun nativeOpenWindow(value: String?) {
      callback?.openWindow(value)
    }

    @JavascriptInterface
    fun nativeGetUserUID(): String? {
      return callback?.getUserUid()
    }

    @JavascriptInterface
    fun nativePlayMusic() {
      callback?.playMusic()
    }
  }
}
