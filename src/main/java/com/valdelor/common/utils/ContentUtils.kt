package com.valdelor.common.utils

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.widget.TextView
import app.ext.containsSensitive
import app.main.graphql.OthersDataQuery
import com.alibaba.android.arouter.launcher.ARouter
import com.luck.picture.lib.entity.LocalMedia
import com.tencent.mmkv.MMKV
import com.valdelor.apollo.type.Gender
import com.valdelor.apollo.type.MimeType
import com.valdelor.common.ui.activity.WebViewActivity
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Text, time, media and link helpers of the V2 screens. Server times are ISO-8601 in UTC, such as
 * 2021-05-01T08:30:00.000Z; shown times are local.
 */
object ContentUtils {

    private fun serverFormat() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    private fun format(pattern: String, millis: Long) = SimpleDateFormat(pattern, Locale.CHINA).format(millis)

    /** Milliseconds of a server time, or 0 when it is missing or unreadable. */
    fun parseTime(time: String?): Long {
        if (time.isNullOrEmpty()) return 0L
        return try {
            serverFormat().parse(time)?.time ?: 0L
        } catch (e: Exception) {
            try {
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply {
                    timeZone = TimeZone.getTimeZone("UTC")
                }.parse(time)?.time ?: 0L
            } catch (e: Exception) {
                0L
            }
        }
    }

    /** A server time as yyyy-MM-dd HH:mm, or "" when missing. */
    fun formatTime(time: String?): String {
        val millis = parseTime(time)
        return if (millis == 0L) "" else format("yyyy-MM-dd HH:mm", millis)
    }

    /** A server time as yyyy-MM-dd, or "" when missing. */
    fun formatDate(time: String?): String {
        val millis = parseTime(time)
        return if (millis == 0L) "" else format("yyyy-MM-dd", millis)
    }

    /** For example "05-01 20:00-22:00 (2.0小时)"; the end shows its date too when it falls on another day. */
    fun formatTimeRange(start: Long, end: Long, hours: Float): String {
        val endPattern = if (format("yyyy-MM-dd", start) == format("yyyy-MM-dd", end)) "HH:mm" else "MM-dd HH:mm"
        return "${format("MM-dd HH:mm", start)}-${format(endPattern, end)} (${hours}小时)"
    }

    fun formatDuration(start: Long, end: Long, hours: Float): String = formatTimeRange(start, end, hours)

    /** A user's short description as a list row shows it; "" without one. */
    fun formatInfo(info: String?): String = info ?: ""

    /** Age in whole years from a server birthday, such as "24岁"; "" without a birthday. */
    fun getAge(birthday: String?): String = app.ext.getAge(birthday)

    fun formatAge(birthday: String?): String = getAge(birthday)

    /** True when a server time (a VIP or other expiry) lies in the future. */
    fun isValid(expireAt: String?): Boolean = parseTime(expireAt) > System.currentTimeMillis()

    fun isVip(vipExpireAt: String?): Boolean = isValid(vipExpireAt)

    fun isNotEmpty(text: String?): Boolean = !text.isNullOrEmpty()

    /** True when the text holds a word of the app config's "sensitives" list. */
    fun containsSensitiveWord(text: String, appConfig: JSONObject? = null): Boolean {
        val config = appConfig ?: try {
            JSONObject(MMKV.defaultMMKV()?.decodeString("APPConfig") ?: "")
        } catch (e: Exception) {
            return false
        }
        return text.containsSensitive(config)
    }

    /** The storage type of a media mime type: any video is MP4, any image PNG, anything else null. */
    fun convertMimeType(mimeType: String?): MimeType? = app.ext.getMimeType(mimeType)

    fun mimeTypeToStorageType(mimeType: String?): MimeType? = convertMimeType(mimeType)

    fun getUploadType(mimeType: String?): MimeType? = convertMimeType(mimeType)

    /** The file path to upload for a picked media: the compressed, cropped or original copy. */
    fun getMediaPath(media: LocalMedia?): String = app.ext.getMediaPath(media)

    fun getRealPath(media: LocalMedia?): String = getMediaPath(media)

    fun getPath(media: LocalMedia?): String = getMediaPath(media)

    /** Shows age on the gender badge, selected for female. */
    fun setGenderAge(view: TextView, gender: Gender?, age: Int?) {
        view.text = age?.toString() ?: ""
        view.isSelected = gender == Gender.FEMALE
    }

    fun bindUserInfo(view: TextView, gender: Gender?, age: Int?) = setGenderAge(view, gender, age)

    /** For example "170cm | 50kg | 杭州", leaving out what is missing. */
    fun bindUserTags(view: TextView, height: Any?, weight: Any?, city: String?) {
        view.text = listOfNotNull(
            height?.let { "${it}cm" },
            weight?.let { "${it}kg" },
            city?.takeIf { it.isNotEmpty() }
        ).joinToString(" | ")
    }

    fun setLabels(view: TextView, height: Any?, weight: Any?, city: String?) = bindUserTags(view, height, weight, city)

    /** Opens a link: web pages in the web view, app links (their path is a route) on their screen. */
    fun openUri(context: Context, uri: Uri?) {
        if (uri == null) return
        when (uri.scheme) {
            "http", "https" -> WebViewActivity.start(context, uri.toString())
            else -> if (!uri.path.isNullOrEmpty()) ARouter.getInstance().build(uri).navigation(context)
        }
    }

    fun openUri(context: Context, uri: String?) {
        if (!uri.isNullOrEmpty()) openUri(context, Uri.parse(uri))
    }

    fun openLink(context: Context, link: String?) = openUri(context, link)

    fun handleUri(activity: Activity, data: String?) = openUri(activity, data)

    /** Height, weight and, when showCity, the city of a user's page, as in bindUserTags. */
    fun setUserLabels(view: TextView, user: OthersDataQuery.Profile, showCity: Boolean) =
        bindUserTags(view, user.height, user.weight, if (showCity) user.city else null)
}
