/*
 * Shared top-level helpers: string checks against bundled assets and against the config JSON
 * stored in MMKV under "APPConfig", age text from a birthday timestamp, media path resolution,
 * ViewPager2 and TabLayout wiring, lifecycle-bound delayed actions and confirm dialog overloads.
 * getAppConfig and containsSensitive both read the same "APPConfig" string from MMKV. getMediaPath
 * picks a path from a LocalMedia. When no file exists at that path, it falls back to UriUtils and
 * then to the private uriToFile reflection helper. The two shorter showConfirmDialog overloads
 * delegate to the full-parameter version, which builds, shows and returns the dialog.
 */
package app.ext

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.net.Uri
import android.view.Gravity
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.JsonUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.UriUtils
import com.blankj.utilcode.util.Utils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.valdelor.apollo.type.MimeType
import com.valdelor.common.meett.dialog.ToastDialog
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.mmkv.MMKV
import java.io.File
import java.util.Calendar
import kotlinx.coroutines.delay
import org.json.JSONObject

/**
 * The receiver is the file name and path is the asset directory. The result is true only when a
 * directory entry equals the trimmed receiver, e.g. " a.png".assetExists("img") matches
 * assets/img/a.png. A null listing or any exception from the asset manager gives false.
 */
fun String.assetExists(path: String): Boolean {
    try {
        val list = Utils.getApp().assets.list(path)
        list?.forEach { name ->
            if (name == this.trim()) {
                return true
            }
        }
    } catch (_: Exception) {
    }
    return false
}

/**
 * Substring check that returns true as soon as the receiver contains any entry of the "sensitives"
 * array in the config JSON. By default that JSON is parsed from the MMKV string under "APPConfig".
 * A missing array gives false.
 */
fun String.containsSensitive(
    jsonObject: JSONObject = JSONObject(MMKV.defaultMMKV()?.decodeString("APPConfig") ?: "")
): Boolean {
    val sensitives = JsonUtils.getJSONArray(jsonObject, "sensitives", null)
    if (sensitives == null) return false
    val numCount = sensitives.length()
    if (numCount > 0) {
        var index = 0
        // The entry is read before the index is tested, so the numCount > 0 guard above is what
        // keeps an empty array from being read at index 0.
        while (true) {
            val sensitive = sensitives.getString(index++)
            if (this.contains(sensitive)) {
                return true
            }
            if (index >= numCount) {
                break
            }
        }
    }
    return false
}

/**
 * Wraps the text in a font tag with a fixed color and then in literal double quotes, so abc
 * becomes "<font color=...>abc</font>" with the quotes included.
 */
val String.wrapFontColor: String
    get() {
        val colorStr = "<font color=\"#5B6B92\">"
        return "\"${colorStr}${this}</font>\""
    }

/**
 * Returns an empty string for a null birthday. The input is an ISO timestamp with milliseconds
 * ending in Z, and the Z is rewritten to " UTC" so the pattern's zone field can parse it.
 */
fun getAge(birthdayData: String?): String {
    birthdayData?.let {
        var birthdayStr = it.replace("Z", " UTC")
        val simpleDateFormat = TimeUtils.getSafeDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z")
        val birthdayMillis = TimeUtils.string2Millis(birthdayStr, simpleDateFormat)
        val calendar = Calendar.getInstance()
        // The server time is in seconds, hence times(1000). The gap between now and the birthday
        // is read as an instant after the epoch, so its calendar year minus 1970 is the age in
        // whole years. For example, a gap of 25 years and 3 months lands in 1995 and gives 25岁.
        calendar.timeInMillis = V2TIMManager.getInstance().serverTime.times(1000) - birthdayMillis
        val ageDateYear = calendar[Calendar.YEAR]
        var ageString = "18岁"
        // A year of 1970 or earlier falls back to the 18岁 default. This covers an age under one
        // year and a birthday in the future.
        if (ageDateYear > 1970) {
            ageString = "${ageDateYear - 1970}岁"
        }
        return ageString
    }
    return ""
}

/**
 * Parses the "APPConfig" string from the given MMKV, or from the default instance when null.
 * Returns null when no instance is available, when the string is null or empty, or when parsing
 * throws.
 */
fun getAppConfig(mmkv: MMKV?): JSONObject? {
    var appConfig: JSONObject? = null
    try {
        val kv = mmkv ?: MMKV.defaultMMKV() ?: return null
        val config = kv.decodeString("APPConfig")
        if (config.isNullOrEmpty()) return null
        appConfig = JSONObject(config)
    } catch (_: Exception) {
    }
    return appConfig
}

