package com.valdelor.shares.app.presentation.viewmodel

import com.blankj.utilcode.util.ToastUtils
import com.valdelor.shares.R
import com.tencent.imsdk.v2.V2TIMCallback

class ResultToastCallback(
    private val show: Boolean,
    private val viewModel: ViewerViewModel,
) : V2TIMCallback {

    override fun onSuccess() {
        if (show) {
            viewModel.navManager.navigate(R.id.nav_update_info_successfully)
        }
    }

    /**
     * An error is shown as a toast of its description. When show is false, neither does anything.
     */
    override fun onError(code: Int, desc: String?) {
        if (show) {
            ToastUtils.showShort(desc)
        }
    }
}
