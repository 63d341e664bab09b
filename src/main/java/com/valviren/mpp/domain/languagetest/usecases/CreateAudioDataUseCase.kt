package com.valviren.mpp.domain.languagetest.usecases

import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.languagetest.uimodels.ListeningAudioData

/** A listening item's audio (written from its implementation; no file declared it). */
interface CreateAudioDataUseCase {
    suspend fun getAudioData(sittingId: String): ResultWrapper<ListeningAudioData>
}
