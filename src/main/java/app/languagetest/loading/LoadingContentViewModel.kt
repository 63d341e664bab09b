package app.languagetest.loading

import androidx.lifecycle.ViewModel

/** The view model that the loading-content screen binds to its layout; the layout binds none of its values. */
class LoadingContentViewModel : ViewModel()
