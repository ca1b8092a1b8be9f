/*
 * Hosts the main navigation graph and lends its shared toolbar and bottom bar to screens through
 * MainActivityDelegate. onCreate inflates the binding and sets up the NavController before it
 * wires the bottom bar, because those click handlers navigate with that controller. Screens drive
 * this frame by calling the delegate methods for titles, action visibility, click handlers, the
 * left icon and which tab badge is shown. Every setter goes through the nullable binding with safe
 * calls, so a call made while it is null does nothing.
 */
package custom.alarm.wakeup.ui.activity

import android.os.Bundle
import android.view.View

import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment

import custom.alarm.wakeup.R
import custom.alarm.wakeup.databinding.ActivityMainBinding
import custom.alarm.wakeup.helpers.setStartDrawable
import custom.alarm.wakeup.helpers.injectors.ViewModelInjector
import custom.alarm.wakeup.ui.viewModel.AlarmsViewModel

class MainActivity : AppCompatActivity(), MainActivityDelegate {

    private lateinit var navController: NavController

    /**
     * Nullable backing field for the view binding; binding exposes it read-only, so each access
     * below uses safe calls.
     */
    private var _binding: ActivityMainBinding? = null
    private val binding: ActivityMainBinding?
        get() = _binding

    private val viewModel: AlarmsViewModel by lazy {
        ViewModelProvider(this, ViewModelInjector.provideViewModelFactory(this))[AlarmsViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        setupNavController()
        setupBottomNavigationView()
    }

    private fun setupNavController() {
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        navController = navHostFragment.navController
        // Loads main_navigation with no start arguments, so the graph's own start destination
        // opens first.
        navController.setGraph(R.navigation.main_navigation)

        // Back pops the navigation stack; only at the root destination does it finish the
        // activity.
        onBackPressedDispatcher.addCallback(this) {
            if (!navController.popBackStack()) {
                finish()
            }
        }
    }

    override fun setToolbarTitle(title: String) {
        binding?.toolbar?.titleTxt?.text = title
    }

    override fun setLeftActionTitle(title: String) {
        binding?.toolbar?.leftActionItem?.text = title
    }

    override fun setRightActionTitle(title: String) {
        binding?.toolbar?.rightActionItem?.text = title
    }

    override fun setActionsVisibility(isLeftVisible: Boolean, isRightVisible: Boolean) {
        // INVISIBLE keeps a hidden action's slot in the layout, unlike the GONE used for the
        // bottom bar.
        binding?.toolbar?.leftActionItem?.visibility = if (isLeftVisible) View.VISIBLE else View.INVISIBLE
        binding?.toolbar?.rightActionItem?.visibility =
            if (isRightVisible) View.VISIBLE else View.INVISIBLE
    }

    override fun setActionsListeners(leftAction: () -> Unit, rightAction: (() -> Unit)?) {
        binding?.toolbar?.leftActionItem?.setOnClickListener {
            leftAction()
        }
        // The left listener is replaced on every call, but a null rightAction leaves whatever
        // listener the right item already had.
        if (rightAction != null) {
            binding?.toolbar?.rightActionItem?.setOnClickListener {
                rightAction()
            }
        }
    }

    override fun setBottomNavigationVisibility(isVisible: Boolean) {
        binding?.bottomNavView?.root?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * The nullable resource id is passed straight to setStartDrawable, which decides what null
     * means.
     */
    override fun setLeftActionIcon(icon: Int?) {
        binding?.toolbar?.leftActionItem?.let {
            it.setStartDrawable(icon)
        }
    }

    private fun setupBottomNavigationView() {
        binding?.bottomNavView?.let { bottomNavView ->
            bottomNavView.addAlarmItem.setOnClickListener {
                // Single-top stops a repeated tap from pushing a second copy of a destination that
                // is already on top of the stack.
                val navOptions: NavOptions = NavOptions.Builder()
                    .setLaunchSingleTop(true)
                    .build()
                navController.navigate(R.id.addAlarmFragment, bundleOf(), navOptions)
            }

            bottomNavView.alarmsItem.setOnClickListener {
                val navOptions: NavOptions = NavOptions.Builder()
                    .setLaunchSingleTop(true)
                    .build()
                navController.navigate(R.id.alarmsFragment, bundleOf(), navOptions)
            }

            bottomNavView.settingsItem.setOnClickListener {
                val navOptions: NavOptions = NavOptions.Builder()
                    .setLaunchSingleTop(true)
                    .build()
                navController.navigate(R.id.settingsFragment, bundleOf(), navOptions)
            }
        }
    }

    /**
     * Only the active tab's badge is visible. The other is set INVISIBLE so it keeps its space,
     * and the add-alarm item has no badge.
     */
    override fun setActiveNavItem(activeItem: BottomNavigationActiveItem) {
        binding?.bottomNavView?.let { bottomNavView ->
            when (activeItem) {
                BottomNavigationActiveItem.AlarmsList -> {
                    bottomNavView.alarmsItemBadge.visibility = View.VISIBLE
                    bottomNavView.settingsItemBadge.visibility = View.INVISIBLE
                }
                BottomNavigationActiveItem.Settings -> {
                    bottomNavView.alarmsItemBadge.visibility = View.INVISIBLE
                    bottomNavView.settingsItemBadge.visibility = View.VISIBLE
                }
            }
        }
    }
}
