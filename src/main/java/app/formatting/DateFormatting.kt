package app.formatting

import kotlinx.datetime.Instant
import java.text.DateFormat
import java.util.Date

/**
 * A sitting's date as the cards show it (written from the sitting card's call): the day in the device's
 * medium date style and time zone.
 */
fun Instant.formatDate(): String = DateFormat.getDateInstance(DateFormat.MEDIUM).format(Date(toEpochMilliseconds()))
