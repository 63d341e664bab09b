package app.exam.items

import apiclient.ItemAssetSource
import app.exam.content.MediaType2
import app.exam.model.ExamProperties
import app.exam.model.ItemSource
import app.template3.ListeningTemplateData
import com.valviren.kmp.exam.data.dtos.RecommendedItemDTO
import com.valviren.kmp.exam.data.dtos.examproperties.CoreSkillsExamPropertiesDTO
import com.valviren.kmp.exam.data.dtos.items.ListeningItemDTO
import kotlinx.coroutines.flow.first
import kotlinx.datetime.Clock

/**
 * The listening item's template data: the held merged `SytarelSuspendLambda`'s case 0, moved out (its item's audio
 * through `ItemAssetSource`, where the case names `ItemAssetLoader(1).load`; its header, task, plays and time limit
 * under the item DTO's and the content configuration's names).
 */
class ListeningItemMapper(private val itemId: String) {
    suspend operator fun invoke(item: ItemSource, properties: ExamProperties): ListeningTemplateData {
        val listeningItem = (item as RecommendedItemDTO).item as ListeningItemDTO
        // The item must match the expected ID held in outer. A mismatch throws rather than
        // building template data for a different item.
        if (listeningItem.id != itemId) {
            throw Throwable("Current item doesn't match item ID")
        }
        val fileAsset = ItemAssetSource().getSolleRix(listeningItem, MediaType2.AUDIO).first()
        val task = listeningItem.tasks.first()
        // A null listening retries throws NullPointerException here.
        val playAttempts = (properties as CoreSkillsExamPropertiesDTO).contentConfiguration._listeningRetries!!
        // The start time is taken when the template data is built, in whole seconds since
        // the epoch.
        return ListeningTemplateData(listeningItem.id, listeningItem.instruction, task, playAttempts, Clock.System.now().epochSeconds, fileAsset, listeningItem.timeLimit)
    }
}
