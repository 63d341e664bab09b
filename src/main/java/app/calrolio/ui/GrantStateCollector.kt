/*
 * Chooses the grant flow's opening step from whether permission is already granted.
 */
package app.calrolio.ui

import app.permissions.PermissionStep

class GrantStateCollector(private val viewModel: GrantViewModel) {

    suspend operator fun invoke() {
        if (viewModel.isPermissionGranted()) {
            // Publishing is launched separately, so INTRO is emitted without waiting for it.
            viewModel.publishGrantType(PermissionStep.ALREADY_GRANTED)
            viewModel.events.emit(SecurityStep.INTRO)
        } else {
            viewModel.events.emit(SecurityStep.EXPLANATION)
        }
    }
}
