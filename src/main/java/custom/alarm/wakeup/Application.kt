/*
 * Sets up process-wide state when the app starts: the Application object stores itself and the app
 * name in companion fields, then seeds the song library from the bundled "sounds" asset folder.
 * Seeding first counts songs on the IO dispatcher, lists the assets on the main thread, and
 * inserts the built rows back on IO.
 */
package custom.alarm.wakeup

import custom.alarm.wakeup.data.database.getDatabase
import custom.alarm.wakeup.data.entity.SongEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class Application: android.app.Application() {

    companion object {
        /**
         * Assigned in onCreate, so calling getInstance before that throws because the lateinit
         * field is still unset.
         */
        private lateinit var instance : android.app.Application
        fun getInstance() = instance
        lateinit var APP_NAME : String
    }

    override fun onCreate() {
        super.onCreate()

        instance = this
        APP_NAME = applicationContext.getString(R.string.app_name)
        populateStandardSoundsDB()
    }

    // Fills the song table with the bundled sounds from assets when it is empty
    private fun populateStandardSoundsDB() {
        val db = getDatabase(instance)
        CoroutineScope(Dispatchers.IO).launch {
            val songCount = db.songDao.size()
            withContext(Dispatchers.Main) {
                // Any existing row, standard or custom, skips seeding, so bundled sounds are only
                // inserted into an empty table.
                if(songCount<=0) {
                    val songs = instance.assets.list("sounds")
                    // A null asset listing leaves the table empty.
                    songs?.let { sNames ->
                        val songEntities = mutableListOf<SongEntity>()
                        sNames.forEach { name ->
                            songEntities.add(prepareStandardSong(name))
                        }
                        CoroutineScope(Dispatchers.IO).launch {
                            db.songDao.addSongs(songEntities)
                        }
                    }
                }
            }
        }
    }

    /**
     * For "bell.mp3" the song name is "bell" and the path stays "bell.mp3"; a name without a dot
     * is used whole, and every entry is labelled audio/mp3 whatever its extension.
     */
    fun prepareStandardSong(fileName: String): SongEntity {
        val name = fileName.substringBeforeLast(".")
        return SongEntity(songName = name,
                          path = fileName,
                          mimeType = "audio/mp3",
                          isStandard = true)
    }
}
