/*
 * Builds the audio data for a listening question. It reads the retry count from the sitting
 * configuration and gets the sitting's listening template item. The item's audio file name and
 * location become an asset request, and the retrieved asset's file path is paired with the retry
 * count. An error from either asset step is returned unchanged.
 */
package com.valviren.mpp.domain.languagetest.usecases

import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.core.models.toSuccess
import com.valviren.mpp.domain.assets.usecases.RetrieveAssetUseCase
import com.valviren.mpp.domain.languagetest.models.templateitems.MultiChoiceListeningItem
import com.valviren.mpp.domain.languagetest.models.templateitems.QuestionTemplateType
import com.valviren.mpp.domain.languagetest.repositories.AssessmentRepository
import com.valviren.mpp.domain.languagetest.uimodels.ListeningAudioData

class CreateAudioDataUseCaseImpl(
    private val templateDataProviderUseCase: TemplateDataProviderUseCase,
    private val createAssetRequestUseCase: CreateAssetRequestUseCase,
    private val retrieveAssetUseCase: RetrieveAssetUseCase,
    private val assessmentRepository: AssessmentRepository,
) : CreateAudioDataUseCase {
    override suspend fun getAudioData(sittingId: String): ResultWrapper<ListeningAudioData> {
        val sittingConfiguration = assessmentRepository.getSittingConfiguration()
        val retries = sittingConfiguration.listeningRetries
        // The cast throws, rather than returning an error, if the provider gives back a different
        // item type.
        val listeningItem = templateDataProviderUseCase.getTemplateItem<QuestionTemplateType, MultiChoiceListeningItem>(
            QuestionTemplateType.MultiChoiceQuestion.ListeningTemplate,
            sittingId
        ) as MultiChoiceListeningItem
        // On an error, this returns before any asset retrieval is tried.
        val assetRequest = when (val assetRequestResult =
            createAssetRequestUseCase.createAssetRequest(listeningItem.audioFileName, listeningItem.audioFileLocation)) {
            is ResultWrapper.Success -> assetRequestResult.data
            is ResultWrapper.Error -> return assetRequestResult
        }
        // The audio path comes from the retrieved asset, not from the template's file location.
        return when (val assetItemResult = retrieveAssetUseCase.getAssetItem(assetRequest)) {
            is ResultWrapper.Success -> ListeningAudioData(
                retriesParam = retries,
                audioFilePath = assetItemResult.data.filePath
            ).toSuccess()
            is ResultWrapper.Error -> assetItemResult
        }
    }
}
