/*
 * A bottom-anchored dialog that shows a list of strings, highlights the one at a preselected index
 * and reports the tapped row's position before closing itself. The caller builds it through the
 * factory, which stores the index and list in the arguments Bundle, and then sets a click callback
 * before showing it. When the view is created, those arguments are read back and handed to the
 * nested adapter, whose item click forwards the position to the callback and then dismisses.
 */
package com.valdelor.common.meett.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import com.valdelor.common.databinding.CommonDialogChoiceListBinding
import com.valdelor.common.R
import app.ui.dialog.DialogFragmentBuilder
import app.access.prompt.ResourceProvider

/// need param choiceIndex,data:ArrayList<String>
/// method setOnItemClick
class ChoiceListDialog : DialogFragmentBuilder(R.layout.common_dialog_choice_list) {
    
    private val bindingDelegate = FragmentViewBindingDelegate(CommonDialogChoiceListBinding::class.java, this)
    private val binding by bindingDelegate

    /**
     * Held only in this instance, not in the arguments; when null, a tap still dismisses the
     * dialog.
     */
    private var itemClickListener: ((id: Int) -> Unit)? = null

    init {
        gravity(Gravity.BOTTOM)
    }

    fun setOnItemClick(listener: ((id: Int) -> Unit)?): ChoiceListDialog {
        itemClickListener = listener
        return this
    }

    /**
     * Same as setOnItemClick, except that the listener cannot be null.
     */
    fun setItemClickListener(listener: (id: Int) -> Unit): ChoiceListDialog = setOnItemClick(listener)

    fun show(manager: androidx.fragment.app.FragmentManager) = showDialog(manager)

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)
        arguments?.apply {
            // A missing key gives 0, so the first row is highlighted by default.
            val choiceIndex = getInt("choiceIndex", 0)
            binding.apply {
                recycler.setHasFixedSize(true)
                recycler.adapter = ChoiceAdapter(
                    choiceIndex,
                    R.layout.common_dialog_choice_list_item,
                    getStringArrayList("data")
                ).apply {
                    // The position passed on is the row's index in the list given to the factory,
                    // so index 2 means the third string; dismiss runs after the callback.
                    setOnItemClickListener { _, _, position ->
                        itemClickListener?.invoke(position)
                        dismiss()
                    }
                }
            }
        }
    }

    companion object Factory {
        /**
         * Copies any List into a new ArrayList, because the Bundle only stores string lists of
         * that type.
         */
        fun create(choiceIndex: Int, data: List<String>): ChoiceListDialog = newInstance(choiceIndex, ArrayList(data))

        fun newInstance(choiceIndex: Int, data: ArrayList<String>): ChoiceListDialog {
            return ChoiceListDialog().apply {
                arguments = Bundle().apply {
                    putInt("choiceIndex", choiceIndex)
                    putStringArrayList("data", data)
                }
            }
        }
    }

    /**
     * Every row whose position equals choiceIndex gets the primary color, and all others get the
     * normal text color; an out-of-range index highlights nothing.
     */
    class ChoiceAdapter(private val choiceIndex: Int, layoutId: Int, data: ArrayList<String>?) :
        BaseQuickAdapter<String, BaseViewHolder>(layoutId, data) {
        override fun convert(holder: BaseViewHolder, item: String) {
            // Hides the divider only on the last row: with 4 items, the row at position 3 has
            // none.
            holder.setGone(R.id.divider, holder.layoutPosition == data.size - 1)
            holder.setText(R.id.itemText, item)
            holder.setTextColor(R.id.itemText, ResourceProvider.getInstance().getColor(
                if (holder.adapterPosition == choiceIndex) R.color.common_primary else R.color.common_text_normal))
        }
    }
}
