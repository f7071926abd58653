package com.cylevik.matchiq.app.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Today's date in UTC as "yyyy-MM-dd", so the day boundary is the same on every device.
 */
fun getTodayDateStringUtc(): String {
    val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    dateFormat.timeZone = TimeZone.getTimeZone("UTC")
    return dateFormat.format(Date())
}
