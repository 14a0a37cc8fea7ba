package com.valdelor.message.chat

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.amap.api.services.core.PoiItem
import com.blankj.utilcode.util.ToastUtils

/**
 * Offers to navigate to an order card's place through a map app (a geo link). The place is kept in
 * the arguments, so the system can re-create the dialog.
 */
class NavigationDialog() : DialogFragment() {

    constructor(poi: PoiItem) : this() {
        arguments = Bundle().apply { putParcelable("poi", poi) }
    }

    private val poi: PoiItem get() = requireArguments().getParcelable("poi")!!

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(poi.title)
            .setItems(arrayOf("导航到这里")) { _, _ -> navigate() }
            .setNegativeButton("取消", null)
            .create()

    private fun navigate() {
        val point = poi.latLonPoint
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("geo:${point.latitude},${point.longitude}?q=${Uri.encode(poi.title)}"))
        if (intent.resolveActivity(requireContext().packageManager) != null) {
            startActivity(intent)
        } else {
            ToastUtils.showShort("未安装地图应用")
        }
    }
}
