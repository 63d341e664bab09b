/*
 * Builds the upfront lead carousel for the current user and records the lead they accept. getLeads
 * reads the user and picks the manifest's display logic for the SIM country, falling back to the
 * ROW entry. It then takes the offer id list for the user's profiling motivation and resolves each
 * id to a lead in the manifest. acceptLeadOffer only stores the chosen id through the repository.
 */
package com.valviren.mpp.domain.lorbenor.usecases

import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.core.models.map
import com.valviren.mpp.domain.core.models.toSuccess
import com.valviren.mpp.domain.core.repositories.UserCountryProvider
import com.valviren.mpp.domain.core.repositories.UserRepository
import com.valviren.mpp.domain.lorbenor.models.CountryLeadDisplayLogic
import com.valviren.mpp.domain.lorbenor.models.LorbeNorManifest
import com.valviren.mpp.domain.lorbenor.models.UpfrontLeadUI
import com.valviren.mpp.domain.lorbenor.repositories.LorbeNorRepository
import com.valviren.mpp.domain.lorbenor.uimodels.UpfrontLead
import com.valviren.mpp.domain.profiling.models.Motivation

internal class UpfrontLorbeNorUseCaseImpl (
    private val userCountryProvider: UserCountryProvider,
    private val userRepository: UserRepository,
    private val lorbeNorRepository: LorbeNorRepository
) : UpfrontLorbeNorUseCase {

    override suspend fun acceptLeadOffer(leadId: String): ResultWrapper<Unit> {
        return lorbeNorRepository.setActiveLeadId(leadId)
    }

    override suspend fun getLeads(): ResultWrapper<List<UpfrontLead>> {
        val userResult = userRepository.getUser()
        // A failed user lookup is returned as an Error, so getOrThrow below runs only on success.
        return userResult.exceptionOrNull()?.let { e ->
            ResultWrapper.Error(e)
        } ?: run {
            val user = userResult.getOrThrow()
            val userCountryISO = userCountryProvider.simCountryIso
            // A user with no profiling motivation is treated as OTHER, so OTHER needs an entry in
            // the chosen display logic.
            val profilingMotivation = user.profilingMotivation ?: Motivation.OTHER
            // Leads come out in the order of the offer id list. Inside the map, first throws if a
            // listed id has no lead, and the cast throws if a lead's details are not
            // UpfrontLeadUI.
            lorbeNorRepository
                .getLeadsManifest()
                .map { manifest ->
                    manifest
                        .carouselDisplayLogicList
                        .getUserLeadDisplayLogic(userCountryISO)
                        .getLeadIdListForMotivation(profilingMotivation)
                        .map { leadId -> manifest.leadList.first { it.id == leadId } }
                        .map { lead -> UpfrontLead(lead.id, lead.details as UpfrontLeadUI) }
                }
        }

    }

    /**
     * Country codes match case-insensitively, so "gb" matches "GB". A null ISO matches no entry
     * and falls back to ROW. With no ROW entry either, it throws.
     */
    private fun List<CountryLeadDisplayLogic>.getUserLeadDisplayLogic(userCountryIso: String?): CountryLeadDisplayLogic {
        //Do a basic country ISO check and fail if none is found
        val displayLogic = firstOrNull{ it.countryISO.equals(userCountryIso, ignoreCase = true) }
        if(displayLogic == null) {
            return firstOrNull{ it.countryISO.equals(UNDEFINED_COUNTRY, ignoreCase = true) }
                ?.let { return it }
                ?: run { throw RuntimeException("Display logic not found for $userCountryIso country ISO") }
        }
        return displayLogic
    }

    /**
     * If several entries share the motivation, the first one wins. If none matches, a
     * RuntimeException is thrown.
     */
    private fun CountryLeadDisplayLogic.getLeadIdListForMotivation(motivation: Motivation): List<String> =
        leadsByMotivationList.firstOrNull { it.motivation == motivation }
            ?.offerIds
            ?: run{ throw RuntimeException("No leads found for $motivation") }

    companion object {
        private const val UNDEFINED_COUNTRY = "ROW"
    }
}
