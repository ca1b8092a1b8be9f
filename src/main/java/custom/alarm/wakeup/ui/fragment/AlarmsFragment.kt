/*
 * Shows the stored alarms in a list and lets the user switch them on or off, open one for editing,
 * delete one by swiping, or add a new one. The activity-scoped view model loads the alarms into a
 * LiveData. Each emission posts two delayed main-thread runnables: one fades the empty-state view
 * and one hands the list to the adapter. Each replaces any pending runnable of its kind. Toggles
 * and removals go first to the alarm scheduler singleton and then to the view model to be saved.
 * Permission requests are chained, notifications before media access, and a denial shows a dialog
 * that leads to the system settings.
 */
package custom.alarm.wakeup.ui.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import custom.alarm.wakeup.Application
import custom.alarm.wakeup.R
import custom.alarm.wakeup.data.entity.AlarmEntity
import custom.alarm.wakeup.databinding.FragmentAlarmsBinding
import custom.alarm.wakeup.helpers.alarm.AlarmInstance
import custom.alarm.wakeup.helpers.injectors.ViewModelInjector
import custom.alarm.wakeup.ui.activity.BottomNavigationActiveItem
import custom.alarm.wakeup.ui.activity.MainActivityDelegate
import custom.alarm.wakeup.ui.adapter.AlarmAdapter
import custom.alarm.wakeup.ui.viewModel.AlarmsViewModel

class AlarmsFragment : Fragment() {

    private var _binding: FragmentAlarmsBinding? = null
    /**
     * Holds the last posted runnable so that a newer emission or onDestroyView can remove it
     * before it runs.
     */
    private var newListRunnable: Runnable? = null
    private var emptyViewRunnable: Runnable? = null
    private var mainActivityDelegate: MainActivityDelegate? = null

    lateinit var viewModel: AlarmsViewModel

    private val adapter: AlarmAdapter = AlarmAdapter()
    /**
     * Set to false while the adapter reports an item move, which makes the layout manager below
     * refuse vertical scrolling during a drag.
     */
    private var canScroll: Boolean = true
    /**
     * Bound to the main looper, so the posted runnables run on the UI thread and may touch views.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Valid only between onCreateView and onDestroyView; outside that window it throws. For that
     * reason the posted runnables read _binding with safe calls instead.
     */
    private val binding get() = _binding!!

    companion object {
        const val TAG = "AlarmsFragment"
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The delegate stays null if the host does not implement MainActivityDelegate, and then
        // the toolbar and navigation calls in onResume do nothing.
        if (context is MainActivityDelegate) mainActivityDelegate = context
    }

    override fun onResume() {
        super.onResume()
        mainActivityDelegate?.setToolbarTitle(getString(R.string.alarms_title))
        mainActivityDelegate?.setActiveNavItem(BottomNavigationActiveItem.AlarmsList)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so addAlarmFragment sees the alarm put in tempAlarm. That is
        // why navigation passes an empty bundle.
        viewModel = ViewModelProvider(
            requireActivity(),
            ViewModelInjector.provideViewModelFactory(requireContext())
        )[AlarmsViewModel::class.java]
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAlarmsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAdapter()
        setupEmptyView()
    }

