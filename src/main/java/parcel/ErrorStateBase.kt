package parcel

/**
 * The base of the sign-up form's states (`app.auth.state`), which its observers match as a
 * [ViewState]; the int is the one each state is built with.
 */
open class ErrorStateBase(value: Int) : ViewState(value)
