package app.leadform

/**
 * The lead form's one-shot events, handed on wrapped in `parcel.EventWrapper` through the view
 * model's `formEvent`. Written from their callers (the form's fetch and the delayed completion);
 * no file held it.
 */
enum class FormEvent {
    LOAD_FAILED,
    COMPLETED
}
