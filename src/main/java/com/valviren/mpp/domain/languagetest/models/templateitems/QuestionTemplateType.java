package com.valviren.mpp.domain.languagetest.models.templateitems;

/**
 * A closed hierarchy. The private constructor lets only the nested classes extend it, so the set
 * of template types is fixed in this file.
 */
public abstract class QuestionTemplateType {

    private QuestionTemplateType() {
    }

    /**
     * Groups every multi-choice template, so a single instanceof check covers the whole family.
     */
    public static abstract class MultiChoiceQuestion extends QuestionTemplateType {

        private MultiChoiceQuestion() {
            super();
        }

        public static final class GapFillParagraphTemplate extends MultiChoiceQuestion {

            /**
             * Each concrete type is a singleton. Its private constructor keeps INSTANCE the only
             * object, so comparison with == is reliable.
             */
            public static final GapFillParagraphTemplate INSTANCE = new GapFillParagraphTemplate();

            private GapFillParagraphTemplate() {
                super();
            }
        }

        public static final class ZalvoVanTemplate extends MultiChoiceQuestion {

            public static final ZalvoVanTemplate INSTANCE = new ZalvoVanTemplate();

            private ZalvoVanTemplate() {
                super();
            }
        }

        public static final class GapFillTitleTemplate extends MultiChoiceQuestion {

            public static final GapFillTitleTemplate INSTANCE = new GapFillTitleTemplate();

            private GapFillTitleTemplate() {
                super();
            }
        }

        public static final class LongReadingTemplate extends MultiChoiceQuestion  {

            public static final LongReadingTemplate INSTANCE = new LongReadingTemplate();

            private LongReadingTemplate() {
                super();
            }
        }

        public static final class ListeningTemplate extends MultiChoiceQuestion {

            public static final ListeningTemplate INSTANCE = new ListeningTemplate();

            private ListeningTemplate() {
                super();
            }
        }
    }

    /**
     * Drag-and-drop family, with a single reading template for now.
     */
    public static abstract class DragAndDropQuestion extends QuestionTemplateType {

        private DragAndDropQuestion() {
            super();
        }

        public static final class DragAndDropReadingTemplate extends DragAndDropQuestion {

            public static final DragAndDropReadingTemplate INSTANCE = new DragAndDropReadingTemplate();

            private DragAndDropReadingTemplate() {
                super();
            }
        }
    }

    /**
     * Fallback for templates that match none of the known types.
     */
    public static final class UnknownTemplateType extends QuestionTemplateType {

        public static final UnknownTemplateType INSTANCE = new UnknownTemplateType();

        private UnknownTemplateType() {
            super();
        }
    }
}
