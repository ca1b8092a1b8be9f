/*
 * Plays an alarm's song through the shared media player, fading the volume in and vibrating when
 * the alarm asks for it, and stops either after a fixed duration or when the sound itself
 * finishes. playAlarmSound prepares and starts the player, then arms a once-per-second timer whose
 * ticks run on the main thread. cancelPlaying stops the timer, resets the counters and releases
 * the player. It then reschedules the alarm for a snooze or a repeat, or cancels a one-off alarm
 * and deletes it from the database. Setting isMathMissionStarted suppresses both automatic
 * endings, so the caller must call cancelPlaying itself.
 */
package custom.alarm.wakeup.helpers.alarm

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.CombinedVibration
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager

import custom.alarm.wakeup.Application
import custom.alarm.wakeup.data.database.getDatabase
import custom.alarm.wakeup.data.entity.AlarmEntity
import custom.alarm.wakeup.data.entity.SongEntity
import custom.alarm.wakeup.helpers.MediaPlayerInstance

import java.util.Timer

import kotlin.concurrent.fixedRateTimer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@SuppressLint("MissingPermission")
class AlarmSoundInstance {

    var onEndPlaying: (() -> Unit)? = null
    var alarmItem: AlarmEntity? = null
    var isMathMissionStarted = false
    private var isSoundEnded = false
    private val mediaPlayer = MediaPlayerInstance.getInstance()
    private var audioTimer: Timer? = null

    private var currentTime: Long = 0L
    private var currentVolume: Int = 0
    private var soundDuration = 0L

    /**
     * Falls back to 100 when no alarm is set; it is both the fixed volume and the ceiling for the
     * fade-in.
     */
    private val maxVolume: Int
        get() = alarmItem?.volume ?: 100

    fun playAlarmSound(song: SongEntity, duration: Long) {
        isSoundEnded = false
        soundDuration = duration
        isMathMissionStarted = false
        // The player is built here, so the volume below lands on it.
        mediaPlayer.setSoundToPlay(song, soundDuration > 0L)

        // Only an alarm that explicitly disables fade-in starts at full volume; when alarmItem is
        // null the comparison is false and playback starts at 0.
        if (alarmItem?.isIncreaseVolume == false) {
            mediaPlayer.setCurrentVolume(maxVolume)
        } else {
            mediaPlayer.setCurrentVolume(0)
        }

        mediaPlayer.onClickPlayOrPause()

        setupTimer()
        // Without a fixed duration, playback ends when the sound itself finishes
        if (soundDuration == 0L) {
            mediaPlayer.onEndPlaying = {
                if (!isMathMissionStarted) {
                    // The alarm's snooze flag decides whether cancelPlaying reschedules the alarm
                    // as a snooze or takes the repeat/one-off path.
                    cancelPlaying(isSnooze = alarmItem?.isSnooze == true)
                    onEndPlaying?.invoke()
                }
            }
        }
    }

    private fun setupVibration() {
        // A 500 ms pulse at the default amplitude (-1); one is fired on each timer tick, so the
        // vibration is repeated every second.
        val vibrationEffect = VibrationEffect.createOneShot(500, -1)
        // VibratorManager exists only from API 31; older devices use the single Vibrator service.
        if (Build.VERSION.SDK_INT >= 31) {
            val vibratorManager =
                Application.getInstance().getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            vibratorManager.vibrate(CombinedVibration.createParallel(vibrationEffect))
        } else {
            val vibrator =
                Application.getInstance()
                    .getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            vibrator.vibrate(vibrationEffect)
        }
    }

    private fun setupTimer() {
        // Non-daemon timer, first run immediately, then every 1000 ms. The body runs on the timer
        // thread, so the work is posted to the main dispatcher and shares a thread with the other
        // calls touching this state.
        audioTimer = fixedRateTimer("timer", false, 0, 1000) {
            CoroutineScope(Dispatchers.Main).launch {
                // Elapsed time is counted in ticks, so it reads 1000 on the first tick.
                currentTime += 1000

                // Steps of 5 that never pass maxVolume: with maxVolume 100 the fade takes 20
                // ticks, while with 12 it stops at 10 because 15 would exceed it.
                if (alarmItem?.isIncreaseVolume == true && currentVolume < maxVolume &&
                    currentVolume + 5 <= maxVolume
                ) {
                    currentVolume += 5
                    mediaPlayer.setCurrentVolume(currentVolume)
                }

                if (alarmItem?.isVibration == true) {
                    setupVibration()
                }
                // Once isMathMissionStarted is set, the timed end is suppressed.
                if (soundDuration != 0L && !isMathMissionStarted) {
                    // With a duration of 30000 the alarm ends on the 30th tick.
                    if (currentTime >= soundDuration) {
                        cancelPlaying(isSnooze = alarmItem?.isSnooze == true)
                        onEndPlaying?.invoke()
                    }
                }
            }
        }
    }

    fun cancelPlaying(isSnooze: Boolean = false) {
        audioTimer?.cancel()
        audioTimer = null
        currentTime = 0L
        currentVolume = 0
        mediaPlayer.destroyPlayer()

        // Snooze passes true to createOrUpdateAlarm, so the alarm is rescheduled even if it does
        // not repeat.
        if (isSnooze) {
            alarmItem?.let { AlarmInstance.getInstance().createOrUpdateAlarm(it, true) }
        } else {
            // Alarms with repeat days are rescheduled, and one-off alarms are cancelled and then
            // deleted.
            if (!alarmItem?.repeatDays.isNullOrBlank()) {
                alarmItem?.let { AlarmInstance.getInstance().createOrUpdateAlarm(it) }
            } else {
                // Uses id 0 when no alarm is set.
                AlarmInstance.getInstance().cancelAlarm(alarmItem?.id ?: 0L)

                // The delete runs on the IO dispatcher and is not awaited, so cancelPlaying
                // returns before the row is gone.
                CoroutineScope(Dispatchers.IO).launch {
                    alarmItem?.let {
                        getDatabase(Application.getInstance()).alarmDao.removeAlarm(it)
                    }
                }
            }
        }
    }

    companion object {
        @Volatile
        private var instance: AlarmSoundInstance? = null
        const val TAG = "AlarmSoundInstance"
        fun getInstance() =
            instance ?: synchronized(this) {
                instance ?: AlarmSoundInstance()
                    .also { instance = it }
            }
    }
}
