package com.valviren.features.account

/** What the account screen navigates on: the delete link, the account deleted, logged out, or support asked for. */
interface DeleteAccountViewState
