/*
 * Concrete ApiError for version problems that passes its message straight to the base class.
 */
package apiclient;

public final class ApiVersionError extends ApiError {

    public ApiVersionError(String str) {
        super(str);
    }
}
