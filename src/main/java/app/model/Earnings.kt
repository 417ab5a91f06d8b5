package app.model

/**
 * The totals of the notes of today, yesterday, this month and this year.
 */
data class Earnings(
    val today: Double,
    val yesterday: Double,
    val thisMonth: Double,
    val thisYear: Double
)
