/*
 * Everything but the listener travels in the arguments bundle: newInstance packs title, entries,
 * starting selection and separator, and onViewCreated reads them back, derives the second and
 * third wheels from the entries' children, restores the selection and wires cancel and confirm.
 * The listener lives only in a field set by the chainable setters, each of which returns the
 * dialog. Confirm maps the wheel positions back onto the same derived lists.
 */
package com.valdelor.common.widget.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.ui.dialog.DialogFragmentBuilder
import com.valdelor.common.R
import com.valdelor.common.meett.widget.pickerview.view.OptionsWheelLayout
import com.valdelor.common.widget.picker.address.model.AddressItem

/**
 * Picks one entry on up to three linked wheels (an entry's children fill the next wheel). Confirm
 * hands the listener the picked entry of each wheel, null where a wheel has nothing.
 */
class AddressDialog : DialogFragmentBuilder(R.layout.common_dialog_address) {

    /**
     * Set through any of the three setters; a later call replaces the earlier listener.
     */
    private var selectListener: ((Array<AddressItem?>) -> Unit)? = null

    init {
        gravity(Gravity.BOTTOM)
    }

    fun setOnSelectListener(listener: (Array<AddressItem?>) -> Unit): AddressDialog {
        selectListener = listener
        return this
    }

    fun setOnSelectedListener(listener: (Array<AddressItem?>) -> Unit): AddressDialog = setOnSelectListener(listener)

    fun setOnConfirmListener(listener: (Array<AddressItem?>?) -> Unit): AddressDialog = setOnSelectListener(listener)

    fun show(manager: FragmentManager) = showDialog(manager)

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)
        // Without arguments nothing is bound, not even the buttons.
        val args = arguments ?: return
        val items = args.getSerializable(KEY_ITEMS) as ArrayList<AddressItem>
        val selected = args.getSerializable(KEY_SELECTED) as Array<AddressItem?>
        val separator = args.getString(KEY_SEPARATOR)
        rootView.findViewById<TextView>(R.id.address_title).text = args.getString(KEY_TITLE)

        // One child list per first-wheel entry, empty where an entry has none; items [A(a1, a2),
        // B] give [[a1, a2], []], and third then gives [[a1's children, a2's children], []].
        val second = items.map { it.children ?: arrayListOf() }
        val third = second.map { level -> level.map { it.children ?: arrayListOf() } }
        // A wheel whose lists are all empty is passed as null, so the layout shows fewer wheels.
        val hasSecond = second.any { it.isNotEmpty() }
        val hasThird = third.any { level -> level.any { it.isNotEmpty() } }
        val wheels = OptionsWheelLayout<AddressItem>(rootView, false)
        wheels.setItems(
            items,
            if (hasSecond) ArrayList(second) else null,
            if (hasThird) third.mapTo(ArrayList()) { ArrayList(it) } else null
        )
        // The separator labels the first wheel, and the second only when a third follows it.
        if (separator != null) wheels.setLabels(separator, if (hasThird) separator else null, null)
        // Each lookup runs in the children of the entry found one level up, so a second entry is
        // matched only under the first pick; every miss falls back to position 0.
        val first = indexOf(items, selected.getOrNull(0))
        val secondIndex = indexOf(second.getOrNull(first), selected.getOrNull(1))
        val thirdIndex = indexOf(third.getOrNull(first)?.getOrNull(secondIndex), selected.getOrNull(2))
        wheels.setCurrentItems(first, secondIndex, thirdIndex)

        rootView.findViewById<View>(R.id.address_cancel).setOnClickListener { dismiss() }
        rootView.findViewById<View>(R.id.address_confirm).setOnClickListener {
            // The wheels' positions, first to third.
            val (i1, i2, i3) = wheels.currentItems.toList()
            val picked = items.getOrNull(i1)
            // When the layout has no second or third wheel, that slot is always null, whatever its
            // position reads.
            val pickedSecond = if (hasSecond) second.getOrNull(i1)?.getOrNull(i2) else null
            val pickedThird = if (hasThird) third.getOrNull(i1)?.getOrNull(i2)?.getOrNull(i3) else null
            selectListener?.invoke(arrayOf(picked, pickedSecond, pickedThird))
            dismiss()
        }
    }

    /** Where the entry stands in the list, by name, else by code; 0 when absent. */
    private fun indexOf(list: List<AddressItem>?, item: AddressItem?): Int {
        if (list == null || item == null) return 0
        val byName = list.indexOfFirst { it.name == item.name }
        if (byName >= 0) return byName
        // The name match wins even where a code would match another entry; a miss on both turns
        // indexOfFirst's -1 into 0.
        return list.indexOfFirst { it.code == item.code }.coerceAtLeast(0)
    }

    companion object {
        private const val KEY_TITLE = "title"
        private const val KEY_ITEMS = "items"
        private const val KEY_SELECTED = "selected"
        private const val KEY_SEPARATOR = "separator"

        /** The region picker of the V2 order forms: district is the list, selectedAddress the entries shown first. */
        fun newInstance(title: String, district: ArrayList<AddressItem>, selectedAddress: Array<AddressItem?>): AddressDialog =
            newInstance(title, district, selectedAddress, null)

        /** The linked (year, month, day) picker of the TaTa profile: the same dialog, its levels joined by separator. */
        fun newLinkageInstance(title: String, items: ArrayList<AddressItem>, selected: Array<AddressItem?>, separator: String?): AddressDialog =
            newInstance(title, items, selected, separator)

        /**
         * With the default selection of three nulls, every wheel starts at its first entry.
         */
        fun newInstance(
            title: String,
            items: ArrayList<AddressItem>,
            selected: Array<AddressItem?> = arrayOfNulls(3),
            separator: String? = null
        ): AddressDialog = AddressDialog().apply {
            arguments = Bundle().apply {
                putString(KEY_TITLE, title)
                // The entry lists go in as serializables; AddressItem and its nested children
                // lists are Serializable.
                putSerializable(KEY_ITEMS, items)
                putSerializable(KEY_SELECTED, selected)
                putString(KEY_SEPARATOR, separator)
            }
        }
    }
}
