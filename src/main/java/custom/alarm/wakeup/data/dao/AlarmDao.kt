/*
 * Room data-access interface for the alarms table; only getAllAlarms returns a Flow that re-emits
 * on changes, and the other calls run synchronously.
 */
package custom.alarm.wakeup.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import custom.alarm.wakeup.data.entity.AlarmEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface AlarmDao {

    /**
     * REPLACE overwrites a row with the same primary key; the returned value is the inserted row
     * id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addAlarm(alarm: AlarmEntity): Long

    @Update
    fun updateAlarm(alarm: AlarmEntity)

    @Update
    fun updateAlarms(alarms: List<AlarmEntity>)

    @Delete
    fun removeAlarm(alarm: AlarmEntity)

    /**
     * Rows are sorted by start_date.
     */
    @Query("SELECT * FROM alarms ORDER BY start_date")
    fun getAllAlarms(): Flow<List<AlarmEntity>>

    @Query("SELECT * FROM alarms WHERE id = :id")
    fun getById(id: Long): AlarmEntity
}
