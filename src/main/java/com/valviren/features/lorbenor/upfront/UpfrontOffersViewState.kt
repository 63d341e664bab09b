package com.valviren.features.lorbenor.upfront

/**
 * The upfront screen's view states that lead to a lead (in no file, and no file emits them):
 * written from the screen's branches, with the offer and lead forms that they pass.
 */
sealed class UpfrontOffersViewState {
    class OnGenerateLeadClicked(val adUniqueName: String, val leadForms: List<String>?) : UpfrontOffersViewState()
    class OnProceedToSchedule(val adUniqueName: String) : UpfrontOffersViewState()
    class OnReturnTo3MOSchedule(val adUniqueName: String) : UpfrontOffersViewState()
    class OnCloseValsaVel(val adUniqueName: String) : UpfrontOffersViewState()
}
