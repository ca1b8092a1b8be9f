/*
 * Maps one row of the Room table "alarms" to an object holding the alarm's name, first ring time
 * in epoch milliseconds, repeat days, sound choice and ring options such as volume, vibration,
 * snooze and ring duration. The schedule is a stored startDate plus an optional comma-separated
 * repeatDays list. The computed nextStartDate reads both to find the next ring time, and
 * snoozeTime gives a time five minutes ahead. Both are getters marked @get:Ignore, so Room does
 * not persist them and they are recalculated from the current clock on each read.
 */
package custom.alarm.wakeup.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import org.joda.time.DateTime

/**
 * Default ring duration in milliseconds: 3 × 60 × 1000 = 180000.
 */
const val THREE_MINUTES = 180000L

/**
 * Only id is generated by Room. startDate defaults to the start of the next minute, so an entity
 * built at 07:12:40 starts at 07:13.
 */
@Entity(tableName = "alarms")
data class AlarmEntity(
    @PrimaryKey(autoGenerate = true) var id: Long? = null,
    @ColumnInfo(name = "name") var name: String? = null,
    @ColumnInfo(name = "start_date") var startDate: Long = DateTime.now().withSecondOfMinute(0).plusMinutes(1).millis,
    @ColumnInfo(name = "repeat_days") var repeatDays: String? = null,
    @ColumnInfo(name = "sound_path") var soundPath: String? = null,
    @ColumnInfo(name = "is_standard_sound") var isStandardSound: Boolean = true,

    @ColumnInfo(name = "volume") var volume: Int = 100,
    @ColumnInfo(name = "is_math_mission") var isMathMission: Boolean = true,
    @ColumnInfo(name = "is_Vibration") var isVibration: Boolean = true,

    @ColumnInfo(name = "is_snooze") var isSnooze: Boolean = false,
    @ColumnInfo(name = "is_increase_volume") var isIncreaseVolume: Boolean = false,
    @ColumnInfo(name = "is_enabled") var isEnabled: Boolean = false,
    @ColumnInfo(name = "time after alarm stop ring") var duration: Long = THREE_MINUTES,
    @ColumnInfo(name = "is_snoozed") var isSnoozed: Boolean = false,
    @ColumnInfo(name = "current_snoze_time") var currentSnoozeTime: Long? = null

) {

    // if snoze clicked for example interval between 5 minutes
    @get:Ignore
    val snoozeTime: Long
        get() = DateTime.now().withSecondOfMinute(0).plusMinutes(5).millis

    // make sure that startDate is reflect to (current week, repeats days, hour , minute)
    @get:Ignore
    val nextStartDate: Long
        get() = getNextStartDate(this.startDate)

    /**
     * Rebuilds the next ring time from defTime's hour and minute and the repeat days, which are
     * compared with Joda's dayOfWeek (Monday 1 to Sunday 7). With null or blank repeatDays,
     * defTime is returned unchanged.
     */
    private fun getNextStartDate(defTime: Long): Long {
        var startDate: Long = defTime
        if (!this.repeatDays.isNullOrBlank()) {
            val today = DateTime.now().dayOfWeek
            val startHour = DateTime(defTime).hourOfDay
            val startMinute = DateTime(defTime).minuteOfHour
            // Each comma-separated entry must parse as an integer, and a non-numeric or empty
            // entry throws NumberFormatException from toInt.
            val days: MutableList<Int> = this.repeatDays!!.split(",").map {
                it.toInt()
            }.toMutableList()
            val lastDay = days.max()
            val firstDay = days.min()

            val nowHour = DateTime.now().hourOfDay
            val nowMinute = DateTime.now().minuteOfHour

            val isTodayIncluded: Boolean = days.contains(today)

            // Today is past every repeat day, so the first repeat day of next week is chosen; for
            // example, days "1,3,5" on Saturday (6) give next Monday at the stored time.
            if (today > lastDay) {
                startDate = DateTime.now().plusWeeks(1).withDayOfWeek(firstDay).withHourOfDay(startHour)
                    .withMinuteOfHour(startMinute).withSecondOfMinute(0).millis
            } else {
                // Today rings only if the stored time is still ahead. This check admits the
                // current hour, and the next check settles the minute.
                if (isTodayIncluded && startHour >= nowHour) {
                    if (startHour > nowHour || (startHour == nowHour && startMinute > nowMinute)) {
                        startDate = DateTime.now().withHourOfDay(startHour).withMinuteOfHour(startMinute)
                            .withSecondOfMinute(0).millis
                    } else {
                        // Reached in the same hour with the minute not later than now, so the
                        // nearest later day this week is used, or else the first day of next week.
                        val laterDays = days.filter {it > today }
                        val day = laterDays.minOrNull()
                        if (day == null) {
                            startDate = DateTime.now().plusWeeks(1).withDayOfWeek(firstDay)
                                .withHourOfDay(startHour).withMinuteOfHour(startMinute).withSecondOfMinute(0).millis
                        } else {
                            startDate = DateTime.now().withDayOfWeek(day)
                                .withHourOfDay(startHour).withMinuteOfHour(startMinute).withSecondOfMinute(0).millis
                        }
                    }
                } else {
                    //not include in the next days or include but hour checked before
                    val laterDays = days.filter {it > today }
                    // Reached when today is not a repeat day or the hour has passed; for example,
                    // days "1,3,5" on Wednesday (3) at 08:00 with a 07:30 alarm pick Friday (5) at
                    // 07:30 this week.
                    val day = laterDays.minOrNull()
                    if (day == null) {
                        startDate = DateTime.now().plusWeeks(1).withDayOfWeek(firstDay)
                            .withHourOfDay(startHour).withMinuteOfHour(startMinute).withSecondOfMinute(0).millis
                    } else {
                        startDate = DateTime.now().withDayOfWeek(day)
                            .withHourOfDay(startHour).withMinuteOfHour(startMinute).withSecondOfMinute(0).millis
                    }
                }

            }
        }
        return startDate
    }

    override fun equals(other: Any?): Boolean {
        val otherAlarm = other as AlarmEntity
        if (this.isEnabled != otherAlarm.isEnabled) return false
        if (this.isSnoozed != otherAlarm.isSnoozed) return false
        return super.equals(other)
    }

    // isStandardSound is left out of the hash
    override fun hashCode(): Int {
        // Fields are folded in a fixed order with multiplier 31, and a null field adds 0.
        var result = id?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + startDate.hashCode()
        result = 31 * result + (repeatDays?.hashCode() ?: 0)
        result = 31 * result + (soundPath?.hashCode() ?: 0)
        result = 31 * result + volume
        result = 31 * result + isMathMission.hashCode()
        result = 31 * result + isVibration.hashCode()
        result = 31 * result + isSnooze.hashCode()
        result = 31 * result + isSnoozed.hashCode()
        result = 31 * result + isIncreaseVolume.hashCode()
        result = 31 * result + isEnabled.hashCode()
        result = 31 * result + duration.hashCode()
        result = 31 * result + (currentSnoozeTime?.hashCode() ?: 0)
        return result
    }

}
