/*
 * Drives one alarm from scheduling through AlarmManager's broadcast to sound, notification, alarm
 * screen and each way a ring ends, under a Joda clock pinned with DateTimeUtils. Every test starts
 * in ring(), which stores and schedules the alarm a day early, then moves the clock to 07:30 and
 * fires the scheduled pending intent. openAlarmScreen() builds AlarmWakeLockActivity from the
 * full-screen intent that the notification carries. slide() feeds touch events to the slider
 * track. The base class's @After clears the singletons and the fixed clock, so each test starts
 * from a fresh app.
 */
package custom.alarm.wakeup

import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import custom.alarm.wakeup.data.entity.AlarmEntity
import custom.alarm.wakeup.helpers.alarm.AlarmInstance
import custom.alarm.wakeup.helpers.alarm.AlarmReceiver
import custom.alarm.wakeup.helpers.alarm.AlarmSoundInstance
import custom.alarm.wakeup.ui.activity.AlarmWakeLockActivity
import java.time.Duration
import org.joda.time.DateTime
import org.joda.time.DateTimeUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Jobs 12 to 14: the alarm broadcast, the ringing and its endings, the alarm screen and the math mission. */
@RunWith(RobolectricTestRunner::class)
class RingingTest : AppTest() {

    // Wednesday 16 December 2026, 07:30
    private val now = DateTime(2026, 12, 16, 7, 30)

    /**
     * A getter, so each read shadows the NotificationManager of the application that is current at
     * that moment.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    @Before
    fun setUp() {
        grantAll()
        // Waits until the app's background seeding has put both bundled sounds in the song table,
        // so no alarm is stored while that work is still running.
        awaitUntil("bundled sounds") { query { songDao.size() } == 2 }
    }

    /** Stores and schedules the alarm the day before, then at its time lets AlarmManager's broadcast reach AlarmReceiver. */
    private fun ring(alarm: AlarmEntity): AlarmEntity {
        // Pins the clock one day back, so the 07:30 start date lies a day ahead when the alarm is
        // scheduled.
        DateTimeUtils.setCurrentMillisFixed(now.minusDays(1).millis)
        // The id Room returns is written back, so later checks can match it against alarmItem and
        // the notification's alarm_id extra.
        alarm.id = query { alarmDao.addAlarm(alarm) }
        AlarmInstance.getInstance().createOrUpdateAlarm(alarm)
        // The next alarm must fire exactly at 07:30 on the 16th and must target AlarmReceiver, or
        // the assertions stop the test here.
        val scheduled = alarmManager.peekNextScheduledAlarm()!!
        assertEquals(now.millis, scheduled.triggerAtTime)
        assertEquals(AlarmReceiver::class.java.name, shadowOf(scheduled.operation).savedIntent.component!!.className)
        // The clock moves to the trigger time before the broadcast is sent, as it would when
        // AlarmManager fires.
        DateTimeUtils.setCurrentMillisFixed(now.millis)
        scheduled.operation!!.send()
        // The receiver starts the ringing on another thread, so this waits until
        // AlarmSoundInstance holds this alarm's id.
        awaitUntil("ringing") { AlarmSoundInstance.getInstance().alarmItem?.id == alarm.id }
        return alarm
    }

    /**
     * Tests that need the ring to end pass 1000 ms, so the end comes well inside awaitUntil's
     * default 10 second limit.
     */
    private fun alarm(duration: Long = 60000L, repeatDays: String? = null, isSnooze: Boolean = false, isMathMission: Boolean = false) =
        AlarmEntity(
            name = "Wake up", startDate = now.millis, soundPath = "beep.mp3", isEnabled = true, duration = duration,
            repeatDays = repeatDays, isSnooze = isSnooze, isMathMission = isMathMission, isVibration = true
        )

    @Test
    fun theAlarmBroadcastPostsTheFullScreenNotificationAndPlays() {
        // Volume 80 is expected to reach the player as 0.8f, that is 80 / 100.
        val alarm = ring(alarm().apply { volume = 80 })
        // The bare sound path "beep.mp3" is expected to resolve to the app's sounds folder in
        // assets.
        assertEquals("file:///android_asset/sounds/beep.mp3", exoPlayer()!!.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertEquals(0.8f, exoPlayer()!!.volume)
        assertTrue(exoPlayer()!!.playWhenReady)
        awaitUntil("notification") { notifications.allNotifications.isNotEmpty() }
        val notification = notifications.allNotifications.single()
        assertEquals("Wake up", shadowOf(notification).contentTitle)
        assertEquals("Alarm at 07:30", shadowOf(notification).contentText)
        val screen = shadowOf(notification.fullScreenIntent).savedIntent
        assertEquals(AlarmWakeLockActivity::class.java.name, screen.component!!.className)
        // 0L is the fallback when the extra is missing, so a missing id fails the check and does
        // not pass by chance.
        assertEquals(alarm.id, screen.getLongExtra("alarm_id", 0L))
    }

    @Test
    fun aBootBroadcastIsOnlyLogged() {
        // Sent straight to AlarmReceiver with the boot action; one second of looper time later
        // there must be no notification, only entries under the log tag.
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setClass(app, AlarmReceiver::class.java))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(notifications.allNotifications.isEmpty())
        assertTrue(org.robolectric.shadows.ShadowLog.getLogsForTag("boot_completed").isNotEmpty())
    }

    @Test
    fun atTheEndAOneShotAlarmIsCancelledAndDeleted() {
        // A one-shot alarm that stops ringing leaves neither a stored row nor a scheduled alarm.
        ring(alarm(duration = 1000L))
        awaitUntil("deleted") { storedAlarms().isEmpty() }
        assertNull(alarmManager.peekNextScheduledAlarm())
    }

