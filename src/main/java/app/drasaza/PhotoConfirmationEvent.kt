package app.drasaza

/**
 * The photos were confirmed and consumed (no file declared it; `processConsumedPhotosCoroutine` emits it, and
 * `FragmentEventObserver`'s case 5, held, reads it as `PhotoConfirmedEvent`).
 */
object PhotoConfirmationEvent
