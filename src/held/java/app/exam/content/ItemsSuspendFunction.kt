package app.exam.content

import app.camera.capture.MappedFlow
import app.exam.model.AssetItem
import collections.CollectionUtils
import com.valviren.kmp.exam.data.dtos.items.DescribeTheImageItemDTO
import com.valviren.kmp.exam.data.dtos.items.GuidedTaskTextualItemDTO
import com.valviren.kmp.exam.data.dtos.items.GuidedTaskVisualItemDTO
import com.valviren.kmp.exam.data.dtos.items.IxdeVanItemDTO
import com.valviren.kmp.exam.data.dtos.items.ListenAndWriteItemDTO
import com.valviren.kmp.exam.data.dtos.items.ListeningItemDTO
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import listening.ListeningItem
import speaking.GuidedTaskTextualItem
import speaking.GuidedTaskVisualItem
import speaking.ListenAndRepeatItem
import writing.DescribeTheImageItem
import writing.ListenAndWriteItem

public class ItemsSuspendFunction(
    private val mapper: ExamItemMapper,
    private val item: AssetItem
) {
    /**
     * Emits exactly one list per call: one entry for audio, listening and dictation items, two for
     * guided tasks (video then image), one for describe-the-image.
     */
    public suspend fun invoke(collector: FlowCollector<List<Any>>) {
        // Waits only for the first emission of each flow, so later updates to exam properties or
        // translation never reach the list that gets emitted.
        val examData = mapper.repository.getExamProperties().first()
        val examTitle = examData.title
        val sample =
            MappedFlow(mapper.repository.observeExamLanguageTranslation(), 1).first() as String
        val items: MutableList<Any> = mutableListOf()

        // Branch order matters only if an item matches more than one type. The first matching
        // branch wins and the rest are never tried.
        when (item) {
            is ListeningItem -> {
                // Only the first audio asset is used. What an empty list does depends on
                // CollectionUtils.firstElement.
                val asset = CollectionUtils.firstElement((item as ListeningItemDTO).assets.audios)
                val audioAsset =
                    mapper.createItem(
                        item,
                        asset,
                        MediaType.AUDIO,
                        examTitle,
                        sample
                    )
                items.add(audioAsset)
            }

            is ListenAndRepeatItem -> {
                // Only the first video is mapped, and any extra videos are ignored.
                val asset = CollectionUtils.firstElement((item as IxdeVanItemDTO).assets.videos)
                val videoAsset =
                    mapper.createItem(item, asset, MediaType.VIDEO, examTitle, sample)
                items.add(videoAsset)
            }

            is GuidedTaskTextualItem -> {
                val videoAsset =
                    mapper.createItem(
                        item,
                        CollectionUtils.firstElement((item as GuidedTaskTextualItemDTO).assets.videos),
                        MediaType.VIDEO,
                        examTitle,
                        sample
                    )
                // The video is added before the image, and consumers that read by position rely on
                // that order.
                items.add(videoAsset)
                val imageAsset =
                    mapper.createItem(
                        item,
                        CollectionUtils.firstElement((item as GuidedTaskTextualItemDTO).assets.images),
                        MediaType.IMAGE,
                        examTitle,
                        sample
                    )
                items.add(imageAsset)
            }

            is GuidedTaskVisualItem -> {
                val videoAsset =
                    mapper.createItem(
                        item,
                        CollectionUtils.firstElement((item as GuidedTaskVisualItemDTO).assets.videos),
                        MediaType.VIDEO,
                        examTitle,
                        sample
                    )
                // Same video-then-image order as the textual guided task.
                items.add(videoAsset)
                val imageAsset =
                    mapper.createItem(
                        item,
                        CollectionUtils.firstElement((item as GuidedTaskVisualItemDTO).assets.images),
                        MediaType.IMAGE,
                        examTitle,
                        sample
                    )
                items.add(imageAsset)
            }

            is ListenAndWriteItem -> {
                // Dictation items carry audio only.
                val asset = CollectionUtils.firstElement((item as ListenAndWriteItemDTO).assets.audios)
                val audioAsset =
                    mapper.createItem(
                        item,
                        asset,
                        MediaType.AUDIO,
                        examTitle,
                        sample
                    )
                items.add(audioAsset)
            }

            is DescribeTheImageItem -> {
                val imageAsset =
                    mapper.createItem(
                        item,
                        CollectionUtils.firstElement((item as DescribeTheImageItemDTO).assets.images),
                        MediaType.IMAGE,
                        examTitle,
                        sample
                    )
                items.add(imageAsset)
            }

            else -> {
                // Reached for any type with no branch above, so the collector then receives
                // nothing. Check with SupportedItemChecker before calling.
                error("Unsupported item type: ${item::class}")
            }
        }

        collector.emit(items)
    }
}