    /** A new view observes the alarms again, and that posts both runnables anew. */
    override fun onDestroyView() {
        super.onDestroyView()
        // The list runnable captured the binding it was created with, so removing it here keeps it
        // from updating views that no longer exist.
        newListRunnable?.let { handler.removeCallbacks(it) }
        emptyViewRunnable?.let { handler.removeCallbacks(it) }
        _binding = null
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setupAdapter() {
        binding.alarmsRecycler.adapter = adapter
        // The checks run in a fixed order: notifications (Android 13 and up only), then media
        // access, then the toggle itself. While a permission is missing, the tap only starts a
        // request and leaves the alarm unchanged.
        adapter.setOnClickEnable { alarm ->
            if (ActivityCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            ) {
                postNotificationsPermissionResultLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            } else if (!isAudioPermissionsGranted()) {
                requestAudioPermissions()
            } else {
                if (!alarm.isEnabled) {
                    // If the scheduler's check fails, the alarm is saved as disabled and nothing
                    // is scheduled.
                    if (AlarmInstance.getInstance().checkAlarmPermission(requireActivity())) {
                        alarm.isEnabled = true
                        AlarmInstance.getInstance().createOrUpdateAlarm(alarm)
                        viewModel.editAlarm(alarm)
                    } else {
                        alarm.isEnabled = false
                        viewModel.editAlarm(alarm)
                    }
                } else {
                    alarm.isEnabled = false
                    viewModel.editAlarm(alarm)
                    // An alarm without an id is cancelled as id 0.
                    AlarmInstance.getInstance().cancelAlarm(alarm.id ?: 0L)
                }
            }
        }

        adapter.setOnItemClick { alarm ->
            viewModel.tempAlarm = alarm
            // Launch-single-top keeps repeated taps from stacking extra copies of the editor when
            // it is already on top.
            val navOptions = NavOptions.Builder()
                .setLaunchSingleTop(true)
                .build()
            findNavController().navigate(
                R.id.addAlarmFragment,
                bundleOf(),
                navOptions
            )
        }

        adapter.setOnRemoveItem { alarm ->
            AlarmInstance.getInstance().cancelAlarm(alarm.id ?: 0L)
            viewModel.removeAlarm(alarm)
        }

        adapter.setOnMoveStateChanged {
            canScroll = !it
        }

        // Wraps the normal scroll check with canScroll, so a drag in progress locks the list in
        // place.
        val layoutManagerBehavior = object : LinearLayoutManager(requireContext()) {
            override fun canScrollVertically(): Boolean {
                return super.canScrollVertically() && canScroll
            }
        }
        binding.alarmsRecycler.layoutManager = layoutManagerBehavior

        // Every emission, including the first, replaces both pending runnables. For example, if
        // two lists arrive within 500 ms, only the second reaches the adapter.
        viewModel.currentAlarms.observe(viewLifecycleOwner) { alarms ->
            createEmptyViewRunnable(alarms.isEmpty())
            createNewListRunnable(alarms)
        }

        // The spinner stays visible until the adapter's setData callback in the list runnable
        // hides it.
        binding.progressBar.visibility = View.VISIBLE
        viewModel.getAllAlarms()
    }

    /**
     * Launchers are created as property initializers, because registerForActivityResult must be
     * called before the fragment is started.
     */
    private val postNotificationsPermissionResultLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
        ) { isGranted: Boolean ->
            if (!isGranted) {
                // A grant goes straight on to the media request, so enabling an alarm takes a
                // second tap.
                showPermissionDialog()
            } else requestAudioPermissions()
        }

