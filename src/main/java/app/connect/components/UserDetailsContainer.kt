/*
 * Draws a scrollable column of form rows, one per item, picking the control by the item's runtime
 * type: a text field, a checkbox, a radio-button list or a date-picker button. Each control reads
 * its current value from the item's JSON value and reports every edit through onAction as an
 * OnInputChanged. That event carries the item key, the new value as a JsonPrimitive, and true.
 * Items of any other type draw nothing. The FocusManager is used only to clear focus from a text
 * field's keyboard action.
 */
package app.connect.components

import android.app.DatePickerDialog
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import app.connect2.OnInputChanged
import com.valviren.kmp.core.domain.models.userdetails.CalendarDTO
import com.valviren.kmp.core.domain.models.userdetails.CheckboxFieldDTO
import com.valviren.kmp.core.domain.models.userdetails.DropdownFieldDTO
import com.valviren.kmp.core.domain.models.userdetails.InputFieldDTO
import java.time.LocalDate
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive

/**
 * The user details form's rows (in no file; `UserDetailsContent` calls it): each profiling field by its kind, every
 * edit handed to [onAction] as an [OnInputChanged] with the field's key and new value.
 */
@Composable
internal fun UserDetailsContainer(
    modifier: Modifier,
    brush: FocusManager,
    items: List<Any>,
    contentHeight: Dp,
    onAction: (Any) -> Unit,
) {
    // heightIn caps the height at contentHeight before verticalScroll is applied, so a long form
    // scrolls inside the cap instead of growing. rememberScrollState keeps the scroll position
    // across recompositions.
    Column(modifier = modifier.heightIn(max = contentHeight).verticalScroll(rememberScrollState())) {
        // Rows are emitted without keys, so Compose tells them apart by position in the list.
        items.forEach { item ->
            when (item) {
                is InputFieldDTO -> OutlinedTextField(
                    value = item.value?.jsonPrimitive?.contentOrNull.orEmpty(),
                    onValueChange = { onAction(OnInputChanged(item.key, JsonPrimitive(it), true)) },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = item.isEnabled,
                    label = { Text(item.hint) },
                    supportingText = item.errorMessage?.let { message -> { Text(message) } },
                    isError = item.errorMessage != null,
                    keyboardActions = KeyboardActions { brush.clearFocus() },
                    singleLine = true,
                )
                is CheckboxFieldDTO -> Row(verticalAlignment = Alignment.CenterVertically) {
                    // Only a strict true shows as checked; a missing value, a non-boolean
                    // primitive or JsonNull all show unchecked. jsonPrimitive throws if the stored
                    // value is an object or array.
                    Checkbox(
                        checked = item.value?.jsonPrimitive?.booleanOrNull == true,
                        onCheckedChange = { onAction(OnInputChanged(item.key, JsonPrimitive(it), true)) },
                    )
                    // The hint sits beside the box but takes no clicks, so only the checkbox
                    // toggles the value.
                    Text(item.hint)
                }
                is DropdownFieldDTO -> Column {
                    Text(item.hint)
                    // The selection is compared by string content, so a stored number 3 matches
                    // the option "3". A null or absent value selects nothing.
                    val selected = item.value?.jsonPrimitive?.contentOrNull
                    // Each option is reported as a string primitive, whatever primitive kind was
                    // stored before.
                    item.options.forEach { option ->
                        val select = { onAction(OnInputChanged(item.key, JsonPrimitive(option), true)) }
                        // The whole row and the radio button share one click handler, so tapping
                        // the label or the button reports the same option. Tapping the current
                        // option reports it again.
                        Row(
                            modifier = Modifier.fillMaxWidth().selectable(selected = option == selected, onClick = select),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            RadioButton(selected = option == selected, onClick = select)
                            Text(option)
                        }
                    }
                }
                is CalendarDTO -> {
                    // The context is read here during composition because a composition local
                    // cannot be read inside the click lambda.
                    val context = LocalContext.current
                    // The picker always opens on today rather than the stored date.
                    // DatePickerDialog months are zero-based, so the month is shifted down on
                    // opening and up by one on reporting: choosing day 5 of the third month of
                    // year Y gives month 2 and sends "Y-03-05" in LocalDate's ISO form.
                    OutlinedButton(onClick = {
                        val today = LocalDate.now()
                        DatePickerDialog(context, { _, year, month, day ->
                            onAction(OnInputChanged(item.key, JsonPrimitive(LocalDate.of(year, month + 1, day).toString()), true))
                        }, today.year, today.monthValue - 1, today.dayOfMonth).show()
                    }) {
                        // The label shows the stored value's content when there is one and the
                        // hint otherwise, so a chosen date appears as its yyyy-MM-dd string.
                        Text(item.value?.jsonPrimitive?.contentOrNull ?: item.hint)
                    }
                }
            }
        }
    }
}
