/*
 * Schedules, reschedules and cancels exact wake-up alarms through the system AlarmManager. On API
 * 31+ it can first check the exact-alarm permission. Each alarm is a broadcast PendingIntent to
 * AlarmReceiver whose request code is the entity id as Int, so createOrUpdateAlarm and cancelAlarm
 * address the same pending intent. createOrUpdateAlarm cancels any earlier schedule, stamps the
 * snooze state on the entity, saves it on a background coroutine and sets the new trigger.
 * AlarmReceiver later reads that row by the id carried in the intent. One shared instance comes
 * from getInstance.
 */
package custom.alarm.wakeup.helpers.alarm

import android.app.AlarmManager
import android.app.AlertDialog
import android.app.PendingIntent
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.content.ContextCompat
import custom.alarm.wakeup.Application
import custom.alarm.wakeup.R
import custom.alarm.wakeup.data.database.getDatabase
import custom.alarm.wakeup.data.entity.AlarmEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.joda.time.DateTime

class AlarmInstance {
    private val context = Application.getInstance()
    /**
     * Looked up once from the application context and reused by every call on the shared instance.
     */
    private var alarmManager = ContextCompat.getSystemService(context, AlarmManager::class.java)

    /**
     * Returns true below API 31 or when exact alarms are allowed; otherwise it opens the settings
     * prompt on the given activity, which the dialog's window needs, and returns false.
     */
    fun checkAlarmPermission(activity: Context): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (alarmManager != null && !alarmManager!!.canScheduleExactAlarms()) {
                showPermissionDialog(activity)
                return false
            }
        }

        return true
    }

    private fun showPermissionDialog(activity: Context) {
        val alertDialogBuilder = AlertDialog.Builder(activity)
        alertDialogBuilder.setMessage("Application needs permission to execute exact alarms!")
        alertDialogBuilder.setPositiveButton(context.getString(R.string.settings)) { dialog: DialogInterface, _ ->
            dialog.dismiss()
            val intent = Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM)
            // NEW_TASK is needed because the settings screen is started from the application
            // context, not from an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.data = Uri.fromParts("package", Application.getInstance().packageName, null)
            context.startActivity(intent)
        }
        alertDialogBuilder.setNegativeButton(context.getString(R.string.cancel)) { dialog: DialogInterface, _ ->
            dialog.dismiss()
        }
        alertDialogBuilder.show()
    }

    fun createOrUpdateAlarm(
        alarmItem: AlarmEntity,
        isSnooze: Boolean = false,
    ) {
        // Cancelling first removes any pending trigger and any shown notification for this id
        // before the new one is set; a null id maps to 0 here and in the request code.
        cancelAlarm(alarmItem.id ?: 0L)

        val intent = Intent(context, AlarmReceiver::class.java).apply {
            putExtra("alarm_id", alarmItem.id?.toString())
        }

        // Same component and request code as in cancelAlarm; extras take no part in PendingIntent
        // matching, so both refer to one pending intent.
        val alarmPendingIntent = PendingIntent.getBroadcast(
            Application.getInstance(),
            alarmItem.id?.toInt() ?: 0,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        val dateTime = DateTime(alarmItem.nextStartDate)
        // Snooze records snoozeTime on the entity and a normal schedule clears it, so the saved
        // row shows which mode set the alarm.
        if (isSnooze) {
            alarmItem.currentSnoozeTime = alarmItem.snoozeTime
            alarmItem.isSnoozed = true
        } else {
            alarmItem.currentSnoozeTime = null
            alarmItem.isSnoozed = false
        }

        CoroutineScope(Dispatchers.IO).launch {
            getDatabase(Application.getInstance()).alarmDao.addAlarm(alarmItem)
        }

        // With isSnooze, snoozeTime itself is the epoch-millisecond trigger; otherwise it is
        // nextStartDate as millis. The database write above runs concurrently and is not awaited.
        alarmManager!!.setExactAndAllowWhileIdle(
            AlarmManager.RTC_WAKEUP,
            if (isSnooze) alarmItem.snoozeTime else dateTime.millis,
            alarmPendingIntent,
        )
    }

    fun cancelAlarm(alarmId: Long) {
        val intent = Intent(context, AlarmReceiver::class.java)

        val alarmPendingIntent = PendingIntent.getBroadcast(
            Application.getInstance(),
            alarmId.toInt(),
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        NotificationUtils.getInstance().getManager().cancel(alarmId.toInt())
        alarmManager?.cancel(alarmPendingIntent)
    }

    companion object {
        const val TAG = "AlarmInstance"

        @Volatile
        private var instance: AlarmInstance? = null

        fun getInstance(): AlarmInstance {
            // The volatile read skips the lock once set, and the second check inside synchronized
            // keeps two threads from creating two instances.
            return instance ?: synchronized(this) { instance ?: AlarmInstance().also { instance = it } }
        }
    }
}
