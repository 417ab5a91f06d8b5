/*
 * Seeds two notes, one for today and one for yesterday, then opens the reports screen and checks
 * the day, yesterday and month totals against the app's own number formatting.
 */
package com.brivovio.notecontrol.reports

import android.widget.TextView
import app.room.NoteRoom
import com.brivovio.notecontrol.R
import com.brivovio.notecontrol.AppDriver
import com.brivovio.notecontrol.ui.utils.format
import java.time.LocalDate
import java.time.ZoneId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReportsTest {
    /**
     * Noon in the system time zone keeps each timestamp well inside its calendar day.
     */
    private fun noon(day: LocalDate) =
        day.atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()

    @Test
    fun reportsShowTheEarningsOfTodayYesterdayAndTheMonth() {
        val today = LocalDate.now()
        val activity = AppDriver.start { db ->
            AppDriver.io {
                db.noteDao().insert(NoteRoom(0, null, "Ann", noon(today), 25.0))
                db.noteDao().insert(NoteRoom(0, null, "Bob", noon(today.minusDays(1)), 10.0))
            }
        }
        val view = AppDriver.navigate(activity, R.id.nav_conta).requireView()
        val value = { id: Int -> view.findViewById<TextView>(id)!!.text.toString() }

        // The totals load asynchronously, so the test waits until the day total is filled in.
        assertTrue(AppDriver.idle { value(R.id.tvValueD).isNotEmpty() })
        assertEquals(25.0.format(), value(R.id.tvValueD))
        assertEquals(10.0.format(), value(R.id.tvValueYesterday))
        // Yesterday counts toward the month only when it falls in the same month. On the 1st of a
        // month, for example, the month total is just 25.0.
        val month = if (today.minusDays(1).month == today.month) 35.0 else 25.0
        assertEquals(month.format(), value(R.id.tvValueMonth))
    }
}
