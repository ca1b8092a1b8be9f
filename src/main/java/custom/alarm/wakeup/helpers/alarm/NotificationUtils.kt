/*
 * Builds the ongoing, high-priority notification shown for a ringing alarm, whose every action
 * opens the wake-up screen. Constructing the wrapper registers the alert channel with vibration
 * turned off, so the channel exists before any builder it hands out is posted.
 * getNotificationBuilder returns the builder unposted, and posting it through getManager is left
 * to the caller. A process-wide instance that wraps the application context comes from
 * getInstance.
 */
package custom.alarm.wakeup.helpers.alarm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import custom.alarm.wakeup.Application
import custom.alarm.wakeup.R
import custom.alarm.wakeup.data.entity.AlarmEntity
import custom.alarm.wakeup.ui.activity.AlarmWakeLockActivity

import java.io.Serializable

import org.joda.time.DateTime

class NotificationUtils(base: Context) : ContextWrapper(base) {

    /**
     * Filled lazily by getManager and reused afterwards.
     */
    private var manager: NotificationManager? = null

    init {
        // This runs on every construction; registering a channel ID that already exists does not
        // create a second channel.
        createChannels()
    }

    private fun createChannels() {
        val notificationChannel = NotificationChannel(
            ALERT_CHANNEL_ID,
            ALERT_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH
        )

        // Turn off vibration for this channel.
        notificationChannel.enableVibration(false)
        // Register the channel with the system
        getManager().createNotificationChannel(notificationChannel)
    }

    /**
     * The first call fetches the system service and caches it, so init can use it before any other
     * member.
     */
    fun getManager(): NotificationManager {
        if (manager == null) {
            manager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        }
        return manager as NotificationManager
    }

    fun getNotificationBuilder(alarm: AlarmEntity): NotificationCompat.Builder {
        val intent = Intent(this, AlarmWakeLockActivity::class.java)

        // The alarm id travels under "alarm_id" and may be null.
        intent.putExtra("alarm_id", alarm.id as Serializable?)

        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // The request code comes from the alarm id, or 0 when it is null, so each alarm gets its
        // own PendingIntent. FLAG_UPDATE_CURRENT refreshes the extras of an existing one with the
        // same code.
        val piWakeLockAlarm = PendingIntent.getActivity(
            this, (alarm.id ?: 0L).toInt(), intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )


        // Tapping, dismissing and the full-screen launch all open the wake-up screen. "HH" is the
        // 24-hour clock, so 13:05 shows "13:05".
        return NotificationCompat.Builder(applicationContext, ALERT_CHANNEL_ID)
            .setContentTitle(alarm.name)
            .setChannelId(ALERT_CHANNEL_ID)
            .setDefaults(0)
            .setSmallIcon(R.drawable.add_alarm_icon)
            .setColor(ContextCompat.getColor(this, R.color.colorPrimary))
            .setContentText(
                applicationContext.getString(
                    R.string.alarm_time_template,
                    DateTime(alarm.startDate).toString("HH:mm")
                )
            )
            .setContentIntent(piWakeLockAlarm)
            .setDeleteIntent(piWakeLockAlarm)
            .setFullScreenIntent(piWakeLockAlarm, true)
            .setOngoing(true)
            .setAutoCancel(false)
    }

    companion object {
        const val TAG = "NotificationUtils"
        const val ALERT_CHANNEL_ID = "App Alert Notification ID"
        const val ALERT_CHANNEL_NAME = "App Alert Notification"

        @Volatile
        private var INSTANCE: NotificationUtils? = null
        /**
         * Wraps the application context, so the shared instance holds no activity. Double-checked
         * locking keeps it to a single instance.
         */
        fun getInstance() =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: NotificationUtils(Application.getInstance())
                    .also { INSTANCE = it }
            }
    }
}
