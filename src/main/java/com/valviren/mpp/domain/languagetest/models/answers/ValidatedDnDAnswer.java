/*
 * Adds a correctness flag to a drag-and-drop answer, passing on its item id, question id and
 * option id list reference.
 */
package com.valviren.mpp.domain.languagetest.models.answers;

import java.util.List;

public final class ValidatedDnDAnswer extends ValidatedAnswer<List<? extends String>> {

    public ValidatedDnDAnswer(
            boolean isCorrect,
            DragAndDropAnswer dragAndDropAnswer) {
        super(
                isCorrect,
                dragAndDropAnswer.getItemId(),
                dragAndDropAnswer.getQuestionId(),
                dragAndDropAnswer.getOptionIdList()
        );
    }
}
