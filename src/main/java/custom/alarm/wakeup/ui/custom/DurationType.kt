/*
 * Seven singleton duration choices, which DurationDialog maps one-to-one onto its rows and check
 * icons.
 */
package custom.alarm.wakeup.ui.custom

sealed class DurationType {
    data object DontLoop : DurationType()
    data object HalfMinute : DurationType()
    data object OneMinute : DurationType()
    data object ThreeMinute : DurationType()
    data object FiveMinute : DurationType()
    data object TenMinute : DurationType()
    data object FifteenMinute : DurationType()
}
