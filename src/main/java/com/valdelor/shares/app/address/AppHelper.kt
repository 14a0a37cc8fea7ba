/*
 * Provides shared static helpers for three jobs: turning profile values into icon-and-text tag
 * spans on a TextView, routing in-app links to screens or dialogs, and formatting timestamps as
 * labels. Tag binding builds one SpanUtils chain per call and applies it with create(). Link
 * handling reads the "type" query parameter and either navigates through NavHandler or shows a
 * dialog on the FragmentManager. The time helpers parse server strings through getFixTimeMillis
 * and measure against AppConfigViewModel.serverTime rather than the device clock, so that value
 * must be set first for the relative labels to be meaningful.
 */
package com.valdelor.shares.app.address

import android.net.Uri
import android.view.Gravity
import android.widget.TextView
import androidx.core.net.toUri
import androidx.fragment.app.FragmentManager
import app.ui.nav.NavHandler
import app.ext.getAge
import app.ext.getAppConfig
import app.ext.showConfirmDialog
import app.graphql.fragments.UserItem
import com.blankj.utilcode.util.JsonUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.Utils
import com.valdelor.apollo.type.Gender
import com.valdelor.common.meett.exoplayer.ExoPlayerDialogFragment
import com.valdelor.shares.R
import com.valdelor.shares.app.presentation.MainFragmentDirections
import com.valdelor.shares.app.presentation.redbag.RedBagDialogFragment
import com.valdelor.shares.app.presentation.viewmodel.AppConfigViewModel
import com.valdelor.shares.message.data.ChatInfo
import com.valdelor.shares.profile.presentation.account.recharge.RechargeDialog
import com.tencent.mmkv.MMKV
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern
import org.json.JSONObject

object AppHelper {
    /**
     * Writes height, width, rating and optional location tags into textView as one span. Height
     * shows only above 100 and width only above 20, so a null or small value hides that tag. A
     * rating above 0.6 shows its percent, for example 0.87 gives 87%. A rating from 0 to 0.6
     * inclusive shows a fixed 90%, and a negative rating shows no rating tag.
     */
    @JvmStatic
    fun bindProfileTags(textView: TextView?, item: UserItem?, locationEnabled: Boolean) {
        if (textView == null) return
        if (item == null) return
        val hasHeight = (item.height ?: 0) > 100
        val hasWidth = (item.width ?: 0) > 20
        val center = SpanUtils.ALIGN_CENTER
        val builder = SpanUtils.with(textView).append("  ")
        if (hasHeight) {
            builder.appendImage(R.drawable.ic_tags_height, center).append(" ${item.height}CM      ")
        }
        if (hasWidth) {
            builder.appendImage(R.drawable.ic_tags_width, center).append(" ${item.width}KG      ")
        }
        if (item.positiveRating > 0.6) {
            builder.appendImage(R.drawable.ic_tags_card, center).append(" ${(item.positiveRating * 100).toInt()}%      ")
        } else if (item.positiveRating >= 0) {
            builder.appendImage(R.drawable.ic_tags_card, center).append(" 90%      ")
        }

        // With location disabled, create() applies the tags built so far and the method stops
        // before any location work.
        if (!locationEnabled) {
            builder.create()
            return
        }

        val point = item.point
        // Only the latitude string decides whether a distance is computed. The longitude is parsed
        // alongside it without its own check.
        val distanceStr =
            if (point != null && !point.latitude.isNullOrEmpty()) AddressLookup.formatDistance(
                point.latitude.toDouble(),
                point.longitude.toDouble()
            ) else "未知距离"
        // When address is present, the location tag uses it and create() applies the span here, so
        // sp is null only when address is null.
        val sp = if (item.address != null) {
            builder.appendImage(R.drawable.ic_tags_location, center).append(" ${item.address} $distanceStr ").create()
        } else null
        if (sp == null) {
            // Fall back to the city name resolved from the address code
            val addressCode = item.addressCode
            // Without an addressCode either, the span is applied with no location tag.
            if (addressCode != null)
                builder.appendImage(R.drawable.ic_tags_location, center)
                    .append(" ${AddressLookup.getCityNameByAdcode(textView.context, addressCode)} $distanceStr ").create()
            else builder.create()
        }
    }


