package custom.alarm.wakeup

import android.Manifest
import android.app.AlarmManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.media3.exoplayer.ExoPlayer
import androidx.navigation.fragment.NavHostFragment
import custom.alarm.wakeup.ui.activity.MainActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import custom.alarm.wakeup.data.database.AlarmDatabase
import custom.alarm.wakeup.data.database.getDatabase
import custom.alarm.wakeup.helpers.MediaPlayerInstance
import custom.alarm.wakeup.helpers.alarm.AlarmInstance
import custom.alarm.wakeup.helpers.alarm.AlarmSoundInstance
import custom.alarm.wakeup.helpers.alarm.NotificationUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import java.time.Duration
import org.joda.time.DateTimeUtils
import org.junit.After
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager

/** Shared by the tests: the app as Robolectric starts it, and a way to wait for its background work. */
abstract class AppTest {
    val app: android.app.Application get() = RuntimeEnvironment.getApplication()
    val db: AlarmDatabase get() = getDatabase(app)

    /** Room refuses the main thread, where the tests run. */
    fun <T> query(block: AlarmDatabase.() -> T): T = runBlocking(Dispatchers.IO) { db.block() }

    /** The stored alarms, in the list's order. */
    fun storedAlarms() = runBlocking(Dispatchers.IO) { db.alarmDao.getAllAlarms().first() }

    /** Runs the main looper, 100 ms of its clock a step, until the condition holds; Room and the repository work on real threads. */
    fun awaitUntil(what: String = "condition", timeoutMs: Long = 10000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (runCatching(condition).getOrDefault(false)) return
            Thread.sleep(20)
        }
        fail("timed out waiting for $what")
    }

    fun grantAll() {
        shadowOf(app).grantPermissions(
            Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.READ_MEDIA_AUDIO,
            Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.RECORD_AUDIO
        )
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
    }

    /** MainActivity as the launcher opens it, and its controller. */
    fun launchMain() =
        Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)!!).setup()

    /** MainActivity as the launcher opens it, once its alarms list has been filled. */
    fun startMain(): MainActivity {
        val activity = launchMain().get()
        awaitUntil("alarms list") { activity.findViewById<View>(R.id.progress_bar).visibility == View.GONE }
        return activity
    }

    private fun navHost(activity: FragmentActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment

    fun navController(activity: FragmentActivity) = navHost(activity).navController

    /** The dialog shown under this tag by the current screen, or null. */
    fun FragmentActivity.dialog(tag: String): View? =
        (navHost(this).childFragmentManager.primaryNavigationFragment!!.childFragmentManager
            .findFragmentByTag(tag) as DialogFragment?)?.view

    /** Clicks the view and lets the app settle. */
    fun click(view: View) {
        view.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
    }

    /** The ExoPlayer inside MediaPlayerInstance, or null. */
    fun exoPlayer() = MediaPlayerInstance::class.java.getDeclaredField("mediaPlayer")
        .apply { isAccessible = true }.get(MediaPlayerInstance.getInstance()) as ExoPlayer?

    val alarmManager get() = shadowOf(app.getSystemService(AlarmManager::class.java))

    /** The singletons hold the application and the database of the test that made them. */
    @After
    fun resetApp() {
        AlarmSoundInstance.getInstance().run { alarmItem = null; onEndPlaying = null }
        DateTimeUtils.setCurrentMillisSystem()
        getDatabase(app).close()
        listOf(
            Class.forName("custom.alarm.wakeup.data.database.AlarmDatabaseKt") to "instance",
            NotificationUtils::class.java to "INSTANCE",
            AlarmInstance::class.java to "instance",
            AlarmSoundInstance::class.java to "instance",
            MediaPlayerInstance::class.java to "instance"
        ).forEach { (type, name) ->
            type.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
    }
}

/** What a math question such as "12 + 30 - 5" comes to, added up left to right. */
fun answerOf(question: String): Int {
    val parts = question.split(" ")
    var answer = parts[0].toInt()
    for (i in 1 until parts.size step 2) answer += if (parts[i] == "+") parts[i + 1].toInt() else -parts[i + 1].toInt()
    return answer
}

/** Every shown text under this view, in layout order. */
fun View.texts(): List<String> = when {
    visibility != View.VISIBLE -> emptyList()
    this is TextView -> listOf(text.toString()).filter { it.isNotBlank() }
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}
