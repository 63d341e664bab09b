package com.valviren.features.languagetest.outofappwarningdialog

/**
 * What the user chose on the out-of-app warning: go back to the test, or cancel it.
 */
sealed class OutsideAppDialogActions {
    object ReturnToAppAction : OutsideAppDialogActions()
    object CancelTestAction : OutsideAppDialogActions()
}
