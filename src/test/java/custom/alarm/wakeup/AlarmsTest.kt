/*
 * Robolectric tests that drive MainActivity through its views. They check results in three places:
 * the texts on screen, the alarms read back from storage and the alarms scheduled on the shadow
 * AlarmManager. Joda's clock is frozen before each test, so every time-dependent text is fixed.
 * Tests seed alarms through the DAO, either before startMain or right after it. They then wait
 * with awaitUntil, because the list and the saves update asynchronously.
 */
package custom.alarm.wakeup

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.content.Intent
import android.view.View
import android.widget.DatePicker
import android.widget.TextView
import android.widget.TimePicker
import androidx.recyclerview.widget.RecyclerView
import custom.alarm.wakeup.data.entity.AlarmEntity
import custom.alarm.wakeup.ui.activity.MainActivity
import custom.alarm.wakeup.ui.fragment.AlarmsFragment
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

/** Jobs 2 to 8: the alarms list, add, edit, enable, remove, repeat and duration, from MainActivity. */
@RunWith(RobolectricTestRunner::class)
class AlarmsTest : AppTest() {

    // Wednesday 16 December 2026, 09:00
    private val now = DateTime(2026, 12, 16, 9, 0)

    @Before
    fun setUp() {
        // This fixes Joda time only. For example, an alarm at 14:05 always reads five hours five
        // minutes away, while SystemClock and the looper keep their own time.
        DateTimeUtils.setCurrentMillisFixed(now.millis)
        grantAll()
    }

    private fun MainActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Waits until the recycler holds more than position children, since rows arrive
     * asynchronously. getChildAt counts visible children, which match adapter positions only while
     * the list is unscrolled.
     */
    private fun MainActivity.row(position: Int): View {
        val recycler = findViewById<RecyclerView>(R.id.alarms_recycler)
        awaitUntil("row $position") { recycler.childCount > position }
        return recycler.getChildAt(position)
    }

    /**
     * Uses the real add screen: the toolbar add item opens it, the TimePicker takes the time and
     * the right toolbar action saves. It then waits for navigation back to the list.
     */
    private fun addAlarmThroughTheAddScreen(activity: MainActivity, hour: Int, minute: Int) {
        click(activity.findViewById(R.id.add_alarm_item))
        activity.findViewById<TimePicker>(R.id.time_picker).apply { this.hour = hour; this.minute = minute }
        click(activity.findViewById(R.id.right_action_item))
        awaitUntil("back to the list") { navController(activity).currentDestination?.id == R.id.alarmsFragment }
    }

    @Test
    fun listShowsTheAlarmsAndTheEmptyViewOpensTheAddScreen() {
        // Steps through the bottom navigation items and checks each destination, then returns to
        // the list for the row check.
        val activity = startMain()
        click(activity.findViewById(R.id.add_alarm_btn))
        assertEquals(R.id.addAlarmFragment, navController(activity).currentDestination?.id)
        click(activity.findViewById(R.id.settings_item))
        assertEquals(R.id.settingsFragment, navController(activity).currentDestination?.id)
        click(activity.findViewById(R.id.alarms_item))
        assertEquals(R.id.alarmsFragment, navController(activity).currentDestination?.id)

        // Inserted while the list is already showing, so the row must come from the store update.
        // 14:05 against the frozen 09:00 gives five hours five minutes.
        query { alarmDao.addAlarm(AlarmEntity(name = "Gym", startDate = now.withTime(14, 5, 0, 0).millis, isEnabled = true)) }
        val row = activity.row(0)
        // Compares only the first five texts found in the row: time, AM/PM mark, name, repeat
        // label and remaining time.
        assertEquals(listOf("02:05", "PM", "Gym", "Ring once", "Ring in 5 hours 5 minute(s)"), row.texts().take(5))
        assertTrue(row.findViewById<android.widget.CompoundButton>(R.id.is_enabled_switch).isChecked)
    }

    @Test
    fun saveInsertsTheAlarmSchedulesItAndShowsItEnabled() {
        val activity = startMain()
        addAlarmThroughTheAddScreen(activity, 10, 30)

        val alarm = storedAlarms().single()
        assertTrue(alarm.isEnabled)
        assertEquals("beep.mp3", alarm.soundPath)
        assertEquals(now.withTime(10, 30, 0, 0).millis, alarm.startDate)
        // The scheduled trigger equals the stored start, so saving both enabled and scheduled the
        // alarm for 10:30 today.
        assertEquals(alarm.startDate, alarmManager.peekNextScheduledAlarm()?.triggerAtTime)
        assertTrue(activity.row(0).findViewById<android.widget.CompoundButton>(R.id.is_enabled_switch).isChecked)
    }

