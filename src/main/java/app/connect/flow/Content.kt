package app.connect.flow

import app.connect2.ToggleState
import app.content.ProfilingForm

/** Structured content for the user details screen. */
public data class Content(
    val title: String?,
    val organizationName: String,
    val profilingForm: ProfilingForm,
    val isIDCheckVerificationExpected: Boolean,
    /** State of the submit button. */
    val submitButtonState: ToggleState,
) : ScreenState()
