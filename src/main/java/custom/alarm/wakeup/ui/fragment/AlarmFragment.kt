/*
 * Shows the screen for a ringing alarm, found by the id in the navigation arguments and loaded
 * through the activity-scoped AlarmsViewModel. The screen shows the current date and time, the
 * alarm name unless it is blank or the default, and a slide control whose wording depends on
 * whether the alarm has a math mission. A looping ValueAnimator slides the icon to hint at the
 * gesture. A touch cancels that animation and drags the icon instead, and letting go past a third
 * of the width calls performSwipe. performSwipe either opens the math mission or turns the alarm
 * off and closes the task.
 */
package custom.alarm.wakeup.ui.fragment

import android.animation.ValueAnimator
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import custom.alarm.wakeup.R
import custom.alarm.wakeup.data.entity.AlarmEntity
import custom.alarm.wakeup.databinding.FragmentAlarmBinding
import custom.alarm.wakeup.helpers.alarm.AlarmSoundInstance
import custom.alarm.wakeup.helpers.injectors.ViewModelInjector
import custom.alarm.wakeup.ui.viewModel.AlarmsViewModel
import org.joda.time.DateTime
import java.util.Locale
import kotlin.math.abs

class AlarmFragment : Fragment() {
    /**
     * This is nulled in onDestroyView, so code reaching it through binding?.run does nothing once
     * the view is gone.
     */
    private var _binding: FragmentAlarmBinding? = null
    private val binding get() = _binding

    /**
     * The provider is keyed on the activity, so fragments in the same activity get this same
     * instance.
     */
    private lateinit var viewModel: AlarmsViewModel


    private val args by navArgs<AlarmFragmentArgs>()

    /**
     * This stays null until the posted layout callback in createValueAnimator runs, so earlier
     * ?.start() and ?.cancel() calls do nothing.
     */
    private var slideAnimator: ValueAnimator? = null
    /**
     * The finger's screen X at ACTION_DOWN; each drag offset is measured from it.
     */
    private var startX = 0F

    /**
     * This is the icon's resting translation; nothing here changes it from 0, so a drag starts at
     * the left edge.
     */
    private var defX = 0F

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(requireActivity(), ViewModelInjector.provideViewModelFactory(requireContext()))[AlarmsViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentAlarmBinding.inflate(layoutInflater)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        // This runs after setupView, but the animator only exists once layout gives the views
        // their widths.
        createValueAnimator()
    }

    private fun setupView() {
        binding?.run {
            val alarmId = args.alarmId
            // The setup happens in this callback; if no alarm is found, the texts and the touch
            // listener are never set.
            viewModel.getAlarmById(alarmId) {
                it?.let { alarmItem ->
                    val currentDate = DateTime.now()
                    // Shows the moment the screen opens, not the time stored in the alarm.
                    alarmDate.text = currentDate.toString("EE, MMM dd, yyyy", Locale.US)
                    alarmTime.text = currentDate.toString("HH:mm")

                    // isInvisible keeps the name's space in the layout, so the views below it do
                    // not shift.
                    if (alarmItem.name.isNullOrBlank() || alarmItem.name == getString(R.string.alarm_name)) {
                        alarmName.isInvisible = true
                    } else {
                        alarmName.isVisible = true
                        alarmName.text = alarmItem.name
                    }
                    slideMissionIcon.isInvisible = !alarmItem.isMathMission

                    slideTitle.text = if (alarmItem.isMathMission) getString(R.string.slide_to_start_mission) else getString(R.string.slide_to_stop_alarm)

                    // Returning true consumes every event, so the layout's other touch handling
                    // never runs.
                    slideContentLayout.setOnTouchListener { view, event ->
                        val fadeStart = ((slideContentLayout.width - slideIcon.width) / 100)

                        when (event.action) {
                            MotionEvent.ACTION_DOWN -> {
                                // Stops the hint animation so it does not fight the finger, and
                                // takes the icon back to the start so only the drag moves it.
                                slideAnimator?.cancel()
                                slideIcon.translationX = defX
                                startX = event.rawX
                            }

                            MotionEvent.ACTION_MOVE -> {
                                // Only a rightward drag moves the icon; a leftward one leaves it
                                // where it was.
                                if (startX < event.rawX) {
                                    // defX + (rawX - startX): startX 100 and rawX 160 give 60.
                                    val dX = (defX - (startX - event.rawX))
                                    // Fades as the icon travels: with fadeStart 3 and dX 30, alpha
                                    // is 0.1.
                                    val alpha = (1F / dX) * fadeStart
                                    slideTitle.alpha = alpha
                                    if (slideMissionIcon.visibility != View.INVISIBLE) slideMissionIcon.alpha = alpha
                                    slideIcon.translationX = dX
                                }
                            }

                            MotionEvent.ACTION_UP -> {
                                // With a width of 900, a drag past 300 px swipes; a shorter one
                                // restarts the hint from the left.
                                if (abs(slideIcon.translationX) > (slideContentLayout.width / 3).toFloat()) {
                                    performSwipe(alarmItem, alarmId)
                                } else {
                                    slideAnimator?.start()
                                }
                            }

                            MotionEvent.ACTION_CANCEL -> {
                                slideAnimator?.start()
                            }
                        }
                        return@setOnTouchListener true
                    }
                }
            }
        }
    }

    private fun createValueAnimator() {
        binding?.run {
            // Posting waits until layout, so both widths are measured and not 0.
            slideContentLayout.post {
                val dX = slideContentLayout.width - slideIcon.width
                val fadeStart = (dX / 100)
                // The icon goes from 0 to the full track and back, forever, taking 1000 ms for
                // each direction.
                slideAnimator = ValueAnimator.ofFloat(0F, dX.toFloat()).apply {
                    repeatCount = ValueAnimator.INFINITE
                    repeatMode = ValueAnimator.REVERSE
                    setDuration(1000)
                    addUpdateListener {
                        val animatedValue = it.animatedValue as Float
                        // This is the same fade as the drag, so the title dims as the icon moves
                        // right.
                        val alpha = (1F / animatedValue) * fadeStart
                        slideTitle.alpha = alpha
                        if (slideMissionIcon.visibility != View.INVISIBLE) slideMissionIcon.alpha = alpha
                        slideIcon.translationX = animatedValue
                    }
                }
                slideAnimator?.start()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This stops the update listener, which still holds the views, from moving them after the
        // view is destroyed.
        slideAnimator?.cancel()
        _binding = null
    }

    private fun performSwipe(alarmItem: AlarmEntity, alarmId: Long) {
        binding?.run {
            // The mission screen takes over from here: the sound is not stopped and the alarm is
            // left enabled.
            if (alarmItem.isMathMission) {
                AlarmSoundInstance.getInstance().isMathMissionStarted = true
                findNavController().navigate(R.id.mathMissionFragment)
            } else {
                alarmItem.currentSnoozeTime = null
                alarmItem.isSnoozed = false
                // A blank repeatDays means a one-time alarm, so it is disabled and saved;
                // repeating alarms stay enabled and are not saved here.
                if (alarmItem.repeatDays.isNullOrBlank()) {
                    alarmItem.isEnabled = false
                    viewModel.editAlarm(alarmItem)
                }
                val notificationManager = requireContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // This cancels the notification whose id is the alarm id narrowed to Int.
                notificationManager.cancel(alarmId.toInt())
                AlarmSoundInstance.getInstance().cancelPlaying()
                // This closes the activity and also removes its task from the recents list.
                requireActivity().finishAndRemoveTask()
            }
        }
    }

    companion object {
        const val TAG = "AlarmFragment"
    }
}
