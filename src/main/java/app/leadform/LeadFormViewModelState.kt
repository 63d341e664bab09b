package app.leadform

/**
 * A state the lead form reports to its host. Written from the form fragment's observer, as no file
 * held it.
 */
sealed class LeadFormViewModelState {
    object OnOrganicScheduledSession : LeadFormViewModelState()
}
