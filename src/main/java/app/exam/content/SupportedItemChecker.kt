package app.exam.content

import com.valviren.kmp.exam.domain.models.TemplateType
import app.exam.model.AssetItem
import assetdownload.ExamAssetRequest
import com.valviren.kmp.exam.data.dtos.ExamProgressDTO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

public class SupportedItemChecker(private val repository: ExamItemMapper) {

    /**
     * The asset requests of the progress's supported items, as one list (written from the download
     * service's call; each item's requests are the first list that [ItemsSuspendFunction] emits).
     */
    public fun resolveActiveAssetsToDownload(progress: ExamProgressDTO): Flow<List<ExamAssetRequest>> = flow {
        emit(
            progress.recommendations
                .map { it.item }
                .filter { isSupported(it) }
                .flatMap { item -> flow { ItemsSuspendFunction(repository, item).invoke(this) }.first() }
                .map { it as ExamAssetRequest }
        )
    }

    /** The item's asset requests (written from the item's template flow's call). */
    public fun assetRequests(item: AssetItem): Flow<List<ExamAssetRequest>> =
        flow { ItemsSuspendFunction(repository, item).invoke(this) }.map { requests -> requests.map { it as ExamAssetRequest } }

    public companion object {
        @JvmStatic
        public fun isSupported(item: AssetItem): Boolean {
            // Add a type here only together with a matching branch in ItemsSuspendFunction. If a
            // type is added here without that branch, the call fails at run time with "Unsupported
            // item type".
            return when (item.template) {
                TemplateType.MCQ_LISTENING,
                TemplateType.LISTEN_AND_REPEAT,
                TemplateType.GUIDED_TASK_TEXTUAL,
                TemplateType.GUIDED_TASK_VISUAL,
                TemplateType.DICTATION,
                TemplateType.DESCRIBE_THE_IMAGE -> true

                else -> false
            }
        }
    }
}
