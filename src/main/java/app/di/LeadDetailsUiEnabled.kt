package app.di

import app.base3.CancelableMarker

/**
 * Whether the lead details' error view takes a retry: not while a load runs (the status that marks work still
 * running, [CancelableMarker]), so a retry's load disables its button until it ends.
 */
fun chooseFlagResId(status: LeadKind): Boolean = status !is CancelableMarker
