/*
 * Builds ViewModels for whichever screen group the constructor's variant selects, resolving their
 * dependencies from Koin at creation time. Variant 0 hands every request to
 * DialogViewModelProvider, 1 covers the developer-options screens, 2 covers the payment result
 * screens, and any other value falls through to MainAppViewModelFactory. Inside variants 1 and 2
 * the requested class is matched by exact equality, so a subclass of a listed ViewModel is not
 * matched and reaches the error branch.
 */
package app.belvaza

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import developeroptions.CreateMockSittingViewModel
import developeroptions.CreateSittingLocalViewModel
import developeroptions.CreateSittingViewModel
import developeroptions.DeveloperOptionsPasswordViewModel
import developeroptions.DeveloperOptionsViewModel
import developeroptions.DeveloperOptionsViewModel2
import developeroptions.DeveloperOptionsViewModel3
import developeroptions.CreateScoredViewModel
import app.fetch.ItemFetcher
import app.payment5.PaymentSuccessViewModel
import app.core3.MainAppViewModel
import app.viewmodel.PaymentErrorViewModel
import app.template.ExamResultSubmitter
import com.valviren.mpp.domain.analytics.repository.PerformanceRepository
import com.valviren.mpp.domain.core.interactors.MainAppInteractor
import com.valviren.mpp.domain.developeroptions.interactors.CreateMockSittingInteractor
import com.valviren.mpp.domain.developeroptions.interactors.DeveloperOptionsInteractor
import com.valviren.mpp.domain.payment.interactors.PaymentSuccessfulInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The variant is fixed per factory instance, so one instance only ever serves one group, and a
 * caller needing another group has to construct another factory.
 */
class MultiViewModelFactory(private val variant: Int) : ViewModelProvider.Factory, KoinComponent {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val model = when (variant) {
            // Variant 0 is DialogViewModelProvider's.
            0 -> DialogViewModelProvider().create(modelClass)

            // Each branch calls get() on every create call, so a new ViewModel is built per
            // request; an unlisted class throws IllegalStateException here, unlike the
            // NotImplementedError thrown by variant 2.
            1 -> {
                when {
                    modelClass == CreateSittingLocalViewModel::class.java ->
                        CreateSittingViewModel(
                            get<DeveloperOptionsInteractor>(),
                        )

                    modelClass == CreateMockSittingViewModel::class.java ->
                        CreateScoredViewModel(
                            get<CreateMockSittingInteractor>(),
                        )

                    modelClass == DeveloperOptionsViewModel::class.java ->
                        DeveloperOptionsViewModel3(
                            get<CreateMockSittingInteractor>(),
                        )

                    modelClass == DeveloperOptionsViewModel2::class.java ->
                        DeveloperOptionsViewModel2(
                            get<DeveloperOptionsInteractor>(),
                        )

                    modelClass == DeveloperOptionsPasswordViewModel::class.java ->
                        DeveloperOptionsPasswordViewModel(
                            get<ItemFetcher>(),
                        )

                    else -> throw IllegalStateException("$modelClass not supported by CertificateGenerationViewModelFactory.")
                }
            }

            2 -> {
                when {
                    modelClass == PaymentSuccessViewModel::class.java ->
                        PaymentSuccessViewModel(
                            get<PaymentSuccessfulInteractor>(),
                        )
                    // The error screen's ViewModel is not built here but delegated to
                    // PaymentViewModelFactory with the same requested class.
                    modelClass == PaymentErrorViewModel::class.java ->
                        PaymentViewModelFactory().create(modelClass)
                    else ->
                        throw NotImplementedError("No such ViewModel of name ${modelClass.canonicalName}")
                }
            }

            else -> {
                // Negative values and anything above 2 land here; for example, variant 5 passes
                // the request unchanged to MainAppViewModelFactory.
                MainAppViewModelFactory().create(modelClass)
            }
        } as T
        return model
    }
}
