/*
 * Requests runtime permission groups through PermissionUtils and turns the outcome into optional
 * granted and denied callbacks, prompting the user along the way. Each public request method
 * passes group names to requestWithRationale, which attaches a rationale step and a
 * PermissionResultCallback. On denial that callback either offers the app settings page for
 * permanent denials or asks again through DialogHelper. Asking again re-runs the same request with
 * the same groups and message prefix.
 */
package app.access.prompt

import android.Manifest
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.UtilsTransActivity
import com.blankj.utilcode.constant.PermissionConstants

object PermissionHelper {

    /**
     * Maps a permission to a quoted label for the denial messages. Read and write storage share
     * one label, as do coarse and fine location, and unlisted permissions get an empty string.
     */
    private fun getPermissionLabel(permission: String) = when (permission) {
        "android.permission.READ_EXTERNAL_STORAGE" -> {
            "\"存储权限\""
        }
        "android.permission.WRITE_EXTERNAL_STORAGE" -> {
            "\"存储权限\""
        }
        "android.permission.ACCESS_COARSE_LOCATION" -> {
            "\"定位权限\""
        }
        "android.permission.ACCESS_FINE_LOCATION" -> {
            "\"定位权限\""
        }
        "android.permission.ACCESS_BACKGROUND_LOCATION" -> {
            "\"后台定位权限\""
        }
        "android.permission.CAMERA" -> {
            "\"相机权限\""
        }
        "android.permission.RECORD_AUDIO" -> {
            "\"麦克风权限\""
        }
        else -> ""
    }

    private fun requestWithRationale(
        onGranted: (() -> Unit)?,
        onDenied: (() -> Unit)?,
        messageAction: String,
        vararg permissions: String
    ) {
        PermissionUtils.permission(*permissions).rationale { activity, shouldRequest ->
            checkBackgroundLocation(permissions, activity, shouldRequest)
        }
            .callback(
                PermissionResultCallback(
                    permissions,
                    onGranted,
                    messageAction,
                    onDenied
                )
            ).request()
    }

    private fun checkBackgroundLocation(
        permissions: Array<out String>,
        activity: UtilsTransActivity,
        shouldRequest: PermissionUtils.OnRationaleListener.ShouldRequest
    ) {
        // The request is resumed with again(true) unless the requested names include
        // ACCESS_BACKGROUND_LOCATION, in which case this step does not resume it.
        if (!permissions.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
            shouldRequest.again(true)
        }
    }

    @JvmStatic
    fun requestCameraAndMic(
        onGranted: (() -> Unit)? = null,
        messageAction: String,
        onDenied: (() -> Unit)? = null
    ) {
        // The library expands group names such as CAMERA and MICROPHONE into individual manifest
        // permissions.
        requestWithRationale(
            onGranted,
            onDenied,
            messageAction,
            "CAMERA",
            "MICROPHONE"
        )
    }

    @JvmStatic
    fun requestCameraAndStorage(
        onGranted: (() -> Unit)? = null,
        messageAction: String,
        onDenied: (() -> Unit)? = null
    ) {
        requestWithRationale(
            onGranted,
            onDenied,
            messageAction,
            "CAMERA",
            "STORAGE"
        )
    }

    @JvmStatic
    fun requestCameraMicStorage(
        onGranted: (() -> Unit)? = null,
        messageAction: String,
        onDenied: (() -> Unit)? = null
    ) {
        requestWithRationale(
            onGranted,
            onDenied,
            messageAction,
            "CAMERA",
            "MICROPHONE", "STORAGE"
        )
    }

    /**
     * This is a Java-facing overload that passes null for onDenied.
     */
    @JvmStatic
    fun requestLocation(onGranted: (() -> Unit)?, messageAction: String) = requestLocation(onGranted, messageAction, null)

    fun requestLocation(
        onGranted: (() -> Unit)?,
        messageAction: String,
        onDenied: (() -> Unit)?
    ) {
        requestWithRationale(onGranted, onDenied, messageAction, "LOCATION")
    }

    @JvmStatic
    fun requestMicAndStorage(
        onGranted: (() -> Unit)?,
        messageAction: String,
        onDenied: (() -> Unit)?
    ) {
        requestWithRationale(
            onGranted,
            onDenied,
            messageAction,
            "MICROPHONE",
            "STORAGE"
        )
    }

    /** Storage access for picking from the gallery. */
    @JvmStatic
    fun requestPermission(onGranted: (() -> Unit)?, messageAction: String) = requestStorage(onGranted, messageAction)

