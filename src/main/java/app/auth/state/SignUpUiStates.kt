package app.auth.state

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import parcel.ErrorStateBase

// The sign-up form's states that its view model and e-mail watcher name and no file declared,
// written from their calls; each is kept in the view model's saved state, so each is Parcelable.

/** The form before a sign-up is sent. */
@Parcelize
class IdleUiState(val data: Int) : ErrorStateBase(data), Parcelable

/** A sign-up is being sent. */
@Parcelize
class ProgressUiState(val data: Int) : ErrorStateBase(data), Parcelable

/** The account was created and signed in. */
@Parcelize
class SuccessUiState(val data: Int) : ErrorStateBase(data), Parcelable

/** The e-mail already has an account. */
@Parcelize
class EmailInUseUiState(val data: Int) : ErrorStateBase(data), Parcelable

/** The e-mail field has text. */
@Parcelize
class SignedInState(val data: Int) : ErrorStateBase(data), Parcelable
