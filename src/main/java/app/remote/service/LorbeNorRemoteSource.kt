/*
 * Wraps the lead API. Each call builds a request body from its arguments and turns the API result
 * into a ResultWrapper.
 */
package app.remote.service

import app.certificate5.LeadApi
import com.valviren.mpp.data.dtos.lorbenor.requestmodels.ConsumeLeadRequestBody
import com.valviren.mpp.data.dtos.lorbenor.requestmodels.LeadDataSubmissionRequestBody
import com.valviren.mpp.domain.core.models.toResultWrapper

class LorbeNorRemoteSource(private val api: LeadApi) {
    /**
     * A null campaignId leaves gdprStatement at the body's default. Otherwise campaignId is sent
     * as gdprStatement, and sessionId always fills userId.
     */
    suspend fun consumeLead(sessionId: String, leadID: String, campaignId: String?) = api.consumeLead(
        if (campaignId == null)
            ConsumeLeadRequestBody(userId = sessionId, leadId = leadID)
        else
            ConsumeLeadRequestBody(userId = sessionId, leadId = leadID, gdprStatement = campaignId)
    ).toResultWrapper()

    /**
     * formData is passed through as the body's map, and its null values are kept.
     */
    suspend fun submitLeadData(
        formData: Map<String, String?>,
        sessionId: String,
        leadId: String
    ) =
        api.submitLeadData(
            LeadDataSubmissionRequestBody(
                userId = sessionId,
                leadId = leadId,
                map = formData
            )
        ).toResultWrapper()
}
