package app.connectcode.serializers

import app.content.ProfilingForm
import com.valviren.kmp.connectcode.data.dtos.ProfilingFormDTO
import com.valviren.kmp.core.domain.models.userdetails.CalendarDTO
import com.valviren.kmp.core.domain.models.userdetails.CheckboxFieldDTO
import com.valviren.kmp.core.domain.models.userdetails.DropdownFieldDTO
import com.valviren.kmp.core.domain.models.userdetails.InputFieldDTO
import com.valviren.kmp.core.domain.models.userdetails.ProfilingField
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic

/**
 * Registers concrete DTOs so polymorphic ProfilingForm and ProfilingField (KeyValueComponent's Kotlin copy) fields can be encoded
 * and decoded.
 */
internal object ConnectCodeSerializersModule {
    val module = SerializersModule {
        polymorphic(ProfilingForm::class) {
            subclass(ProfilingFormDTO::class, ProfilingFormDTO.serializer())
        }
        // Each field kind read as a ProfilingField must be listed here, or decoding that kind
        // fails.
        polymorphic(ProfilingField::class) {
            subclass(DropdownFieldDTO::class, DropdownFieldDTO.serializer())
            subclass(InputFieldDTO::class, InputFieldDTO.serializer())
            subclass(CalendarDTO::class, CalendarDTO.serializer())
            subclass(CheckboxFieldDTO::class, CheckboxFieldDTO.serializer())
        }
    }
}
