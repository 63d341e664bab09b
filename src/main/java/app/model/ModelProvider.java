/*
 * A Navigator2 that also hands out an AnswerStore through getModel.
 */
package app.model;

import app.answer.AnswerStore;

import app.templates.Navigator2;

public interface ModelProvider extends Navigator2 {
    AnswerStore getModel();
}
