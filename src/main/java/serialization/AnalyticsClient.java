/*
 * Holds the Json instance given at construction, and nothing else.
 */
package serialization;

import kotlinx.serialization.json.Json;

public final class AnalyticsClient {
    public final Json json;

    public AnalyticsClient(Json json) {
        this.json = json;
    }
}
