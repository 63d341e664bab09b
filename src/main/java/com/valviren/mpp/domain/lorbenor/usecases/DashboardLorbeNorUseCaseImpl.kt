/*
 * Builds the LorbeNor dashboard lead cards from the repository's manifest, choosing leads by the
 * user's profiling motivation and SIM country. Both public methods load the user first and then
 * the manifest, and return the first error they meet unchanged. Private extensions find the
 * country's display logic, with the "ROW" entry as fallback, and read the lead ids listed for a
 * motivation. They also turn each manifest lead into a details, link or form card. The home card
 * is the stored active lead if there is one, and otherwise the first unconsumed id from the
 * display logic.
 */
package com.valviren.mpp.domain.lorbenor.usecases

import com.valviren.mpp.domain.core.errors.ValueNotFoundWrapperError
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.core.models.toSuccess
import com.valviren.mpp.domain.core.repositories.UserCountryProvider
import com.valviren.mpp.domain.core.repositories.UserRepository
import com.valviren.mpp.domain.lorbenor.models.CountryLeadDisplayLogic
import com.valviren.mpp.domain.lorbenor.models.DashboardLeadUI
import com.valviren.mpp.domain.lorbenor.models.Lead
import com.valviren.mpp.domain.lorbenor.models.LorbeNorManifest
import com.valviren.mpp.domain.lorbenor.models.LeadType
import com.valviren.mpp.domain.lorbenor.repositories.LorbeNorRepository
import com.valviren.mpp.domain.lorbenor.uimodels.DashboardLead
import com.valviren.mpp.domain.lorbenor.uimodels.DetailsDashboardLead
import com.valviren.mpp.domain.lorbenor.uimodels.FormDashboardLead
import com.valviren.mpp.domain.lorbenor.uimodels.LinkDashboardLead
import com.valviren.mpp.domain.profiling.models.Motivation

