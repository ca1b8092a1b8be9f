/*
 * Builds and edits one alarm draft, held as tempAlarm in an AlarmsViewModel owned by the activity,
 * so the draft outlives this fragment's views while the sound and repeat-days destinations are
 * shown. onCreate creates the draft if there is none, onViewCreated fills the views and wires the
 * listeners, and onResume copies the draft back into the labels, switches and player each time the
 * screen returns. Every widget writes straight into the draft. The toolbar's Save runs the
 * notification and then the media permission checks before createAndSaveAlarm stores and schedules
 * the alarm and pops back. onDestroy clears the draft so the next opening starts fresh.
 */
package custom.alarm.wakeup.ui.fragment

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import custom.alarm.wakeup.Application
import custom.alarm.wakeup.BuildConfig
import custom.alarm.wakeup.R
import custom.alarm.wakeup.data.entity.AlarmEntity
import custom.alarm.wakeup.databinding.FragmentAddAlarmBinding
import custom.alarm.wakeup.helpers.getCurrentDurationType
import custom.alarm.wakeup.helpers.daysOfWeekList
import custom.alarm.wakeup.helpers.getMillis
import custom.alarm.wakeup.helpers.getRemainTimeMessage
import custom.alarm.wakeup.helpers.getStringId
import custom.alarm.wakeup.helpers.isNow
import custom.alarm.wakeup.helpers.MediaPlayerInstance
import custom.alarm.wakeup.helpers.alarm.AlarmInstance
import custom.alarm.wakeup.helpers.injectors.ViewModelInjector
import custom.alarm.wakeup.ui.activity.MainActivityDelegate
import custom.alarm.wakeup.ui.custom.DurationDialog
import custom.alarm.wakeup.ui.custom.RepeatDialog
import custom.alarm.wakeup.ui.custom.RepeatType
import custom.alarm.wakeup.ui.custom.SpecificDateDialog
import custom.alarm.wakeup.ui.viewModel.AlarmsViewModel
import java.util.Locale
import java.util.TimerTask
import java.util.Timer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.joda.time.DateTime

class AddAlarmFragment : Fragment() {

