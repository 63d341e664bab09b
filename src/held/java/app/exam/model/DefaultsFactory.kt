/*
 * Builds one default value per call, picked by the index fixed at construction, so a single class
 * serves as many separate value producers. Each invoke creates a new object: Compose mutable
 * states seeded with booleans, strings or a number, list adapters given an empty list, a
 * serializer, a view state, or a field key. Nothing is cached, so repeated calls on one instance
 * give distinct objects.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.exam.model

import androidx.compose.runtime.mutableStateOf
import app.content.DiscriminatorAnnotation
import app.dashboard.DashboardCardAdapter
import app.sandbox.SandboxAdapter
import app.ui.ViewState
import com.valviren.kmp.core.domain.models.FieldKey
import kotlinx.coroutines.debug.internal.DebugProbesImpl
import kotlinx.serialization.PolymorphicSerializer

// Shared factory for lazily created values; the index selects which value is built.
class DefaultsFactory(private val index: Int) : () -> Any? {

    override operator fun invoke(): Any? {
        // Indexes 0 to 28 each pick a fixed case; any other index, negative ones included, falls
        // through to FieldKey.create().
        return when (index) {
            // A polymorphic serializer over ExamModel, built with one DiscriminatorAnnotation
            // attached.
            0 -> PolymorphicSerializer(ExamModel::class, arrayOf<Annotation>(DiscriminatorAnnotation(2)))
            1 -> mutableStateOf(true)
            2 -> DebugProbesImpl.a()
            3 -> mutableStateOf(false)
            // The adapter gets an empty list at once, so it starts out holding no cards.
            4 -> DashboardCardAdapter().apply { submitList(emptyList()) }
            5 -> mutableStateOf(false)
            6 -> mutableStateOf(9999)
            7 -> mutableStateOf(false)
            8 -> SandboxAdapter().apply { items = emptyList() }
            9 -> DashboardCardAdapter().apply { submitList(emptyList()) }
            10 -> mutableStateOf(false)
            11 -> mutableStateOf(9999)
            12 -> mutableStateOf(false)
            13 -> DashboardCardAdapter().apply { submitList(emptyList()) }
            14 -> mutableStateOf(false)
            15 -> mutableStateOf("")
            16 -> mutableStateOf(false)
            17 -> mutableStateOf(false)
            18 -> ViewState()
            19 -> mutableStateOf(false)
            20 -> mutableStateOf(false)
            21 -> mutableStateOf(false)
            22 -> mutableStateOf(false)
            23 -> mutableStateOf("")
            24 -> mutableStateOf("Describe the image")
            25 -> mutableStateOf("30")
            26 -> mutableStateOf("50")
            27 -> mutableStateOf("You must:")
            28 -> mutableStateOf(true)
            else -> FieldKey.create()
        }
    }
}
