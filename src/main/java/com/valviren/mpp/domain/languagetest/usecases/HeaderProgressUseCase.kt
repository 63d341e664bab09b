package com.valviren.mpp.domain.languagetest.usecases

import com.valviren.mpp.domain.languagetest.uimodels.HeaderProgressState
import kotlinx.coroutines.flow.Flow

/** The progress shown in the assessment header. */
interface HeaderProgressUseCase {
    suspend fun getHeaderProgressFlow(): Flow<HeaderProgressState>
}
