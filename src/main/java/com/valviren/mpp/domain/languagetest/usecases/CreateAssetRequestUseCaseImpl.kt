/*
 * Builds audio download requests for listening questions. createAssetRequest turns one name and
 * URL into an audio request. It takes the file extension from the injected function and logs any
 * failure as fatal. createListeningAssetRequests loads the user's assessment state and walks each
 * active section whose title contains "Listening". It keeps only that section's multi-choice
 * listening item references, loads each item, and passes the item's audio file name and location
 * to createAssetRequest.
 */
package com.valviren.mpp.domain.languagetest.usecases

import com.valviren.mpp.domain.assets.models.AssetRequest
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.core.models.toSuccess
import com.valviren.mpp.domain.core.repositories.CrashReportingRepository
import com.valviren.mpp.domain.languagetest.models.templateitems.MultiChoiceListeningItem
import com.valviren.mpp.domain.languagetest.models.templateitems.QuestionTemplateType
import com.valviren.mpp.domain.languagetest.repositories.AssessmentRepository
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.fold
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.flow.transform

class CreateAssetRequestUseCaseImpl(
    private val getFileExtensionFromUrl: (url: String) -> ResultWrapper<String>,
    private val templateDataProviderUseCase: TemplateDataProviderUseCase,
    private val sectionUseCase: AssessmentSectionUseCase,
    private val assessmentRepository: AssessmentRepository,
    private val crashReportingRepository: CrashReportingRepository
) : CreateAssetRequestUseCase {

    override fun createAssetRequest(
        assetName: String,
        assetUrl: String
    ): ResultWrapper<AssetRequest> {
        // Only the URL decides the extension; assetName is used unchanged as the file identifier.
        return when (val result = getFileExtensionFromUrl.invoke(assetUrl)) {
            is ResultWrapper.Success -> {
                AssetRequest.AudioAssetRequest(
                    url = assetUrl,
                    fileIdentifier = assetName,
                    fileExtension = result.data
                ).toSuccess()
            }

            is ResultWrapper.Error -> {
                // The error is logged, then returned as it is, so callers get the same throwable.
                crashReportingRepository.logFatalEvent(result.throwable)
                result
            }
        }
    }

    override suspend fun createListeningAssetRequests(): ResultWrapper<List<AssetRequest>> {
        // If the user state fails to load, the whole call ends with that error, unlike the
        // per-item failures further down.
        val assessmentUserState = when (val result = assessmentRepository.getAssessmentUserState()) {
            is ResultWrapper.Success -> result.data
            is ResultWrapper.Error -> {
                crashReportingRepository.logFatalEvent(result.throwable)
                return result
            }
        }

        // Sections are handled one at a time in activeSectionIds order. single() expects
        // getSection to emit exactly one section and throws if it emits none or several.
        val assetRequestList = assessmentUserState.activeSectionIds.asFlow()
            .transform { sectionId ->
                val section = sectionUseCase.getSection(sectionId).single()
                // The match is a case-sensitive substring test, so "Listening Part 1" passes and
                // "listening" does not.
                if (section.title.contains("Listening")) {
                    emit(section)
                }
            }
            .map { section -> section.itemList }
            .transform { sectionItemsReferences ->
                sectionItemsReferences.forEach { emit(it) }
            }
            .filter { templateItemReference ->
                templateItemReference.template is QuestionTemplateType.MultiChoiceQuestion.ListeningTemplate
            }
            .map { listeningSection ->
                templateDataProviderUseCase.getTemplateItem<QuestionTemplateType.MultiChoiceQuestion.ListeningTemplate, MultiChoiceListeningItem>(
                    QuestionTemplateType.MultiChoiceQuestion.ListeningTemplate,
                    listeningSection.templateItemId
                )
            }
            .transform { singleSectionRequest ->
                when (
                    val assetRequest =
                        createAssetRequest(singleSectionRequest.audioFileName, singleSectionRequest.audioFileLocation)
                ) {
                    is ResultWrapper.Success -> {
                        // Only successful requests reach the fold, so one failing item of three
                        // gives a list of two, in item order.
                        emit(assetRequest.data)
                    }

                    is ResultWrapper.Error -> {
                        // Failed requests are skipped
                    }
                }
            }
            .fold(mutableListOf<AssetRequest>()) { assetRequests, assetRequest ->
                assetRequests.add(assetRequest)
                assetRequests
            }

        // This is always Success, so having no listening sections gives Success with an empty
        // list.
        return assetRequestList.toSuccess()
    }
}
