/*
 * Holds one submitted answer: the item and question it belongs to, plus a value whose type each
 * subclass fixes.
 */
package com.valviren.mpp.domain.languagetest.models.answers;

/**
 * Base answer
 */
public class Answer<T> {

    private final String itemId;
    private final String questionId;
    private final T value;

    public Answer(String itemId, String questionId, T value) {
        this.itemId = itemId;
        this.questionId = questionId;
        this.value = value;
    }

    public final String getItemId() {
        return this.itemId;
    }

    public final String getQuestionId() {
        return this.questionId;
    }

    /**
     * Drag-and-drop and multi-choice subclasses store the same object in their own field, so this
     * returns the same reference as their typed getters.
     */
    public final T getValue() {
        return this.value;
    }
}