    /**
     * Uses the same height, width and rating thresholds as bindProfileTags but takes raw values. A
     * null rating is treated as 0.0 and so shows the fixed 90%. No location tag is ever added, and
     * the trailing padding after the rating is shorter.
     */
    @JvmStatic
    fun bindValueTags(
        view: TextView?, height: Int?, width: Int?,
        positiveRating: Double?
    ) {
        if (view == null) return
        val hasHeight = (height ?: 0) > 100
        val hasWidth = (width ?: 0) > 20
        val center = SpanUtils.ALIGN_CENTER
        val builder = SpanUtils.with(view).append("  ")
        if (hasHeight) {
            builder.appendImage(R.drawable.ic_tags_height, center).append(" ${height}CM      ")
        }
        if (hasWidth) {
            builder.appendImage(R.drawable.ic_tags_width, center).append(" ${width}KG      ")
        }
        val positiveRatingValue = positiveRating ?: 0.0
        if (positiveRatingValue > 0.6) {
            builder.appendImage(R.drawable.ic_tags_card, center).append(" ${(positiveRatingValue * 100).toInt()}%  ")
        } else if (positiveRatingValue >= 0) {
            builder.appendImage(R.drawable.ic_tags_card, center).append(" 90%  ")
        }
        builder.create()
    }

    /**
     * Lists the asset directory at path and checks for an entry exactly equal to the trimmed
     * fileName, with case counting. A null listing or any exception thrown while listing gives
     * false.
     */
    @JvmStatic
    fun assetExists(path: String, fileName: String): Boolean {
        return try {
            val list = Utils.getApp().assets.list(path)
            list?.any { name -> name == fileName.trim() } == true
        } catch (e: Exception) {
            false
        }
    }

