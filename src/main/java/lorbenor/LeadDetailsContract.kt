package lorbenor

/**
 * The lead details' call-to-action sheet (its default view model implements it): accepting the lead's offer.
 */
interface LeadDetailsContract {
    suspend fun activateLeadOffer()
}
