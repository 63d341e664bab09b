/*
 * Turns a date picked in a DatePickerDialog into formatted text and reports it as an input change
 * for resultKey, with true as the third argument.
 */
package app.ui

import android.app.DatePickerDialog
import android.widget.DatePicker
import app.connect2.OnInputChanged
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlinx.serialization.json.JsonPrimitive

class DateSelectionListener(
    val formatter: SimpleDateFormat,
    val setupInputChangedCallback: (OnInputChanged) -> Unit,
    val resultKey: String
) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        val calendar = Calendar.getInstance()
        // Calendar.MONTH is zero-based like the picker's month, so it is stored unchanged; the
        // time of day stays at the current time.
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month)
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        val date = calendar.time
        val formattedDate = formatter.format(date)
        println("Debugging: formatted: $formattedDate")
        setupInputChangedCallback(OnInputChanged(resultKey, JsonPrimitive(formattedDate), true))
    }
}
