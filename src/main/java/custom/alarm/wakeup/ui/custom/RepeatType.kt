/*
 * Marks how an alarm repeats: once, on days, or a specific date.
 */
package custom.alarm.wakeup.ui.custom

sealed class RepeatType {
    data object Once : RepeatType()
    data object Days : RepeatType()
    data object SpecificDate : RepeatType()
}
