package app.model;

import app.answers.AnswerStore;

import app.templates.Navigator2;

/**
 * Navigator that also exposes the answer store.
 */
public interface ModelProvider extends Navigator2 {
    AnswerStore getModel();
}
