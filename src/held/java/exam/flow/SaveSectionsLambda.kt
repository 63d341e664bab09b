/*
 * Submits the sections through the repository with sectionAtleastAttempted false and returns its
 * Result.
 */
package exam.flow

import com.valviren.kmp.exam.data.dtos.ResponseDTO

internal suspend fun ExamScopeRunner.saveSections(
    sections: List<ResponseDTO>
): Result<Any?> {

    return repository.submitResponses(
        sections = sections,
        sectionAtleastAttempted = false
    )
}