    private val audioPermissionResultLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissions ->
            if (permissions.isEmpty() || permissions.values.count { it } < permissions.size) {
                showAudioPermissionDialog()
            }
        }

    private fun requestAudioPermissions() {
        // Android 13 and up ask for audio and video media access; older versions ask for external
        // storage reads. isAudioPermissionsGranted checks the same sets.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            audioPermissionResultLauncher.launch(
                arrayOf(
                    Manifest.permission.READ_MEDIA_AUDIO,
                    Manifest.permission.READ_MEDIA_VIDEO
                )
            )
        } else {
            audioPermissionResultLauncher.launch(
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            )
        }
    }

    private fun isAudioPermissionsGranted(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            (ActivityCompat.checkSelfPermission(
                Application.getInstance(),
                Manifest.permission.READ_MEDIA_AUDIO
            ) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                Application.getInstance(),
                Manifest.permission.READ_MEDIA_VIDEO
            ) == PackageManager.PERMISSION_GRANTED)
        } else ActivityCompat.checkSelfPermission(
            Application.getInstance(),
            Manifest.permission.READ_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun createEmptyViewRunnable(isVisible: Boolean) {
        // Only the latest emission decides whether the empty view shows.
        emptyViewRunnable?.let { handler.removeCallbacks(it) }
        emptyViewRunnable = Runnable {
            // If the view has been destroyed, the safe calls make this a no-op.
            _binding?.emptyAlarmsView?.animate()?.alpha(
                if (isVisible) 1f else 0f
            )?.setDuration(1000)?.start()
        }
        // A 1000 ms delay plus a 1000 ms fade means the empty view reaches full opacity about two
        // seconds after the emission.
        handler.postDelayed(emptyViewRunnable!!, 1000)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun createNewListRunnable(newList: List<AlarmEntity>) {
        // Without a binding nothing is scheduled, so a list that arrives while there is no view is
        // dropped.
        _binding?.let { binding ->
            newListRunnable?.let { handler.removeCallbacks(it) }
            newListRunnable = Runnable {
                // The permission audit runs in the callback, so it happens only after the adapter
                // has taken the list.
                adapter.setData(newList.toMutableList()) {
                    binding.progressBar.visibility = View.GONE
                    // The audit runs only if at least one alarm is enabled. When it runs, every
                    // alarm in the list is cancelled and saved as disabled: for example, 3 alarms
                    // with 1 enabled and notifications denied leads to 3 cancellations and one
                    // editAlarms call.
                    val enabledItems = newList.count { it.isEnabled }
                    if (enabledItems > 0) {
                        val isNotificationGranted =
                            Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
                                ActivityCompat.checkSelfPermission(
                                    requireContext(),
                                    Manifest.permission.POST_NOTIFICATIONS
                                ) == PackageManager.PERMISSION_GRANTED
                        val isAudioGranted = isAudioPermissionsGranted()

                        // Alarms can't ring without these permissions, so switch them all off
                        if (!isNotificationGranted || !isAudioGranted) {
                            // This changes the same entity objects the adapter was just given,
                            // cancels their scheduled alarms, then saves them.
                            newList.onEach { alarm ->
                                alarm.isEnabled = false
                                AlarmInstance.getInstance().cancelAlarm(alarm.id ?: 0L)
                            }
                            // If saving makes currentAlarms emit again, the new list has no
                            // enabled alarms, so this branch is skipped and does not repeat.
                            viewModel.editAlarms(newList)
                        }
                    }
                }
            }

            // The 500 ms delay lets quick successive emissions collapse into one adapter update.
            handler.postDelayed(newListRunnable!!, 500)
        }
    }


    private fun setupEmptyView() {
        // Navigates to the same destination as an item click, but does not set tempAlarm.
        binding.addAlarmBtn.setOnClickListener {
            val navOptions = NavOptions.Builder()
                .setLaunchSingleTop(true)
                .build()
            findNavController().navigate(
                R.id.addAlarmFragment,
                bundleOf(),
                navOptions
            )
        }
    }

    private fun showPermissionDialog() {
        // Shown when the notification permission is denied. Settings opens the notification
        // settings screen with a package URI built from the app's package name.
        AlertDialog.Builder(requireContext())
            .setMessage("Application needs permission to post notifications!")
            .setPositiveButton(getString(R.string.settings)
            ) { dialog, _ ->
                dialog.dismiss()
                Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).also {
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    val uri =
                        Uri.fromParts(
                            "package",
                            Application.getInstance().packageName,
                            null
                        )
                    it.data = uri
                    startActivity(it)
                }
            }
            .setNegativeButton(getString(R.string.cancel)
            ) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    private fun showAudioPermissionDialog() {
        // Shown when any media permission is denied or the request is interrupted. Settings opens
        // the app's details page, where permissions can be granted by hand.
        AlertDialog.Builder(requireContext())
            .setMessage("Application needs permission to read Audio and Video!")
            .setPositiveButton(getString(R.string.settings)
            ) { dialog, _ ->
                dialog.dismiss()
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).also {
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    val uri =
                        Uri.fromParts(
                            "package",
                            Application.getInstance().packageName,
                            null
                        )
                    it.data = uri
                    startActivity(it)
                }
            }
            .setNegativeButton(getString(R.string.cancel)
            ) { dialog, _ -> dialog.dismiss() }
            .show()
    }


}
