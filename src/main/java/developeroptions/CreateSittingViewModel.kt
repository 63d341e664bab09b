/*
 * The view model keeps the create-sitting form as four text LiveData inputs and offers enum-name
 * lists for the dropdowns. submit checks count, skill, type and category in that order. It stops
 * at the first failure and posts an INVALID_SCORE event. When all four pass, it launches a
 * coroutine that stores a mock sitting with a random id, dated one day ahead.
 */
package developeroptions

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.valviren.mpp.domain.developeroptions.interactors.DeveloperOptionsInteractor
import java.util.UUID
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import parcel.EventWrapper
import app.flow.sittings.GradingStatus
import app.flow.sittings.TestFormat
import app.flow.sittings.TestSessionStatus

internal class CreateSittingViewModel(
    private val interactor : DeveloperOptionsInteractor
) : CreateSittingLocalViewModel() {
    override val result = MutableLiveData<EventWrapper<CreateSittingViewModelError>>()
    override val countInput = MutableLiveData<String>()
    override val skillInput = MutableLiveData<String>()
    override val typeInput = MutableLiveData<String>()
    override val categoryInput = MutableLiveData<String>()
    /**
     * The lists hold exact enum constant names, so a picked entry passes valueOf in submit.
     */
    override val skillNames = liveData { emit(GradingStatus.values().toList().map { it.name }) }
    override val typeNames = liveData { emit(TestSessionStatus.values().toList().map { it.name }) }
    override val categoryNames = liveData { emit(TestFormat.values().toList().map { it.name }) }

    override fun submit() {
        val count: Int
        try {
            // "12" gives 12. Null throws from !!, and "abc" throws NumberFormatException. Both are
            // caught as Throwable and reported as INVALID_SCORE.
            count = Integer.parseInt(countInput.value!!)
        } catch (e: Throwable) {
            result.value = EventWrapper(CreateSittingViewModelError.INVALID_SCORE)
            return
        }

        val skill: GradingStatus
        try {
            // valueOf needs the exact, case-sensitive constant name, so "pending" fails where
            // "PENDING" would match.
            skill = GradingStatus.valueOf(skillInput.value!!)
        } catch (e: Throwable) {
            result.value = EventWrapper(CreateSittingViewModelError.INVALID_SCORE)
            return
        }

        val type: TestSessionStatus
        try {
            type = TestSessionStatus.valueOf(typeInput.value!!)
        } catch (e: Throwable) {
            result.value = EventWrapper(CreateSittingViewModelError.INVALID_SCORE)
            return
        }

        val category: TestFormat
        try {
            category = TestFormat.valueOf(categoryInput.value!!)
        } catch (e: Throwable) {
            result.value = EventWrapper(CreateSittingViewModelError.INVALID_SCORE)
            return
        }

        // Nothing is posted to result after a successful add, so success shows no message.
        viewModelScope.launch {
            val sittingId = UUID.randomUUID().toString()
            // One calendar day is added in the system zone. For example, 10:00 today becomes 10:00
            // tomorrow, even across a daylight-saving change.
            val beginningTime = Clock.System.now().plus(
                1, DateTimeUnit.DAY, TimeZone.currentSystemDefault()
            )
            interactor.addMockSitting(
                assessmentSkillType = category,
                englishScore = count,
                status = type,
                id = sittingId,
                mockDate = beginningTime,
                gradingStatus = skill
            )
        }


    }
}
