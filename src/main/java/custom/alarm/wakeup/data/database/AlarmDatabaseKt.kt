@file:JvmName("AlarmDatabaseKt")

package custom.alarm.wakeup.data.database

import android.content.Context
import androidx.room.Room

private lateinit var instance: AlarmDatabase

fun getDatabase(context: Context): AlarmDatabase {
    // The lock makes check-and-build atomic, so concurrent first callers share one database.
    synchronized(AlarmDatabase::class.java) {
        if(!::instance.isInitialized) {
            instance = Room.databaseBuilder(context.applicationContext,
                AlarmDatabase::class.java,
                "alarms")
                .fallbackToDestructiveMigration()
                .build()
        }
        return instance
    }
}