    @Test
    fun saveOnATimeAlreadyPassedTodayMovesToTomorrow() {
        val activity = startMain()
        addAlarmThroughTheAddScreen(activity, 8, 0)
        val alarm = storedAlarms().single()
        // 08:00 is already past at the frozen 09:00, so the start moves one day ahead.
        assertEquals(now.plusDays(1).withTime(8, 0, 0, 0).millis, alarm.startDate)
    }

    /**
     * Stores the alarm and writes the generated id back into the same object, so later checks can
     * compare ids.
     */
    private fun storedAlarm(alarm: AlarmEntity): AlarmEntity = alarm.also { it.id = query { alarmDao.addAlarm(it) } }

    @Test
    fun tappingARowEditsThatAlarmUnderTheSameId() {
        val alarm = storedAlarm(AlarmEntity(name = "Gym", startDate = now.withTime(14, 5, 0, 0).millis))
        val activity = startMain()
        click(activity.row(0).findViewById(R.id.item_content_layout))
        assertEquals("Edit alarm", activity.text(R.id.title_txt))
        assertEquals("Gym", activity.text(R.id.name_input))
        activity.findViewById<TextView>(R.id.name_input).text = "Run"
        click(activity.findViewById(R.id.right_action_item))
        awaitUntil("saved") { storedAlarms().single().name == "Run" }
        // single() fails if a second row was inserted, and the equal id shows the edit updated the
        // original row.
        assertEquals(alarm.id, storedAlarms().single().id)
    }

    @Test
    fun theSwitchSchedulesAndCancelsTheAlarm() {
        storedAlarm(AlarmEntity(name = "Gym", startDate = now.withTime(14, 5, 0, 0).millis))
        val activity = startMain()
        // The alarm is stored without isEnabled and is expected off, so the first click turns it
        // on and the second turns it off.
        click(activity.row(0).findViewById(R.id.is_enabled_switch))
        awaitUntil("enabled") { storedAlarms().single().isEnabled }
        assertEquals(now.withTime(14, 5, 0, 0).millis, alarmManager.peekNextScheduledAlarm()?.triggerAtTime)

        click(activity.row(0).findViewById(R.id.is_enabled_switch))
        awaitUntil("disabled") { !storedAlarms().single().isEnabled }
        // After disabling, nothing is scheduled, so the cancel removed the only pending alarm.
        assertNull(alarmManager.peekNextScheduledAlarm())
    }

    @Test
    fun enablingWithoutTheExactAlarmPermissionLeavesTheAlarmDisabled() {
        // The shadow reports exact alarms as not allowed, so enabling is expected to stop before
        // anything is stored or scheduled.
        ShadowAlarmManager.setCanScheduleExactAlarms(false)
        storedAlarm(AlarmEntity(name = "Gym"))
        val activity = startMain()
        click(activity.row(0).findViewById(R.id.is_enabled_switch))
        // Checked right after the click, with no wait, because nothing is expected to be written.
        assertFalse(storedAlarms().single().isEnabled)
        assertNull(alarmManager.peekNextScheduledAlarm())
        // the settings prompt needs the activity's window
        var context = ShadowAlertDialog.getLatestAlertDialog().context
        // Unwraps ContextWrapper layers, such as a theme wrapper around the activity, until an
        // Activity or a non-wrapper context is reached.
        while (context !is Activity && context is ContextWrapper) context = context.baseContext
        assertTrue(context is Activity)
    }

