package com.valviren.features.lorbenor

/**
 * The lead form's host, told when the form is done: the form fragment requires its context to be
 * one, and the form observer finishes it with the lead id. Written from their calls (the activity
 * named it `app.logging.FormCompletionListener`), as no file held it.
 */
interface CompletionListener {
    // Nothing in the form reports an organic scheduled session yet, so hosts may leave it.
    fun onOrganicScheduledSession() {}
}
