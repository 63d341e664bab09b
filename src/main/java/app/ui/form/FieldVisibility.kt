package app.ui.form

import kotlinx.serialization.Serializable

/**
 * Visibility of a form field: hidden, optional or required.
 */
@Serializable
enum class FieldVisibility {
    /**
     * The enum is serializable, so renaming a constant changes the encoded form and breaks
     * previously stored values.
     */
    HIDDEN, OPTIONAL, REQUIRED
}
