package app.leadform

import app.talbefen.BaseFormField
import app.talbefen.EmailComponentViewModel
import app.talbefen.FormItem
import app.talbefen.FreeFormComponentViewModel

// The form fragment's field seeding, written from its calls, as no file held them. A field's
// variable is the id its response is sent under, and its default the value it holds.

fun List<FormItem>.getVisibleFields(): List<BaseFormField> =
    mapNotNull { it.value as? BaseFormField }.filter { it.visible.get() }

val BaseFormField.variableName: String get() = getPair().first

val BaseFormField.defaultValue: String get() = getPair().second

// The form's navigation args carry only the lead id, so they give no field a value.
val ValsaVelFormArgs.variableValues: Map<String, String> get() = emptyMap()

fun LeadFormViewModel.updateFieldVariableValue(fieldVariableName: String, fieldVariableValue: String) {
    leadFormFlow.value.orEmpty().map { it.value }.forEach { field ->
        // A field already holding the value is left as it is.
        if (field !is BaseFormField || field.variableName != fieldVariableName || field.defaultValue == fieldVariableValue) return@forEach
        when (field) {
            is EmailComponentViewModel -> field.userInput.value = fieldVariableValue
            is FreeFormComponentViewModel -> field.userInput.value = fieldVariableValue
        }
    }
}
