/*
 * Through this contract screens adjust the host activity's toolbar and bottom bar; MainActivity
 * writes each value straight into its bound views.
 */
package custom.alarm.wakeup.ui.activity

interface MainActivityDelegate {
    fun setToolbarTitle(title: String)
    fun setLeftActionTitle(title: String)
    fun setRightActionTitle(title: String)
    fun setActionsVisibility(isLeftVisible: Boolean, isRightVisible: Boolean)
    fun setActionsListeners(leftAction: () -> Unit, rightAction: (() -> Unit)?)
    fun setBottomNavigationVisibility(isVisible: Boolean)
    fun setLeftActionIcon(icon: Int?)
    fun setActiveNavItem(activeItem: BottomNavigationActiveItem)
}
