package app.exam.content

import com.valviren.kmp.exam.domain.models.TemplateType
import app.exam.model.AssetItem

public class SupportedItemChecker(private val repository: ExamItemMapper) {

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
