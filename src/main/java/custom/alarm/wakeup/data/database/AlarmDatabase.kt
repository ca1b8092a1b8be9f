/*
 * Defines the Room database with the alarm and song tables and hands out one lazily built instance
 * per process through getDatabase.
 */
package custom.alarm.wakeup.data.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import custom.alarm.wakeup.data.dao.AlarmDao
import custom.alarm.wakeup.data.dao.SongDao
import custom.alarm.wakeup.data.entity.AlarmEntity
import custom.alarm.wakeup.data.entity.SongEntity

@Database(entities = [AlarmEntity::class, SongEntity::class], version = 1, exportSchema = false)
abstract class AlarmDatabase: RoomDatabase() {
    abstract val alarmDao: AlarmDao
    abstract val songDao: SongDao
}

private lateinit var instance: AlarmDatabase

fun getDatabase(context: Context): AlarmDatabase {
    // Locking on the class means two threads calling at once still build only one database.
    synchronized(AlarmDatabase::class.java) {
        if(!::instance.isInitialized) {
            // The application context is used so the database does not keep an Activity alive.
            instance = Room.databaseBuilder(context.applicationContext,
                AlarmDatabase::class.java,
                "alarms")
                .fallbackToDestructiveMigration()
                .build()
        }
        return instance
    }
}
