/*
 * Shows confirmation and message dialogs on the top activity and picks the dialog kind by activity
 * type. Every show method funnels into the full showDialog, which reports the pressed button as an
 * Int to an optional callback. The permission variants fix the title, start gravity and
 * non-cancelable behaviour. newInstance only builds a ConfirmDialog from a Config and does not
 * show it.
 */
package app.access.prompt

import android.app.Activity
import android.content.DialogInterface
import android.view.Gravity
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valdelor.common.meett.dialog.ToastDialog

object DialogHelper {

    /** A confirmation: title, message, confirm and cancel words. */
    class Config(val title: String, val message: String, val confirmText: String, val cancelText: String?)

    /**
     * Copies the four Config fields, in order, into ConfirmDialog.Params.
     */
    fun newInstance(config: Config): com.ralrario.base.dialog.ConfirmDialog = com.ralrario.base.dialog.ConfirmDialog.newInstance(
        com.ralrario.base.dialog.ConfirmDialog.Params(config.title, config.message, config.confirmText, config.cancelText)
    )

    /** A message with one "确定" button (the V2 screens' name for showDialog with a title and message). */
    fun showMessage(title: String, message: String) = showDialog(title = title, message = message)

    @JvmStatic
    fun showPermissionDialog(
        message: String,
        callback: ((Int) -> Unit)?
    ) {
        showDialog(
            title = "提示", message = message, sureText = "开启权限", cancelText = "取消",
            cancelable = false, gravity = Gravity.START, callback = callback
        )
    }

    @JvmStatic
    fun showRequestDialog(
        message: String,
        shouldRequest: PermissionUtils.OnRationaleListener.ShouldRequest
    ) {
        // ShouldRequest is resumed with true only for result 1, which the Material branch sends
        // for the positive button. Any other result declines a further request.
        showDialog(
            title = "提示", message = message, sureText = "开启", cancelText = "取消",
            cancelable = false, gravity = Gravity.START,
            callback = { which ->
                shouldRequest.again(which == 1)
            }
        )
    }

    /** A confirmation whose body gets true for the confirm button and false for cancel (closing it answers nothing). */
    fun showDialog(title: String, message: String, sureText: String, cancelText: String, body: (Boolean) -> Unit) =
        showDialog(title, message, sureText, cancelText, callback = { which ->
            if (which == 1) body(true) else if (which == 0) body(false)
        })

    @JvmStatic
    fun showDialog(
        title: String = "",
        message: String = "",
        sureText: String = "确定",
        cancelText: String = "",
        cancelable: Boolean = true,
        gravity: Int = Gravity.CENTER,
        callback: ((Int) -> Unit)? = null,
        listener: DialogInterface.OnDismissListener? = null
    ) {
        // With no top activity, only the message appears, as a long toast, and neither the
        // callback nor the dismiss listener runs.
        val activity: Activity? = ActivityUtils.getTopActivity()
        if (activity == null) {
            ToastUtils.showLong(message)
            return
        }
        if (activity is AppCompatActivity) {
            // AppCompat activities get a ToastDialog shown through their support fragment manager.
            // Cancelable is applied both on the builder and on the built dialog.
            ToastDialog.Builder()
                .setTitle(title)
                .setMessage(message)
                .setGravity(gravity)
                .setSureText(sureText)
                .setCancelText(cancelText)
                .setCancelable(cancelable)
                .build()
                .setResultListener(callback)
                .onDismissListener(listener)
                .cancelable(cancelable)
                .showDialog(activity.supportFragmentManager)
        } else {
            // Other activities get a Material dialog, which ignores gravity. The positive button
            // reports 1 and the negative button 0 before dismissing, so the callback runs before
            // the dismiss listener.
            val dialogBuilder = MaterialAlertDialogBuilder(activity).setTitle(title).setMessage(
                message
            )
                .setPositiveButton(
                    sureText
                ) { dialogInterface: DialogInterface, _ ->
                    callback?.invoke(1)
                    dialogInterface.dismiss()
                }
            // An empty cancelText, the default, leaves only the positive button.
            if (cancelText != "") {
                dialogBuilder.setNegativeButton(
                    cancelText
                ) { dialogInterface: DialogInterface, _ ->
                    callback?.invoke(0)
                    dialogInterface.dismiss()
                }
            }
            dialogBuilder.setCancelable(cancelable).setOnDismissListener(listener).show()
        }
    }
}
