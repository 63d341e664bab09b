package testpresentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.flow.sittings.FlowType
import com.valviren.mpp.domain.talvenex.interactors.PFCContainerInteractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import app.binding4.SecurityInfo

class TestPresentationViewModel(val interactor: PFCContainerInteractor, val pfcDataState: SecurityInfo) : ViewModel()
{
	public val securityModeEvents: MutableSharedFlow<SecurityModeState>
	/** A new LiveData for each observation (each view of the screen), so a mode handed on before is not handed on again after back. */
	public final val securityModeLiveData: LiveData<SecurityModeState> get() = securityModeEvents.asLiveData()
	public final val testPresentationData: TestPresentationData

	init {
		// No replay, buffer of ten, so emits without subscribers are dropped rather than
		// suspending.
		securityModeEvents = MutableSharedFlow(0, 10)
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

	/** What the screen runs once created (its collector): the interactor clears the stored security mode. */
	suspend fun collectEvents() {
		TestPresentationCreatedCollector(this).collect()
	}

	/** The binding's continue button (its collector): the security mode now stored, handed to the screen's observer. */
	suspend fun securityMode() {
		SecurityModeCollector(this).collect()
	}

	/** The screen's click listener: the same as the continue button, in the view model's scope. */
	fun onContinueClicked() {
		viewModelScope.launch(Dispatchers.Default) { securityMode() }
	}
}
