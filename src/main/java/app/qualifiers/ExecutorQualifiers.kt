package app.qualifiers

/** Qualifiers of the four executors that a component container holds. */
annotation class FirstExecutor

annotation class SecondExecutor

annotation class ThirdExecutor

annotation class FourthExecutor
