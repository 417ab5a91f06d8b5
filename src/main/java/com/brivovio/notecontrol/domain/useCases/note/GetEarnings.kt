/*
 * Sums sales for four local calendar windows (today, yesterday, this month and this year) and
 * emits them together as one Earnings value. Each window runs from a local midnight to one unit
 * later in epoch millis and is totalled by the note DAO.
 */
package com.brivovio.notecontrol.domain.useCases.note

import kotlinx.coroutines.flow.FlowCollector
import app.model.Earnings
import java.util.Calendar

suspend fun FlowCollector<Earnings>.emitEarnings(useCases: NoteUseCases) {
    // The start is read before apply moves this same Calendar a day ahead, because arguments run
    // left to right, e.g. midnight of the 5th to midnight of the 6th.
    val today = Calendar.getInstance().apply { clearTime() }
    emit(
        Earnings(
            today = useCases.sumTotalBetween(
                today.timeInMillis,
                today.apply { add(Calendar.DAY_OF_MONTH, 1) }.timeInMillis
            ),
            yesterday = with(Calendar.getInstance()) {
                clearTime()
                add(Calendar.DAY_OF_MONTH, -1)
                return@with useCases.sumTotalBetween(
                    timeInMillis,
                    add(Calendar.DAY_OF_MONTH, 1).let { timeInMillis }
                )

            },
            thisMonth = with(Calendar.getInstance()) {
                set(Calendar.DAY_OF_MONTH, 1)
                // Day 1 is set before the time is cleared, so the window runs from the first
                // midnight of this month to that of the next.
                clearTime()
                return@with useCases.sumTotalBetween(
                    timeInMillis,
                    add(Calendar.MONTH, 1).let { timeInMillis }
                )
            },
            thisYear = with(Calendar.getInstance()) {
                set(Calendar.DAY_OF_YEAR, 1)
                clearTime()
                return@with useCases.sumTotalBetween(
                    timeInMillis,
                    add(Calendar.YEAR, 1).let { timeInMillis }
                )
            }
        )
    )
}

private fun Calendar.clearTime() {
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
}

private fun NoteUseCases.sumTotalBetween(startDate: Long, endDate: Long): Double =
    noteRepository.noteDao.sumTotalByDate(startDate, endDate)
