/*
 * Gathers small Android and Joda-Time helpers. They show toasts through the application instance,
 * convert between dp and px using the system display density, and launch intents to browse, share
 * or copy to the clipboard. They also set a start drawable and build a countdown message for an
 * upcoming ring time. Finally, they map loop duration options to and from milliseconds and string
 * resources.
 */
package custom.alarm.wakeup.helpers

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.google.android.material.textview.MaterialTextView

import custom.alarm.wakeup.Application
import custom.alarm.wakeup.R
import custom.alarm.wakeup.ui.custom.DurationType

import org.joda.time.DateTime

/**
 * Shows any value's toString() as a long toast with the application instance as context, so
 * callers need no Context of their own.
 */
fun Any.toastMe() {
    Toast.makeText(
        Application.getInstance(),
        this.toString(),
        Toast.LENGTH_LONG
    ).show()
}

/**
 * Divides by the system display density and truncates, e.g. 300 px at density 2.0 gives 150. It
 * reads Resources.getSystem(), not the caller's own configuration.
 */
fun Int.getDp() =
    (this.toFloat() / Resources.getSystem().displayMetrics.density).toInt()

fun Int.getPx() =
    (this.toFloat() * Resources.getSystem().displayMetrics.density).toInt()

fun Context.openUrl(url: String) {
    this.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}

/**
 * The clip label and the confirmation toast share the same text.
 */
fun Context.copyToClipboard(email: String) {
    val data = ClipData.newPlainText(
        "Email copied!",
        email
    )
    (this.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(data)
    "Email copied!".toastMe()
}

fun Context.openShareDialog(text: String, url: String) {
    val sharingIntent = Intent()
    sharingIntent.action = Intent.ACTION_SEND
    sharingIntent.type = "text/plain"
    // Joins both arguments into one line, e.g. text "Hi" and url "x" become "Hi: x".
    sharingIntent.putExtra(Intent.EXTRA_TEXT, "$text: $url")
    this.startActivity(Intent.createChooser(sharingIntent, "Share with:"))
}

/**
 * A null icon clears the start drawable, and top, end and bottom are always set to none.
 */
fun MaterialTextView.setStartDrawable(icon: Int?) {
    setCompoundDrawablesRelativeWithIntrinsicBounds(
        icon?.let { ContextCompat.getDrawable(this.context, it) },
        null,
        null,
        null
    )
}

fun DateTime.getRemainTimeMessage(): String {
    // Splits the remaining whole seconds into days, hours of the leftover day and minutes of the
    // leftover hour, e.g. 90061 s gives 1, 1 and 1.
    val (days, hours, minutes) = this.minus((DateTime.now().millis)).millis.div(1000).let {
        Triple(
            it / 86400,
            it.mod(86400L).toInt() / 3600,
            (it - (it.mod(86400L).toInt() / 3600) * 3600 - (it / 86400) * 86400) / 60
        )
    }
    var message = "Ring in"
    if (days > 0) //Days
        message += " $days days"
    if (hours > 0) //Hours
        message += " $hours hours"
    // Minutes appear only when less than a day remains, so 90061 s reads "Ring in 1 days 1 hours".
    if (minutes > 0 && days <= 0) //Minutes
        message += " $minutes minute(s)"
    // Used when every part is zero, e.g. with 45 s remaining.
    if (days <= 0 && hours <= 0 && minutes <= 0) //Minutes
        message += " less then 1 minute"
    return message
}

/**
 * Matches the calendar date only and ignores the time of day.
 */
fun DateTime.isNow(): Boolean {
    val now = DateTime.now()
    return year == now.year && monthOfYear == now.monthOfYear && dayOfMonth == now.dayOfMonth
}

fun Long.getCurrentDurationType(): DurationType {
    // Compares whole seconds, e.g. 30500 ms gives 30 and HalfMinute; values outside the list fall
    // back to DontLoop.
    return when(this / 1000) {
        0L -> DurationType.DontLoop
        30L -> DurationType.HalfMinute
        60L -> DurationType.OneMinute
        180L -> DurationType.ThreeMinute
        300L -> DurationType.FiveMinute
        600L -> DurationType.TenMinute
        900L -> DurationType.FifteenMinute
        else -> DurationType.DontLoop
    }
}

/**
 * Gives the values that getCurrentDurationType maps back, so each option round-trips through
 * milliseconds.
 */
fun DurationType.getMillis(): Long {
    return when(this) {
        DurationType.DontLoop -> 0L
        DurationType.HalfMinute -> 30000L
        DurationType.OneMinute -> 60000L
        DurationType.ThreeMinute -> 60000L * 3
        DurationType.FiveMinute -> 60000L * 5
        DurationType.TenMinute -> 60000L * 10
        DurationType.FifteenMinute -> 60000L * 15
    }
}

fun DurationType.getStringId(): Int {
    return when(this) {
        DurationType.DontLoop -> R.string.don_t_loop
        DurationType.HalfMinute -> R.string.half_minute
        DurationType.OneMinute -> R.string.one_minute
        DurationType.ThreeMinute -> R.string._3_minutes
        DurationType.FiveMinute -> R.string._5_minutes
        DurationType.TenMinute -> R.string._10_minutes
        DurationType.FifteenMinute -> R.string._15_minutes
    }
}
