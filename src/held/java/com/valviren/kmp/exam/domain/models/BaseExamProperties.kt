/*
 * Abstract serializable base for exam properties, which are decoded polymorphically through a JSON
 * class discriminator.
 */
package com.valviren.kmp.exam.domain.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator
import settings.ExamSettings

@Serializable
@JsonClassDiscriminator(BaseExamProperties.DISCRIMINATOR)
abstract class BaseExamProperties {
    abstract val settings: ExamSettings
    abstract val examId: String
    abstract val title: String
    companion object {
        /**
         * JSON key whose value names each object's concrete subclass when decoding.
         */
        internal const val DISCRIMINATOR = "examProperties"
    }
}
