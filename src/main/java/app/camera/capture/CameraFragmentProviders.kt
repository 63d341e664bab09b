/*
 * Function objects that build per-fragment dependencies: a view model factory given an exam
 * section from the fragment's arguments, and an orientation listener given its context.
 */
package app.camera.capture

import com.valviren.features.sytarel.camera.CameraFragment
import lorbenor.LeadDetailsViewModelFactory

internal class CameraFragmentProviders(private val frag: CameraFragment) : () -> LeadDetailsViewModelFactory {
    override fun invoke(): LeadDetailsViewModelFactory {
        // With no arguments the section defaults to CORE_SKILLS. A missing FLAVOR key fails at !!,
        // and an unknown name makes valueOf throw.
        val exam = frag.arguments?.let {
            ExamSection.valueOf(it.getString("FLAVOR")!!)
        } ?: ExamSection.CORE_SKILLS
        return LeadDetailsViewModelFactory(frag, exam)
    }
}
internal class CameraOrientationListenerProvider(private val frag: CameraFragment) : () -> CameraOrientationListener {
    override fun invoke(): CameraOrientationListener {
        // requireContext throws if the fragment is not attached.
        val ctx = frag.requireContext()
        return CameraOrientationListener(frag, ctx)
    }
}
