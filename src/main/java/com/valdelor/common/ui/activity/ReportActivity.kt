/*
 * Lets the user report an item of a given `ReportableTypes` by picking up to three reasons from a
 * three-column grid. Categories from `reportCategoriesQuery` fill `ReasonAdapter` through
 * `ListObserver`. Taps toggle entries in `selectedTypes`, which the inner adapter shares with the
 * activity. The submit button collects the selected ids and, when the last reason is chosen,
 * requires a typed description. It then sends the report mutation and closes the screen once the
 * mutation emits.
 */
package com.valdelor.common.ui.activity

import android.content.Context
import android.content.Intent
import android.util.SparseArray
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.button.MaterialButton
import app.graphql.ReportCategoriesQuery.ReportReason
import app.graphql.ReportCategoriesQuery.Data as ReportReasonsResponse
import com.valdelor.apollo.type.ReportableTypes
import com.valdelor.common.R
import com.valdelor.common.databinding.CommonActivityReportBinding
import com.valdelor.common.ui.vm.ReportViewModel
import com.ralrario.base.mvvm.activity.BaseActivity
import com.blankj.utilcode.util.ToastUtils

class ReportActivity : BaseActivity<ReportViewModel, CommonActivityReportBinding>() {

  /**
   * Maps adapter position to category id; a position counts as selected only while it has an entry
   * here.
   */
  private val selectedTypes = SparseArray<String>()

  override fun initEventAndData() {
    binding.toolbar.setNavigationOnClickListener { onBackPressed() }
    binding.toolbar.title = "举报 ${intent.getStringExtra("userName") ?: ""}"
    val type: ReportableTypes = intent.getSerializableExtra("type") as ReportableTypes
    val reportableId = intent.getStringExtra("reportableId") ?: ""
    binding.list.layoutManager = GridLayoutManager(this, 3)
    val adapter = ReasonAdapter(R.layout.common_activity_report_item)
    binding.list.adapter = adapter
    mViewModel.reportCategoriesQuery().observe(this, ListObserver(adapter))
    binding.btn.setOnClickListener {
      val typeValues = arrayListOf<String>()
      // Walks the entries in key order and skips empty ids.
      repeat(selectedTypes.size()) { i ->
        val key = selectedTypes.keyAt(i)
        val value = selectedTypes.valueAt(i)
        if (value.isNotEmpty()) typeValues.add(value)
      }
      if (typeValues.isEmpty()) {
        ToastUtils.showShort("选择你要举报的类型")
        return@setOnClickListener
      }
      // Stays null unless the last reason is selected, and is then sent as an empty string.
      var comment: String? = null
      // A description is required when the trailing "other" reason is selected
      if (adapter.data.isNotEmpty() && adapter.data.last().name == "其他" && selectedTypes.get(adapter.data.lastIndex) != null) {
        comment = binding.otherInput.text?.toString()
        if (comment.isNullOrEmpty()) {
          ToastUtils.showShort("请输入你的举报描述")
          return@setOnClickListener
        }
      }
      mViewModel.reportCreateMutation(typeValues, comment ?: "", type, reportableId).observe(this, Observer {
        ToastUtils.showShort("举报成功！")
        finish()
      })
    }
  }

  /**
   * Each emission replaces the whole list with the latest categories.
   */
  class ListObserver(private val adapter: ReasonAdapter) : Observer<ReportReasonsResponse> {
    override fun onChanged(response: ReportReasonsResponse) {
      adapter.setList(response.reportCategories)
    }
  }

  /**
   * An inner class so it can read and change the activity's `selectedTypes`.
   */
  inner class ReasonAdapter(layoutResId: Int) : BaseQuickAdapter<ReportReason, BaseViewHolder>(layoutResId) {

    init {
      setOnItemClickListener(ItemClickListener())
    }

    override fun convert(holder: BaseViewHolder, item: ReportReason) {
      val button = holder.getView<MaterialButton>(R.id.btn_type)
      button.text = item.name
      // A cell is highlighted only when the id stored for its position matches this item's id.
      if (selectedTypes.get(holder.adapterPosition) == item.id) {
        button.setStrokeColorResource(R.color.report_selected)
      } else {
        button.setStrokeColorResource(R.color.report_unselected)
      }
    }

    inner class ItemClickListener : OnItemClickListener {
      override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, pos: Int) {
        val type = data[pos].id
        // A selected cell is checked first, so deselecting always works. A new pick is refused
        // with a toast once three are stored.
        if (selectedTypes.get(pos) == type) {
          selectedTypes.remove(pos)
        } else {
          if (selectedTypes.size() == 3) {
            ToastUtils.showShort("最多选择3个类型")
            return
          }
          selectedTypes.put(pos, type)
        }
        // Only the tapped cell is rebound, which refreshes its stroke color.
        adapter.notifyItemChanged(pos)
      }
    }
  }

  companion object Launcher {
    /**
     * A null `userName` leaves only the prefix in the title, and `type` is read back through
     * `getSerializableExtra` with a cast.
     */
    fun start(context: Context?, type: ReportableTypes, reportableId: String, userName: String?) {
      context?.run {
        val intent = Intent(this, ReportActivity::class.java)
        intent.putExtra("type", type)
        intent.putExtra("reportableId", reportableId)
        intent.putExtra("userName", userName)
        startActivity(intent)
      }
    }
  }
}
