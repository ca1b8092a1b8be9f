/*
 * Maps weekday numbers 1 (Monday) to 7 (Sunday) onto repeat labels.
 */
package custom.alarm.wakeup.helpers

val daysOfWeekList = listOf(
    1 to "Every Monday",
    2 to "Every Tuesday",
    3 to "Every Wednesday",
    4 to "Every Thursday",
    5 to "Every Friday",
    6 to "Every Saturday",
    7 to "Every Sunday"
)
