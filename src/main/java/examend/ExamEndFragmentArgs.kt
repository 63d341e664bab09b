package examend

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The exam end's argument: the assessment flow type's name, which the in-progress screen puts under
 * "assessmentFlowType" (written from its callers, which read it as flowType).
 */
data class ExamEndFragmentArgs(
    val flowType: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ExamEndFragmentArgs {
            bundle.classLoader = ExamEndFragmentArgs::class.java.classLoader
            require(bundle.containsKey("assessmentFlowType")) {
                "Required argument \"assessmentFlowType\" is missing and does not have an android:defaultValue"
            }
            val flowType = requireNotNull(bundle.getString("assessmentFlowType")) {
                "Argument \"assessmentFlowType\" is marked as non-null but was passed a null value."
            }
            return ExamEndFragmentArgs(flowType)
        }
    }
}
