package com.valviren.mpp.domain.lorbenor.interactors

import com.valviren.mpp.domain.authentication.models.EmailUser
import com.valviren.mpp.domain.authentication.models.UserAttributes
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.core.repositories.UserRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import server.SignedInClient

/** The lead form, as the started application's Koin gives it: its user fields, and the answers sent to the server replacement. */
@RunWith(RobolectricTestRunner::class)
class LeadFormInteractorImplTest {
    private val client = SignedInClient()
    private val userId = client.signUp("leads@example.com")
    private val koin = GlobalContext.get()

    @After
    fun stop() = client.stop()

    @Test
    fun theFormShowsItsUserFieldsAndSendsTheAnswersWithTheLeadId() = runBlocking {
        koin.get<UserRepository>().getOrCreateUser(object : EmailUser {
            override val email = "leads@example.com"
            override val isNewUser = true
        }, UserAttributes())
        val forms = koin.get<LeadFormInteractor>()
        val form = (forms.getFormComponents("UNI-LONDON-2025") as ResultWrapper.Success).data
        // The lead id field is filled by the app, so the user sees only the e-mail and phone.
        assertEquals(listOf("email", "phone"), form.componentList.map { it.fieldId })

        assertEquals(ResultWrapper.Success::class, forms.sendFormResponses("UNI-LONDON-2025", mapOf("email" to "me@example.com"))::class)
        assertEquals(mapOf("email" to "me@example.com", "lead" to "UNI-LONDON-2025"), client.server.leadForms[userId to "UNI-LONDON-2025"])
    }
}
