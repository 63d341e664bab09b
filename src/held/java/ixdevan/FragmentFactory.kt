/*
 * Packs many small no-argument lambdas into one class: each instance pairs a target object with a
 * kind code. invoke() casts the target to the type that kind expects and returns what that branch
 * builds. Most branches build a factory input, such as view-model parameters, an arguments owner,
 * a provider with a fixed code, a state holder or a ViewModelFactory taken from Koin. Kinds 8 and
 * 15 run a side effect and return Unit instead. The kind given at construction must match the
 * target's real type, or the first invoke throws ClassCastException.
 */
package ixdevan

import C9.TemplateOwnerProvider
import F7.ViolationOwnerProvider
import H9.ViewModelFactory
import Qm.CommonUtils
import S0.StateFactory
import S0.StatePolicy
import android.widget.Toast
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.viewModelScope
import androidx.navigation.findNavController
import com.valviren.features.languagetest.cameradisabledcanceltestdialog.CameraDisabledCancelTestDialogFragment
import com.valviren.features.languagetest.dradanex.DradaNexFragment
import com.valviren.features.languagetest.examend.ExamEndFragment
import com.valviren.features.languagetest.templates.ixdevan.IxdeVanTemplateFragment
import com.valviren.features.languagetest.templates.listenandwrite.ListenAndWriteTemplateFragment
import com.valviren.features.languagetest.templates.readaloud.ReadAloudTemplateFragment
import com.valviren.features.languagetest.violationabusecanceldialog.ViolationAbuseCancelDialog
import com.valviren.features.lorbenor.ValsaVelFormActivity
import com.valviren.features.talvenex.testpfccontainer.PFCExamFlowContainer
import com.valviren.features.talvenex.testpresentationinterstitial.TestPresentationInterstitialFragment
import com.valviren.kmp.core.domain.models.SecurityMode
import com.valviren.sandbox.templates.writing.answerquestion.SandboxAnswerTheQuestionTemplateFragment
import com.valviren.sandbox.templates.writing.describeimage.SandboxDescribeImageTemplateFragment
import com.valviren.sandbox.templates.writing.haveachat.SandboxHaveAChatTemplateFragment
import com.valviren.sandbox.templates.writing.listenandwrite.SandboxListenAndWriteTemplateFragment
import kotlinx.coroutines.launch
import app.assessment.ArgsOwnerProvider
import app.preflight.flows.FragmentArgsOwner
import app.writing.session.SandboxState
import examend.ExamEndViewModel
import examend.FinishExamSuspend

// kind selects which of the shared provider lambdas this instance stands for.
public final class FragmentFactory(public final val target: Any, public final val kind: Int) :
    Function0<Any?> {
  /**
   * Any kind outside 0 to 15, negative values included, falls to the else branch and is treated as
   * the sandbox listen-and-write fragment.
   */
  public override fun invoke(): Any? {
    when (kind) {
      0 -> {
        return (target as IxdeVanTemplateFragment).viewModelParameters()
      }
      1 -> {
        // The container's arguments owner is always built for SecurityMode.EXAM, whatever the
        // fragment itself holds.
        return FragmentArgsOwner(target as PFCExamFlowContainer, FragmentArgsOwner.argumentsFor(SecurityMode.EXAM))
      }
      2 -> {
        return (target as ListenAndWriteTemplateFragment).viewModelParameters()
      }
      3 -> {
        // Seeds a state holder from the sandbox state's initial value under the default policy.
        return StateFactory.create((target as SandboxState).initialValue, StatePolicy.DEFAULT)
      }
      4 -> {
        return (target as CameraDisabledCancelTestDialogFragment).getKoin().get<ViewModelFactory>()
      }
      5 -> {
        return FragmentArgsOwner(target as TestPresentationInterstitialFragment)
      }
      6 -> {
        // ensureInitialized runs before the provider is built, on every invoke of this kind.
        CommonUtils.ensureInitialized()
        return ViolationOwnerProvider(target as DradaNexFragment, null, 7)
      }
      7 -> {
        return (target as ReadAloudTemplateFragment).viewModelParameters()
      }
      8 -> {
        Toast.makeText((target as ComposeView).getContext(), "Submit",
            Toast.LENGTH_SHORT).show()
        // The toast is only a side effect, and Unit is returned so the branch still fits the
        // Function0<Any?> signature.
        return Unit
      }
      9 -> {
        return (target as ViolationAbuseCancelDialog).getKoin().get<ViewModelFactory>()
      }
      10 -> {
        return TemplateOwnerProvider(target as SandboxAnswerTheQuestionTemplateFragment, null, 2)
      }
      11 -> {
        return TemplateOwnerProvider(target as SandboxDescribeImageTemplateFragment, null, 3)
      }
      12 -> {
        return (target as ValsaVelFormActivity).findNavController(app.databinding.generated.R.id.nav_host_fragment)
      }
      13 -> {
        return TemplateOwnerProvider(target as SandboxHaveAChatTemplateFragment, null, 4)
      }
      14 -> {
        val fragment = target as ExamEndFragment
        // The exam-end fragment's flowType argument is copied into a new bundle under the key
        // FLOW_TYPE, and that bundle is what the args owner receives.
        val flowType = fragment.args.flowType
        return ArgsOwnerProvider(
            fragment,
            CommonUtils.bundleOf(Pair("FLOW_TYPE", flowType)),
            0)
      }
      15 -> {
        val viewModel = target as ExamEndViewModel
        // launch returns at once, so Unit comes back before FinishExamSuspend finishes. The work
        // belongs to viewModelScope and is cancelled if the view model is cleared.
        viewModel.viewModelScope.launch { FinishExamSuspend(viewModel) }
        return Unit
      }
      else -> {
        return TemplateOwnerProvider(target as SandboxListenAndWriteTemplateFragment, null, 5)
      }
    }
  }
}