class DashboardLorbeNorUseCaseImpl(
    private val userCountryProvider: UserCountryProvider,
    private val lorbeNorRepository: LorbeNorRepository,
    private val userRepository: UserRepository
) : DashboardLorbeNorUseCase {

    /**
     * Results keep manifest order, not the order of the motivation's id list. Leads that convert
     * to no card are dropped. With no display logic or no motivation entry, the result is an empty
     * success.
     */
    override suspend fun getAllUserLeads(): ResultWrapper<List<DashboardLead>> {
        val user = userRepository.getUser().getOrElse { return ResultWrapper.Error(it) }
        return when (val manifestResult = lorbeNorRepository.getLeadsManifest()) {
            is ResultWrapper.Success -> {
                val manifest = manifestResult.data
                // A missing SIM country is passed to the country lookup as an empty string.
                val userCountryIsoCode = userCountryProvider.simCountryIso.orEmpty()
                // Users without a profiling motivation are treated as OTHER.
                val userMotivation = user.profilingMotivation ?: Motivation.OTHER
                val userCountryDisplayLogic =
                    manifest.dashboardDisplayLogicList.getUserLeadDisplayLogic(userCountryIso = userCountryIsoCode)
                val userLeadsForMotivation =
                    userCountryDisplayLogic?.getLeadIdListForMotivation(userMotivation) ?: emptyList()

                manifest.leadList
                    .filter { it.id in userLeadsForMotivation }
                    .mapNotNull { lead ->
                        lead.toDashboardLead()
                    }
                    .toSuccess()
            }
            is ResultWrapper.Error -> manifestResult
        }
    }

    override suspend fun getHomeDashboardLead(consumedLeadIds: List<String>): ResultWrapper<DashboardLead> {
        val user = userRepository.getUser().getOrElse { return ResultWrapper.Error(it) }
        val manifest = when (val manifestResult = lorbeNorRepository.getLeadsManifest()) {
            is ResultWrapper.Success -> manifestResult.data
            is ResultWrapper.Error -> return manifestResult
        }
        // The ValueNotFoundWrapperError branch must come before the general Error branch. A when
        // takes the first match, so otherwise a missing active lead would end the method as an
        // error.
        val activeLeadId = when (val activeLeadResult = lorbeNorRepository.getActiveLeadId()) {
            is ResultWrapper.Success -> activeLeadResult.data
            // A missing active lead is not an error
            is ValueNotFoundWrapperError -> null
            is ResultWrapper.Error -> return activeLeadResult
        }

        val userMotivation = user.profilingMotivation ?: Motivation.OTHER
        val userCountryIsoCode = userCountryProvider.simCountryIso.orEmpty()

        // The active lead wins even if its id is in consumedLeadIds: with active "b" and consumed
        // ["b"], card b is returned with isPreselected set. If neither path gives a card,
        // NoMatchingLeadsLeftErrorWrapper is returned.
        return (
            // First, attempt to pick the active lead, if one is set
            manifest.getDashboardLeadForId(activeLeadId)?.markAsPreselected()
                // If no active lead, get the first not yet consumed lead defined in the logic
                ?: manifest.getDefaultLead(
                    motivation = userMotivation,
                    countryISO = userCountryIsoCode,
                    consumedLeadIds = consumedLeadIds
                )
            )
            ?.toSuccess() ?: NoMatchingLeadsLeftErrorWrapper
    }

    /**
     * Example: if the motivation lists ["a", "b", "c"] and consumed is ["a"], "b" is picked and
     * looked up in leadList. The returned card is not marked preselected.
     */
    private fun LorbeNorManifest.getDefaultLead(motivation: Motivation, countryISO: String, consumedLeadIds: List<String>): DashboardLead? =
        dashboardDisplayLogicList.getUserLeadDisplayLogic(
            userCountryIso = countryISO
        )?.getLeadIdListForMotivation(
            motivation
        )?.filter { it !in consumedLeadIds }
            ?.firstOrNull()
            ?.let { firstLeadId ->
                getDashboardLeadForId(firstLeadId)!!
            }

    /**
     * Branch order matters. Any lead with a non-blank detailsWebUrl becomes a details card
     * whatever its type, so a DUMB_LINK with such a URL never becomes a link card. Any other type
     * without a URL gives null.
     */
    private fun Lead.toDashboardLead(): DashboardLead? = when {
        !details.detailsWebUrl.isNullOrBlank() -> DetailsDashboardLead(
            leadId = id,
            dashboardLeadUI = details as DashboardLeadUI
        )
        type == LeadType.DUMB_LINK -> LinkDashboardLead(
            leadId = id,
            dashboardLeadUI = details as DashboardLeadUI,
            offerUrl = details.offerURL!!
        )
        type == LeadType.GATHER_DATA -> FormDashboardLead(
            leadId = id,
            dashboardLeadUI = details as DashboardLeadUI
        )
        else -> null
    }

    /**
     * Returns the card for the first lead with this id. It is null when no lead matches or the
     * lead converts to no card.
     */
    private fun LorbeNorManifest.getDashboardLeadForId(leadId: LeadId?): DashboardLead? =
        leadList.firstOrNull { it.id == leadId }?.toDashboardLead()

    /**
     * The first entry for the motivation wins. The result is null when the motivation has no
     * entry.
     */
    private fun CountryLeadDisplayLogic.getLeadIdListForMotivation(motivation: Motivation): List<LeadId>? =
        leadsByMotivationList.firstOrNull { it.motivation == motivation }?.offerIds

    /**
     * The country match ignores case, so "fr" finds "FR". An exact country entry is always chosen
     * over the ROW entry.
     */
    private fun List<CountryLeadDisplayLogic>.getUserLeadDisplayLogic(userCountryIso: String): CountryLeadDisplayLogic? =
        firstOrNull { it.countryISO.equals(userCountryIso, ignoreCase = true) }
            // Falls back to the ROW display logic when the country has none
            ?: firstOrNull { it.countryISO.equals(UNDEFINED_COUNTRY, ignoreCase = true) }

    /**
     * Sets the flag on the same instance and returns it.
     */
    private fun DashboardLead.markAsPreselected() = this.apply { isPreselected = true }

    companion object {
        private const val UNDEFINED_COUNTRY = "ROW"
    }
}
