/*
 * Splits the sitting into a read call for each part of AssessmentSitting and calls that record the
 * user's progress. Only loading, reading the user state and setting the current section return a
 * ResultWrapper, so the other calls report no failure through a result. DEPRECATION_ERROR is
 * suppressed because the channel is a BroadcastChannel.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.valviren.mpp.domain.languagetest.repositories

import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.languagetest.models.AssessmentItemDataWrapper
import com.valviren.mpp.domain.languagetest.models.AssessmentSitting
import com.valviren.mpp.domain.languagetest.models.AssessmentType
import com.valviren.mpp.domain.languagetest.models.AssessmentUserState
import com.valviren.mpp.domain.languagetest.models.SittingConfiguration
import com.valviren.mpp.domain.languagetest.models.SittingDefinition
import com.valviren.mpp.domain.languagetest.models.TestState
import com.valviren.mpp.domain.languagetest.models.branching.SectionBranchConfig
import com.valviren.mpp.domain.languagetest.models.sections.AssessmentSection
import kotlinx.coroutines.channels.BroadcastChannel

/** The active sitting's content and the user's saved place in it. */
interface AssessmentRepository {
    /**
     * Typed as BroadcastChannel, so each listener opens its own subscription instead of sharing
     * one receive queue.
     */
    val testStateUpdateChannel: BroadcastChannel<TestState>
    /**
     * The only call that takes an assessment type; the getters below take no argument, so they
     * serve one sitting at a time.
     */
    suspend fun loadAssessmentData(assessmentType: AssessmentType): ResultWrapper<AssessmentSitting>
    suspend fun getSittingDefinition(): SittingDefinition
    suspend fun getSittingConfiguration(): SittingConfiguration
    suspend fun getAssessmentSections(): List<AssessmentSection>
    suspend fun getAssessmentBranches(): List<SectionBranchConfig>
    suspend fun getTemplateItems(): AssessmentItemDataWrapper
    suspend fun getAssessmentUserState(): ResultWrapper<AssessmentUserState>
    suspend fun setCurrentAssessmentStateIndex(index: Int)
    suspend fun setCurrentSectionId(sectionId: String): ResultWrapper<Unit>
    suspend fun addNewActiveSection(sectionId: String)
}
