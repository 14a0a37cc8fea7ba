package com.valdelor.shares.app.presentation.sign.calendarview

/**
 * One day of the sign-in calendar. scheme names what the day shows ("coin", "gift", "giftDark" or a
 * coin amount); schemes carries the gift of a gift day. toString is the key of the scheme map.
 */
class CalendarDay {
    var year = 0
    var month = 0
    var day = 0
    var scheme: String? = null
    var schemes: MutableList<Scheme>? = null
    var isCurrentMonth = false
    var isCurrentDay = false

    class Scheme(val type: Int, val text: String?)

    override fun toString(): String = "$year-$month-$day"
}
