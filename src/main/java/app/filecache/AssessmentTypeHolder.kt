package app.filecache

import app.core.model.TopicApi
import app.flow.sittings.TestVariant
import com.valviren.mpp.domain.core.repositories.AssessmentTypeProvider
import com.valviren.mpp.domain.languagetest.models.AssessmentType
import com.valviren.mpp.domain.score.usecases.toTestVariant

/**
 * Keeps the resolved assessment type in memory for the exam's start and end; also the language
 * test's active type, the domain's AssessmentType of it (crella72v1 is the core skills test).
 */
class AssessmentTypeHolder : TopicApi, AssessmentTypeProvider {
    override var assessmentType: TestVariant? = null

    override fun getActiveAssessmentType(): AssessmentType = AssessmentType.values().first { it.toTestVariant() == assessmentType }

    override fun setActiveAssessmentType(assessmentType: AssessmentType) {
        this.assessmentType = assessmentType.toTestVariant()
    }
}
