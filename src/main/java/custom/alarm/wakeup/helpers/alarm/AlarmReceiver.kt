/*
 * Receives the broadcasts scheduled by AlarmInstance and turns each into a notification and an
 * alarm sound. Boot-completed broadcasts are only logged. Any other intent is read for its
 * alarm_id extra, and the alarm row is loaded on an IO coroutine. A notification is then posted on
 * the main thread, after which the matching sound row is loaded on IO and handed to the shared
 * AlarmSoundInstance on main.
 */
package custom.alarm.wakeup.helpers.alarm

import android.app.Notification
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import custom.alarm.wakeup.Application
import custom.alarm.wakeup.data.database.getDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (Intent.ACTION_BOOT_COMPLETED == intent.action) {
            Log.d("boot_completed", "Application boot completed")
        } else {
            val alarmId = intent.getStringExtra("alarm_id")
            // A missing extra becomes id 0.
            operateAlarm(alarmId?.toLong() ?: 0)
        }
    }

    private fun operateAlarm(alarmId: Long) {
        val db = getDatabase(Application.getInstance())
        CoroutineScope(Dispatchers.IO).launch {
            val alarm = db.alarmDao.getById(alarmId)

            withContext(Dispatchers.Main) {
                if (alarm != null) {
                    NotificationUtils.getInstance().let {
                        val notification: Notification = it.getNotificationBuilder(alarm).build()
                        // The notification id is the alarm id as Int, the same id that cancelAlarm
                        // removes.
                        it.getManager().notify(alarmId.toInt(), notification)
                    }

                    withContext(Dispatchers.IO) {
                        val sound = db.songDao.getSoundByPath(alarm.soundPath ?: "")

                        withContext(Dispatchers.Main) {
                            AlarmSoundInstance.getInstance().let {
                                // The alarm is attached to the player even when no sound row
                                // matches; playback starts only if one does.
                                it.alarmItem = alarm
                                if (sound != null) {
                                    it.playAlarmSound(sound, alarm.duration)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
