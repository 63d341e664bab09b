/*
 * Declares the Ktor attribute key, named BASE_URL, under which a base URL string is stored.
 */
package apiclient;

import io.ktor.util.AttributeKey;

public abstract class ApiConfig2 {
    public static final AttributeKey<String> baseUrl = new AttributeKey<>("BASE_URL");
}
