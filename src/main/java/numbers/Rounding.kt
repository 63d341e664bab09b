package numbers

import kotlin.math.roundToLong

/** This value rounded to four decimal places (no file declared it; `AnalyticsProperties` reads it). */
fun Double.roundToFourDecimals(): Double = (this * 10_000).roundToLong() / 10_000.0
