/*
 * Loaded state of the exam-completed screen, holding the score delivery duration text and the
 * assessment flow type.
 */
package app.languagetest.compose

import app.flow.sittings.FlowType

data class ExamCompletedContent(
    val scoreDeliveryDuration: String,
    val flowType: FlowType
) : ExamCompletedViewModelState() {
    override fun hashCode(): Int = flowType.hashCode() * 31 + scoreDeliveryDuration.hashCode()

    override fun toString(): String =
        "Content(flowType=$flowType, scoreDeliveryDuration=$scoreDeliveryDuration)"
}
