package app.languagetest.loading

import androidx.lifecycle.ViewModel

/**
 * The loading screen's view model; the screen binds nothing from it (its layout shows a fixed
 * message and progress), so it holds no state.
 */
class LoadingContentViewModel : ViewModel()
