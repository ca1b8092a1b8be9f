/*
 * Closed set of bottom navigation tabs that MainActivity can mark as active.
 */
package custom.alarm.wakeup.ui.activity

sealed class BottomNavigationActiveItem {
    data object AlarmsList: BottomNavigationActiveItem()
    data object Settings: BottomNavigationActiveItem()
}
