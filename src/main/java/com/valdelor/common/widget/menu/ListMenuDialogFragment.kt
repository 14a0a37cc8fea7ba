/*
 * newMenu puts a title resource and the option texts in the arguments; onCreateDialog reads them
 * back into an AlertDialog list. The callback is a plain field read at tap time, so it can be set
 * after newMenu.
 */
package com.valdelor.common.widget.menu

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * A list of options; [callback] is told the index of the one tapped. A title resource of -1
 * shows no title.
 */
class ListMenuDialogFragment : DialogFragment() {

    var callback: ((Int) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // -1 is both the default when the key is missing and the no-title mark.
        val title = requireArguments().getInt(KEY_TITLE, -1)
        val items = requireArguments().getStringArray(KEY_ITEMS) ?: emptyArray()
        val builder = AlertDialog.Builder(requireContext())
            .setItems(items) { _, which -> callback?.invoke(which) }
        if (title != -1) builder.setTitle(title)
        return builder.create()
    }

    /**
     * Every menu is shown under the same tag.
     */
    fun show(manager: FragmentManager) = show(manager, TAG)

    companion object {
        private const val TAG = "ListMenuDialogFragment"
        private const val KEY_TITLE = "title"
        private const val KEY_ITEMS = "items"

        fun newMenu(title: Int, items: List<String>): ListMenuDialogFragment = ListMenuDialogFragment().apply {
            arguments = Bundle().apply {
                putInt(KEY_TITLE, title)
                putStringArray(KEY_ITEMS, items.toTypedArray())
            }
        }
    }
}
