/*
 * Exercises the alarm sound screen opened from the new-alarm screen: marking and picking a sound,
 * importing through a fake document provider, recording, renaming and deleting, and the play
 * preview. rows() lays the RecyclerView out by hand and turns each row into its joined texts, with
 * " *" added when the row's success icon shows. customSongs() reads the database rather than the
 * screen, so each change is checked both where it is stored and where it is shown. setUp waits for
 * the two seeded sounds, so every list starts from beep and chime.
 */
package custom.alarm.wakeup

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.provider.OpenableColumns
import android.view.View
import android.media.MediaFormat
import android.widget.ImageView
import android.widget.TextView
import androidx.media3.common.Player
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList
import androidx.recyclerview.widget.RecyclerView
import custom.alarm.wakeup.data.entity.SongEntity
import custom.alarm.wakeup.ui.activity.MainActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Jobs 9 and 10: the alarm sound screen (pick, import, record, rename, delete) and the preview. */
@RunWith(RobolectricTestRunner::class)
class SoundsTest : AppTest() {

    /** Stands in for the system's document picker provider: a name and a type for each document. */
    class Documents : ContentProvider() {
        /**
         * A document provider for the picker tests. A query returns one row whose display name is
         * the URI's last segment, and the type depends on the ending: rain.mp3 gives "audio/mpeg",
         * birds.mp4 gives "video/mp4". Writes change nothing.
         */
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME)).apply { addRow(arrayOf(uri.lastPathSegment)) }
        override fun getType(uri: Uri) = if (uri.lastPathSegment!!.endsWith(".mp4")) "video/mp4" else "audio/mpeg"
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
    }

    @Before
    fun setUp() {
        grantAll()
        // Both bundled sounds must be stored before the screen opens, or the first rows would be
        // missing.
        awaitUntil("bundled sounds") { query { songDao.size() } == 2 }
    }

    /**
     * The sound screen is reached from the new-alarm screen through its sounds button.
     */
    private fun openSoundScreen(): MainActivity {
        val activity = startMain()
        click(activity.findViewById(R.id.add_alarm_item))
        click(activity.findViewById(R.id.sounds_btn))
        return activity
    }

    /** (title, marked) of each row, with the headers that show. */
    private fun MainActivity.rows(): List<String> {
        val recycler = findViewById<RecyclerView>(R.id.sounds_recycler)
        // Under Robolectric the list is not drawn, so measuring and laying it out by hand at 1000
        // by 5000 px makes it create the row views. For example, "Sounds/beep *" is a header text,
        // a title and the mark.
        recycler.measure(0, 0)
        recycler.layout(0, 0, 1000, 5000)
        return (0 until recycler.childCount).map { recycler.getChildAt(it) }.map { row ->
            row.texts().joinToString("/") + if (row.findViewById<View>(R.id.success_icon).visibility == View.VISIBLE) " *" else ""
        }
    }

    /**
     * The custom songs as stored, read back on the IO thread through query().
     */
    private fun customSongs() = query { songDao.getAllSongs() }.filter { it.isCustom }

    @Test
    fun theSoundScreenMarksAndPicksTheAlarmSound() {
        val activity = openSoundScreen()
        assertEquals("Alarm sound", activity.findViewById<TextView>(R.id.title_txt).text.toString())
        awaitUntil("sounds") { activity.rows().size == 2 }
        assertEquals(listOf("Sounds/beep *", "chime"), activity.rows())

        // Clicking the second row moves the mark from beep to chime. The left action then
        // confirms, and the sounds button shows the chosen name.
        click(activity.findViewById<RecyclerView>(R.id.sounds_recycler).getChildAt(1))
        assertEquals(listOf("Sounds/beep", "chime *"), activity.rows())
        click(activity.findViewById(R.id.left_action_item))
        assertEquals("chime", activity.findViewById<TextView>(R.id.sounds_btn).text.toString())
    }

    @Test
    fun importFromFilesAndFromVideoAddCustomSounds() {
        // Registers Documents under the authority used in the result URIs, so the app's lookups of
        // name and type reach it.
        Robolectric.setupContentProvider(Documents::class.java, "documents.test")
        val activity = openSoundScreen()
        // Each import button must start ACTION_OPEN_DOCUMENT. The picked URI is handed back as
        // that request's result.
        for ((button, document) in listOf(R.id.import_from_files_btn to "rain.mp3", R.id.import_from_video_btn to "birds.mp4")) {
            click(activity.findViewById(button))
            val picker = shadowOf(activity).nextStartedActivityForResult
            assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.action)
            shadowOf(activity).receiveResult(
                picker.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://documents.test/$document"))
            )
        }
        awaitUntil("imported") { customSongs().size == 2 }
        // The stored name drops the extension. The path is the URI string, and the MIME type comes
        // from the provider.
        assertEquals(
            listOf(Triple("rain", "content://documents.test/rain.mp3", "audio/mpeg"), Triple("birds", "content://documents.test/birds.mp4", "video/mp4")),
            customSongs().map { Triple(it.songName, it.path, it.mimeType) }
        )
        awaitUntil("custom group") { activity.rows().size == 4 }
        // Third row: the custom header now shows, with the first imported sound under it.
        assertEquals("Custom sounds/rain", activity.rows()[2])
    }

    private fun recordSheet(activity: MainActivity) = activity.dialog("RecordBottomSheet")

    @Test
    fun recordASoundAndSaveItWithAName() {
        // a recording saved before, under the name that the count of files gives, is kept
        val saved = File(app.filesDir, "Sound ${(app.filesDir.listFiles()?.size ?: 0) + 1}.m4a").apply { writeText("saved") }
        val activity = openSoundScreen()
        click(activity.findViewById(R.id.record_sound_btn))
        val sheet = recordSheet(activity)!!
        // The first tap starts recording and the second stops it, after which the save controls
        // show.
        click(sheet.findViewById(R.id.stop_start_record_btn))
        assertEquals("Tap to stop recording", sheet.findViewById<TextView>(R.id.record_help_txt).text.toString())
        click(sheet.findViewById(R.id.stop_start_record_btn))
        assertEquals(View.VISIBLE, sheet.findViewById<View>(R.id.control_layout).visibility)

        // a blank name is refused and the sheet stays
        sheet.findViewById<TextView>(R.id.sound_name_input).text = " "
        click(sheet.findViewById(R.id.btn_save))
        assertNotNull(recordSheet(activity))

        sheet.findViewById<TextView>(R.id.sound_name_input).text = "My voice"
        click(sheet.findViewById(R.id.btn_save))
        // The saved song is marked as recorded, and its file exists directly in filesDir. The
        // earlier file still holds "saved", so the new recording did not overwrite it.
        awaitUntil("recorded sound") { customSongs().size == 1 }
        val song = customSongs().single()
        assertEquals("My voice", song.songName)
        assertTrue(song.isRecorded)
        assertTrue(File(song.path!!).exists())
        assertEquals(app.filesDir, File(song.path!!).parentFile)
        assertEquals("saved", saved.readText())
    }

    @Test
    fun renameAndDeleteACustomSoundFromItsMenu() {
        val file = File(app.filesDir, "Sound 0.mp3").apply { writeText("x") }
        // A recorded sound is put straight into the database with a real file, so deleting it can
        // be checked on disk.
        query { songDao.addSong(SongEntity(songName = "Sound 0", path = file.path, isRecorded = true)) }
        val activity = openSoundScreen()
        awaitUntil("custom sound") { activity.rows().size == 3 }
        // A lambda, so each call fetches the row again after the list has rebound its views.
        val menu = { activity.findViewById<RecyclerView>(R.id.sounds_recycler).getChildAt(2).findViewById<View>(R.id.menu_btn) }

        click(menu())
        // The row's menu opens as a popup window, reached through the application shadow's latest
        // popup.
        click(shadowOf(app).latestPopupWindow.contentView.findViewById(R.id.rename_btn))
        val edit = activity.dialog("EditSoundDialog")!!
        edit.findViewById<TextView>(R.id.sound_name_input).text = ""
        // An empty name leaves the dialog open. The text "Morning" is then saved to the stored
        // song.
        click(edit.findViewById(R.id.save_btn))
        assertNotNull(activity.dialog("EditSoundDialog"))
        edit.findViewById<TextView>(R.id.sound_name_input).text = "Morning"
        click(edit.findViewById(R.id.save_btn))
        awaitUntil("renamed") { customSongs().single().songName == "Morning" }

        click(menu())
        // Deleting removes both the database row and the file on disk.
        click(shadowOf(app).latestPopupWindow.contentView.findViewById(R.id.delete_from_app_btn))
        awaitUntil("deleted") { customSongs().isEmpty() }
        assertFalse(file.exists())
    }

    @Test
    fun thePlayButtonPreviewsTheChosenSound() {
        // a pass-through MP3 decoder, for the host has none
        ShadowMediaCodecList.addCodec(
            MediaCodecInfoBuilder.newBuilder().setName("test.mp3.decoder").setCapabilities(
                MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                    .setMediaFormat(MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_MPEG, 22050, 1)).build()
            ).build()
        )
        // A decoder that copies input to output unchanged is enough for ExoPlayer to reach the
        // ready state.
        ShadowMediaCodec.addDecoder("test.mp3.decoder", ShadowMediaCodec.CodecConfig(8192, 8192) { input, output -> output.put(input) })
        val activity = startMain()
        click(activity.findViewById(R.id.add_alarm_item))
        // Opening the new-alarm screen loads the current alarm sound into the shared player, and
        // the test waits until it is ready.
        awaitUntil("the alarm sound in the player") { exoPlayer()?.playbackState == Player.STATE_READY }

        val play = activity.findViewById<ImageView>(R.id.play_btn)
        click(play)
        // The icon is checked by the resource id it was created from. It switches to pause while
        // playing and back to the arrow on the second tap.
        awaitUntil("pause icon") { shadowOf(play.drawable).createdFromResId == R.drawable.pause_icon }
        assertEquals("file:///android_asset/sounds/beep.mp3", exoPlayer()!!.currentMediaItem!!.localConfiguration!!.uri.toString())
        click(play)
        awaitUntil("play icon") { shadowOf(play.drawable).createdFromResId == R.drawable.play_arrow_icon }
    }
}
