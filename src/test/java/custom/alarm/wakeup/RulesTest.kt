/*
 * Checks in isolation the rules the other tests depend on. These are AlarmEntity.nextStartDate
 * under a fixed Joda clock, the "Ring in" text, generated math questions checked against answerOf,
 * DurationType to millis and back, and DAO filtering and ordering. The DAO checks use a separate
 * in-memory Room database. Only the clock is shared, and each helper sets it before it computes.
 */
package custom.alarm.wakeup

import androidx.room.Room
import custom.alarm.wakeup.data.database.AlarmDatabase
import custom.alarm.wakeup.data.entity.AlarmEntity
import custom.alarm.wakeup.data.entity.SongEntity
import custom.alarm.wakeup.helpers.generateQuestion
import custom.alarm.wakeup.helpers.getCurrentDurationType
import custom.alarm.wakeup.helpers.getMillis
import custom.alarm.wakeup.helpers.getRemainTimeMessage
import custom.alarm.wakeup.ui.custom.DurationType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.joda.time.DateTimeUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules the jobs rest on: next ring time, "Ring in" text, math questions, durations, queries. */
@RunWith(RobolectricTestRunner::class)
class RulesTest : AppTest() {

    // Wednesday 16 December 2026, 09:00
    private val wednesday = DateTime(2026, 12, 16, 9, 0)

    /**
     * Fixes the clock at now and gives the alarm a start date of today at hour:minute, so the
     * result depends only on now's weekday, the time and the repeat days.
     */
    private fun nextRing(now: DateTime, repeatDays: String?, hour: Int, minute: Int): DateTime {
        DateTimeUtils.setCurrentMillisFixed(now.millis)
        val alarm = AlarmEntity(startDate = now.withTime(hour, minute, 0, 0).millis, repeatDays = repeatDays)
        return DateTime(alarm.nextStartDate)
    }

    @Test
    fun startDateFollowsTheRepeatDays() {
        // a repeat day today, later than now: today
        assertEquals(wednesday.withTime(10, 30, 0, 0), nextRing(wednesday, "1,3,5", 10, 30))
        // a repeat day today, already passed: the next repeat day this week
        assertEquals(wednesday.plusDays(2).withTime(7, 30, 0, 0), nextRing(wednesday, "1,3,5", 7, 30))
        // past the last repeat day of the week: the first one of next week
        val saturday = wednesday.plusDays(3)
        // Saturday the 19th plus 2 days is Monday the 21st. Together with Wednesday 3 and Friday
        // 5, this shows "1" meaning Monday.
        assertEquals(saturday.plusDays(2).withTime(7, 30, 0, 0), nextRing(saturday, "1,3,5", 7, 30))
        // no repeat days: the start date as it is
        assertEquals(wednesday.withTime(7, 30, 0, 0), nextRing(wednesday, null, 7, 30))
    }

    @Test
    fun remainTimeMessage() {
        DateTimeUtils.setCurrentMillisFixed(wednesday.millis)
        // At 1 day 1 hour 1 minute, the minutes are left out of the text.
        assertEquals("Ring in 1 days 1 hours", wednesday.plusDays(1).plusHours(1).plusMinutes(1).getRemainTimeMessage())
        assertEquals("Ring in 2 hours 5 minute(s)", wednesday.plusHours(2).plusMinutes(5).getRemainTimeMessage())
        // Anything under a minute, here 30 seconds, gets the fixed "less" text.
        assertEquals("Ring in less then 1 minute", wednesday.plusSeconds(30).getRemainTimeMessage())
    }

    @Test
    fun generatedQuestionsHaveTheirAnswerAndNeverANegativeOne() {
        // 300 random draws. The question is the failure message, so a wrong sum names its
        // question.
        repeat(300) {
            val (question, answer) = generateQuestion()
            // answerOf adds up integers, so its Float must equal the generated answer exactly.
            assertEquals(question, answerOf(question).toFloat(), answer)
            assertTrue(question, answer >= 0f)
        }
    }

    @Test
    fun durationTypesMapToMillisAndBack() {
        listOf(
            DurationType.DontLoop, DurationType.HalfMinute, DurationType.OneMinute, DurationType.ThreeMinute,
            DurationType.FiveMinute, DurationType.TenMinute, DurationType.FifteenMinute
        ).forEach { assertEquals(it, it.getMillis().getCurrentDurationType()) }
        assertEquals(180000L, DurationType.ThreeMinute.getMillis())
        // 45 seconds, which no listed type maps to, comes back as DontLoop.
        assertEquals(DurationType.DontLoop, 45000L.getCurrentDurationType())
    }

    @Test
    fun queries() = runBlocking(Dispatchers.IO) {
        // A fresh in-memory database, separate from the app's database and its seeded sounds, so
        // only the rows added here are counted.
        val memory = Room.inMemoryDatabaseBuilder(app, AlarmDatabase::class.java).build()
        memory.songDao.addSongs(listOf(SongEntity(songName = "beep", path = "beep.mp3", isStandard = true)))
        memory.songDao.addSong(SongEntity(songName = "voice", path = "/files/voice.mp3", isRecorded = true))
        memory.songDao.addSong(SongEntity(songName = "clip", path = "content://clip"))
        // Only songs marked isStandard are standard. Both recorded and plain content-uri songs
        // count as custom, in insertion order.
        assertEquals(listOf("beep"), memory.songDao.getStandardSongs().first().map { it.songName })
        assertEquals(listOf("voice", "clip"), memory.songDao.getCustomSongs().first().map { it.songName })
        assertEquals("voice", memory.songDao.getSoundByPath("/files/voice.mp3").songName)

        // The rows go in late-first, but they must come back sorted by startDate ascending.
        memory.alarmDao.addAlarm(AlarmEntity(name = "late", startDate = 3000L))
        memory.alarmDao.addAlarm(AlarmEntity(name = "early", startDate = 1000L))
        assertEquals(listOf("early", "late"), memory.alarmDao.getAllAlarms().first().map { it.name })
        memory.close()
    }
}
