package testpresentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import app.flow.sittings.FlowType
import com.valviren.mpp.domain.talvenex.interactors.PFCContainerInteractor
import kotlinx.coroutines.flow.MutableSharedFlow
import app.binding4.SecurityInfo

class TestPresentationViewModel(val interactor: PFCContainerInteractor, val pfcDataState: SecurityInfo) : ViewModel()
{
	public val securityModeEvents: MutableSharedFlow<SecurityModeState>
	public final val securityModeLiveData: LiveData<SecurityModeState>
	public final val testPresentationData: TestPresentationData

	init {
		// No replay, buffer of ten, so emits without subscribers are dropped rather than
		// suspending.
		securityModeEvents = MutableSharedFlow(0, 10)
		// LiveData collects only while observed, so events emitted before then are lost.
		securityModeLiveData = securityModeEvents.asLiveData()
		// Core skills text is the default; any other session type keeps it with no fourth section.
		testPresentationData = TestPresentationData().apply {
			title = "A 30-40 minute test of your Core Skills"
			sectionOneValue = "Grammar and vocabulary"
			sectionTwoValue = "Reading"
			sectionThreeValue = "Listening"
			sectionFourValue = null
		}
		when (pfcDataState.session) {
			FlowType.SPEAKING_FLOW -> {
				// The newline splits the title over two lines; speaking keeps three sections.
				testPresentationData.title = "A 20-30 minute \nSpeaking test"
				testPresentationData.sectionOneValue = "Read aloud"
				testPresentationData.sectionTwoValue = "Listen and repeat"
				testPresentationData.sectionThreeValue = "Answer questions"
			}
			FlowType.WRITING_FLOW -> {
				testPresentationData.title = "A 30-40 minute \nWriting test"
				testPresentationData.sectionOneValue = "Listen and write"
				testPresentationData.sectionTwoValue = "Answer the question"
				testPresentationData.sectionThreeValue = "Describe the image"
				// Writing alone fills the fourth section.
				testPresentationData.sectionFourValue = "Have a chat"
			}
			else -> {}
		}
	}
}
