/*
 * Narrows a stream of proctoring rules to the ones that apply to a single image-analysis result.
 * Each rule is compared with the result's type through a fixed index. Rules of the no-violation
 * kind pass through whatever the result is.
 */
package app.sytarel.violation

import app.face.result.AnalysisInput
import app.face.result.FaceOrientation
import app.face.result.ImageAnalysisEvent
import app.face.result.MultipleFaces
import app.face.result.NoFace
import app.face.result.NoViolation
import app.face.result.PartialFace
import app.face.result.ProctorActionProvider
import app.face.result.SmallFace
import app.source.AudioObserver
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

class ActiveRulesSource(private val activeRulesFlow: Flow<ProctorActionProvider>) : AudioObserver {

    /**
     * The input is cast to ImageAnalysisEvent. For example, if the result is a SmallFace (index
     * 2), a SmallFace rule passes, a NoFace rule (index 1) is dropped, and a NoViolation rule
     * passes anyway.
     */
    override fun rulesFor(p: AnalysisInput): Flow<ProctorActionProvider> = activeRulesFlow
        .map { it to (p as ImageAnalysisEvent).resultType }
        .map { (rule, resultType) -> rule to resultType.typeIndex }
        .filter { (rule, typeIndex) -> rule.typeIndex == typeIndex || rule is NoViolation }
        .map { (rule, _) -> rule }

    private companion object {

        // Fixed position of each rule type
        val ProctorActionProvider.typeIndex: Int
            get() = when (this) {
                is MultipleFaces -> 0
                is NoFace -> 1
                is SmallFace -> 2
                is PartialFace -> 3
                is FaceOrientation -> 4
                is NoViolation -> 5
            }
    }
}