    /** Dispatches an in-app link by its "type" query parameter; unknown types are ignored. */
    @JvmStatic
    fun handleDeepLink(fragmentManager: FragmentManager, navManager: NavHandler, uri: Uri?): Boolean {
        // Returns false only for a null uri, a 1044 link without a "link" parameter, or an
        // exception. Every other case returns true, including unknown types and ID-based types
        // whose ID is missing.
        if (uri == null) return false
        return try {
            // Types are compared as strings, so "1002" matches but "01002" falls to the else
            // branch.
            when (uri.getQueryParameter("type")) {
                "1002" -> {
                    navManager.navigate(MainFragmentDirections.openByCode(0))
                    true
                }

                "1003" -> {
                    navManager.navigate(MainFragmentDirections.openCart())
                    true
                }

                "1004" -> {
                    navManager.navigate(MainFragmentDirections.openSettings())
                    true
                }

                "1007" -> {
                    // The first non-null of "ID", "userId" and "id" wins. If all three are
                    // missing, nothing is opened, but the link still counts as handled.
                    val userId = uri.getQueryParameter("ID")
                        ?: uri.getQueryParameter("userId")
                        ?: uri.getQueryParameter("id")
                    if (userId != null) {
                        navManager.navigate(MainFragmentDirections.openUserProfile(userId))
                    }
                    true
                }

                "1008" -> {
                    // Unlike 1007, this type has no "userId" fallback; only "ID" then "id" are
                    // read.
                    val uniqueId = uri.getQueryParameter("ID")
                        ?: uri.getQueryParameter("id")
                    if (uniqueId != null) {
                        navManager.navigate(MainFragmentDirections.openUserDetail(uniqueId))
                    }
                    true
                }

                "1009" -> {
                    // Reads the ID the same way as 1008 and opens the same user-profile
                    // destination as 1007.
                    val bonusId = uri.getQueryParameter("ID")
                        ?: uri.getQueryParameter("id")
                    if (bonusId != null) {
                        navManager.navigate(MainFragmentDirections.openUserProfile(bonusId))
                    }
                    true
                }

                "1011" -> {
                    navManager.navigate(MainFragmentDirections.openHome())
                    true
                }

                "1013" -> {
                    navManager.navigate(MainFragmentDirections.openLogin())
                    true
                }

                "1014" -> {
                    navManager.navigate(MainFragmentDirections.openPaymentList())
                    true
                }

                "1015" -> {
                    navManager.navigate(MainFragmentDirections.openRedeem(1))
                    true
                }

                "1017" -> {
                    navManager.navigate(MainFragmentDirections.openOrderDetail(0))
                    true
                }

                "1018" -> {
                    navManager.navigate(MainFragmentDirections.openAccount())
                    true
                }

                "1019" -> {
                    navManager.navigate(MainFragmentDirections.openMyOrders())
                    true
                }

                "1020" -> {
                    navManager.navigate(
                        MainFragmentDirections.openChatRoom(
                            ChatInfo().also {
                                it.type = 1
                                it.id = "custom:customer-service"
                                it.avatar = AppConfigViewModel.sysConfig
                                    ?.system_common?.notificationAccounts?.customer?.faceUrl
                                it.name = "客服"
                            }
                        )
                    )
                    true
                }

                "1021" -> {
                    navManager.navigate(MainFragmentDirections.openEdit())
                    true
                }

                "1023" -> {
                    navManager.navigate(MainFragmentDirections.openRewards())
                    true
                }

                "1024" -> {
                    RechargeDialog().showDialog(fragmentManager)
                    true
                }

                "1025" -> {
                    navManager.navigate(MainFragmentDirections.openOrder(2))
                    true
                }

                "1026" -> {
                    navManager.navigate(MainFragmentDirections.openPrivacy())
                    true
                }

                "1028" -> {
                    val redPacketId = uri.getQueryParameter("ID")
                        ?: uri.getQueryParameter("id")
                    if (redPacketId != null) {
                        RedBagDialogFragment.newInstance(redPacketId).showDialog(fragmentManager)
                    }
                    true
                }

                "1029" -> {
                    // Each chat type builds a fresh ChatInfo with type 1 and a fixed conversation
                    // id, so the chat room opens without a lookup.
                    navManager.navigate(
                        MainFragmentDirections.openChatRoom(
                            ChatInfo().also {
                                it.type = 1
                                it.id = "system:star"
                                it.name = "点赞通知"
                            }
                        )
                    )
                    true
                }

                "1030" -> {
                    navManager.navigate(
                        MainFragmentDirections.openChatRoom(
                            ChatInfo().also {
                                it.type = 1
                                it.id = "system:order"
                                it.name = "订单消息"
                            }
                        )
                    )
                    true
                }

                "1031" -> {
                    // Builds the same ChatInfo as type 1030, so both types open the same
                    // conversation.
                    navManager.navigate(
                        MainFragmentDirections.openChatRoom(
                            ChatInfo().also {
                                it.type = 1
                                it.id = "system:order"
                                it.name = "订单消息"
                            }
                        )
                    )
                    true
                }

                "1034" -> {
                    navManager.navigate(MainFragmentDirections.openBalance())
                    true
                }

                "1035" -> {
                    navManager.navigate(MainFragmentDirections.openPayment())
                    true
                }

                "1036" -> {
                    // "link" is preferred over "url". When both are missing, an empty string is
                    // passed, and title may be null.
                    val url = uri.getQueryParameter("link")
                        ?: uri.getQueryParameter("url")
                    val title = uri.getQueryParameter("title")
                    navManager.navigate(
                        MainFragmentDirections.openWebPage(
                            url ?: "",
                            title
                        )
                    )
                    true
                }

                "1037" -> {
                    // The tips text is read from the app config stored in MMKV, under the key
                    // "TaTaTips".
                    val config = MMKV.defaultMMKV()?.let { getAppConfig(it) }
                    val tips = JsonUtils.getString(config, "TaTaTips")
                    fragmentManager.showConfirmDialog("提示", tips, "知道了", gravity = Gravity.START)
                    true
                }

                "1038" -> {
                    val msg = uri.getQueryParameter("message")
                    fragmentManager.showConfirmDialog(
                        "提示",
                        msg ?: "",
                        "知道了",
                        gravity = Gravity.START
                    )
                    true
                }

                "1042" -> {
                    navManager.navigate(MainFragmentDirections.openCheckout())
                    true
                }

                "1043" -> {
                    navManager.navigate(MainFragmentDirections.openWallet())
                    true
                }

                "1044" -> {
                    // This return exits handleDeepLink itself, not just the when branch, so a
                    // missing link yields false.
                    val link = uri.getQueryParameter("link") ?: return false
                    ExoPlayerDialogFragment.newInstance(link).showDialog(fragmentManager)
                    true
                }

                "1027", "1050" -> {
                    // Types 1027 and 1050 share one branch and read the ID with the "ID" then "id"
                    // order.
                    val id = uri.getQueryParameter("ID")
                        ?: uri.getQueryParameter("id")
                    if (id != null) {
                        navManager.navigate(MainFragmentDirections.openOrderTracking(id))
                    }
                    true
                }

                else -> true
            }
        } catch (e: Exception) {
            // Any exception from navigation or dialog display is swallowed and reported as not
            // handled.
            false
        }
    }

