package app.leadform

import parcel.ContentState
import parcel.FlagParcelable

/**
 * The form state's child of the form screen's view flipper (`firstSection`): 0 the progress while a
 * request runs, 1 the error, 2 the loaded form, 3 the completion (the order in which the screen's
 * binding includes them). Written from the view model's
 * `AppModules(12)`, a case that no file held.
 */
class FormSectionIndex : (Any?) -> Int {
    override fun invoke(state: Any?): Int = when (state) {
        is FlagParcelable -> 0
        is ErrorState -> 1
        is ContentState -> 2
        is CompletedState -> 3
        else -> 0
    }
}
