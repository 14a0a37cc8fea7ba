package com.valdelor.shares.app.presentation.web

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.Utils
import com.valdelor.shares.R

@SuppressLint("SetJavaScriptEnabled")
class WebViewUtils : FrameLayout {
    /**
     * Created in inflateLayout with the application context and added to the widget_framelayout
     * child.
     */
    lateinit var webView: WebView
    /**
     * Receives 0 on page start, intermediate values from onProgressChanged, and 100 on finish,
     * error or full progress; 100 may arrive more than once per page.
     */
    var progressCallback: ((Int) -> Unit)? = null
    @Volatile
    var mUrl: String? = null
    private lateinit var progressBar: ProgressBar
    lateinit var frameLayout: FrameLayout

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(
        context,
        attrs,
        defStyleAttr,
        0
    )

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        // The order matters: configureSettings and setupClients touch the lateinit webView, which
        // only exists after inflateLayout.
        inflateLayout(context)
        configureSettings()
        setupClients()
    }


    /**
     * 设置WebViewClient和WebChromeClient
     */
    private fun setupClients() {
        val webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                progressBar.visibility = View.GONE
                progressCallback?.invoke(100)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // Updating on every page start keeps mUrl on the page actually loading after link
                // navigations, and WebFragment's host checks depend on that.
                if (url != null) {
                    mUrl = url
                }
                progressBar.visibility = View.VISIBLE
                progressCallback?.invoke(0)
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                // Errors also end the bar and report 100, so the host's completion logic runs even
                // when the page fails.
                progressBar.visibility = View.GONE
                progressCallback?.invoke(100)
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                val url = request?.url?.toString() ?: return false
                try {
                    // These schemes become intents limited to BROWSABLE activities with no
                    // explicit component, and returning true stops the WebView from loading them.
                    // If no app handles the intent, startActivity throws, the catch returns false,
                    // and the WebView tries to load the URL itself.
                    if (url.startsWith("weixin://") || url.startsWith("alipays://")) {
                        val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                        intent.addCategory("android.intent.category.BROWSABLE")
                        intent.component = null
                        context.startActivity(intent)
                        return true
                    }
                    // Navigation to this URL is swallowed: returning true keeps the current page.
                    if (url.contains("https://share-test.example/alipay/quit")) {
                        return true
                    }
                } catch (e: Exception) {
                    return false
                }
                return super.shouldOverrideUrlLoading(view, request)
            }
        }

        webView.webViewClient = webViewClient

        val webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // At 100 the bar hides and 100 is reported. Below that, e.g. at 45, the bar is
                // made visible if hidden, set to 45, and 45 is reported.
                if (newProgress >= 100) {
                    progressBar.visibility = View.GONE//加载完网页进度条消失
                    progressCallback?.invoke(100)
                } else {
                    if (progressBar.visibility == View.GONE) {
                        progressBar.visibility = View.VISIBLE
                    }
                    progressBar.progress = newProgress
                    progressCallback?.invoke(newProgress)
                }
                super.onProgressChanged(view, newProgress)
            }
        }

        webView.webChromeClient = webChromeClient
    }

    /**
     * 加载webview的xml
     */
    private fun inflateLayout(context: Context) {
        // Inflates widget_web with this view as parent, so its children are attached directly.
        val li = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = li.inflate(R.layout.widget_web, this)
        progressBar = view.findViewById(R.id.progressBar)
        frameLayout = view.findViewById(R.id.frameLayout)
        webView = WebView(Utils.getApp())
        webView.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
        // The WebView goes into the layout's widget_framelayout container, not into frameLayout,
        // which stays public for callers.
        findViewById<FrameLayout>(R.id.widget_framelayout).addView(webView)
    }

    /**
     * 设置WebViewSetting
     */
    private fun configureSettings() {
        val settings = webView.settings
        // JavaScript is required for the jsInterface bridge; pauseWebView and resumeWebView toggle
        // it later.
        settings.javaScriptEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.setSupportZoom(true)
        // Pinch zoom works, while displayZoomControls=false hides the on-screen buttons.
        settings.builtInZoomControls = true
        settings.displayZoomControls = false
        settings.databaseEnabled = true
        settings.saveFormData = true
        settings.domStorageEnabled = true
        settings.setGeolocationEnabled(true)
        settings.setAppCacheEnabled(true)
        // A wide viewport with overview mode lays pages out at their viewport width and zooms out
        // to fit the screen.
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true

        // 不显示滚动条
        webView.isHorizontalScrollBarEnabled = false
        // 滑动的时候显示滚动条
        webView.isScrollbarFadingEnabled = true
        webView.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
        // 取消滚动条白边快速漂移
        webView.overScrollMode = View.OVER_SCROLL_NEVER
    }

    /**
     * Returns true when a history step was taken, so the caller can leave the screen otherwise.
     */
    fun goBackIfPossible(): Boolean {
        if (webView.canGoBack()) {
            webView.goBack()
            return true
        }
        return false
    }

    fun loadUrl(url: String) {
        // Set before loading so host checks see the target URL even before onPageStarted.
        mUrl = url
        webView.loadUrl(url)
    }

    /**
     * A destroyed WebView cannot be used again; this runs from onDetachedFromWindow.
     */
    fun destroyWebView() {
        webView.visibility = GONE
        webView.removeAllViews()
        webView.destroy()
    }

    fun pauseWebView() {
        // Disabling JavaScript while paused stops page scripts, and resumeWebView restores it, so
        // the two are called in pairs.
        webView.settings.javaScriptEnabled = false
        webView.onPause()
    }

    fun resumeWebView() {
        webView.settings.javaScriptEnabled = true
        webView.onResume()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        destroyWebView()
    }

    fun setProgressDrawable(@DrawableRes resId: Int) {
        // progressBar is initialized by the constructor, so this works right after construction.
        progressBar.progressDrawable = ContextCompat.getDrawable(progressBar.context, resId)
    }
}
