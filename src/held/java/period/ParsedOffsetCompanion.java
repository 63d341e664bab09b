/*
 * Returns the single ParsedOffsetSerializer instance, typed for ExamSessionManager values.
 */
package period;

import kotlinx.serialization.KSerializer;
import serializers.ParsedOffsetSerializer;

public final class ParsedOffsetCompanion {
    public final KSerializer<ExamSessionManager> serializer() {
        return ParsedOffsetSerializer.INSTANCE;
    }
}
