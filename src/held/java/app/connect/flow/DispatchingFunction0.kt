/*
 * DispatchingFunction0 is a zero-argument function whose invoke runs one branch, picked by the
 * caseIndex fixed at construction, and casts source to the type that branch expects. Many branches
 * call another provider and cast its result to ViewModelStoreOwner. Others return source itself,
 * read a value from it, build a new object from it or call it only for a side effect. Cases 3, 7,
 * 15 and 25 take another DispatchingFunction0 as source, so these functions can nest, and the
 * inner one runs its own case. A source that does not match its index only fails when invoke is
 * called, not when the object is built.
 */
package app.connect.flow

import B0.g0_2
import G4.L_2
import G4.M_2
import G4.w_2
import J0.C0_2
import J0.E0_2
import android.support.v4.media.session.f_2
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import app.header.HeaderFragmentLambda
import app.languagetest.loading.LoadingContentFragmentProvider
import app.drasaza.FragmentStoreSupplier
import app.savedstate2.FormEvent
import app.shared.PhotoMotivationFragmentProvider
import app.workflow.screens.WorkflowFragmentProvider
import app.workflow.screens.WorkflowViewModel
import navigation.AuthenticationFlowCoordinator
import collections.EmptyMap
import com.valviren.features.account.AccountDetailsFragment
import com.valviren.features.dashboard.allreports.AllReportsFragment
import com.valviren.features.languagetest.header.HeaderFragment
import com.valviren.features.lorbenor.forms.ValsaVelFormFragment
import com.valviren.features.lorbenor.upfront.ValsaVelUpfrontFragment
import com.google.android.material.progressindicator.CircularProgressIndicator
import kotlin.jvm.internal.Lambda
import languagetest.leaveassessment.LeaveAssessmentDialogProvider
import loadingerror.FragmentArgumentProvider
import reading.ReadException
import requests.RequestExecutor
import strings.StringFormatter

// Shared lambda body; caseIndex selects which value is produced from source
class DispatchingFunction0(val source: Any, val caseIndex: Int) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * Each branch casts source unchecked, so a wrong pairing of source and caseIndex throws
     * ClassCastException here. The else branch catches every index other than 0 to 28, including
     * negative ones.
     */
    override fun invoke(): Any? {
        when (caseIndex) {
            // The provider's result is cast again, so a provider that returns something that is
            // not a ViewModelStoreOwner also throws ClassCastException.
            0 -> return (source as FragmentArgumentsLambda).invoke() as ViewModelStoreOwner
            1 -> {
                val fragment = source as Fragment
                val arguments = fragment.arguments
                // This branch never returns null: a fragment without arguments throws
                // IllegalStateException, and the message includes the fragment.
                if (arguments != null) {
                    return arguments
                }
                val message = StringFormatter.concat("Fragment ", fragment, " has null arguments")
                throw IllegalStateException(message)
            }
            // Here the fragment itself is the result, with no provider in between.
            2 -> return source as ValsaVelFormFragment
            // The nested function is invoked first, so the ViewModelStoreOwner comes from whatever
            // case that inner instance was built with.
            3 -> return (source as DispatchingFunction0).invoke() as ViewModelStoreOwner
            4 -> return (source as FragmentStoreSupplier).invoke() as ViewModelStoreOwner
            5 -> return (source as HeaderFragmentLambda).invoke() as ViewModelStoreOwner
            6 -> return source as HeaderFragment
            7 -> return (source as DispatchingFunction0).invoke() as ViewModelStoreOwner
            8 -> return (source as HeaderFragmentLambda).invoke() as ViewModelStoreOwner
            9 -> return (source as PhotoMotivationFragmentProvider).invoke() as ViewModelStoreOwner
            10 -> return (source as RequestExecutor).result
            11 -> {
                val emptyMap = EmptyMap.INSTANCE
                val formEvent = source as FormEvent
                // The ReadException is built and returned as a value, not thrown, and it is paired
                // with an empty map.
                return ReadException(formEvent, emptyMap)
            }
            12 -> return f_2.L(source as AccountDetailsFragment).a(null, null, AuthenticationFlowCoordinator::class)
            13 -> {
                val controller = source as w_2
                // A new M_2 is built on every invoke from the controller's current a and w fields,
                // so later changes to those fields show up in the next result.
                return M_2(controller.a, controller.w)
            }
            14 -> return source as AllReportsFragment
            15 -> return (source as DispatchingFunction0).invoke() as ViewModelStoreOwner
            16 -> return (source as LeaveAssessmentDialogProvider).invoke() as ViewModelStoreOwner
            17 -> {
                val paragraph = source as H1.b_2
                // Both casts must hold: c must be a P1.c_2 for the locale and d must be an I1.u_2
                // for the text.
                val textLocale = (paragraph.c as P1.c_2).g_2.textLocale
                val text = (paragraph.d as I1.u_2).d.text
                return J1.a_2(textLocale, text)
            }
            18 -> return (source as WorkflowFragmentProvider).invoke() as ViewModelStoreOwner
            19 -> return (source as WorkflowViewModel).stateHolder.state
            20 -> {
                // The layout is inflated with a null root and attachToRoot false, so the returned
                // view has no parent and whoever gets the result must attach it.
                val view = (source as Ho.y_2).layoutInflater.inflate(
                    /* resource = */ wo.e_2.stripe_challenge_submit_dialog,
                    /* root = */ null,
                    /* attachToRoot = */ false
                )
                val progress_bar = wo.d_2.progress_bar
                // A null lookup means the inflated layout has no view with this id, and the
                // message then names that id's resource name.
                val indicator = Fg.e_2.s(progress_bar, view) as CircularProgressIndicator?
                if (indicator == null) {
                    throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(progress_bar)))
                }
                // The root of the inflated layout must be a FrameLayout, or this cast throws
                // ClassCastException.
                val layout = view as FrameLayout
                return xo.b_2(layout, indicator)
            }
            21 -> {
                val layout = (source as I1.u_2).d
                return I1.h_2(layout)
            }
            22 -> {
                (source as L_2).t()
                return Unit
            }
            23 -> return (source as LoadingContentFragmentProvider).invoke() as ViewModelStoreOwner
            24 -> return source as ValsaVelUpfrontFragment
            25 -> return (source as DispatchingFunction0).invoke() as ViewModelStoreOwner
            26 -> return (source as E0_2).d()
            27 -> return C0_2(source as g0_2, 0.0f)
            28 -> return ((source as J5.m_2).t.value) as T5.i_2
            else -> return (source as FragmentArgumentProvider).invoke() as ViewModelStoreOwner
        }
    }
}
