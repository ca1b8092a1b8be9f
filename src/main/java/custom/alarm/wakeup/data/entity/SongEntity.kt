/*
 * Maps one row of the Room table "songs" to a sound file record with display name, file path, MIME
 * type, an id stored in the alarmId column, sound-kind flags and a creation time in epoch
 * milliseconds. isCustom is derived from isStandard only at construction, so changing isStandard
 * later leaves it unchanged.
 */
package custom.alarm.wakeup.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "songs")
data class SongEntity(
    @PrimaryKey(autoGenerate = true) val id: Long? = null,
    @ColumnInfo(name = "songName") var songName: String? = null,
    @ColumnInfo(name = "file_path") var path: String? = null,
    @ColumnInfo(name = "songType") val mimeType: String? = null,
    @ColumnInfo(name = "alarmId") var soundId: Long? = null,
    @ColumnInfo(name = "isRecorded") val isRecorded: Boolean = false,
    @ColumnInfo(name = "isStandard") var isStandard: Boolean = false,
    // Recorded and imported sounds are the custom ones.
    @ColumnInfo(name = "isCustom") var isCustom: Boolean = !isStandard,
    @ColumnInfo(name = "making_date") var makingDate: Long = System.currentTimeMillis()

) {
    override fun equals(other: Any?): Boolean {
        // The nullable cast lets a null argument through, and its songName then reads as null; any
        // other non-SongEntity argument throws ClassCastException.
        val otherSongEntity = other as SongEntity?
        if (otherSongEntity?.songName != this.songName) return false
        return super.equals(other)
    }

    // soundId, isRecorded, isCustom and makingDate are left out of the hash
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (songName?.hashCode() ?: 0)
        result = 31 * result + (path?.hashCode() ?: 0)
        result = 31 * result + (mimeType?.hashCode() ?: 0)
        result = 31 * result + isStandard.hashCode()
        return result
    }
}
