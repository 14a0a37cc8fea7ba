/*
 * Turns numbers and dates into the Chinese labels shown in chat. formatDuration splits a seconds
 * count into day, hour, minute and second units, and formatCallDuration prefixes the stopwatch
 * form from formatElapsedTime2. formatChatTime labels a message date relative to
 * AppConfigViewModel.serverTime rather than the device clock.
 */
package com.valdelor.shares.message.util

import android.text.format.DateUtils
import com.blankj.utilcode.util.TimeUtils
import com.valdelor.shares.app.presentation.viewmodel.AppConfigViewModel
import java.util.Calendar
import java.util.Date

object TimeFormatter {

    // Formats a number of seconds as days, hours, minutes and seconds
    fun formatDuration(time: Long): String {
        val builder = StringBuilder()
        builder.append(time)
        builder.append("秒")
        var sb = builder.toString()
        val sec = time
        // Values under 60 keep the seconds form, e.g. 45 gives 45秒; from 60 on, minutes and
        // seconds are split, e.g. 90 gives 1分30秒 and 120 gives 2分.
        if (sec >= 60L) {
            val idx = sec % 60
            val minutes = sec / 60
            if (idx == 0L) {
                sb = "$minutes" + "分"
            } else {
                sb = "$minutes" +
                        "分" +
                        "$idx" +
                        "秒"
            }
            if (minutes >= 60L) {
                val min = minutes % 60
                val hour = minutes / 60
                sb = "$hour" +
                        "小时" +
                        "$min" +
                        "分" +
                        "$idx" +
                        "秒"
                // day holds hour % 24. When the hours make a whole number of days, only days are
                // shown, e.g. 86400 and 86461 both give 1天. Above 24 hours otherwise, all units
                // appear, e.g. 90000 gives 1天1小时0分0秒. Below 24 hours the hour form stays, e.g.
                // 3600 gives 1小时0分0秒.
                val day = hour % 24
                if (day == 0L) {
                    sb = "${hour / 24}天"
                } else if (hour > 24) {
                    sb = ((("${hour / 24}天$day" +
                            "小时$min") +
                            "分") +
                            "$idx") +
                            "秒"
                }
            }
        }
        return sb
    }

    // The line a finished one-to-one call leaves in the chat: "通话时长 01:15"
    fun formatCallDuration(duration: Int): String = "通话时长 " + formatElapsedTime2(duration)

    /**
     * DateUtils gives MM:SS below an hour and H:MM:SS above, e.g. 75 gives 01:15 and 3725 gives
     * 1:02:05.
     */
    fun formatElapsedTime2(stopwatch: Int): String {
        val hms = DateUtils.formatElapsedTime(
            StringBuilder(8),
            stopwatch.toLong()
        )
        return hms
    }

    fun formatChatTime(elemetDate: Date?, fromChat: Boolean): String? {
        if (elemetDate == null) {
            return null
        }
        val calendar = Calendar.getInstance()
        calendar.setTimeInMillis(AppConfigViewModel.serverTime)
        // Calendar field 6 is DAY_OF_YEAR and 1 is YEAR, so the comparisons below count days
        // within one year; serverTime is read as epoch milliseconds.
        val currentMonth = calendar.get(6)
        val currentYear = calendar.get(1)
        calendar.setTime(elemetDate)
        val elemetYear = calendar.get(1)
        val elemetMonth = calendar.get(6)
        val elemetMinute = calendar.get(12)
        val elemetHour = calendar.get(11)
        val elemetDay = calendar.get(7)
        // Minutes are zero-padded but hours are not, e.g. 9:05.
        val minuteString = if (elemetMinute < 10) {
            "${elemetHour}:" +
                    "0" +
                    "$elemetMinute"
        } else {
            "${elemetHour}:" +
                    "$elemetMinute"
        }
        if (currentMonth == elemetMonth && currentYear == elemetYear) {
            return minuteString
        } else if (currentMonth - elemetMonth == 1 && currentYear == elemetYear) {
            if (!fromChat) {
                return "昨天 " + minuteString
            }
        } else if (currentMonth - elemetMonth > 1 && currentYear == elemetYear) {
            // Two to six days back with fromChat gives the Chinese weekday; otherwise the month
            // (field 2 is zero-based, hence +1), the day of month, the time and a trailing space.
            if (currentMonth - elemetMonth < 7 && fromChat) {
                return TimeUtils.getChineseWeek(elemetDate)
            }
            return "${calendar.get(2) + 1}月${calendar.get(5)}日 " + minuteString + " "
        } else {
            // Every other case lands here: an earlier year, a day of year later than the
            // reference, or a Dec 31 message viewed on Jan 1.
            return "${elemetYear}年${calendar.get(2) + 1}月${calendar.get(5)}日" + minuteString + " "
        }
        return "昨天 "
    }
}
