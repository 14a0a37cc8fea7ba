package com.ralrario.base.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialog
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.NetworkUtils
import com.ralrario.base.databinding.BaseDialogLayoutLoadingBinding
import com.ralrario.base.utils.inflateBinding
import com.ralrario.base.utils.typeArgument
import com.tencent.mmkv.MMKV

/**
 * Activity whose content is the ViewBinding [VB] it declares; subclasses set up in [initEventAndData].
 */
abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {

    lateinit var binding: VB

    private var loadingDialog: AppCompatDialog? = null

    /**
     * The app's default key-value store (remote config, policy grant, invite code ...).
     */
    val defaultMMKV: MMKV get() = MMKV.defaultMMKV()

    abstract fun initEventAndData()

    /**
     * Told when the network comes back (true) or goes away (false) while the activity lives.
     */
    open fun onNetWork(isAvailable: Boolean) {}

    private val networkListener = object : NetworkUtils.OnNetworkStatusChangedListener {
        override fun onConnected(networkType: NetworkUtils.NetworkType) = onNetWork(true)

        override fun onDisconnected() = onNetWork(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("UNCHECKED_CAST")
        val bindingClass = typeArgument(javaClass, ViewBinding::class.java) as Class<VB>
        binding = inflateBinding(bindingClass, layoutInflater, null)
        setContentView(binding.root)
        NetworkUtils.registerNetworkStatusChangedListener(networkListener)
        initEventAndData()
    }

    /**
     * Shows the loading dialog; with [cancelable] false, back does not close it.
     */
    fun showLoading(cancelable: Boolean = true) {
        if (isFinishing) return
        val dialog = loadingDialog ?: AppCompatDialog(this).also {
            it.setContentView(BaseDialogLayoutLoadingBinding.inflate(layoutInflater).root)
            it.window?.setBackgroundDrawableResource(android.R.color.transparent)
            loadingDialog = it
        }
        dialog.setCancelable(cancelable)
        dialog.setCanceledOnTouchOutside(false)
        if (!dialog.isShowing) dialog.show()
    }

    fun hideLoading() {
        loadingDialog?.dismiss()
    }

    override fun onDestroy() {
        NetworkUtils.unregisterNetworkStatusChangedListener(networkListener)
        loadingDialog?.dismiss()
        loadingDialog = null
        super.onDestroy()
    }
}
