package examitems

import app.exam.model.AssetItem
import questions.RecordAudioQuestion

/** An exam item whose one question is recorded. */
interface ExamItem : AssetItem {
    fun firstTask(): RecordAudioQuestion
}
