/*
 * Returns the shared CountrySelected instance as the kotlinx serializer for Option.
 */
package app.cardscan.model;

import kotlinx.serialization.KSerializer;

public final class OptionCompanion {
    public final KSerializer<Option> serializer() {
        return CountrySelected.INSTANCE;
    }
}