    @Test
    fun atTheEndASnoozingAlarmRingsAgainFiveMinutesOn() {
        // With snooze on, the stored alarm is flagged as snoozed and rescheduled for 07:35, which
        // is now plus 5 minutes.
        ring(alarm(duration = 1000L, isSnooze = true))
        awaitUntil("snoozed") { storedAlarms().single().isSnoozed }
        assertEquals(now.plusMinutes(5).millis, alarmManager.peekNextScheduledAlarm()?.triggerAtTime)
    }

    @Test
    fun atTheEndARepeatingAlarmIsSetForItsNextDay() {
        ring(alarm(duration = 1000L, repeatDays = "1,3,5"))
        // Wednesday 07:30 has come, so Friday 07:30
        awaitUntil("next day") { alarmManager.peekNextScheduledAlarm()?.triggerAtTime == now.plusDays(2).millis }
        // The repeating alarm stays stored as the single row and is not marked snoozed.
        assertFalse(storedAlarms().single().isSnoozed)
    }

    private fun openAlarmScreen(alarm: AlarmEntity): AlarmWakeLockActivity {
        ring(alarm)
        awaitUntil("notification") { notifications.allNotifications.isNotEmpty() }
        val intent = shadowOf(notifications.allNotifications.single().fullScreenIntent).savedIntent
        // Built from the same intent the notification holds, so the screen receives the alarm_id
        // extra as it would from the notification.
        val activity = Robolectric.buildActivity(AlarmWakeLockActivity::class.java, intent).setup().get()
        // The screen fills its time text only after it has loaded the alarm, so an empty time text
        // means it is not ready yet.
        awaitUntil("alarm screen") { activity.findViewById<TextView>(R.id.alarm_time).text.isNotEmpty() }
        return activity
    }

    /** Drags the slider from its start to this share of the track; 0 is a tap. */
    private fun slide(activity: AlarmWakeLockActivity, to: Float = 0.8f) {
        val track = activity.findViewById<View>(R.id.slide_content_layout)
        // x positions are shares of the track width, so the track must be laid out first.
        awaitUntil("laid out") { track.width > 0 }
        var time = android.os.SystemClock.uptimeMillis()
        // For example, with a track 1000 px wide and to = 0.8, the finger goes down at x 1, then
        // moves and lifts at x 800, all at y 10.
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 1f, MotionEvent.ACTION_MOVE to track.width * to, MotionEvent.ACTION_UP to track.width * to)) {
            // time++ gives each event a time one millisecond after the one before it.
            track.dispatchTouchEvent(MotionEvent.obtain(time, time++, action, x, 10f, 0))
        }
        // 500 ms of looper time lets the slider's animation and the screen's reaction finish
        // before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    @Test
    fun slidingStopsAOneShotAlarm() {
        val activity = openAlarmScreen(alarm())
        assertEquals("Wed, Dec 16, 2026", activity.findViewById<TextView>(R.id.alarm_date).text.toString())
        assertEquals("07:30", activity.findViewById<TextView>(R.id.alarm_time).text.toString())
        assertEquals("Wake up", activity.findViewById<TextView>(R.id.alarm_name).text.toString())
        assertEquals("Slide to stop the alarm", activity.findViewById<TextView>(R.id.slide_title).text.toString())

        // a tap while the hint animation has carried the icon past a third stops nothing
        activity.findViewById<View>(R.id.slide_icon).translationX = activity.findViewById<View>(R.id.slide_content_layout).width / 2f
        slide(activity, to = 0f)
        assertFalse(activity.isFinishing)

        // A full slide to 80% of the track closes the screen, removes the notification and deletes
        // the one-shot alarm.
        slide(activity)
        assertTrue(activity.isFinishing)
        assertTrue(notifications.allNotifications.isEmpty())
        awaitUntil("one-shot alarm gone") { storedAlarms().isEmpty() }
    }

    @Test
    fun theMathMissionStopsTheAlarmOnTheRightAnswerOnly() {
        // With the mission on, a full slide opens the mission instead of stopping the alarm.
        // Closing the mission returns to the alarm screen.
        val activity = openAlarmScreen(alarm(isMathMission = true))
        slide(activity)
        assertEquals(R.id.mathMissionFragment, navController(activity).currentDestination?.id)
        click(activity.findViewById(R.id.close_btn))
        assertEquals(R.id.alarmFragment, navController(activity).currentDestination?.id)

        slide(activity)
        // The expected answer is worked out from the question text on the screen, so the test does
        // not depend on which random question appears.
        val answer = answerOf(activity.findViewById<TextView>(R.id.mission_txt).text.toString())
        val input = activity.findViewById<TextView>(R.id.answer_input)
        val result = activity.findViewById<TextView>(R.id.success_error_txt)

        // Off by one gives the error text and color, and the screen stays open.
        input.text = (answer + 1).toString()
        click(activity.findViewById(R.id.return_btn))
        assertEquals("Wrong answer, try again", result.text.toString())
        assertEquals(app.getColor(R.color.error_color), result.currentTextColor)
        assertFalse(activity.isFinishing)

        input.text = answer.toString()
        click(activity.findViewById(R.id.return_btn))
        assertEquals("Correct answer!", result.text.toString())
        assertEquals(app.getColor(R.color.success_color), input.currentTextColor)
        // closing the mission within the two seconds still stops the alarm and closes
        click(activity.findViewById(R.id.close_btn))
        // Two seconds of looper time covers the delay before the screen closes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(activity.isFinishing)
        awaitUntil("one-shot alarm gone") { storedAlarms().isEmpty() }
    }
}
