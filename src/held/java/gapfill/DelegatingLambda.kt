/*
 * Packs many small zero-argument callbacks into one class, choosing behaviour by the integer kind
 * and casting argument to the type that kind expects. Most kinds either return argument as a
 * fragment or call a provider and cast its result to ViewModelStoreOwner. Several kinds wrap
 * another DelegatingLambda, so one lambda can hand out a fragment and a second one turns it into a
 * store owner. The other kinds check an API key prefix, pack three ints into a BigInteger, advance
 * a read counter, build a wallet API client, or run a side effect. Any kind outside 0 to 28 falls
 * through to an InjectedService lookup in a Scope.
 */
package gapfill

import android.support.v4.media.session.f_2
import androidx.lifecycle.ViewModelStoreOwner
import androidx.work.o_2
import app.certificate.description.ArgumentSupplier
import app.dashboard.home.HomeFragmentProvider
import app.dashboard.offers.OffersViewModelProvider
import app.di.Scope
import app.exam.events.TestEventHandler
import app.flow3.ReportDetailsFragmentProvider
import app.injected.InjectedService
import app.owner.OwnerProducer
import app.preflight2.TalveNexIntroFragmentLambda
import lordevia.FragmentProvider
import app.read.ReadState
import app.session.ExamSessionManager
import app.ui.style.Provider
import app.version.IntTriple
import app.wallet.ApiClientConfig
import app.wallet.GoogleApiSettings
import app.wallet.WalletApiClient
import com.valviren.features.languagetest.templates.gapfillparagraph.GapFillParagraphTemplateFragment
import com.valviren.features.languagetest.templates.gapfilltitle.GapFillTitleTemplateFragment
import com.valviren.features.languagetest.templates.guidedtasktextual.GuidedTaskTextualTemplateFragment
import com.valviren.features.languagetest.templates.guidedtaskvisual.GuidedTaskVisualTemplateFragment
import com.valviren.features.languagetest.templates.haveachat.HaveAChatTemplateFragment
import com.valviren.features.languagetest.templates.ixdevan.IxdeVanTemplateFragment
import com.valviren.sandbox.dashboard.scoresection.SandboxScoreSectionFragment
import com.valviren.sandbox.templates.guidedtasktextual.SandboxGuidedTaskTextualFragment
import com.google.android.gms.common.api.k_2
import dashboard.host.DashboardDependencyProvider
import flow.PaymentsHost
import java.math.BigInteger
import kotlin.jvm.internal.Lambda

/**
 * Zero-argument lambda whose result depends on [kind], computed from [argument].
 */
class DelegatingLambda(val argument: Any, val kind: Int) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * A mismatch between kind and the runtime type of argument, or of a nested result, fails with
     * ClassCastException when invoked, not at construction.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> argument as GapFillParagraphTemplateFragment
            // Calls the inner lambda and casts its result to ViewModelStoreOwner, so the inner
            // lambda must return a store owner such as a fragment.
            1 -> (argument as DelegatingLambda).invoke() as ViewModelStoreOwner
            2 -> (argument as FragmentProvider).invoke() as ViewModelStoreOwner
            3 -> argument as SandboxScoreSectionFragment
            4 -> (argument as DelegatingLambda).invoke() as ViewModelStoreOwner
            5 -> argument as GapFillTitleTemplateFragment
            6 -> (argument as DelegatingLambda).invoke() as ViewModelStoreOwner
            // Returns a Boolean: true only when the API key of the provided ExamSessionManager
            // starts with the literal prefix shown.
            7 -> ((argument as Provider<*>).get() as ExamSessionManager).apiKey.startsWith("pk_live")
            // Runs the provider for its side effect only and returns Unit, so any value it
            // produces is dropped.
            8 -> {
                (argument as DashboardDependencyProvider).invoke()
                Unit
            }
            9 -> (argument as HomeFragmentProvider).invoke() as ViewModelStoreOwner
            10 -> {
                val triple = argument as IntTriple
                // Places first at bit 64, second at bit 32 and third at bit 0; for example (1, 2,
                // 3) gives 1·2^64 + 2·2^32 + 3. toLong keeps the sign of an Int, so a negative
                // second or third value sets every higher bit through or.
                BigInteger.valueOf(triple.first.toLong()).shiftLeft(32).or(BigInteger.valueOf(triple.second.toLong()))
                    .shiftLeft(32).or(BigInteger.valueOf(triple.third.toLong()))
            }
            11 -> (argument as OffersViewModelProvider).invoke() as ViewModelStoreOwner
            // Advances the counter only when it still equals this state's position, so a repeated
            // call for the same position adds one just once; for position 4 and result 4 the
            // result becomes 5, and then further calls do nothing.
            12 -> {
                val readState = argument as ReadState
                val position = readState.position
                val result = readState.result
                if (position == result.value) {
                    result.value = result.value + 1
                }
                Unit
            }
            13 -> (argument as ReportDetailsFragmentProvider).invoke() as ViewModelStoreOwner
            14 -> argument as GuidedTaskTextualTemplateFragment
            15 -> (argument as DelegatingLambda).invoke() as ViewModelStoreOwner
            16 -> (argument as TalveNexIntroFragmentLambda).invoke() as ViewModelStoreOwner
            17 -> argument as GuidedTaskVisualTemplateFragment
            18 -> (argument as DelegatingLambda).invoke() as ViewModelStoreOwner
            19 -> {
                val host = argument as PaymentsHost
                val config = host.config
                val environment = host.environment
                // The builder from o_2(9) is given the host environment's value before it is
                // wrapped in ApiClientConfig.
                val builder = o_2(9)
                builder.l(environment.value)
                val options = ApiClientConfig(builder)
                val settings = k_2.c
                val api = GoogleApiSettings.api
                val context = config.context
                // Creates a new WalletApiClient for the config's context on each call; nothing is
                // cached here.
                WalletApiClient(context, null, api, options, settings)
            }
            20 -> (argument as ArgumentSupplier).invoke() as ViewModelStoreOwner
            21 -> argument as HaveAChatTemplateFragment
            22 -> (argument as DelegatingLambda).invoke() as ViewModelStoreOwner
            23 -> (argument as OwnerProducer).invoke() as ViewModelStoreOwner
            24 -> {
                (argument as TestEventHandler).invoke()
                Unit
            }
            25 -> argument as IxdeVanTemplateFragment
            26 -> (argument as DelegatingLambda).invoke() as ViewModelStoreOwner
            27 -> argument as SandboxGuidedTaskTextualFragment
            28 -> (argument as DelegatingLambda).invoke() as ViewModelStoreOwner
            else -> f_2.L(argument as Scope).a(null, null, InjectedService::class)
        }
    }

}
