/*
 * Builds a table, once at class load, from TemplateType ordinals to case numbers 1 to 6 for six
 * template kinds.
 */
package app.exam.content;

import com.valviren.kmp.exam.domain.models.TemplateType;

/* Maps TemplateType ordinals to switch case indices. */
public abstract class TemplateTypeMapper {
    /**
     * Indexed by ordinal; template types not listed below keep the default 0, so only the six
     * named kinds get a number.
     */
    public static final int[] $SwitchMap$com$englishscore$kmp$exam$domain$models$TemplateType;

    static {
        int[] mapping = new int[TemplateType.values().length];
        // Each entry is guarded, so a constant missing from TemplateType at run time is skipped
        // instead of failing class loading.
        try {
            mapping[TemplateType.MCQ_LISTENING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[TemplateType.LISTEN_AND_REPEAT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[TemplateType.GUIDED_TASK_TEXTUAL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[TemplateType.GUIDED_TASK_VISUAL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[TemplateType.DICTATION.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[TemplateType.DESCRIBE_THE_IMAGE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$englishscore$kmp$exam$domain$models$TemplateType = mapping;
    }
}
