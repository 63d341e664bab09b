/*
 * Lists the motivations exchanged as strings through MotivationSerializer, and maps each one to
 * the domain Motivation.
 */
package com.valviren.mpp.data.dtos.profiling

import com.valviren.mpp.domain.profiling.models.Motivation
import kotlinx.serialization.Serializable

/* SERIALISE TO STRING */
@Serializable(with = MotivationSerializer::class)
enum class MotivationTypeDto(val serialisedName: String) {
    JOB("job"),
    STUDENT("student"),
    /**
     * Serialised names mix cases ("job", "IELTS-visa", "Other"), and the serializer compares them
     * exactly, so incoming text must match character for character.
     */
    IELTS_VISA("IELTS-visa"),
    IELTS_STUDY("IELTS-study"),
    TEACHER("teacher"),
    OTHER("Other");

    /**
     * The when has no else branch, so a new constant won't compile until it is mapped here.
     */
    fun toMotivation(): Motivation {
        return when (this) {
            JOB -> Motivation.JOB
            STUDENT -> Motivation.STUDENT
            TEACHER -> Motivation.TEACHER
            IELTS_VISA -> Motivation.IELTS_VISA
            IELTS_STUDY -> Motivation.IELTS_STUDY
            OTHER -> Motivation.OTHER
        }
    }
}
