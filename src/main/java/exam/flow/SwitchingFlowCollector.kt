package exam.flow

import app.account.delete.ReadyState2
import app.base2.AbstractSession
import app.connect.flow.Content
import app.exam.model.ExamProperties
import app.exam.model.ResponseSource
import app.flow.sittings.ExtendedScores
import com.valviren.kmp.core.data.dtos.SittingDto
import com.valviren.kmp.exam.data.dtos.ResponseDTO
import com.valviren.kmp.exam.data.dtos.TestDataDTO
import com.valviren.mpp.data.dtos.productcatalog.CertificateManifestWrapperDto
import com.valviren.mpp.data.dtos.productcatalog.ProductCatalogDto
import com.valviren.mpp.domain.core.models.DataState
import com.valviren.mpp.domain.dashboard.usecases.isCompletedSpeakingSitting
import com.valviren.mpp.domain.dashboard.usecases.isCoreSkillsSitting
import kotlinx.coroutines.flow.FlowCollector

// Maps or filters each upstream value before passing it on; `mode` selects which one.
class SwitchingFlowCollector(val downstream: FlowCollector<Any?>, val mode: Int) : FlowCollector<Any?> {

    /**
     * The generic list casts below are unchecked, so a wrong element type fails only when an
     * element is read, as in modes 12 and 24, not at the cast itself.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // Cast modes throw ClassCastException on a value of another type, and the currentItem!!
        // modes throw on a null item, while modes 3, 14, 18, 20, 21 and 28 drop such values
        // instead of failing.
        when (mode) {
            0 -> downstream.emit((value as ExamProperties).title())
            1 -> downstream.emit((value as TestDataDTO).activeProgress)
            2 -> downstream.emit((value as TestDataDTO).activeProgress)
            3 -> if (value is Content) downstream.emit(value)
            4 -> downstream.emit((value as TestDataDTO).currentItem!!)
            5 -> {
                val dto = value as TestDataDTO
                // Looks up the solved entries kept for the current item's section type.
                val set = dto.tasksSolvedMap[dto.currentItem!!.section.type]
                // Emits the entry's size plus one: with two solved tasks it emits 3, and a section
                // with no entry emits 1.
                downstream.emit((set?.size ?: 0) + 1)
            }
            6 -> downstream.emit((value as TestDataDTO).currentItem!!)
            7 -> {
                val dto = value as TestDataDTO
                val set = dto.tasksSolvedMap[dto.currentItem!!.section.type]
                downstream.emit((set?.size ?: 0) + 1)
            }
            8 -> downstream.emit((value as TestDataDTO).currentItem!!)
            9 -> {
                val dto = value as TestDataDTO
                val set = dto.tasksSolvedMap[dto.currentItem!!.section.type]
                downstream.emit((set?.size ?: 0) + 1)
            }
            10 -> downstream.emit((value as TestDataDTO).currentItem!!)
            11 -> downstream.emit((value as TestDataDTO).cachedResponses)
            // Each element is cast to ResponseDTO to read its questionId, so any other
            // ResponseSource in the list throws.
            12 -> downstream.emit((value as List<ResponseSource>).map { (it as ResponseDTO).questionId })
            13 -> downstream.emit((value as TestDataDTO).currentItem!!)
            14 -> if (value is AbstractSession) downstream.emit(value)
            15 -> downstream.emit((value as TestDataDTO).currentItem!!)
            16 -> {
                val dto = value as TestDataDTO
                val set = dto.tasksSolvedMap[dto.currentItem!!.section.type]
                downstream.emit((set?.size ?: 0) + 1)
            }
            // A null upstream value becomes false.
            17 -> downstream.emit((value as Boolean?) ?: false)
            18 -> if (value is DataState.Content<*>) downstream.emit(value)
            19 -> downstream.emit((value as DataState.Content<*>).data)
            20 -> if (value is List<*>) downstream.emit(value)
            21 -> {
                // Only the first wrapper is read; an empty list or a null productManifest emits
                // nothing.
                val productManifest = (value as List<CertificateManifestWrapperDto>).firstOrNull()?.productManifest
                if (productManifest != null) downstream.emit(productManifest)
            }
            // A null catalog sends null downstream rather than throwing.
            22 -> downstream.emit((value as ProductCatalogDto?)?.paymentMethods)
            23 -> downstream.emit((value as ProductCatalogDto).productList)
            // first throws NoSuchElementException when no sitting matches, and that exception
            // propagates out of emit to the collector.
            24 -> downstream.emit((value as List<SittingDto>).first { it.isCompletedSpeakingSitting() })
            25 -> downstream.emit((value as List<ExtendedScores>).first { it.isCoreSkillsSitting() })
            // Sittings with a null score or a null englishScore are dropped, and the rest keep
            // their order.
            26 -> downstream.emit((value as List<SittingDto>).filter { it.score?.englishScore != null })
            // Emits true for a non-empty list; a null value fails the cast.
            27 -> downstream.emit((value as List<*>).size > 0)
            // Any mode other than 0 to 28, negatives included, reaches the else branch, which
            // casts to ReadyState2 and emits its email.
            28 -> if (value is ReadyState2) downstream.emit(value)
            else -> downstream.emit((value as ReadyState2).email)
        }
    }
}
