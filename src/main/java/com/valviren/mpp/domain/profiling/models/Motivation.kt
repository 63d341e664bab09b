/*
 * Fixed set of profiling motivations; OTHER is the value written for free-text answers.
 */
package com.valviren.mpp.domain.profiling.models

enum class Motivation {
    JOB,
    STUDENT,
    IELTS_STUDY,
    IELTS_VISA,
    TEACHER,
    OTHER
}
