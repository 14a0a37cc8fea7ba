package shared.base.core.dialog

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/** A list to pick one entry from; checked is the entry marked first. */
fun showChoiceDialog(activity: Activity, title: String, items: Array<String>, checked: Int, listener: DialogInterface.OnClickListener) {
    AlertDialog.Builder(activity).setTitle(title).setSingleChoiceItems(items, checked, listener).show()
}
