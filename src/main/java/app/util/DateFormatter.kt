/*
 * Converts Date to text in the device's time zone and text to Date in a given zone, using a fresh
 * SimpleDateFormat with the Japanese locale on each call.
 */
package app.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * 日時と文字列の変換
 */
class DateFormatter {

    enum class DateFormat(val pattern: String) {
        DATE_TIME_FORMAT("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"),
        DATE_TIME_SHORT_FORMAT("yyyy/MM/dd HH:mm")
    }

    enum class DateZone(val id: String) {
        UTC("UTC")
    }

    /**
     * 端末のタイムゾーンで文字列にする
     */
    fun format(date: Date, pattern: String): String {
        return SimpleDateFormat(pattern, Locale.JAPAN).format(date)
    }

    /**
     * 指定のタイムゾーンの文字列として読む
     */
    fun parse(text: String, pattern: String, zone: DateZone): Date {
        val dateFormat = SimpleDateFormat(pattern, Locale.JAPAN)
        // DATE_TIME_FORMAT quotes its trailing Z as a literal, so without this zone the text would
        // be read as device local time.
        dateFormat.timeZone = TimeZone.getTimeZone(zone.id)
        return dateFormat.parse(text)!!
    }
}
