package com.valviren.features.account

/** An outcome of the account screen after which the user is signed out: the account deleted, or logged out. */
interface DeleteAccountViewState