    /**
     * Set only when the hosting context implements MainActivityDelegate; otherwise it stays null
     * and every toolbar and bottom-navigation call is skipped.
     */
    private var mainActivityDelegate: MainActivityDelegate? = null
    private lateinit var viewModel: AlarmsViewModel
    /**
     * Null until onCreateView inflates the layout; every access goes through ?., so calls made
     * while no view exists do nothing.
     */
    val binding: FragmentAddAlarmBinding?
        get() = _binding
    private var _binding: FragmentAddAlarmBinding? = null
    /**
     * Blocks repeated Save taps: cleared when a save starts and restored whenever the save has to
     * wait on a permission request.
     */
    private var canSave = true
    /**
     * Created in setupListeners and cancelled in onDestroyView.
     */
    private var ringInTimer: Timer? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is MainActivityDelegate) {
            mainActivityDelegate = context
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The next instance's onCreate then builds a new AlarmEntity instead of reusing this
        // draft.
        viewModel.tempAlarm = null
        mainActivityDelegate?.setBottomNavigationVisibility(true)
        mainActivityDelegate?.setActionsVisibility(false, false)
        MediaPlayerInstance.getInstance().destroyPlayer()
    }

    /**
     * Without the cancel, the timer's non-daemon thread would keep firing every 3 seconds after
     * the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        ringInTimer?.cancel()
    }

    /**
     * Stops the preview so the sound does not keep playing while the screen is not in front.
     */
    override fun onPause() {
        super.onPause()
        MediaPlayerInstance.getInstance().destroyPlayer()
    }

    /**
     * Re-reads the draft on each return, so any change made to it while another destination was
     * shown shows up here.
     */
    override fun onResume() {
        super.onResume()
        setupToolbar()
        setupRepeatDays()
        setupDurationView()
        setSwitchersValues()
        setupPlayerListeners()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireActivity() is the owner, so every fragment of this activity that asks the same
        // way gets this instance and its tempAlarm.
        viewModel = ViewModelProvider(requireActivity(), ViewModelInjector.provideViewModelFactory(requireContext()))[AlarmsViewModel::class.java]

        // An existing draft, for an alarm being edited or one kept across navigation, is left as
        // it is.
        if (viewModel.tempAlarm == null) {
            viewModel.tempAlarm = AlarmEntity()

            // Default to the first bundled sound
            requireContext().assets.list("sounds")?.firstOrNull()?.let {
                viewModel.tempAlarm?.soundPath = it
                viewModel.tempAlarm?.isStandardSound = true
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentAddAlarmBinding.inflate(inflater, container, false)
        return binding?.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupViews also runs setSwitchersValues and setupPlayerListeners, which onResume calls
        // again.
        setupViews()
        setupListeners()
    }

    /**
     * A bundled sound is shown by its file name without the extension, so "bell.mp3" becomes
     * "bell"; any other path is looked up through getSoundByPath and shown by songName.
     */
    private fun setupViews(){
        binding?.let{
            setSwitchersValues()
            setupPlayerListeners()
            // With no name in the draft, the default alarm_name string is shown.
            binding?.nameInput?.setText(viewModel.tempAlarm?.name?:getString(R.string.alarm_name))
            if(viewModel.tempAlarm?.isStandardSound == true) {
                it.soundsBtn.text = viewModel.tempAlarm?.soundPath?.substringBeforeLast(".")
            }
            else{
                viewModel.tempAlarm?.soundPath?.let { path ->
                    viewModel.getSoundByPath(path){ song ->
                        it.soundsBtn.text = song?.songName
                    }
                }
            }
        }
    }

    /**
     * Posted so it runs after layout; the stored duration in millis is mapped back to a duration
     * type, and a missing draft shows the don_t_loop label.
     */
    private fun setupDurationView(){
        binding?.root?.post {
            binding?.btnDuration?.let {
                val type = viewModel.tempAlarm?.let { alarm -> alarm.duration.getCurrentDurationType() }
                binding?.btnDuration?.text = getString(type?.getStringId() ?: R.string.don_t_loop)
            }
        }
    }

    /**
     * With repeatDays "3,1", the sorted list ["1","3"] has two entries, so each becomes a Joda
     * weekday (1 is Monday) in short US form, giving "Mon Wed"; a single entry such as "5" reads
     * daysOfWeekList[4]. Entries that are not numbers make toInt throw.
     */
    private fun setupRepeatDays(){
        binding?.root?.post {
            binding?.repeatBtn?.let {
                if (viewModel.tempAlarm?.repeatDays?.isNotBlank() == true) {
                    val list = viewModel.tempAlarm?.repeatDays?.split(",")?.sortedBy { it.toInt() } ?: return@post
                    binding?.repeatBtn?.text = if (list.size == 1) {
                        daysOfWeekList[list.first().toInt() - 1].second
                    } else {
                        list.map { DateTime.now().withDayOfWeek(it.toInt()).toString("E", Locale.US) }.joinToString(" ")
                    }
                } else {
                    // With no repeat days, the label is the "once" title when isNow holds for
                    // startDate, or else that date formatted, such as "Mar 05, 2025".
                    binding?.repeatBtn?.text = if (DateTime(viewModel.tempAlarm?.startDate ?: 0L).isNow()) getString(R.string.repeat_once_item_title) else {
                        DateTime(viewModel.tempAlarm?.startDate ?: 0L).toString("MMM dd, YYYY", Locale.US)
                    }
                }
            }
        }
    }

    private fun setupListeners() {
        binding?.let{
            // The picker uses 12-hour mode and starts at nextStartDate, not at the raw startDate.
            binding?.timePicker?.setIs24HourView(false)
            setSwitchersListener()
            viewModel.tempAlarm?.apply {
                val startDate = DateTime(nextStartDate)
                binding?.timePicker?.hour = startDate.hourOfDay
                binding?.timePicker?.minute = startDate.minuteOfHour
                binding?.ringInTxt?.text = startDate.getRemainTimeMessage()
            }

            binding?.timePicker?.setOnTimeChangedListener { _, hour, minute ->
                // A date still ahead, such as a chosen specific date, is kept; otherwise today.
                val calendar = DateTime(maxOf(viewModel.tempAlarm?.startDate ?: 0L, DateTime.now().millis))
                    .withHourOfDay(hour).withMinuteOfHour(minute).withSecondOfMinute(0)
                // If startDate is tomorrow (a chosen date) and the user picks 9:30, it becomes
                // tomorrow at 09:30:00; if startDate is already past, today's date at 09:30 is
                // used.
                viewModel.tempAlarm?.startDate = calendar.millis
                binding?.ringInTxt?.text = DateTime(viewModel.tempAlarm?.nextStartDate).getRemainTimeMessage()
            }

            // Refresh the remaining-time label every 3 seconds, while this view lasts
            ringInTimer = Timer("timer", false)
            // Timer tasks run on a background thread that cannot touch views, so each tick
            // launches a coroutine on the main dispatcher before updating ringInTxt; the first run
            // is immediate (delay 0).
            ringInTimer?.scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    CoroutineScope(Dispatchers.Main).launch {
                        viewModel.tempAlarm?.let { alarm ->
                            val startDate = DateTime(alarm.nextStartDate)
                            it.ringInTxt.post {
                                it.ringInTxt.text = startDate.getRemainTimeMessage()
                            }
                        }
                    }
                }
            }, 0, 3000)

            binding?.soundsBtn?.setOnClickListener {
                // The chosen sound is shown by setupViews and setupPlayerListeners when this
                // screen's view is built again.
                findNavController().navigate(R.id.alarmSoundFragment)
            }

            binding?.repeatBtn?.setOnClickListener {
                viewModel.tempAlarm?.let {

                    // Non-blank repeatDays means Days; otherwise a non-zero startDate for which
                    // isNow is false means SpecificDate, such as a date next week; anything else
                    // is Once.
                    val repeatType = when {
                        (it.repeatDays?.isNotBlank() == true) -> RepeatType.Days
                        (it.startDate != 0L && !DateTime(it.startDate).isNow()) -> RepeatType.SpecificDate
                        else -> RepeatType.Once
                    }

                    RepeatDialog.show(
                        childFragmentManager, repeatType
                    ){ repeat ->
                        if (repeat == RepeatType.Once) {
                            binding?.repeatBtn?.text = getString(R.string.repeat_once_item_title)
                            // Once means today at the picker's hour and minute, with the weekly
                            // days cleared.
                            DateTime.now()
                                .withHourOfDay(binding?.timePicker?.hour ?: 0)
                                .withMinuteOfHour(binding?.timePicker?.minute ?: 0)
                                .let { date ->
                                    viewModel.tempAlarm?.startDate = date.millis
                                    viewModel.tempAlarm?.repeatDays = null
                                }
                        } else if (repeat == RepeatType.Days) {
                            // The days are chosen on the repeat-days destination; setupRepeatDays
                            // rewrites this label when the screen resumes.
                            findNavController().navigate(R.id.repeatDaysFragment)
                        } else if (repeat == RepeatType.SpecificDate) {
                            // The dialog opens at the draft's startDate, or at now if it has none;
                            // the picked day keeps the picker's hour and minute.
                            SpecificDateDialog.show(childFragmentManager, viewModel.tempAlarm?.startDate ?: DateTime.now().millis) { millis ->
                                DateTime(millis).withHourOfDay(binding?.timePicker?.hour ?: 0)
                                    .withMinuteOfHour(binding?.timePicker?.minute ?: 0)
                                    .let { date ->
                                        viewModel.tempAlarm?.startDate = date.millis
                                        viewModel.tempAlarm?.repeatDays = null
                                        binding?.ringInTxt?.setText(DateTime(viewModel.tempAlarm?.nextStartDate).getRemainTimeMessage())
                                        binding?.repeatBtn?.setText(date.toString("MMM dd, YYYY", Locale.US))
                                    }
                            }
                        }
                    }
                }
            }

            binding?.btnDuration?.setOnClickListener {
                viewModel.tempAlarm?.let {
                    // The current type is preselected; the choice is stored as millis through
                    // getMillis and labelled through getStringId.
                    DurationDialog.show(childFragmentManager, it.duration.getCurrentDurationType()) { durationType ->
                        binding?.btnDuration?.text = getString(durationType.getStringId())
                        viewModel.tempAlarm?.duration = durationType.getMillis()
                    }
                }
            }
        }
    }

    /**
     * Each switch writes its value straight into the draft; nothing is saved until Save.
     */
    private fun setSwitchersListener() {
        binding?.let{
            binding?.isMathMission?.setOnCheckedChangeListener { _, isChecked ->
                viewModel.tempAlarm?.isMathMission = isChecked
            }

            binding?.isVibrate?.setOnCheckedChangeListener { _, isChecked ->
                viewModel.tempAlarm?.isVibration = isChecked
            }

            binding?.isSnooze?.setOnCheckedChangeListener { _, isChecked ->
                viewModel.tempAlarm?.isSnooze = isChecked
            }

            binding?.isIncreaseSound?.setOnCheckedChangeListener { _, isChecked ->
                viewModel.tempAlarm?.isIncreaseVolume = isChecked
            }
        }
    }

    private fun setSwitchersValues() {
        // Posted so the values are applied after layout; setting isChecked also fires the
        // listeners above, which write the same values back.
        binding?.root?.post {
            binding?.let{
                viewModel.tempAlarm?.let {
                    binding?.isMathMission?.isChecked = it.isMathMission
                    binding?.isVibrate?.isChecked = it.isVibration
                    binding?.isSnooze?.isChecked = it.isSnooze
                    binding?.isIncreaseSound?.isChecked = it.isIncreaseVolume
                }
            }

        }
    }

    private fun setupToolbar() {
        mainActivityDelegate?.apply {
            // An alarm with no id is new, so the title reads "add"; one with an id reads "edit".
            setToolbarTitle(getString(if (viewModel.tempAlarm?.id == null) R.string.add_alarm_toolbar_title else R.string.edit_alarm_toolbar_title))
            setLeftActionTitle(getString(R.string.cancel))
            setRightActionTitle(getString(R.string.save))
            setActionsListeners({
                // Cancel pops without saving; the draft is cleared only when the fragment is
                // destroyed.
                findNavController().popBackStack()
            }, {
                if(canSave){
                    saveAction()
                }
            })
            setActionsVisibility(true,true)
            setBottomNavigationVisibility(false)
        }
    }

    /**
     * Order: on Android 13+ a missing notification permission is requested first and its result
     * leads on to the media request; if it is granted or not needed and media access is granted,
     * the alarm saves at once; otherwise media access is requested and its result saves on
     * success.
     */
    private fun saveAction() {
    binding?.let {
        canSave = false
    if (ActivityCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.POST_NOTIFICATIONS
        ) != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
    ) {
        // Save is allowed again while the permission dialogs are open, so a denied request does
        // not lock the button.
        canSave = true
        postNotificationsPermissionResultLauncher.launch(
            Manifest.permission.POST_NOTIFICATIONS
        )
    } else if (isAudioPermissionsGranted()) {
        createAndSaveAlarm()
    } else {
        canSave = true
        requestAudioPermissions()
    }

    }}

    /**
     * Marks the draft enabled, takes the typed name, moves a passed time to the next day, stores
     * the alarm, then schedules it with the returned id.
     */
    private fun createAndSaveAlarm() {
        binding?.let {
            it.progressBar.visibility  = View.VISIBLE
            viewModel.tempAlarm?.isEnabled = true
            viewModel.tempAlarm?.name = it.nameInput.text.toString()
            viewModel.tempAlarm?.apply {
                // Seconds are zeroed so the current minute counts as past: at 08:00:40 now is
                // 08:00:00, a selected 08:00 is equal to it, and startDate becomes tomorrow at
                // 08:00.
                val now = DateTime.now().withSecondOfMinute(0)
                val selected = DateTime(nextStartDate)
                // A time that has already passed today moves to tomorrow
                if (now.millis >= selected.millis) {
                    startDate = selected.plusDays(1).millis
                }
                // id is set before createOrUpdateAlarm so the scheduler is given the stored
                // alarm's id; the view work is posted to the root view's queue.
                viewModel.addAlarm(this) { alarmId->
                    id = alarmId
                    AlarmInstance.getInstance().createOrUpdateAlarm(this)
                    binding?.root?.post {
                        it.progressBar.visibility  = View.GONE
                        findNavController().popBackStack()
                    }
                }
            }
        }
    }


    /**
     * Hands the draft's sound to the shared player, ties the play icon to the playing state, and
     * keeps the player's volume and the draft's volume in step with the seek bar; 100 is used when
     * the draft has no volume.
     */
    private fun setupPlayerListeners() {
        binding?.root?.post {
            binding?.let {
                MediaPlayerInstance.getInstance().apply {
                    viewModel.tempAlarm?.soundPath?.let { path ->
                        viewModel.getSoundByPath(path){ song ->
                            if (song!=null)
                                setSoundToPlay(song, false)
                        }
                    }
                    onPlayingChanged = { isPlaying ->
                        it.playBtn.setImageResource(if (isPlaying == true) R.drawable.pause_icon else R.drawable.play_arrow_icon)
                    }
                    // The listener is attached before progress is set below, so setting the
                    // starting value triggers onProgressChanged when it changes the bar, which
                    // writes the same volume back.
                    it.volumeProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                            setCurrentVolume(it.volumeProgress.progress)
                            viewModel.tempAlarm?.volume = it.volumeProgress.progress
                        }

                        override fun onStartTrackingTouch(seekBar: SeekBar?) {
                            isVolumeTracking = true
                        }

                        override fun onStopTrackingTouch(seekBar: SeekBar?) {
                            isVolumeTracking = false
                        }
                    })

                    setCurrentVolume(viewModel.tempAlarm?.volume ?: 100)
                    it.volumeProgress.progress = viewModel.tempAlarm?.volume ?: 100
                    // Every tap requests the media permissions; the result launcher toggles
                    // playback.
                    it.playBtn.setOnClickListener { _ ->
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                            audioPermissionResultLauncher.launch(arrayOf(Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO))
                        else
                            audioPermissionResultLauncher.launch(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE))
                    }
                }
            }
        }
    }


    /**
     * Registered as a field so it exists before the fragment starts, as registerForActivityResult
     * requires; one granted permission is enough to play, and an empty result, such as a cancelled
     * request, shows the settings dialog.
     */
    private val audioPermissionResultLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { result ->
        if (result.isNotEmpty()) {
            if (result.filter { it.value }.isNotEmpty())
                MediaPlayerInstance.getInstance().onClickPlayOrPause()
            else
                showPermissionDialog()
        } else
            showPermissionDialog()
    }

    /**
     * Opens this app's details screen in system settings, where the permissions can be granted by
     * hand.
     */
    private fun showPermissionDialog() {
        AlertDialog.Builder(requireContext())
            .setMessage("Application needs permission to read Audio and Video!")
            .setPositiveButton(getString(R.string.settings)){ dialog, _ ->
                dialog.dismiss()
                val intent = Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                )
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.data = Uri.fromParts(
                    "package",
                    Application.getInstance().packageName,
                    null
                )
                startActivity(intent)
            }
            .setNegativeButton(getString(R.string.cancel)){ dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    /**
     * On Android 13+ both READ_MEDIA_AUDIO and READ_MEDIA_VIDEO must be granted; earlier versions
     * check READ_EXTERNAL_STORAGE only.
     */
    private fun isAudioPermissionsGranted(): Boolean {
        return if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            ((ActivityCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.READ_MEDIA_AUDIO
            ) == PackageManager.PERMISSION_GRANTED)
                    &&
                    (ActivityCompat.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.READ_MEDIA_VIDEO
                    ) == PackageManager.PERMISSION_GRANTED))
        else
            (ActivityCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED)
    }

    /**
     * Opens this app's notification settings, named by EXTRA_APP_PACKAGE.
     */
    private fun showNotificationPermissionDialog() {
        AlertDialog.Builder(requireContext())
            .setMessage("Application needs permission to post notifications!")
            .setPositiveButton(getString(R.string.settings)){ dialog, _ ->
                val intent = Intent(
                    Settings.ACTION_APP_NOTIFICATION_SETTINGS
                )
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, BuildConfig.APPLICATION_ID)
                dialog.dismiss()
                requireActivity().startActivity(intent)
            }
            .setNegativeButton(getString(R.string.cancel)){ dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    /**
     * Shown when the media permissions are refused during a save.
     */
    private fun showAudioPermissionDialog() {
        AlertDialog.Builder(requireContext())
            .setMessage("Application needs permission to read Audio and Video!")
            .setPositiveButton(getString(R.string.settings)){ dialog, _ ->
                val intent = Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                )
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.data = Uri.fromParts(
                    "package",
                    Application.getInstance().packageName,
                    null
                )
                dialog.dismiss()
                requireActivity().startActivity(intent)
            }
            .setNegativeButton(getString(R.string.cancel)){ dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    /**
     * Requests the same set of permissions that isAudioPermissionsGranted checks for this API
     * level; the result goes to the launcher that saves.
     */
    private fun requestAudioPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            audioNotificationPermissionResultLauncher.launch(
                arrayOf(
                    Manifest.permission.READ_MEDIA_AUDIO,
                    Manifest.permission.READ_MEDIA_VIDEO
                )
            )
        else
            audioNotificationPermissionResultLauncher.launch(
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            )
    }

    private val audioNotificationPermissionResultLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { result ->
        // Both media permissions are needed on Android 13+, as in isAudioPermissionsGranted.
        if (result.isNotEmpty() && result.all { it.value }) {
            // Save is held off again while this save runs.
            canSave = false
            createAndSaveAlarm()
        } else
            showAudioPermissionDialog()
    }

    /**
     * A refusal shows the notification dialog and ends the save; a grant continues with the media
     * request, which saves when that request is granted.
     */
    private val postNotificationsPermissionResultLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { result ->
        if (!result)
            showNotificationPermissionDialog()
        else
            requestAudioPermissions()
    }

    companion object {
        const val TAG = "AddAlarmFragment"
    }
}
