package app.exam.model

import com.valviren.kmp.exam.domain.models.TemplateType

/** An exam item: its id and the template that shows it. */
interface AssetItem {
    val id: String
    val template: TemplateType
}
