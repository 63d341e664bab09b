/*
 * Wraps one app.repository.AnswerState in a final field set once at construction.
 */
package exam.flow;

import app.repository.AnswerState;

public final class RepositoryHolder {
    public final AnswerState repository;

    public RepositoryHolder(AnswerState repository) {
        this.repository = repository;
    }
}
