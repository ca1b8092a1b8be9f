/*
 * Declares the single play/pause toggle action that a player exposes to callers.
 */
package custom.alarm.wakeup.helpers

interface PlayerListener {
    fun onClickPlayOrPause()
}
