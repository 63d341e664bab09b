/*
 * Asks the mock-sitting interactor for remote exam-mode sittings of the given type and count; a
 * non-null value in a success result is posted to errors as UnableToCreateSitting.
 */
package developeroptions

import com.valviren.kmp.core.domain.models.SecurityMode
import events.Fail
import app.flow.sittings.TestVariant

public suspend fun CreateRemoteSittingViewModel.addRemoteSitting(
    type: TestVariant,
    quantity: Int,
    bindToCoreSkillSet: Boolean
) {
    // A fixed test version is sent only for CORE_SKILLS sittings bound to the core skill set;
    // otherwise it is null.
    val testVersion = if(bindToCoreSkillSet && type == TestVariant.CORE_SKILLS)
        "ccodedemo"
    else
        null

    val testSession = createMockSittingInteractor.addMockRemoteSitting(
        sessionType = type,
        securityMode = SecurityMode.EXAM,
        sittingCount = quantity,
        testVersion = testVersion
    )

    testSession.onSuccess {
        it?.let {
            errors.value = Fail(UnableToCreateSitting(it))
        }
    }
}