// Resolves a content uri through the internal path strategy of a matching FileProvider
@SuppressLint("QueryPermissionsNeeded")
private fun uriToFile(uri: Uri?, context: Context?): File? {
    try {
        // Scans the providers of every installed package for one whose authority equals the uri's
        // and whose class name is FileProvider, ignoring case. The first match that yields a File
        // is returned.
        val packages = context?.packageManager?.getInstalledPackages(PackageManager.GET_PROVIDERS)
        if (packages != null) {
            val fileProviderClassName = FileProvider::class.java.name
            for (pack in packages) {
                val providers = pack.providers
                if (providers != null) {
                    for (info in providers) {
                        if (uri?.authority.equals(info.authority)) {
                            if (info.name.equals(fileProviderClassName, ignoreCase = true)) {
                                try {
                                    // getPathStrategy is found by reflection and invoked
                                    // statically with the context and authority. Its PathStrategy
                                    // then maps the uri back to a File through getFileForUri. A
                                    // failure here is printed and the scan moves on to the next
                                    // provider.
                                    val getPathStrategy =
                                        FileProvider::class.java.getDeclaredMethod(
                                            "getPathStrategy",
                                            Context::class.java,
                                            String::class.java
                                        )
                                    getPathStrategy.isAccessible = true
                                    val pathStrategy =
                                        getPathStrategy.invoke(null, context, uri?.authority)
                                    if (pathStrategy != null) {
                                        val pathStrategyClass =
                                            Class.forName(FileProvider::class.java.name + "\$PathStrategy")
                                        val getFileForUri =
                                            pathStrategyClass.getDeclaredMethod(
                                                "getFileForUri",
                                                Uri::class.java
                                            )
                                        getFileForUri.isAccessible = true
                                        val result = getFileForUri.invoke(pathStrategy, uri)
                                        if (result is File) {
                                            return result
                                        }
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    }
                }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    // Null covers a null context, no matching provider and reflection failures.
    return null
}

/**
 * For video, realPath is used first. For other media, the compressed, cut or original path is used
 * when its flag is set, otherwise the Android Q copy path; each falls back to path and then
 * realPath. A null media gives an empty path.
 */
fun getMediaPath(media: LocalMedia?): String {
    val path: String
    if (media == null) path =
        "" else if (PictureMimeType.isHasVideo(media.mimeType)) path =
        media.realPath ?: media.path else {
        path = if (media.isCompressed) {
            media.compressPath ?: media.path ?: media.realPath
        } else if (media.isCut) {
            media.cutPath ?: media.path ?: media.realPath
        } else if (media.isOriginal) {
            media.originalPath ?: media.path ?: media.realPath
        } else if (media.androidQToPath.isNullOrEmpty()) {
            if (media.path.isNullOrEmpty()) media.realPath else media.path ?: media.realPath
        } else media.androidQToPath ?: media.path ?: media.realPath
    }
    val file = File(path)
    // When nothing exists at the path, it is treated as a uri string. UriUtils.uri2File is tried
    // first, then the FileProvider reflection in uriToFile. If both fail, the result is an empty
    // string rather than the unresolved path.
    if (!file.exists()) {
        val parseUri = Uri.parse(path)
        val fileFromUri = UriUtils.uri2File(parseUri)
        var filePath = ""
        if (fileFromUri != null) {
            filePath = fileFromUri.absolutePath
        } else {
            val uriFile = uriToFile(parseUri, Utils.getApp())
            if (uriFile != null) {
                filePath = uriFile.absolutePath
            }
        }
        return filePath
    }
    return path
}

/**
 * The adapter is hosted by this fragment and reports the fixed count given here. It calls factory
 * with a position each time ViewPager2 needs a new page.
 */
fun Fragment.createFragmentAdapter(count: Int, factory: (Int) -> Fragment): FragmentStateAdapter {
    return object : FragmentStateAdapter(this) {
        override fun getItemCount() = count
        override fun createFragment(position: Int): Fragment = factory(position)
    }
}

/**
 * The distinct JVM name is needed because this wrapper has the same JVM signature as the extension
 * above, which compiles to a static method that takes the fragment first.
 */
@JvmName("createFragmentAdapterOf")
fun createFragmentAdapter(fragment: Fragment, count: Int, factory: (Int) -> Fragment): FragmentStateAdapter =
    fragment.createFragmentAdapter(count, factory)

/**
 * Same adapter as createFragmentAdapter, but hosted by the activity, so pages use the activity's
 * fragment manager and lifecycle.
 */
fun FragmentActivity.createActivityAdapter(count: Int, factory: (Int) -> Fragment): FragmentStateAdapter {
    return object : FragmentStateAdapter(this) {
        override fun getItemCount() = count
        override fun createFragment(position: Int): Fragment = factory(position)
    }
}

/**
 * Runs action on lifecycleScope after delayMillis. launchWhenStarted suspends the coroutine
 * whenever the fragment drops below STARTED. The scope cancels it once the fragment's lifecycle is
 * destroyed, so action never runs after that point.
 */
fun Fragment.postDelayedInFragment(delayMillis: Long, action: () -> Unit) {
    this.lifecycleScope.launchWhenStarted {
        delay(delayMillis)
        action()
    }
}

/**
 * Activity counterpart of postDelayedInFragment, bound to the activity's lifecycle.
 */
fun FragmentActivity.postDelayedInActivity(delayMillis: Long, action: () -> Unit) {
    this.lifecycleScope.launchWhenStarted {
        delay(delayMillis)
        action()
    }
}

/**
 * Does nothing when the tab layout or the pager is null. After attach, the mediator creates one
 * tab per adapter page and names it from tabTitles by position, so the array needs an entry for
 * every page. A null array leaves the tabs without text.
 */
fun TabLayout?.setupTabLayout(viewPager2: ViewPager2?, tabTitles: Array<String>?) {
    this?.let { tabLayout ->
        viewPager2?.let { vp ->
            TabLayoutMediator(tabLayout, vp) { tab, position ->
                tab.setTabTitle(position, tabTitles)
            }.attach()
        }
    }
}

private fun TabLayout.Tab.setTabTitle(position: Int, tabTitles: Array<String>?) {
    text = tabTitles?.get(position)
}

/**
 * Builds the dialog with every option, then sets the dismiss listener and the cancelable flag
 * again on the built instance. It then shows the dialog through this fragment manager and returns
 * it to the caller.
 */
fun FragmentManager.showConfirmDialog(
    title: String,
    message: String,
    sureText: String = "确定",
    cancelText: String = "",
    cancelable: Boolean = false,
    gravity: Int = Gravity.CENTER,
    checkText: String = "",
    onResult:((Int) -> Unit)? = null,
    onDismiss: DialogInterface.OnDismissListener? = null
): ToastDialog {
    val dialog = ToastDialog.Builder()
        .setTitle(title)
        .setMessage(message)
        .setGravity(gravity)
        .setSureText(sureText)
        .setCancelText(cancelText)
        .setCancelable(cancelable)
        .setCheckText(checkText)
        .setListener(onResult)
        .build()
    // The dismiss listener is attached before showDialog, so it is in place when the dialog
    // appears.
    dialog.onDismissListener(onDismiss).cancelable(cancelable)
    dialog.showDialog(this)
    return dialog
}

/**
 * The confirm dialog as the order screens call it: a null cancel text leaves only the sure button.
 */
@JvmName("showConfirmDialogOptionalCancel")
fun FragmentManager.showConfirmDialog(
    title: String,
    message: String,
    sureText: String,
    cancelText: String?,
    listener: ((Int) -> Unit)? = null
): ToastDialog = showConfirmDialog(title, message, sureText, cancelText ?: "", onResult = listener)

/**
 * This overload gets its own JVM name so it does not clash with the optional-cancel overload,
 * whose parameter types erase to the same JVM signature.
 */
@JvmName("showConfirmDialogWithContent")
fun FragmentManager.showConfirmDialog(
    title: String,
    content: String,
    sure: String,
    cancel: String,
    onClick: (Int) -> Unit
): ToastDialog = showConfirmDialog(title, content, sureText = sure, cancelText = cancel, onResult = onClick)

/**
 * Only the top-level type is checked: any video subtype maps to MP4 and any image subtype to PNG,
 * so image/jpeg gives PNG. Null or any other type gives null.
 */
fun getMimeType(mimeType: String?): MimeType? {
    var type: MimeType? = null
    if (mimeType?.startsWith("video") == true) {
        type = MimeType.MIME_TYPE_MP4
    } else if (mimeType?.startsWith("image") == true) {
        type = MimeType.MIME_TYPE_PNG
    }
    return type
}
