/*
 * Simple text dialog whose viewModel getter builds a new ConnectInfoStrings from this fragment on
 * every read.
 */
package com.valviren.features.authentication.onboarding

import dialogs2.SimpleTextDialogFragment
import app.onboarding.ConnectInfoStrings

class ConnectInfoDialogFragment : SimpleTextDialogFragment() {
    override val viewModel: ConnectInfoStrings
        get() = ConnectInfoStrings(this)
}
