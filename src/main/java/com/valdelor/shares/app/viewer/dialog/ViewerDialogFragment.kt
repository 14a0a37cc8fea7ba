/*
 * Shows a full-screen dialog that hosts a VpKingViewerView for the images and settings in a
 * ViewerConfig. The calls run in order: showViewer stores the overlay choice and shows the dialog,
 * then onCreateView creates the viewer. Next, onViewCreated installs the back-key handler, applies
 * the config and starts the viewer with its transition, and onStart adjusts the window for full
 * screen. The config is shared state: page changes are written back into it, and its dismiss
 * listener is told when the dialog goes away.
 */
package com.valdelor.shares.app.viewer.dialog

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import app.ui.dialog.DialogFragmentBuilder
import com.valdelor.common.meett.exoplayer.ExoPlayerManager
import com.valdelor.shares.R
import com.valdelor.shares.app.viewer.config.ViewerConfig
import com.valdelor.shares.app.vpking.viewer.view.VpKingViewerView

class ViewerDialogFragment<T>(
    private val builderData: ViewerConfig<T>
) : DialogFragmentBuilder(0) {

    /**
     * Set in onCreateView; handleBackKey and configureViewer rely on that having run first.
     */
    private lateinit var viewerView: VpKingViewerView<T>
    private var showOverlay: Boolean = true

    init {
        theme(R.style.DialogFragmentViewerTheme)
        fullScreen(true)
        windowAnimations(0)
        setOnDismissListener {
            builderData.dismissListener?.onDismiss()
        }
    }

    fun showViewer(fragmentManager: FragmentManager, showOverlay: Boolean) {
        this.showOverlay = showOverlay
        showDialog(fragmentManager)
    }

    /**
     * Acts only on the up event of an uncanceled back press and returns true then, which keeps the
     * dialog's own back handling from closing it. The first press undoes zoom, and a later one
     * closes the viewer.
     */
    private fun handleBackKey(keyCode: Int, event: KeyEvent): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP && !event.isCanceled) {
            if (viewerView.isZoomed) {
                viewerView.resetZoom()
            } else {
                viewerView.close()
            }
            true
        } else {
            false
        }
    }

    /**
     * Initializes the viewer and sets the properties configured in builderData
     */
    private fun configureViewer() {

        viewerView.apply {
            setZoomingAllowed(builderData.zoomingAllowed)
            setSwipeToDismissAllowed(builderData.swipeToDismissAllowed)
            setContainerPadding(builderData.containerPadding)
            setImagesMargin(builderData.imagesMargin)
            setOverlayView(builderData.overlayView)
            setBackgroundColor(builderData.backgroundColor)
            setData(builderData.images, builderData.initialPage, builderData.imageLoader)

            // Writing the page back means a later setData from this config starts at the page last
            // shown. A null pageOverlayProvider passes null as the overlay.
            setOnPageChange { page ->
                builderData.initialPage = page
                setPageOverlay(builderData.pageOverlayProvider?.findView(page))
            }
            setOnDismiss {
                dismiss()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewerView = VpKingViewerView<T>(inflater.context)
        viewerView.setFragmentManager(childFragmentManager)
        return viewerView
    }

    override fun onDestroy() {
        super.onDestroy()
        ExoPlayerManager.getInstance().releasePlayers("vpKing")
    }

    override fun onStart() {
        super.onStart()

        // On Lollipop and later, the content is laid out behind a transparent status bar in sticky
        // immersive mode. Older versions fall back to translucent status and navigation bars.
        if (builderData.fullscreen) {
            dialog?.window?.also { window ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

                    // draw the content behind a transparent status bar
                    var flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    flags = flags or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    window.decorView.systemUiVisibility = flags
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS or WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)

                    window.statusBarColor = Color.TRANSPARENT
                } else {
                    window.attributes.flags = window.attributes.flags or (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set here rather than in init because the handler uses viewerView, which exists only
        // after onCreateView.
        dialog?.setOnKeyListener { _, keyCode, event -> (handleBackKey(keyCode, event)) }
        configureViewer()
        viewerView.show(builderData.transitionName, builderData.transitionView, builderData.fullscreen, showOverlay, dialog?.window)
    }
}
