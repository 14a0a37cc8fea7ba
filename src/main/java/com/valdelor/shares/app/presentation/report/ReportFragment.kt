/*
 * The fragment keeps the chosen reason ids and the picked screenshots in its own two lists. The
 * grid draws each reason's outline from the id list, so every change to it must rebind that row.
 * The view model's state fills the grid after refresh. Submitting checks the choices, then either
 * sends at once or waits for a callback from each upload. Send pops the back stack when the report
 * call's LiveData emits.
 */
package com.valdelor.shares.app.presentation.report

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import app.access.prompt.PermissionHelper
import app.ext.getMediaPath
import app.graphql.ReportCategoriesQuery
import app.res.theme.notch.addFragmentTopPadding
import app.ui.fragment.BaseFragment
import app.ui.view.observeSafely
import app.ui.view.setClickListener
import com.apollographql.apollo.api.Input
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.button.MaterialButton
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.entity.LocalMedia
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import com.valdelor.shares.R
import com.valdelor.shares.databinding.AppFragmentReportBinding
import org.kodein.di.instance
import java.io.File

/**
 * Reports a user or a moment: up to 3 reasons from the server's categories, a description (needed
 * for the trailing "其他" reason) and up to 3 screenshots, uploaded before the report is sent.
 */
class ReportFragment : BaseFragment(R.layout.app_fragment_report) {

    private val binding by FragmentViewBindingDelegate(AppFragmentReportBinding::class.java, this)
    private val args: ReportFragmentArgs by navArgs()
    private val viewModel: ReportViewModel by instance()
    private val imageEngine: ImageEngine by instance()

    /**
     * Reason ids in the order they were tapped. convert reads this list on every bind, so a change
     * shows only once its row is rebound.
     */
    private val selectedIds = arrayListOf<String>()
    /**
     * The screenshots in gallery order. A thumbnail's delete tag indexes this list, and the list
     * is handed back to the picker as the current selection.
     */
    private val images = ArrayList<LocalMedia>()

    private val adapter = object : BaseQuickAdapter<ReportCategoriesQuery.ReportReason, BaseViewHolder>(R.layout.app_adapter_report_item) {
        override fun convert(holder: BaseViewHolder, item: ReportCategoriesQuery.ReportReason) {
            val button = holder.itemView as MaterialButton
            button.text = item.name
            // The outline colour comes only from whether the row's id is in selectedIds; the
            // adapter keeps no selection state of its own.
            button.setStrokeColorResource(if (item.id in selectedIds) R.color.report_selected else R.color.report_unselected)
        }
    }

    /**
     * A state without categories leaves the grid as it is; one with categories replaces every row
     * through setList.
     */
    private val stateObserver = Observer<ReportViewModel.ViewState> { state ->
        state.reportCategories?.let { adapter.setList(it.reportCategories) }
    }

    override fun onFragmentViewReady(view: View, savedInstanceState: Bundle?) {
        addFragmentTopPadding(binding.toolbar)
        binding.toolbar.title = "举报 ${args.userName ?: ""}"
        binding.toolbar.setNavigationOnClickListener { viewModel.getNavManager().popBackStack() }

        // Three reason buttons per row.
        binding.recyclerView.layoutManager = GridLayoutManager(binding.recyclerView.context, 3)
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position -> toggle(position) }

        binding.selectImgLayout.setColumnCount(3)
        // The picker caps the gallery at three as well, so both paths keep the list at three or
        // fewer.
        binding.selectImgLayout.setMaxSize(3)
        showImages()

        binding.btnSure.setClickListener { submit() }

        observeSafely(viewModel.liveState, stateObserver)
        viewModel.refresh()
    }

    /** Deselecting is always allowed; a fourth reason is refused. */
    private fun toggle(position: Int) {
        val id = adapter.data[position].id
        if (id in selectedIds) {
            selectedIds.remove(id)
        } else {
            // Ids are added only below three, so the size never exceeds three.
            if (selectedIds.size == 3) {
                ToastUtils.showShort("最多选择3个类型")
                return
            }
            selectedIds.add(id)
        }
        // Without this rebind the outline would keep its old colour.
        adapter.notifyItemChanged(position)
    }

    private fun submit() {
        if (selectedIds.isEmpty()) {
            ToastUtils.showShort("选择你要举报的类型")
            return
        }
        val message = binding.textEdit.text?.toString() ?: ""
        // Only the last category is checked. With rows [A, 其他], 其他 selected and an empty message,
        // the report is refused; a 其他 in any other position needs no description.
        if (adapter.data.lastOrNull()?.let { it.name == "其他" && it.id in selectedIds } == true && message.isEmpty()) {
            ToastUtils.showShort("请输入你的举报描述")
            return
        }
        if (images.isEmpty()) {
            // With no screenshots the storage field is left absent rather than sent as an empty
            // list.
            send(message, Input.absent())
            return
        }
        // Every screenshot is uploaded first; the report goes out only when all have a storage id.
        val storages = arrayListOf<String>()
        // Counts down once per upload callback, whether it returned an id or "error".
        var pending = images.size
        images.forEach { media ->
            viewModel.uploadFile(media.fileName ?: File(getMediaPath(media)).name, File(getMediaPath(media))).observe(viewLifecycleOwner) { storageId ->
                pending--
                if (storageId != "error") storages.add(storageId)
                // Three images with one "error" leave pending at 0 but only 2 ids, so send is not
                // called. The ids follow the order the uploads finish, not image order.
                if (pending == 0 && storages.size == images.size) send(message, Input.optional(storages))
            }
        }
    }

    private fun send(message: String, storages: Input<List<String>>) {
        // The live selectedIds list is passed together with the type and id of the thing reported,
        // both from the navigation args.
        viewModel.report(selectedIds, message, args.type, args.reportableId, storages).observe(viewLifecycleOwner) {
            ToastUtils.showShort("举报成功！")
            viewModel.getNavManager().popBackStack()
        }
    }

    private fun showImages() {
        binding.selectImgLayout.setImages(imageEngine, images, "添加截图") { v -> onImageClick(v) }
        // The counter reads, for example, "添加截图(2/3)" with two screenshots.
        binding.tvPhotoNum.text = "添加截图(${images.size}/3)"
    }

    /** A thumbnail's delete button carries its index as its tag; the add tile opens the gallery. */
    private fun onImageClick(v: View) {
        // A null or non-numeric tag means the add tile was tapped.
        val index = v.tag?.toString()?.toIntOrNull()
        if (index != null) {
            // The list shrinks first, then the layout is rebuilt, so later tags match the new
            // indices.
            images.removeAt(index)
            showImages()
            return
        }
        // The gallery opens only after storage access is granted; the current images start out
        // preselected in it.
        PermissionHelper.requestStorage({
            PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(imageEngine)
                .maxSelectNum(3)
                .selectionData(images)
                .isCompress(true)
                .forResult(REQUEST_IMAGES)
        }, "添加截图需要访问你的相册")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The picker's result replaces the whole list rather than adding to it.
        if (resultCode == RESULT_OK && requestCode == REQUEST_IMAGES && data != null) {
            images.clear()
            images.addAll(PictureSelector.obtainMultipleResult(data))
            showImages()
        }
    }

    companion object {
        /**
         * Matched in onActivityResult to tell the gallery's result apart from others.
         */
        private const val REQUEST_IMAGES = 188
    }
}
