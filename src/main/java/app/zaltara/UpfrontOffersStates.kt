package app.zaltara

import parcel.EventWrapper

/*
 * The upfront offers screen's states and events, which no file held: written from the view model,
 * its coroutines, its binding and its observer.
 */

/** The screen's step, kept in its saved state. */
enum class UpfrontOffersScreenState { Loading, Accepting, Skipping, Done }

/** The child that the screen's flipper shows: its binding shows the value as the child's index. */
object ScreenState {
  const val Loading = 0
  const val Ready = 1
}

/** The offers' label while the screen loads, accepts an offer or skips them. */
enum class UfOffersLoadingLabel { Loading, Processing, All }

/**
 * What the screen's work came to: an accepted offer ([NoError]) or skipped offers restart the app,
 * a failed acceptance or load shows its error (the screen's observer).
 */
sealed class AppError
object NoError : AppError()
object SkippedError : AppError()
object AcceptedError : AppError()
object APIError : AppError()

/** An event handed on once: the app's [EventWrapper]. */
typealias SingleEvent<T> = EventWrapper<T>
