/*
 * Shows the alarm screen as its own activity. onCreate inflates the layout, keeps the screen on
 * and, from Android 8.1, lets the window show over the lock screen and turn the display on. It
 * then loads the alarm navigation graph with the alarm id from the launching intent. The shared
 * AlarmSoundInstance ends the activity: when playback ends, its callback closes the task.
 */
package custom.alarm.wakeup.ui.activity

import android.os.Build
import android.os.Bundle
import android.view.WindowManager

import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

import custom.alarm.wakeup.R
import custom.alarm.wakeup.databinding.ActivityAlarmWakeLockBinding
import custom.alarm.wakeup.helpers.alarm.AlarmSoundInstance
import custom.alarm.wakeup.helpers.injectors.ViewModelInjector
import custom.alarm.wakeup.ui.viewModel.AlarmsViewModel

class AlarmWakeLockActivity : AppCompatActivity() {

    private lateinit var navController: NavController

    private var _binding: ActivityAlarmWakeLockBinding? = null
    private val binding: ActivityAlarmWakeLockBinding?
        get() = _binding

    private val viewModel: AlarmsViewModel by lazy {
        ViewModelProvider(this, ViewModelInjector.provideViewModelFactory(this))[AlarmsViewModel::class.java]
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityAlarmWakeLockBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // setShowWhenLocked and setTurnScreenOn exist only from API 27, so older devices get just
        // the keep-screen-on flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
        }

        setupAlarmScreen()
    }

    private fun setupAlarmScreen() {
        setupNavController()
        // This replaces any earlier onEndPlaying callback on the shared instance, and
        // finishAndRemoveTask also drops the task from recents.
        AlarmSoundInstance.getInstance().onEndPlaying = {
            this.finishAndRemoveTask()
        }
    }

    private fun setupNavController() {
        // A missing extra yields 0, which is passed on unchanged as the graph's alarmId argument.
        val alarmId = intent.getLongExtra("alarm_id", 0L)
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        navController = navHostFragment.navController
        navController.setGraph(R.navigation.alarm_navigation, bundleOf("alarmId" to alarmId))

        // Back pops the graph's own stack first; only when nothing is left to pop does it close
        // the whole task.
        onBackPressedDispatcher.addCallback(this) {
            if (!navController.popBackStack()) {
                finishAndRemoveTask()
            }
        }
    }
}
