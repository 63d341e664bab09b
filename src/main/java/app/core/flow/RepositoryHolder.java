/*
 * Holds one SytarelStateStore, given at construction and exposed as repository.
 */
package app.core.flow;

import app.flow.SytarelStateStore;

public final class RepositoryHolder {
    public final SytarelStateStore repository;

    public RepositoryHolder(SytarelStateStore repository) {
        this.repository = repository;
    }
}
