package app.flow2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The sandbox score section's inputs (written from `SandboxScoreSectionFragment`'s calls; no file held it): the two
 * dropdowns' sitting statuses and the speaking, core skills and holistic (writing) scores as typed. Each input marks the
 * section [pending]; the screen's observer then has [pendingChanged] build its [DemoData] through `DemoDataBuilder`,
 * once both statuses are picked. The second dropdown gives the demo data's other status, the writing sitting's (the
 * other version of the screen's listener, `SandboxItemClickListener`, has it select the writing status).
 */
class ScoreSectionViewModel : ViewModel() {
    val speakingOptions: List<SittingStatus> = SittingStatus.entries
    val coreOptions: List<SittingStatus> = SittingStatus.entries

    private var speakingStatus: SittingStatus? = null
    private var writingStatus: SittingStatus? = null
    private var speakingScore: String? = null
    private var coreScore: String? = null
    private var holisticScore: String? = null

    private val pendingData = MutableLiveData(false)
    val pending: LiveData<Boolean> = pendingData

    private val data = MutableLiveData<DemoData>()
    val demoData: LiveData<DemoData> = data

    fun onSpeakingSelected(position: Int) {
        speakingStatus = speakingOptions[position]
        pendingData.value = true
    }

    fun onCoreSelected(position: Int) {
        writingStatus = coreOptions[position]
        pendingData.value = true
    }

    // An empty field is a score not given
    fun onSpeakingScoreChanged(text: String) {
        speakingScore = text.ifEmpty { null }
        pendingData.value = true
    }

    fun onCoreScoreChanged(text: String) {
        coreScore = text.ifEmpty { null }
        pendingData.value = true
    }

    fun onHolisticScoreChanged(text: String) {
        holisticScore = text.ifEmpty { null }
        pendingData.value = true
    }

    fun pendingChanged() {
        if (pendingData.value != true || speakingStatus == null || writingStatus == null) return
        data.value = DemoDataBuilder()(coreScore, speakingScore, speakingStatus, holisticScore, writingStatus)
        pendingData.value = false
    }
}
