/*
 * Checks the first start: the app seeds exactly two bundled sounds, beep and chime, with their
 * file names. The launcher then opens MainActivity on the empty alarms screen, showing its labels.
 */
package custom.alarm.wakeup

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest : AppTest() {

    @Test
    fun startSeedsSoundsAndOpensTheAlarmsScreen() {
        awaitUntil("bundled sounds") { query { songDao.size() } == 2 }
        assertEquals(
            listOf("beep" to "beep.mp3", "chime" to "chime.mp3"),
            query { songDao.getAllSongs() }.map { it.songName to it.path }.sortedBy { it.first }
        )

        val activity = startMain()
        val root = activity.findViewById<View>(R.id.fragment_container).rootView
        awaitUntil("empty view") { activity.findViewById<View>(R.id.empty_alarms_view).alpha == 1f }

        val texts = root.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("Alarms", "Add", "Settings", "No alarms yet")))
    }
}
