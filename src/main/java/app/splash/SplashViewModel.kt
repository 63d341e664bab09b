/*
 * Drives the splash screen: it checks the app version and session state, then posts one UI state
 * for the fragment to act on. checkAppVersion runs the interactor's initialisation on a background
 * dispatcher, waits at least half a second, and maps the result to a blocked, outdated,
 * not-authenticated, success or error state. Before the not-authenticated and success states,
 * shouldWarnHighRiskLanguage may post a one-time warning instead, remembered in private
 * SharedPreferences.
 */
package app.splash

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.LocaleList
import analytics.events.BlockedCountryDetected
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.payment.ConfigHolder
import app.payment.LocaleSet
import com.valviren.mpp.domain.authentication.errors.BlockedCountryErrorWrapper
import com.valviren.mpp.domain.authentication.errors.UserNotAuthenticatedErrorWrapper
import com.valviren.mpp.domain.authentication.interactors.SplashInteractor
import com.valviren.mpp.domain.authentication.usecases.AppUpdateCheckUseCase
import com.valviren.mpp.domain.core.models.ResultWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import java.util.Locale

internal class SplashViewModel(
    private val interactor: SplashInteractor,
    val languageRepository: ConfigHolder,
    private val riskLanguageConfig: LocaleSet,
) : ViewModel(), KoinComponent {

    /**
     * Starts as LoadingState; later states are posted, so they may arrive on any thread.
     */
    val uiState = MutableLiveData<SplashUiState>(LoadingState)
    /**
     * Holds the flag that the high-risk warning has been shown, so it survives app restarts.
     */
    private val localStorage: SharedPreferences =
        getKoin().get<Context>().getSharedPreferences("ES_LOCAL_STORAGE_TEMP", Context.MODE_PRIVATE)

    fun checkAppVersion(versionName: String) {
        viewModelScope.launch {
            // Posted before initialisation starts, so the fragment sees it before any result
            // state.
            uiState.postValue(NavigateBackEvent)
            // Initialisation runs concurrently with the delay below, so the wait is the longer of
            // the two; for example a 200 ms check still takes 500 ms.
            val appCheckResult = async(Dispatchers.Default) {
                interactor.initialiseApp(versionName)
            }
            delay(500)
            // Branches are tried in order, so the specific error wrappers are matched before the
            // generic ResultWrapper.Error.
            when (val result = appCheckResult.await()) {
                is BlockedCountryErrorWrapper -> {
                    val country = result.country
                    // The event is logged in its own coroutine so logging does not hold up the
                    // blocked state.
                    viewModelScope.launch(Dispatchers.Default) {
                        languageRepository.riskWarningHandler.logRiskEvent(BlockedCountryDetected(country))
                    }
                    uiState.postValue(BlockedCountry(title = result.title, reason = result.reason))
                }
                is AppUpdateCheckUseCase.InvalidAppVersion -> {
                    uiState.postValue(OutdatedVersionEvent)
                }
                is UserNotAuthenticatedErrorWrapper -> {
                    // When the warning is posted, the not-authenticated state is not posted in
                    // this run.
                    if (shouldWarnHighRiskLanguage()) return@launch
                    uiState.postValue(NotAuthenticatedEvent)
                }
                is ResultWrapper.Success -> {
                    if (shouldWarnHighRiskLanguage()) return@launch
                    uiState.postValue(SuccessEvent.INSTANCE)
                }
                is ResultWrapper.Error -> {
                    uiState.postValue(ErrorEvent)
                }
            }
        }
    }

    /**
     * Has side effects: when it returns true it has already posted HighRiskWarningEvent and stored
     * the shown flag, so a second call returns false.
     */
    private fun shouldWarnHighRiskLanguage(): Boolean {
        val supportedLocales = riskLanguageConfig.supportedLocales

        // LocaleList needs API 24; older devices use only the default locale.
        val locales = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList.getDefault().toLanguageTags().split(',')
        } else {
            listOf(Locale.getDefault().toLanguageTag())
        }

        if (locales.isEmpty()) return false

        // Only the language part of each tag is compared; for "fr-FR,en-US" it checks "fr" then
        // "en", and the first supported one wins.
        val userLocale = locales.asSequence().map { it.split("-")[0] }.firstOrNull { it in supportedLocales }
        if (userLocale != null) {
            if (localStorage.getBoolean("high_risk_language_warning_displayed", false) == false) {
                uiState.postValue(HighRiskWarningEvent)
                // apply writes asynchronously; the flag is set as the event is posted, so the
                // warning shows at most once.
                localStorage.edit().putBoolean("high_risk_language_warning_displayed", true).apply()
                return true
            }
        }
        return false
    }

    /** Logs that the high-risk language warning is shown (PrefetchCoroutine), off the main thread. */
    fun getContainerMap() {
        viewModelScope.launch(Dispatchers.Default) { PrefetchCoroutine(this@SplashViewModel)() }
    }

    companion object
}
