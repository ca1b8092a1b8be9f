/*
 * Wraps the alarm and song DAOs of an AlarmDatabase so callers never run database work on their
 * own thread. Each method launches a fresh coroutine on Dispatchers.IO and makes one DAO call
 * there. For reads and inserts, it then switches to Dispatchers.Main to pass the result to a
 * callback. Updates and removals report nothing back. Because every call gets its own coroutine,
 * two calls made one after the other are not guaranteed to finish in that order.
 */
package custom.alarm.wakeup.data.repository

import custom.alarm.wakeup.data.database.AlarmDatabase
import custom.alarm.wakeup.data.entity.AlarmEntity
import custom.alarm.wakeup.data.entity.SongEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow

class AlarmRepository(private val database: AlarmDatabase) {

    /**
     * The DAO returns a Flow, so the callback gets a stream for the caller to collect, not an
     * already loaded list.
     */
    fun getAllAlarms(result: (Flow<List<AlarmEntity>>) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            database.alarmDao.getAllAlarms().let { alarms ->
                withContext(Dispatchers.Main) {
                    result(alarms)
                }
            }
        }
    }

    fun getAlarmById(id: Long, result: (AlarmEntity) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            database.alarmDao.getById(id).let { alarm ->
                withContext(Dispatchers.Main) {
                    result(alarm)
                }
            }
        }
    }

    /**
     * The callback is optional; when it is null the insert still runs and the Long the DAO returns
     * is dropped.
     */
    fun addAlarm(alarm: AlarmEntity, callback: ((Long) -> Unit)? = null) {
        CoroutineScope(Dispatchers.IO).launch {
            database.alarmDao.addAlarm(alarm).let {
                withContext(Dispatchers.Main) {
                    callback?.invoke(it)
                }
            }
        }
    }

    /**
     * Nothing signals completion, so a read issued right after may run before this delete does.
     */
    fun removeAlarm(alarm: AlarmEntity) {
        CoroutineScope(Dispatchers.IO).launch {
            database.alarmDao.removeAlarm(alarm)
        }
    }

    fun updateAlarm(alarm: AlarmEntity) {
        CoroutineScope(Dispatchers.IO).launch {
            database.alarmDao.updateAlarm(alarm)
        }
    }

    /**
     * The whole list goes to the DAO in one call rather than one launch per alarm.
     */
    fun updateAlarms(alarms: List<AlarmEntity>) {
        CoroutineScope(Dispatchers.IO).launch {
            database.alarmDao.updateAlarms(alarms)
        }
    }

    fun getStandardSongs(callback: (Flow<List<SongEntity>>) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            database.songDao.getStandardSongs().let { songs ->
                withContext(Dispatchers.Main) {
                    callback(songs)
                }
            }
        }
    }

    fun getCustomSongs(callback: (Flow<List<SongEntity>>) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            database.songDao.getCustomSongs().let { songs ->
                withContext(Dispatchers.Main) {
                    callback(songs)
                }
            }
        }
    }

    fun getSoundByPath(path: String, callback: (SongEntity) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            database.songDao.getSoundByPath(path).let { song ->
                withContext(Dispatchers.Main) {
                    callback(song)
                }
            }
        }
    }

    /**
     * Unlike addAlarm, the callback here is required.
     */
    fun addSong(song: SongEntity, callback: (Long) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            database.songDao.addSong(song).let {
                withContext(Dispatchers.Main) {
                    callback(it)
                }
            }
        }
    }

    fun updateSong(song: SongEntity) {
        CoroutineScope(Dispatchers.IO).launch {
            database.songDao.updateSong(song)
        }
    }

    fun removeSong(song: SongEntity) {
        CoroutineScope(Dispatchers.IO).launch {
            database.songDao.removeSong(song)
        }
    }
}
