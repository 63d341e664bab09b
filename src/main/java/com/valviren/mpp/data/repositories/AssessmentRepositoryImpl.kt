/*
 * Loads a sitting from AssessmentRemoteSource and stores it, together with the user's progress
 * through it, as two JSON values in InstallationStorage, with an extra copy of the sitting in
 * memory. loadAssessmentData must run first. Every sitting getter reads the memory copy and falls
 * back to storage when it is empty, as in a new instance. Progress changes are read-modify-write
 * on the stored state, and clearing on session close or logout drops both keys and the memory
 * copy.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.valviren.mpp.data.repositories

import app.data.mapping.dto.mappers.dto
import app.manifest.InstallationStorage
import app.manifest.readValue
import app.manifest.writeValue
import com.valviren.mpp.data.dtos.languagetest.AssessmentSittingDto
import com.valviren.mpp.data.dtos.languagetest.AssessmentUserStateDTO
import com.valviren.mpp.data.remote.AssessmentRemoteSource
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.core.models.toSuccess
import com.valviren.mpp.domain.core.repositories.StorageRepository
import com.valviren.mpp.domain.core.repositories.UserIdProvider
import com.valviren.mpp.domain.languagetest.models.AssessmentItemDataWrapper
import com.valviren.mpp.domain.languagetest.models.AssessmentSitting
import com.valviren.mpp.domain.languagetest.models.AssessmentType
import com.valviren.mpp.domain.languagetest.models.AssessmentUserState
import com.valviren.mpp.domain.languagetest.models.SittingConfiguration
import com.valviren.mpp.domain.languagetest.models.SittingDefinition
import com.valviren.mpp.domain.languagetest.models.TestState
import com.valviren.mpp.domain.languagetest.models.branching.SectionBranchConfig
import com.valviren.mpp.domain.languagetest.models.sections.AssessmentSection
import com.valviren.mpp.domain.languagetest.repositories.AssessmentRepository
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.Channel
import kotlinx.serialization.json.Json

/**
 * The active sitting, opened on the server for the user, and the user's place in it, both kept on
 * the device (as JSON in the app's local store) until the assessment session closes or the user
 * logs out. Written from its callers (no file implemented AssessmentRepository).
 */
internal class AssessmentRepositoryImpl(
    private val remoteSource: AssessmentRemoteSource,
    private val userIdProvider: UserIdProvider,
    private val storage: InstallationStorage,
    private val json: Json
) : AssessmentRepository, StorageRepository {

    override val testStateUpdateChannel = BroadcastChannel<TestState>(Channel.BUFFERED)

    /**
     * The in-memory copy of the stored sitting. It is null until a load or a storage read fills
     * it, and clearStoredData sets it back to null.
     */
    private var sitting: AssessmentSittingDto? = null

    /** A new sitting, whose user state starts at its first state with no section active. */
    override suspend fun loadAssessmentData(assessmentType: AssessmentType): ResultWrapper<AssessmentSitting> =
        runCatching { userIdProvider.getUserId() }
            .mapCatching { userId -> remoteSource.fetchAssessmentSitting(userId, assessmentType.dto()).getOrThrow() }
            .mapCatching { loaded ->
                storage.writeValue(json.encodeToString(AssessmentSittingDto.serializer(), loaded), SITTING_KEY).getOrThrow()
                // Progress resets on every load, so a fetched sitting never inherits an earlier
                // sitting's index or sections. If this write fails, the load fails after the
                // sitting itself was already stored, and the memory copy stays unset.
                saveUserState(AssessmentUserStateDTO(loaded.sittingId, 0, null, emptyList())).getOrThrow()
                loaded.also { sitting = it }
            }
            .fold({ it.toSuccess() }, { ResultWrapper.Error(it) })

    /** The loaded sitting; with none loaded, its failure is thrown. */
    private fun sitting(): AssessmentSittingDto = sitting ?: storage.readValue<String>(SITTING_KEY)
        .mapCatching { json.decodeFromString(AssessmentSittingDto.serializer(), it) }
        .getOrThrow().also { sitting = it }

    /**
     * Each sitting getter throws instead of returning an error when no sitting is in memory or
     * storage, or when the stored JSON no longer decodes.
     */
    override suspend fun getSittingDefinition(): SittingDefinition = sitting().sittingDefinition

    override suspend fun getSittingConfiguration(): SittingConfiguration = sitting().configuration

    override suspend fun getAssessmentSections(): List<AssessmentSection> = sitting().sections

    override suspend fun getAssessmentBranches(): List<SectionBranchConfig> = sitting().branchList

    override suspend fun getTemplateItems(): AssessmentItemDataWrapper = sitting().assessmentItemDataWrapper

    /**
     * A missing or undecodable progress value is a failed Result, which getAssessmentUserState and
     * every update pass on.
     */
    private fun userState(): Result<AssessmentUserStateDTO> = storage.readValue<String>(USER_STATE_KEY)
        .mapCatching { json.decodeFromString(AssessmentUserStateDTO.serializer(), it) }

    private fun saveUserState(state: AssessmentUserStateDTO): Result<Unit> =
        storage.writeValue(json.encodeToString(AssessmentUserStateDTO.serializer(), state), USER_STATE_KEY)

    /**
     * Loads the state, applies update and writes the result. A failed read skips the write, and
     * either failure becomes ResultWrapper.Error.
     */
    private fun updateUserState(update: (AssessmentUserStateDTO) -> AssessmentUserStateDTO): ResultWrapper<Unit> =
        userState().mapCatching { saveUserState(update(it)).getOrThrow() }.fold({ it.toSuccess() }, { ResultWrapper.Error(it) })

    override suspend fun getAssessmentUserState(): ResultWrapper<AssessmentUserState> =
        userState().fold({ it.toSuccess() }, { ResultWrapper.Error(it) })

    override suspend fun setCurrentAssessmentStateIndex(index: Int) {
        updateUserState { it.copy(activeAssessmentStateIndex = index) }
    }

    override suspend fun setCurrentSectionId(sectionId: String): ResultWrapper<Unit> =
        updateUserState { it.copy(currentSectionId = sectionId) }

    /**
     * Appends without checking for duplicates: adding "s2" twice leaves "s2" in the list twice.
     */
    override suspend fun addNewActiveSection(sectionId: String) {
        updateUserState { it.copy(activeSectionIds = it.activeSectionIds + sectionId) }
    }

    override suspend fun clearStoredData(clearEvent: StorageRepository.ClearEvent): ResultWrapper<Unit> {
        // Any other clear event leaves the sitting and progress in place and reports success.
        if (clearEvent != StorageRepository.ClearEvent.AssessmentSessionClosed && clearEvent != StorageRepository.ClearEvent.LogoutClearEvent) {
            return Unit.toSuccess()
        }
        // Memory is dropped before storage, so even if a removal fails, later reads go to storage
        // instead of to an old copy.
        sitting = null
        // The progress key is removed only after the sitting key's removal succeeds. A failure on
        // the first removal leaves the progress stored.
        return storage.removeValue(SITTING_KEY).mapCatching { storage.removeValue(USER_STATE_KEY).getOrThrow() }
            .fold({ it.toSuccess() }, { ResultWrapper.Error(it) })
    }

    /**
     * Fixed keys mean one sitting and one progress state per installation, whoever the user is.
     */
    private companion object {
        const val SITTING_KEY = "assessment_sitting"
        const val USER_STATE_KEY = "assessment_user_state"
    }
}
