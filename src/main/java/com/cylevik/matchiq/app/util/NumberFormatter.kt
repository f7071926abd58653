/*
 * Shortens a count to plain digits below 1000, otherwise to k text with two decimals or M text
 * with one.
 */
package com.cylevik.matchiq.app.util

import java.text.DecimalFormat

fun formatNumber(number: Number): String {
    val value = number.toLong()
    if (value < 1000) return value.toString()

    val k = value / 1000.0
    val kText = DecimalFormat("#0.00").format(k)
    // 999,999 formats as "1000.00", so it falls through and becomes "1M".
    if (value < 1_000_000 && !kText.startsWith("1000")) return "${kText}k"

    val m = value / 1_000_000.0
    return "${DecimalFormat("#.#").format(m)}M"
}
