package com.app.base.util

import com.valdelor.common.utils.ContentUtils

/**
 * Server times (ISO-8601 in UTC) as milliseconds, for the V2 order lists.
 */
object DateConversUtil {
    /** 0 when the time is missing or unreadable. */
    fun dataStr2Long(time: String?): Long = ContentUtils.parseTime(time)
}
