/*
 * Three singleton recording states for exhaustive when checks.
 */
package custom.alarm.wakeup.ui.custom

sealed class RecordType {
    data object Idle : RecordType()
    data object Recording : RecordType()
    data object Recorded : RecordType()
}
