/*
 * Creates view models for the saved-state view model machinery, picking a set by variant: variant
 * 0 builds the language test and exam screens, mostly from entries read out of arguments, and any
 * other variant builds the lead screens. Dependencies come from Koin through KoinComponent's get.
 * Each request is matched by exact class equality, and a class with no match in its set ends in an
 * exception whose type depends on the branch.
 */
package app.assessment

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import app.common.ViewModelNotFoundException
import app.di.LeadDetailsViewModel
import app.ralletro.BannerViewModel
import app.ralletro.LanguageTestViewModel
import app.feature.preflight.PreflightConfig
import app.feature.preflight.PreflightPolicy
import app.flow.sittings.FlowType
import app.core2.DialogViewModel
import app.languagetest.compose.ExamCompletedViewModel
import app.languagetest.loading.LoadingViewModel
import app.leadform.LeadFormViewModel
import app.valsavel.ValsaVelConfig
import app.zaltara.UpfrontOffersViewModel
import app.payment.ScoreDeliveryDurationRepository
import app.payment2.AnalyticsLogger
import app.garranor.WarningViewModel
import assessment.AssessmentViewModel
import sollerix.CacheInitializer
import sollerix.CacheTrigger
import sollerix.DownloadConfig
import sollerix.ResultLoader
import com.valviren.features.languagetest.navigation.ErrorTypeBundle
import com.valviren.features.languagetest.navigation.LoadingActionBundle
import com.valviren.kmp.core.domain.models.SecurityMode
import com.valviren.mpp.domain.analytics.repository.PerformanceRepository
import com.valviren.mpp.domain.lorbenor.interactors.LeadDetailsInteractor
import com.valviren.mpp.domain.lorbenor.interactors.LeadFormInteractor
import com.valviren.mpp.domain.lorbenor.interactors.UpfrontValsaVelInteractor
import examend.ExamEndViewModel
import loadingerror.LoadingErrorViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Variant 0 builds the language test view models from [arguments]; any other variant builds the
 * lead generation view models and hands [arguments] to the saved state as defaults.
 */
internal class ViewModelFactory(
    owner: SavedStateRegistryOwner,
    val arguments: Bundle?,
    val variant: Int
) : AbstractSavedStateViewModelFactory(owner, if (variant == 1) {
    /**
     * Only variant 1 seeds the saved-state handle with arguments as its defaults; variant 0 and
     * every other value start the handle with no defaults.
     */
    arguments
} else {
    null
}), KoinComponent {
    // Builds a variant 0 factory whose arguments come from AnalyticsLogger.defaultBundle().
    constructor(owner: SavedStateRegistryOwner) : this(owner, AnalyticsLogger.defaultBundle(), 0) {}
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel?> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        // Variant 0 picks from the language test set; every other value, including 1, falls to the
        // lead set.
        when (variant) {
            0 -> {
                if (modelClass == LanguageTestViewModel::class.java) {
                    return LanguageTestViewModel(
                        get<PreflightConfig>(),
                        get<Application>()
                    ) as T
                } else if (modelClass == ExamEndViewModel::class.java) {
                    // FLOW_TYPE must hold an enum constant's exact name as a String: a null
                    // arguments bundle, a non-String entry or an unknown name each throws before
                    // the model is built.
                    return ExamEndViewModel(
                        get<CacheTrigger>(),
                        get<PerformanceRepository>(),
                        FlowType.valueOf(arguments!!.get("FLOW_TYPE") as String)
                    ) as T
                } else if (modelClass == ExamCompletedViewModel::class.java) {
                    return ExamCompletedViewModel(
                        FlowType.valueOf(arguments!!.get("FLOW_TYPE") as String),
                        get<ScoreDeliveryDurationRepository>()
                    ) as T
                } else if (modelClass == WarningViewModel::class.java) {
                    return WarningViewModel() as T
                } else if (modelClass == DialogViewModel::class.java) {
                    // A missing invalidationReason entry fails the non-null String cast and
                    // throws.
                    return DialogViewModel(arguments!!.get("invalidationReason") as String) as T
                } else if (modelClass == AssessmentViewModel::class.java) {
                    // securityMode must be stored as a SecurityMode object, not as its name.
                    return AssessmentViewModel(
                        arguments!!.get("securityMode") as SecurityMode,
                        get<ResultLoader>(),
                        get<PerformanceRepository>()
                    ) as T
                } else if (modelClass == BannerViewModel::class.java) {
                    // The cache initializer is resolved before the preflight policy.
                    val cacheInitializer = get<CacheInitializer>()
                    return BannerViewModel(
                        get<PreflightPolicy>(), cacheInitializer
                    ) as T
                } else if (modelClass == LoadingErrorViewModel::class.java) {
                    // The errorType entry must be an ErrorTypeBundle, and only its errorType is
                    // passed on.
                    return LoadingErrorViewModel(
                        (arguments!!.get("errorType") as ErrorTypeBundle).errorType,
                        get<DownloadConfig>()
                    ) as T
                } else if (modelClass == LoadingViewModel::class.java) {
                    val loadingAction = (arguments!!.get(
                        "loadingAction"
                    ) as LoadingActionBundle).loadingAction
                    return LoadingViewModel() as T
                }
                // Reached when no class in the variant 0 set matched, including a lead screen
                // class requested from a variant 0 factory.
                throw IllegalArgumentException((modelClass.toString() + " not supported by " + ViewModelFactory::class.java.canonicalName))
            }
            else -> {
                if (modelClass == LeadFormViewModel::class.java) {
                    // The lead form and upfront offers models take the handle itself, so for
                    // variant 1 they see the entries of arguments as defaults.
                    return LeadFormViewModel(
                        handle, get<LeadFormInteractor>()
                    ) as T
                } else if (modelClass == UpfrontOffersViewModel::class.java) {
                    return UpfrontOffersViewModel(
                        handle,
                        get<ValsaVelConfig>(),
                        get<UpfrontValsaVelInteractor>()
                    ) as T
                } else if (modelClass == LeadDetailsViewModel::class.java) {
                    // leadId comes from arguments directly, not from the handle, so a variant
                    // other than 1 still finds it; a null bundle or a missing leadId throws
                    // NullPointerException.
                    val string = arguments!!.getString("leadId")!!
                    return LeadDetailsViewModel(
                        string, get<LeadDetailsInteractor>()
                    ) as T
                }
                // The lead set's fallback throws ViewModelNotFoundException, unlike the
                // IllegalArgumentException thrown by the variant 0 set.
                throw ViewModelNotFoundException("No such ViewModel of name ${modelClass.canonicalName}")
            }
        }
    }
}