    @Test
    fun enablingWithOnlyOneOfTheMediaPermissionsPointsToTheSettings() {
        shadowOf(app).denyPermissions(Manifest.permission.READ_MEDIA_VIDEO)
        storedAlarm(AlarmEntity(name = "Gym"))
        val activity = startMain()
        click(activity.row(0).findViewById(R.id.is_enabled_switch))
        val request = shadowOf(activity).lastRequestedPermission
        // One grant and one denial, so exactly one of the two requested permissions comes back
        // refused.
        val results = intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED)
        // Robolectric records permission requests without answering them, so the result is
        // delivered by hand.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results)
        // Runs the posted main-thread work that shows the settings dialog; !! below fails the test
        // if no dialog exists.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(ShadowDialog.getLatestDialog()!!.isShowing)
        assertFalse(storedAlarms().single().isEnabled)
    }

    @Test
    fun closingTheAppJustAfterTheAlarmsArriveIsSafe() {
        storedAlarm(AlarmEntity(name = "Gym", isEnabled = true))
        val controller = launchMain()
        val list = controller.get().supportFragmentManager.findFragmentById(R.id.fragment_container)!!
            .childFragmentManager.primaryNavigationFragment as AlarmsFragment
        // Waits on the view model's currentAlarms instead of the rows, so shutdown comes just as
        // the data arrives.
        awaitUntil("the stored alarm") { list.viewModel.currentAlarms.value!!.isNotEmpty() }
        controller.pause().stop().destroy()
        // Runs two seconds of delayed main-thread work after destroy, so anything scheduled on
        // arrival fires against the destroyed activity; the test passes only if none of it throws.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(controller.get().isDestroyed)
    }

    @Test
    fun swipingARowRemovesTheAlarm() {
        storedAlarm(AlarmEntity(name = "Gym", isEnabled = true))
        val activity = startMain()
        val row = activity.row(0)
        val recycler = activity.findViewById<RecyclerView>(R.id.alarms_recycler)
        // Touches follow the row's vertical middle; row.top is relative to the recycler, matching
        // the recycler's own event coordinates.
        val y = row.top + row.height / 2f
        var t = android.os.SystemClock.uptimeMillis()
        // Each event is stamped 10 ms after the last and the looper advances 10 ms, so
        // ItemTouchHelper sees a drag with real elapsed time.
        fun touch(action: Int, x: Float) = android.view.MotionEvent.obtain(t, t, action, x, y, 0).also {
            recycler.dispatchTouchEvent(it)
            t += 10
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10))
        }
        touch(android.view.MotionEvent.ACTION_DOWN, row.width - 10f)
        // Moves right to left in 20-pixel steps. For example, a 400-pixel row goes 380, 360 and so
        // on down to 20, well past half the row width.
        for (x in row.width - 20 downTo 10 step 20) touch(android.view.MotionEvent.ACTION_MOVE, x.toFloat())
        touch(android.view.MotionEvent.ACTION_UP, 10f)
        awaitUntil("removed") { storedAlarms().isEmpty() }
        // The adapter drops its own row as well, so its count is zero along with the store.
        assertEquals(0, recycler.adapter!!.itemCount)
    }

    private fun View.isShown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    /**
     * Collects live threads named "timer", used to see the add screen's "Ring in" countdown start
     * and end.
     */
    private fun timerThreads() = Thread.getAllStackTraces().keys.filter { it.name == "timer" }.toSet()

    @Test
    fun repeatOnceDaysOrASpecificDate() {
        val activity = startMain()
        val timersBefore = timerThreads()
        click(activity.findViewById(R.id.add_alarm_item))
        // The set difference keeps only timer threads that opening the add screen started; exactly
        // one is expected.
        val firstViewTimer = timerThreads() - timersBefore
        assertEquals(1, firstViewTimer.size)
        // A new alarm starts as ringing once, and the dialog marks that choice.
        assertEquals("Once", activity.text(R.id.repeat_btn))
        click(activity.findViewById(R.id.repeat_btn))
        assertTrue(activity.dialog("RepeatDialog")!!.isShown(R.id.repeat_once_icon))

        click(activity.dialog("RepeatDialog")!!.findViewById(R.id.repeat_days_item))
        assertEquals("Repeat days", activity.text(R.id.title_txt))
        click(activity.findViewById(R.id.weeks_btn))
        // The expected label shows weeks_btn selecting Monday to Friday, so tapping friday_item
        // clears Friday and saturday_item adds Saturday.
        click(activity.findViewById<View>(R.id.friday_item))
        click(activity.findViewById<View>(R.id.saturday_item))
        assertFalse(activity.findViewById<View>(R.id.friday_item).isShown(R.id.repeat_icon))
        assertTrue(activity.findViewById<View>(R.id.saturday_item).isShown(R.id.repeat_icon))
        click(activity.findViewById(R.id.left_action_item))
        assertEquals("Mon Tue Wed Thu Sat", activity.text(R.id.repeat_btn))
        // the add screen's view was made again, and the first view's "Ring in" timer ended with it
        awaitUntil("first view's timer ended") { firstViewTimer.none { it.isAlive } }

        // repeat days come first, then a date other than today
        click(activity.findViewById(R.id.repeat_btn))
        assertTrue(activity.dialog("RepeatDialog")!!.isShown(R.id.repeat_days_icon))
        click(activity.dialog("RepeatDialog")!!.findViewById(R.id.specific_date_item))
        // DatePicker months count from zero, so 11 is the twelfth month.
        activity.dialog("SpecificDateDialog")!!.findViewById<DatePicker>(R.id.date_picker).updateDate(2026, 11, 24)
        click(activity.dialog("SpecificDateDialog")!!)
        assertEquals("Dec 24, 2026", activity.text(R.id.repeat_btn))
        // the date dialog opens on the chosen date and, left unchanged, keeps it
        click(activity.findViewById(R.id.repeat_btn))
        click(activity.dialog("RepeatDialog")!!.findViewById(R.id.specific_date_item))
        click(activity.dialog("SpecificDateDialog")!!)
        assertEquals("Dec 24, 2026", activity.text(R.id.repeat_btn))
        // a new time keeps the chosen date
        activity.findViewById<TimePicker>(R.id.time_picker).hour = 7
        // The chosen day is eight days ahead, so 07:00 there is 8 days minus 2 hours from 09:00,
        // which is 7 days 22 hours.
        assertEquals("Ring in 7 days 22 hours", activity.text(R.id.ring_in_txt))
        click(activity.findViewById(R.id.repeat_btn))
        assertTrue(activity.dialog("RepeatDialog")!!.isShown(R.id.specific_date_icon))

        click(activity.dialog("RepeatDialog")!!.findViewById(R.id.repeat_once_item))
        assertEquals("Once", activity.text(R.id.repeat_btn))
        click(activity.findViewById(R.id.right_action_item))
        awaitUntil("saved") { storedAlarms().size == 1 }
        // Going back to Once after days and a date leaves repeatDays null.
        assertNull(storedAlarms().single().repeatDays)
    }

    @Test
    fun theRepeatDialogRestoredWithItsScreenCallsNoDestroyedScreen() {
        val controller = launchMain()
        click(controller.get().findViewById(R.id.add_alarm_item))
        click(controller.get().findViewById(R.id.repeat_btn))
        // recreate destroys the activity and restores its fragments, including the open
        // RepeatDialog, which must then work against the new add screen.
        controller.recreate()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        click(controller.get().dialog("RepeatDialog")!!.findViewById(R.id.repeat_days_item))
        // A null dialog shows the restored RepeatDialog handled the choice and closed.
        assertNull(controller.get().dialog("RepeatDialog"))
    }

    @Test
    fun theChosenDurationIsSavedAsMillis() {
        val activity = startMain()
        click(activity.findViewById(R.id.add_alarm_item))
        // The default duration before any choice.
        assertEquals("3 minutes", activity.text(R.id.btn_duration))
        click(activity.findViewById(R.id.btn_duration))
        assertTrue(activity.dialog("DurationDialog")!!.isShown(R.id.three_minutes_icon))
        click(activity.dialog("DurationDialog")!!.findViewById(R.id.ten_minutes_item))
        assertEquals("10 minutes", activity.text(R.id.btn_duration))
        click(activity.findViewById(R.id.right_action_item))
        awaitUntil("saved") { storedAlarms().size == 1 }
        // 10 minutes × 60,000 ms = 600,000, the unit stored in duration.
        assertEquals(600000L, storedAlarms().single().duration)
    }

    @Test
    fun settingsOpenTheLinksCopyTheAddressAndShare() {
        val activity = startMain()
        click(activity.findViewById(R.id.settings_item))
        assertEquals("Version 1.1", activity.text(R.id.txt_version))
        // The shadow records started intents in order, and each nextStartedActivity call takes the
        // oldest, so the checks follow the click order.
        val started = shadowOf(activity)
        click(activity.findViewById(R.id.privacy_card))
        assertEquals("https://vendor.example/privacy-policy/", started.nextStartedActivity.dataString)
        click(activity.findViewById(R.id.terms_card))
        assertEquals("https://vendor.example/terms/", started.nextStartedActivity.dataString)
        click(activity.findViewById(R.id.rate_btn))
        assertEquals("http://play.google.com/store/apps/details?id=custom.alarm.wakeup", started.nextStartedActivity.dataString)
        click(activity.findViewById(R.id.share_btn))
        // Share wraps the text intent in a chooser; the inner intent is carried in EXTRA_INTENT.
        val chooser = started.nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(
            "Alarm Clock: http://play.google.com/store/apps/details?id=custom.alarm.wakeup",
            chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)
        )
        click(activity.findViewById(R.id.support_card))
        // The support card copies rather than opens, so the clipboard's first item is checked.
        val clipboard = app.getSystemService(ClipboardManager::class.java)
        assertEquals("support@vendor.example", clipboard.primaryClip!!.getItemAt(0).text)
    }
}
