/*
 * Room data-access interface for the songs table, splitting songs into standard and custom lists
 * by the isCustom column.
 */
package custom.alarm.wakeup.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import custom.alarm.wakeup.data.entity.SongEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface SongDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addSong(song: SongEntity): Long

    /**
     * Used for the bulk insert of bundled sounds; a song whose key already exists replaces the old
     * row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addSongs(songs: List<SongEntity>)

    @Delete
    fun removeSong(song: SongEntity)

    @Update
    fun updateSong(song: SongEntity)

    /**
     * Application reads this count to decide whether the bundled sounds still need seeding.
     */
    @Query("SELECT COUNT(*) FROM songs")
    fun size(): Int

    /**
     * isCustom = 0 selects standard songs and isCustom = 1 selects custom songs; each list is
     * ordered by making_date and re-emitted whenever the table changes.
     */
    @Query("SELECT * FROM songs WHERE isCustom = 0 ORDER BY making_date")
    fun getStandardSongs(): Flow<List<SongEntity>>

    @Query("SELECT * FROM songs WHERE isCustom = 1 ORDER BY making_date")
    fun getCustomSongs(): Flow<List<SongEntity>>

    @Query("SELECT * FROM songs")
    fun getAllSongs(): List<SongEntity>

    @Query("SELECT * FROM songs WHERE file_path = :path")
    fun getSoundByPath(path: String): SongEntity
}
