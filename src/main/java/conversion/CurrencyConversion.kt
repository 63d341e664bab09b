package conversion

import app.content.ProfilingForm
import com.valviren.kmp.connectcode.data.dtos.ProfilingFormDTO
import kotlinx.serialization.json.JsonPrimitive

/**
 * A connect code's profiling form as the metadata that an exam's start sends (written from its caller,
 * `sollerix.ResultLoader`): each field's key with its value, a text or number as its content.
 */
object CurrencyConversion {
    fun toMap(form: ProfilingForm): Map<String, Any?> =
        (form as ProfilingFormDTO).fields.associate { field ->
            field.key to ((field.value as? JsonPrimitive)?.content ?: field.value)
        }
}
