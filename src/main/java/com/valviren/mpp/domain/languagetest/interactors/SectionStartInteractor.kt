/*
 * Defines how a caller observes the start of a section by its id. Downloading and Content carry
 * the section number and name, while Error carries no data.
 */
package com.valviren.mpp.domain.languagetest.interactors

import kotlinx.coroutines.flow.Flow

interface SectionStartInteractor {

    sealed class SectionStartState {
        data class Downloading(
            val sectionNo: Int,
            val sectionName: String,
        ) : SectionStartState()

        data class Content(
            val sectionNo: Int,
            val sectionName: String,
        ) : SectionStartState()

        object Error : SectionStartState()
    }

    suspend fun getSectionStartStateFlow(sectionId: String): Flow<SectionStartState>
}
