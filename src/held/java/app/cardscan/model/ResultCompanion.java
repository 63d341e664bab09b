/*
 * Returns the shared CompanionFactory instance as the kotlinx serializer for Result.
 */
package app.cardscan.model;

import kotlinx.serialization.KSerializer;

public final class ResultCompanion {
    public final KSerializer<Result> serializer() {
        return CompanionFactory.INSTANCE;
    }
}
