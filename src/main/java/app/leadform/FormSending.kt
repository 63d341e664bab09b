package app.leadform

import parcel.FlagParcelable

/**
 * Whether a request of the form is running (`secondSection`): the loading and sending states are
 * the form's flag states. Written from the view model's `AppModules(13)`, a case that no file held.
 */
class FormSending : (Any?) -> Boolean {
    override fun invoke(state: Any?): Boolean = state is FlagParcelable
}
