package com.valviren.features.account

import app.account.delete.DeleteAccountViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/** Builds the account screens' view model over the account interactor that the app's modules define. */
class DeleteAccountComponent : KoinComponent {
    val deleteAccountViewModel: DeleteAccountViewModel
        get() = DeleteAccountViewModel(get())
}

val deleteAccountComponent: DeleteAccountComponent
    get() = DeleteAccountComponent()
