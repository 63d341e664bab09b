package app.ralletro

import app.sytarel.warning.SytarelWarning
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The in-exam banner flow's last `onEach` step (`LanguageTestViewModel`): each warning becomes the
 * view model's banner state through [BannerStateMapper]. The update is queued on the main thread, so
 * it never runs inside the view model's constructor, which assigns `uiState` after launching the
 * collection.
 */
class UiStateUpdater(private val viewModel: LanguageTestViewModel, continuation: Continuation<*>?) :
    suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        withContext(Dispatchers.Main) {
            BannerStateMapper(viewModel).map(value as SytarelWarning)
        }
    }
}
