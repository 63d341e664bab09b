/*
 * Turns one exam item into the list of asset entries it needs and emits that list once to a
 * collector. It first reads the current exam data and a session value from the mapper's
 * repository. It then picks a branch by the item's runtime type. Each branch takes the first asset
 * of the relevant kind and passes it to mapper.createItem, together with a media type, the exam
 * title and the session value. Guided tasks yield two entries, video then image, and the other
 * handled kinds yield one. An unhandled type throws before anything is emitted.
 */
package app.exam.content

import app.camera.capture.MappedFlow
import app.exam.model.AssetItem
import com.valviren.kmp.exam.data.dtos.items.DescribeTheImageItemDTO
import com.valviren.kmp.exam.data.dtos.items.GuidedTaskTextualItemDTO
import com.valviren.kmp.exam.data.dtos.items.GuidedTaskVisualItemDTO
import com.valviren.kmp.exam.data.dtos.items.IxdeVanItemDTO
import com.valviren.kmp.exam.data.dtos.items.ListenAndWriteItemDTO
import com.valviren.kmp.exam.data.dtos.items.ListeningItemDTO
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import listening.ListeningItem
import app.markers.MediaMarker as GuidedTaskTextualItem
import app.markers.NetworkMarker as GuidedTaskVisualItem
import app.markers.StorageMarker as ListenAndRepeatItem
import itemmodels.DescribeTheImageItem
import dictation.ListenAndWriteItem
import app.exam.content.MediaType2 as MediaType

public class ItemsSuspendFunction(
    private val mapper: ExamItemMapper,
    private val item: AssetItem
) {
    /**
     * Suspends until both repository flows have produced a value, then emits exactly once per
     * call, or not at all if any step throws.
     */
    public suspend fun invoke(collector: FlowCollector<List<Any>>) {
        // first() takes only the current value and stops collecting; a flow that completes without
        // a value throws NoSuchElementException.
        val examData = mapper.repository.getTestDataFlow().first()
        val examTitle = examData.title()
        // The session value is read once here and reused for every createItem call below; the cast
        // to String throws if the flow yields another type.
        val sample =
            MappedFlow(mapper.repository.observeSessions(), 1).first() as String
        val items: MutableList<Any> = mutableListOf()

        // when checks its branches from top to bottom, so if an item matches more than one type,
        // only the first matching branch runs.
        when (item) {
            is ListeningItem -> {
                // Only the first audio asset is used; an empty list throws.
                val asset = (item as ListeningItemDTO).assets.recordingURL.first()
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
                // Only the first video is used, and an empty videos list makes first() throw.
                val asset = (item as IxdeVanItemDTO).assetsDTO.videos.first()
                val videoAsset =
                    mapper.createItem(item, asset, MediaType.VIDEO, examTitle, sample)
                items.add(videoAsset)
            }

            is GuidedTaskTextualItem -> {
                // The video entry is added before the image entry, so this branch emits [video,
                // image].
                val videoAsset =
                    mapper.createItem(
                        item,
                        (item as GuidedTaskTextualItemDTO).assetsDTO.videos.first(),
                        MediaType.VIDEO,
                        examTitle,
                        sample
                    )
                items.add(videoAsset)
                val imageAsset =
                    mapper.createItem(
                        item,
                        (item as GuidedTaskTextualItemDTO).assetsDTO.images.first(),
                        MediaType.IMAGE,
                        examTitle,
                        sample
                    )
                items.add(imageAsset)
            }

            is GuidedTaskVisualItem -> {
                // Same two-entry order as the textual branch: the video is at index 0 and the
                // image is at index 1.
                val videoAsset =
                    mapper.createItem(
                        item,
                        (item as GuidedTaskVisualItemDTO).assetsDTO.videos.first(),
                        MediaType.VIDEO,
                        examTitle,
                        sample
                    )
                items.add(videoAsset)
                val imageAsset =
                    mapper.createItem(
                        item,
                        (item as GuidedTaskVisualItemDTO).assetsDTO.images.first(),
                        MediaType.IMAGE,
                        examTitle,
                        sample
                    )
                items.add(imageAsset)
            }

            is ListenAndWriteItem -> {
                // Only the first recording is used, and an empty list throws here as well.
                val asset = (item as ListenAndWriteItemDTO).assetsDTO.recordingURL.first()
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
                // This branch yields a single image entry and no video.
                val imageAsset =
                    mapper.createItem(
                        item,
                        (item as DescribeTheImageItemDTO).assetsDTO.images.first(),
                        MediaType.IMAGE,
                        examTitle,
                        sample
                    )
                items.add(imageAsset)
            }

            else -> {
                // error() throws IllegalStateException naming the runtime class, so the collector
                // receives nothing.
                error("Unsupported item type: ${item::class}")
            }
        }

        // Emits the whole list once; because exactly one branch ran, its size is 1 or 2.
        collector.emit(items)
    }
}
