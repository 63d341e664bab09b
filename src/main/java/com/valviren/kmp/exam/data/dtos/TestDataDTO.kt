/*
 * Holds the state of one exam sitting in a form kotlinx.serialization can encode and decode, and
 * exposes it to the rest of the app as a TestDataSource.
 */
package com.valviren.kmp.exam.data.dtos

import app.exam.model.JobReference
import app.exam.model.QuestionType
import app.exam.model.TestDataSource
import app.flow.sittings.TestFormat
import app.flow.sittings.TestSessionStatus
import com.valviren.kmp.core.data.dtos.ScoreDto
import com.valviren.kmp.core.domain.models.SecurityMode
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Solved task ids are grouped by question type in LinkedHashSets, so repeated ids are dropped and
 * insertion order is kept. The transient pendingJobs is never encoded and is always empty after
 * decoding.
 */
@Serializable
data class TestDataDTO(

    val sittingId: String,
    val sittingStatus: TestSessionStatus,
    val activeProgress: ExamProgressDTO?,
    val cachedResponses: List<ResponseDTO>,
    val currentItem: RecommendedItemDTO?,
    val securityMode: SecurityMode,
    val currentSection: SectionDTO?,
    val tasksSolvedMap: HashMap<QuestionType, LinkedHashSet<String>> = hashMapOf(),

    @Transient
    val pendingJobs: List<JobReference> = emptyList(),

    // Optional fields; they may be absent when decoding.
    val skillTypes: List<TestFormat>? = null,
    val score: ScoreDto? = null,
    val connectOrganisation: String? = null
) : TestDataSource