    /**
     * Converts the string with toUri and delegates to handleDeepLink. A null or empty string
     * returns false before parsing, and parse errors are also caught as false.
     */
    @JvmStatic
    fun handleDeepLinkString(
        fragmentManager: FragmentManager,
        navManager: NavHandler,
        url: String?
    ): Boolean {
        return try {
            if (url.isNullOrEmpty()) return false
            val uri = url.toUri()
            handleDeepLink(fragmentManager, navManager, uri)
        } catch (e: Exception) {
            false
        }
    }

    @JvmStatic
    fun getTypeParam(uri: Uri?): String? {
        if (uri == null) return null
        return uri.getQueryParameter("type")
    }

    /**
     * Unlike handleDeepLinkString, this has no try, so a parse exception from toUri reaches the
     * caller.
     */
    @JvmStatic
    fun getTypeParamFromString(url: String?): String? {
        if (url.isNullOrEmpty()) return null
        val uri = url.toUri()
        return getTypeParam(uri)
    }
    /**
     * Day boundaries come from getWeeOfToday, so "today" means the server's current day. Each
     * window is [start, start + 86,400,000 ms). For example, a millis 10 hours after today's start
     * yields the today label plus "10:00". Times outside the four windows get the full yyyy/MM/dd
     * HH:mm form.
     */
    @JvmStatic
    fun formatChatTimestamp(millis: Long): String {
        val todayStart = getWeeOfToday(0)
        val tomorrowStart = getWeeOfToday(1)
        val dayAfterStart = getWeeOfToday(2)
        val yesterdayStart = getWeeOfToday(-1)
        val date = Date(millis)
        val timeFormatter = SimpleDateFormat("HH:mm", Locale.CHINA)
        // The windows do not overlap, so the order of these checks does not change the result.
        return if (millis >= todayStart && millis < todayStart + 24 * 60 * 60 * 1000) {
            String.format("%s %s", "今天", timeFormatter.format(date))
        } else if (millis >= tomorrowStart && millis < tomorrowStart + 24 * 60 * 60 * 1000) {
            String.format("%s %s", "明天", timeFormatter.format(date))
        } else if (millis >= dayAfterStart && millis < dayAfterStart + 24 * 60 * 60 * 1000) {
            String.format("%s %s", "后天", timeFormatter.format(date))
        } else if (millis >= yesterdayStart && millis < yesterdayStart + 24 * 60 * 60 * 1000) {
            String.format("%s %s", "昨天", timeFormatter.format(date))
        } else {
            SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINA).format(date)
        }
    }

    /**
     * Relies on formatChatTimestamp always returning two parts split by one space: a day label or
     * date, then HH:mm. When the first parts match, the end is shown as time only. Otherwise both
     * ends are shown with their spaces removed. The duration is minutes divided by 60 as a float,
     * so 90 gives "1.5" and 60 gives "1.0".
     */
    @JvmStatic
    fun formatTimeRangeMinutes(
        startTime: Long,
        endTime: Long,
        totalMinutes: Int
    ): String {
        val startDate = formatChatTimestamp(startTime)
        val endDate = formatChatTimestamp(endTime)
        // Index 1 always exists because every branch of formatChatTimestamp contains a space.
        val endTimeFormatted = endDate.split(" ")[1]
        return if (startDate.split(" ")[0] == endDate.split(" ")[0]) {
            String.format(
                "%s—%s, %s",
                startDate,
                endTimeFormatted,
                (totalMinutes.toFloat() / 60).toString() + "小时"
            )
        } else {
            String.format(
                "%s—%s, %s",
                startDate.replace(" ", "").trim(),
                endDate.replace(" ", "").trim(),
                (totalMinutes.toFloat() / 60).toString() + "小时"
            )
        }
    }

    /**
     * A null value returns timestamp, which defaults to the current server time. Otherwise every
     * "Z" is replaced by " UTC" so that the zone field of the pattern can be read. The pattern
     * expects exactly three fractional digits, as in ".123Z".
     */
    @JvmStatic
    fun getFixTimeMillis(value: String?, timestamp: Long = AppConfigViewModel.serverTime) =
        if (value == null) timestamp
        else TimeUtils.string2Millis(
            value.replace("Z", " UTC"),
            TimeUtils.getSafeDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z")
        )

    /**
     * Positive for server-side times in the future and negative for the past. A null item gives 0
     * because it falls back to serverTime. Integer division truncates, so 1,500 ms gives 1.
     */
    @JvmStatic
    fun getOffsetSeconds(item: String?) = (getFixTimeMillis(item) - AppConfigViewModel.serverTime) / 1000

    /**
     * %tF prints yyyy-MM-dd in the device's default time zone. A null item gives an empty string.
     */
    @JvmStatic
    fun formatDate(item: String?) = if (item == null) "" else String.format("%tF", getFixTimeMillis(item))

    /**
     * Formats the parsed instant in the device's default time zone with the CHINA locale.
     */
    @JvmStatic
    fun formatDateMinute(time: String?) = if (time == null) "" else SimpleDateFormat(
        "yyyy-MM-dd HH:mm",
        Locale.CHINA
    ).format(getFixTimeMillis(time))

    /**
     * Same as formatDateMinute, with seconds added.
     */
    @JvmStatic
    fun formatDateTime(time: String?) = if (time == null) "" else SimpleDateFormat(
        "yyyy-MM-dd HH:mm:ss",
        Locale.CHINA
    ).format(getFixTimeMillis(time))

    /**
     * Buckets the distance from server time. Under one minute gives a fixed one-minute label,
     * minutes up to an hour, and hours up to a day. From 24 to 48 hours gives the yesterday label
     * whatever the calendar day, then whole days below 9 days, then the plain date. For example, a
     * 90-minute diff gives 5,400,000 / 3,600,000 = 1 hour. A future time has a negative diff and
     * falls into the first bucket.
     */
    @JvmStatic
    fun formatTimeAgo(item: String?): String {
        if (item == null) return ""
        val itemTime = getFixTimeMillis(item)
        val serverTime = AppConfigViewModel.serverTime
        val diff = serverTime - itemTime
        return when {
            diff < 60 * 1000 -> String.format(Locale.getDefault(), "1分钟前", diff / 1000)
            diff < 60 * 60 * 1000 -> String.format(Locale.getDefault(), "%d分钟前", diff / (60 * 1000))
            diff < 24 * 60 * 60 * 1000 -> String.format(Locale.getDefault(), "%d小时前", diff / (60 * 60 * 1000))
            diff < 2 * 24 * 60 * 60 * 1000 -> "昨天"
            diff < 9 * 24 * 60 * 60 * 1000 -> String.format(Locale.getDefault(), "%d天前", diff / (24 * 60 * 60 * 1000))
            else -> String.format("%tF", itemTime)
        }
    }

    /**
     * Follows the same server-day windows and output forms as formatChatTimestamp.
     */
    @JvmStatic
    fun formatMessageTimestamp(millis: Long): String {
        val todayStart = getWeeOfToday(0)
        val tomorrowStart = getWeeOfToday(1)
        val dayAfterStart = getWeeOfToday(2)
        val yesterdayStart = getWeeOfToday(-1)
        val date = Date(millis)
        val timeFormatter = SimpleDateFormat("HH:mm", Locale.CHINA)
        return if (millis >= todayStart && millis < todayStart + 24 * 60 * 60 * 1000) {
            String.format("%s %s", "今天", timeFormatter.format(date))
        } else if (millis >= tomorrowStart && millis < tomorrowStart + 24 * 60 * 60 * 1000) {
            String.format("%s %s", "明天", timeFormatter.format(date))
        } else if (millis >= dayAfterStart && millis < dayAfterStart + 24 * 60 * 60 * 1000) {
            String.format("%s %s", "后天", timeFormatter.format(date))
        } else if (millis >= yesterdayStart && millis < yesterdayStart + 24 * 60 * 60 * 1000) {
            String.format("%s %s", "昨天", timeFormatter.format(date))
        } else {
            SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINA).format(date)
        }
    }

    /**
     * Unlike formatTimeRangeMinutes, the different-day case keeps the spaces in both ends.
     * totalHours is truncated, so 2.9 shows as 2.
     */
    @JvmStatic
    fun formatTimeRangeHours(
        startTime: Long,
        endTime: Long,
        totalHours: Float
    ): String {
        val startDate = formatMessageTimestamp(startTime)
        val endDate = formatMessageTimestamp(endTime)
        val endTimeFormatted = endDate.split(" ")[1]
        return if (startDate.split(" ")[0] == endDate.split(" ")[0])
            String.format("%s—%s, %s", startDate, endTimeFormatted, "${totalHours.toInt()}小时")
        else String.format("%s—%s, %s", startDate, endDate, "${totalHours.toInt()}小时")
    }

    /** Start of the day shifted by [daysOffset] days, based on the server time. */
    @JvmStatic
    private fun getWeeOfToday(daysOffset: Int?): Long = Calendar.getInstance().also {
        it.timeInMillis = AppConfigViewModel.serverTime
        it.set(
            Calendar.DAY_OF_MONTH,
            it.get(Calendar.DAY_OF_MONTH) + (daysOffset ?: 0)
        )
        it.set(Calendar.HOUR_OF_DAY, 0)
        it.set(Calendar.SECOND, 0)
        it.set(Calendar.MINUTE, 0)
        it.set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    /**
     * A null string is never in the future. A parsed time equal to server time also gives false.
     */
    @JvmStatic
    fun isFuture(serverTime: String?) =
        serverTime != null && getFixTimeMillis(serverTime) > AppConfigViewModel.serverTime

    /**
     * The text is cleared for a null birthday; otherwise it is getAge of the birthday's string
     * form. The selected state is true only for FEMALE and false for null or any other gender.
     */
    @JvmStatic
    fun bindGender(view: TextView?, birthday: Any?, gender: Gender?) {
        view?.text = if (birthday == null) null else getAge(birthday.toString())
        view?.isSelected = gender == Gender.FEMALE
    }

    /** Replaces each ${key} in [template] with the matching value from the JSON object [jsonData]. */
    @JvmStatic
    fun fillTemplate(template: String?, jsonData: String?): String {
        // A null template gives an empty string. A null jsonData returns the template unchanged
        // with its placeholders intact.
        if (template == null) return ""
        if (jsonData == null) return template
        return try {
            val jsonObj = JSONObject(jsonData)
            // Captures everything up to the first closing brace, so "${}" yields an empty key.
            val pattern = Pattern.compile("\\$\\{([^}]*)\\}")
            val matcher = pattern.matcher(template)
            val sb = StringBuffer(template.length)
            while (matcher.find()) {
                val key = matcher.group(1)
                // Missing keys become empty strings. For example, "Hi ${name}" with {"name":"Li"}
                // gives "Hi Li", and with {} gives "Hi ".
                val replacement = if (key != null && jsonObj.has(key)) jsonObj.getString(key) else ""
                // appendReplacement treats backslash and dollar specially, so each backslash is
                // doubled and each dollar escaped. That way a value such as "$5" is inserted
                // literally.
                val escapedReplacement = replacement.replace("\\\\".toRegex(), "\\\\\\\\").replace("\$", "\\\$")
                matcher.appendReplacement(sb, escapedReplacement)
            }
            matcher.appendTail(sb)
            sb.toString()
        } catch (e: Exception) {
            // Invalid JSON, or a failure reading a value, returns the template unchanged.
            template
        }
    }
}
