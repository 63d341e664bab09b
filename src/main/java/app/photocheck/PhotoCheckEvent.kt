package app.photocheck

/**
 * Events that the photo check screen's view model sends to its fragment.
 */
sealed class PhotoCheckEvent
