/*
 * Gives screens access to alarm and song data from AlarmRepository. getAllAlarms subscribes to the
 * repository's alarm flow and copies each new list into the currentAlarms LiveData that screens
 * observe. The other methods pass writes and lookups to the repository and return results through
 * callbacks. tempAlarm is a public slot that this class never reads.
 */
package custom.alarm.wakeup.ui.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import custom.alarm.wakeup.data.entity.AlarmEntity
import custom.alarm.wakeup.data.entity.SongEntity
import custom.alarm.wakeup.data.repository.AlarmRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class AlarmsViewModel(private val alarmRepository: AlarmRepository) : ViewModel() {
    /**
     * Starts as an empty list, so observers get a non-null value before the first emission.
     */
    private val _currentAlarms = MutableLiveData<List<AlarmEntity>>(listOf())
    val currentAlarms: LiveData<List<AlarmEntity>> get() = _currentAlarms

    var tempAlarm: AlarmEntity? = null

    /**
     * Each call starts another collector in viewModelScope, and those collectors are cancelled
     * when the view model is cleared.
     */
    fun getAllAlarms() {
        alarmRepository.getAllAlarms { alarmsFlow ->
            viewModelScope.launch {
                // collectLatest drops the handling of an older list when a newer one arrives. The
                // equality check skips posting a list equal to the current one.
                alarmsFlow.collectLatest { alarms ->
                    // Update current alarms with new passed alarms
                    if (currentAlarms.value != alarms) {
                        _currentAlarms.postValue(alarms)
                    }
                }
            }
        }
    }

    fun getAlarmById(id: Long, callback: (AlarmEntity?) -> Unit) {
        alarmRepository.getAlarmById(id) { alarm ->
            viewModelScope.launch {
                callback(alarm)
            }
        }
    }

    fun addAlarm(alarm: AlarmEntity, callback: ((Long) -> Unit)? = null) {
        // The callback is optional. When given, it receives the Long that the repository reports
        // for the inserted alarm.
        alarmRepository.addAlarm(alarm) { callback?.invoke(it) }
    }

    fun removeAlarm(alarm: AlarmEntity) {
        alarmRepository.removeAlarm(alarm)
    }

    fun editAlarm(alarm: AlarmEntity) {
        alarmRepository.updateAlarm(alarm)
    }

    fun editAlarms(alarms: List<AlarmEntity>) {
        alarmRepository.updateAlarms(alarms)
    }

    /**
     * The flow is passed through unchanged, and the caller must collect it.
     */
    fun getStandardSongs(callback: (Flow<List<SongEntity>>) -> Unit) {
        alarmRepository.getStandardSongs(callback)
    }

    fun getCustomSongs(callback: (Flow<List<SongEntity>>) -> Unit) {
        alarmRepository.getCustomSongs(callback)
    }

    fun getSoundByPath(path: String, callback: (SongEntity?) -> Unit) {
        alarmRepository.getSoundByPath(path, callback)
    }

    fun addSong(song: SongEntity, callback: (Long) -> Unit) {
        alarmRepository.addSong(song) { callback(it) }
    }

    fun updateSong(song: SongEntity) {
        alarmRepository.updateSong(song)
    }
    fun removeSong(song: SongEntity) {
        alarmRepository.removeSong(song)
    }
}
