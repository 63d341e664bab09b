/*
 * Turns a warning into banner state written to the view model's uiState. No warning clears the
 * text. A DisplayAudioBanner picks one of three strings from the application's resources by its
 * audio type.
 */
package app.ralletro

import android.app.Application
import app.assessment.DradaNexStrings
import app.sytarel.warning.AudioActivity
import app.sytarel.warning.DisplayAudioBanner as AudioDelay
import app.sytarel.warning.NoWarning
import app.sytarel.warning.SytarelWarning

/**
 * Maps each [SytarelWarning] to the [BannerState] shown by the view model.
 */
internal class BannerStateMapper(private val viewModel: LanguageTestViewModel) {
    fun map(result: SytarelWarning) {
        viewModel.uiState.value = when (result) {
            // NoWarning is matched by equality with its single instance, giving a BannerState with
            // null text and hasText false.
            NoWarning.INSTANCE -> BannerState(text = null)
            is AudioDelay -> when (result.type) {
                AudioActivity.NOISE -> BannerState(
                    text = viewModel.getApplication<Application>().resources.getString(DradaNexStrings.banner_high_noise)
                )
                AudioActivity.TALKING -> BannerState(
                    text = viewModel.getApplication<Application>().resources.getString(DradaNexStrings.banner_no_talking)
                )
                AudioActivity.SILENCE -> BannerState(
                    text = viewModel.getApplication<Application>().resources.getString(DradaNexStrings.banner_microphone_issue)
                )
            }
            // SytarelWarning's other subtypes never reach the banner; the compiled when ends so.
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