    @JvmStatic
    fun requestStorage(
        onGranted: (() -> Unit)? = null,
        messageAction: String,
        onDenied: (() -> Unit)? = null
    ) {
        requestWithRationale(onGranted, onDenied, messageAction, "STORAGE")
    }

    /**
     * Pack permission callback.
     */
    class PermissionResultCallback(
        private val permissions: Array<out String>,
        private val onGranted: (() -> Unit)?,
        private val messageAction: String,
        private val onDenied: (() -> Unit)?
    ) : PermissionUtils.FullCallback {

        /**
         * onGranted fires when the granted count equals the total size of all requested groups
         * after expansion through PermissionConstants.getPermissions.
         */
        override fun onGranted(permissionsGranted: MutableList<String>) {
            LogUtils.i(permissionsGranted)
            // The requested groups are expanded again here so the granted count can be compared
            // with the full permission total.
            val permissionGroup = ArrayList<String>()
            for (permission in permissions) {
                permissionGroup.addAll(PermissionConstants.getPermissions(permission))
            }
            // A request led by LOCATION counts as granted once two permissions are granted. Any
            // other request needs every expanded permission granted. For example, if the groups
            // expand to three permissions and two are granted, neither branch matches and
            // onGranted is not called.
            if (permissions[0] == "LOCATION" && permissionsGranted.size == 2) {
                onGranted?.invoke()
            } else if (
                    permissionsGranted.size == permissionGroup.size
            ) {
                onGranted?.invoke()
            }
        }

        override fun onDenied(permissionsDeniedForever: MutableList<String>, permissionsDenied: MutableList<String>) {
            LogUtils.i(permissionsDeniedForever, permissionsDenied)
            // A lone background-location denial is ignored
            if (permissionsDeniedForever.size == 1 && permissionsDeniedForever.first() == Manifest.permission.ACCESS_BACKGROUND_LOCATION) {
                return
            }
            // The same rule covers ordinary denials, so a request whose only denial is background
            // location shows no dialog and reports no onDenied.
            if (permissionsDenied.size == 1 && permissionsDenied.first() == Manifest.permission.ACCESS_BACKGROUND_LOCATION) {
                return
            }
            // Permanent denials take priority: if any permission is denied forever, the user is
            // pointed to app settings instead of being asked again.
            if (permissionsDeniedForever.isNotEmpty()) {
                val message = StringBuilder()
                message.append("你已拒绝")
                for (permission in permissionsDeniedForever) {
                    val permissionTip: String = PermissionHelper.getPermissionLabel(permission)
                    // Skipping labels already in the message keeps shared labels from repeating.
                    // An empty label from an unlisted permission counts as contained, so nothing
                    // is appended for it.
                    if (!message.contains(permissionTip)) {
                        message.append(permissionTip)
                    }
                }
                message.append("，并设置了不再提示，请手机前往设置>应用>权限管理中打开允许")
                // Result 1 opens the app's system settings page without calling onDenied, and any
                // other result reports onDenied.
                DialogHelper.showPermissionDialog(message.toString()) { result ->
                    if (result == 1) {
                        PermissionUtils.launchAppDetailsSettings()
                    } else {
                        onDenied?.invoke()
                    }
                }
            } else if (permissionsDenied.isNotEmpty()) {
                val message = StringBuilder()
                // The caller's messageAction starts the question, followed by the distinct labels
                // of the denied permissions.
                message.append(messageAction)
                for (permission in permissionsDenied) {
                    val permissionTip: String =
                        PermissionHelper.getPermissionLabel(permission)
                    if (!message.contains(permissionTip)) {
                        message.append(permissionTip)
                    }
                }
                message.append("，是否允许？")
                // The lambda serves as ShouldRequest, and its Boolean says whether the user chose
                // to retry.
                DialogHelper.showRequestDialog(message.toString()) { result ->
                    retryRequest(onGranted, onDenied, messageAction, permissions, result)
                }
            } else {
                // If both lists are empty, a denial is still reported.
                onDenied?.invoke()
            }
        }

        /**
         * Agreeing re-runs the whole request with the original groups, message and callbacks, so
         * each further denial can raise the dialog again. Declining reports onDenied.
         */
        private fun retryRequest(
            onGranted: (() -> Unit)?,
            onDenied: (() -> Unit)?,
            messageAction: String,
            permissions: Array<out String>,
            result: Boolean
        ) {
            if (result) {
                PermissionHelper.requestWithRationale(onGranted, onDenied, messageAction, *permissions)
            } else {
                onDenied?.invoke()
            }
        }

    }

}
